/*
 * Builds the picker's media list from MediaStore on API 29 and later. Videos and images are
 * queried separately into one list, each row becoming an Image with a content uri after the base
 * class's size check, and the list is then sorted newest first. queryMedia serves both media types
 * because the caller passes the column names. Images pass null for duration, so no duration is
 * read for them.
 */
package com.nguyenhoanglam.imagepicker.loader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaPickerProvider29 extends MediaPickerProvider {

	/**
	 * Each projection requests only the columns queryMedia reads; SIZE feeds isOversized.
	 */
	private static final String[] videoProjection = {
			MediaStore.MediaColumns._ID,
			MediaStore.MediaColumns.DATE_MODIFIED,
			MediaStore.MediaColumns.SIZE,
			MediaStore.Video.Media.WIDTH,
			MediaStore.Video.Media.HEIGHT,
			MediaStore.Video.Media.DURATION};

	private static final String[] imageProjection = {
			MediaStore.Images.Media._ID,
			MediaStore.Images.Media.DATE_MODIFIED,
			MediaStore.Images.Media.SIZE,
			MediaStore.Images.Media.WIDTH,
			MediaStore.Images.Media.HEIGHT};

	/**
	 * Sorts descending by dateModified. Collections.sort is stable, so equal values keep the order in which
	 * they were added.
	 */
	private static int compareByDateModified(Image o1, Image o2) {
		// Arguments are swapped so larger values come first: for o1 = 200 and o2 = 100,
		// Long.compare(100, 200) is negative, placing 200 ahead.
		return Long.compare(o2.dateModified, o1.dateModified);
	}

	@Override
	public List<Image> queryImages(Context context, boolean includeImages, boolean includeVideos) {
		ArrayList<Image> items = new ArrayList<>();
		ContentResolver contentResolver = context.getContentResolver();

		// Videos are added before images, so a video and an image with equal dates keep the video
		// first after the sort.
		if (includeVideos) {
			queryMedia(context, items, contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, Image.TYPE_VIDEO, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns._ID, MediaStore.MediaColumns.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT);
		}
		if (includeImages) {
			queryMedia(context, items, contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, Image.TYPE_IMAGE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE, null, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT);
		}

		// newest first
		Collections.sort(items, MediaPickerProvider29::compareByDateModified);

		return items;
	}

	private void queryMedia(Context context, ArrayList<Image> items, ContentResolver contentResolver, Uri itemUri, String[] projection, int itemType, String dateModifiedColumn, String idColumn, String sizeColumn, String durationColumn, String widthColumn, String heightColumn) {

		// No selection and no sort order, so every row the provider returns is read.
		Cursor cursor = contentResolver.query(
				itemUri,
				projection,
				null, null, null);

		if (cursor == null) {
			return;
		}

		// Rows are visited from last to first, so among equal dates the later cursor rows come
		// earlier in the result.
		if (cursor.moveToLast()) {
            // getColumnIndex returns -1 for an absent column, and each field below is filled only
            // when its index is non-negative.
            int idColumnIndex = cursor.getColumnIndex(idColumn);
			int sizeColumnIndex = cursor.getColumnIndex(sizeColumn);
            int widthColumnIndex = cursor.getColumnIndex(widthColumn);
            int heightColumnIndex = cursor.getColumnIndex(heightColumn);
			int dateModifiedColumnIndex = cursor.getColumnIndex(dateModifiedColumn);
			int durationColumnIndex = durationColumn != null ? cursor.getColumnIndex(MediaStore.Video.Media.DURATION) : -1;

			do {
				if (isOversized(cursor, sizeColumnIndex)) {
					// In a do-while, continue jumps to the moveToPrevious condition, so a skipped
					// row still advances the cursor.
					continue;
				}

				Image item = new Image();
				item.type = itemType;
				if (idColumnIndex >= 0)
					item.uri = ContentUris.withAppendedId(itemUri, cursor.getLong(idColumnIndex));
				if (widthColumnIndex >= 0)
					item.width = cursor.getInt(widthColumnIndex);
				if (heightColumnIndex >= 0)
					item.height = cursor.getInt(heightColumnIndex);
				if (dateModifiedColumnIndex >= 0)
					item.dateModified = cursor.getInt(dateModifiedColumnIndex);
                if (durationColumnIndex >= 0) {
                    item.setDuration(cursor.getLong(durationColumnIndex));
                    // Runs after the cursor value is set. loadDuration returns at once when item.duration
                    // is non-zero.
                    loadDuration(context, item);
                }

				items.add(item);
			} while (cursor.moveToPrevious());
		}
		// Reached also when the cursor had no rows, so an empty cursor is closed too.
		cursor.close();
	}
}
