/*
 * Runs the image picker's loader against a fake media provider registered for the MediaStore
 * authority, then checks the one list the loader hands back. The provider answers each query with
 * the rows stored for its uri, in the order they were added. So the newest-first order and the
 * size cut this test expects must come from the loader, not from here.
 */
package com.nguyenhoanglam.imagepicker.loader;

import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nguyenhoanglam.imagepicker.model.Image;

import de.lorletec.LorleTecAppForTests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The image picker's media listing: the images and videos of the device's MediaStore, newest
 * first, with their sizes and the videos' durations; files over 1 GB are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class ImageFileLoaderTest {

    /** The device's media: rows by content uri, each a map of column to value. */
    static class MediaProvider extends ContentProvider {
        /**
         * Rows per table uri; a uri that was never added answers with an empty cursor.
         */
        final Map<Uri, List<Map<String, Object>>> rows = new HashMap<>();

        /**
         * Arguments come as column name, then value, so their count must be even; an odd count
         * makes the last step read past the array.
         */
        void add(Uri uri, Object... columnsAndValues) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < columnsAndValues.length; i += 2) {
                row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
            }
            rows.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the columns asked for, and a column a row lacks comes back
            // null. Selection, args and sortOrder are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : rows.getOrDefault(uri, new ArrayList<>())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listsTheImagesAndVideosWithSizesAndDurations() throws Exception {
        MediaProvider media = new MediaProvider();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        media.add(images, "_id", 11L, "date_modified", 1000L, "_size", 2048L, "width", 640, "height", 480);
        // At 3 GiB this image is over the 1 GB limit, so it is dropped even though its date 3000
        // is the newest.
        media.add(images, "_id", 12L, "date_modified", 3000L, "_size", 3L * 1024 * 1024 * 1024, "width", 8000, "height", 6000);
        // Only the video row has a duration; an image reads as 0, as checked below.
        media.add(videos, "_id", 21L, "date_modified", 2000L, "_size", 4096L, "width", 1920, "height", 1080, "duration", 15000L);
        // Both MediaStore uris use the authority media, so this one registration serves images and
        // videos alike.
        ShadowContentResolver.registerProviderInternal(images.getAuthority(), media);

        List<List<Image>> loaded = new ArrayList<>();
        new ImageFileLoader(RuntimeEnvironment.getApplication()).loadImages(loaded::add);
        // The loader answers through its callback, possibly later; this waits for the first list
        // to arrive.
        waitFor(() -> !loaded.isEmpty());

        // Exactly one callback, holding video 21 and image 11.
        assertEquals(1, loaded.size());
        List<Image> items = loaded.get(0);
        assertEquals(2, items.size());
        // Newest first by date_modified: the video's 2000 comes before image 11's 1000.
        Image video = items.get(0);
        assertEquals(Image.TYPE_VIDEO, video.type);
        // Each item's uri is its table uri with the row's _id appended.
        assertEquals(ContentUris.withAppendedId(videos, 21), video.uri);
        assertEquals(1920, video.width);
        assertEquals(1080, video.height);
        assertEquals(15000L, video.duration);
        Image image = items.get(1);
        assertEquals(Image.TYPE_IMAGE, image.type);
        assertEquals(ContentUris.withAppendedId(images, 11), image.uri);
        assertEquals(640, image.width);
        assertEquals(480, image.height);
        assertEquals(0L, image.duration);
    }
}
