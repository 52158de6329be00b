/*
 * Collects the device's videos and images from MediaStore into one list of Image items, newest
 * first. queryImages calls queryMedia once for each requested type, and both calls append to the
 * same list; the combined list is then sorted by dateModified. queryMedia reads each row's id,
 * file path, modification date, size and dimensions, plus duration for videos, and skips rows that
 * isOversized rejects.
 */
package com.nguyenhoanglam.imagepicker.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Before Android Q: queries MediaStore with the file path of each item (DATA), newest first.
 */
public class MediaPickerProvider19 extends MediaPickerProvider {

	@Override
	public List<Image> queryImages(Context context, boolean includeImages, boolean includeVideos) {
		ArrayList<Image> items = new ArrayList<>();
		if (includeVideos) {
			queryMedia(context, items, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Image.TYPE_VIDEO);
		}
		if (includeImages) {
			queryMedia(context, items, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Image.TYPE_IMAGE);
		}
		// The comparator puts later dates first: 200 and 100 compare as compare(100, 200) < 0 for
		// (200, 100), so 200 leads. Collections.sort is stable, so on equal dates videos, added
		// first, stay ahead of images.
		Collections.sort(items, (o1, o2) -> Long.compare(o2.dateModified, o1.dateModified));
		return items;
	}

	private void queryMedia(Context context, List<Image> items, Uri itemUri, int itemType) {
		boolean video = itemType == Image.TYPE_VIDEO;
		String[] projection = video
				? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED,
				MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.Media.DURATION}
				: new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED,
				MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
		// There is no selection and no sort order, so every row is returned; the order does not
		// matter because queryImages sorts afterwards. A null cursor leaves the list unchanged.
		Cursor cursor = context.getContentResolver().query(itemUri, projection, null, null, null);
		if (cursor == null) {
			return;
		}
		int id = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
		int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		int date = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
		int size = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
		int width = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
		int height = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
		int duration = video ? cursor.getColumnIndex(MediaStore.Video.Media.DURATION) : -1;
		while (cursor.moveToNext()) {
			if (isOversized(cursor, size)) {
				continue;
			}
			Image item = new Image();
			item.type = itemType;
			// The content uri is the collection uri with the row id appended; id 42 gives that
			// collection's uri followed by /42.
			item.uri = ContentUris.withAppendedId(itemUri, cursor.getLong(id));
			item.path = data >= 0 ? cursor.getString(data) : null;
			item.width = width >= 0 ? cursor.getInt(width) : 0;
			item.height = height >= 0 ? cursor.getInt(height) : 0;
			item.dateModified = date >= 0 ? cursor.getLong(date) : 0;
			if (video) {
				if (duration >= 0) {
					item.setDuration(cursor.getLong(duration));
				}
				// This runs for every video, also after a stored duration was set just above.
				loadDuration(context, item);
			}
			items.add(item);
		}
		cursor.close();
	}
}
