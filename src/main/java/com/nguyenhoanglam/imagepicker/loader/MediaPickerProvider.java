/*
 * Shared helpers for media query providers: a size filter for cursor rows and a duration reader
 * backed by one reused MediaMetadataRetriever. queryImages is the hook that MediaPickerProvider29
 * overrides.
 */
package com.nguyenhoanglam.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;

import com.nguyenhoanglam.imagepicker.model.Image;

import de.lorletec.common.utils.Empty;

import java.util.List;

public class MediaPickerProvider {

	private MediaMetadataRetriever retriever;

	protected boolean isOversized(Cursor cursor, int sizeColumn) {
		// A negative index means the size column is missing, and such rows are kept.
		if (sizeColumn >= 0) {
			long fileSize = cursor.getLong(sizeColumn);
			// The threshold is 1073741824 bytes, which still fits in an int; a file of exactly
			// that size is kept.
			if (fileSize > 1024 * 1024 * 1024) { // 1024^3 = 1 GB
				return true;
			}
		}
		return false;
	}

	/**
	 * synchronized because the single retriever is reused across calls and the provider is shared
	 * by every ImageFileLoader.
	 */
	protected synchronized void loadDuration(Context context, Image item) {
		if (item.duration != 0)
			return;

		if (retriever == null) {
			retriever = new MediaMetadataRetriever();
		}
		// With no item.path, only item.uri is tried.
		if (Empty.isEmpty(item.path)) {
			// Errors, including a missing duration tag that makes parseInt throw, are printed and
			// swallowed, leaving the duration unchanged.
			try {
				retriever.setDataSource(context, item.uri);
				item.setDuration(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
			} catch (Throwable x) {
				x.printStackTrace();
			}
			return;
		}

		try {
			retriever.setDataSource(item.path);
			item.setDuration(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
		} catch (Throwable x) {
			// fall back to the content uri unless the duration itself was unreadable
			if (!(x instanceof NumberFormatException)) {
				try {
					retriever.setDataSource(context, item.uri);
					item.setDuration(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
				} catch (Throwable x2) {
					x2.printStackTrace();
				}
			}
		}
	}

	public List<Image> queryImages(Context context, boolean includeImages, boolean includeVideos) {
		return null;
	}
}
