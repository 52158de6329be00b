// Part of the Glide 4 stand-in (Glide is served only as an AAR): one running load. It shows the
// placeholder, opens and decodes the model on the background pool, applies the transformations,
// and on the main thread hands the resource (or, on failure, the error drawable) to the
// listeners and then to the target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

final class Request<R> implements Runnable {

    private final RequestBuilder<R> options;
    private final Context context;
    private final Object model;
    private final List<RequestListener<R>> listeners;
    private final List<Transformation<Bitmap>> transformations;
    private final Target<R> target;
    private final int width;
    private final int height;
    private DataSource dataSource = DataSource.LOCAL;
    private volatile boolean cancelled;

    Request(RequestBuilder<R> builder, Target<R> target, int width, int height) {
        this.options = builder;
        this.context = builder.context;
        this.model = builder.model;
        this.listeners = new ArrayList<>(builder.listeners);
        this.transformations = builder.getTransformations();
        this.target = target;
        this.width = width;
        this.height = height;
    }

    void begin() {
        if (model == null) {
            fail(new GlideException("Received null model"));
            return;
        }
        target.onLoadStarted(options.getPlaceholderDrawable(context));
        Glide.EXECUTOR.execute(this);
    }

    void cancel() {
        // Cancelling only raises the flag, so a running load goes on and the target is left as it
        // is; Glide's clear also hands the target onLoadCleared with the placeholder.
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        R resource;
        try {
            resource = load();
        } catch (GlideException e) {
            fail(e);
            return;
        } catch (Exception | OutOfMemoryError e) {
            fail(new GlideException("Failed to load resource", e));
            return;
        }
        succeed(resource);
    }

    @SuppressWarnings("unchecked")
    private void succeed(final R resource) {
        if (target instanceof RequestListener) {
            ((RequestListener<R>) target).onResourceReady(resource, model, target, dataSource, true);
        }
        Glide.runOnMain(() -> {
            if (cancelled) {
                return;
            }
            finished();
            boolean handled = false;
            for (RequestListener<R> l : listeners) {
                handled |= l.onResourceReady(resource, model, target, dataSource, true);
            }
            if (!handled) {
                target.onResourceReady(resource, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void fail(final GlideException e) {
        if (target instanceof RequestListener) {
            ((RequestListener<R>) target).onLoadFailed(e, model, target, true);
        }
        Glide.runOnMain(() -> {
            if (cancelled) {
                return;
            }
            finished();
            boolean handled = false;
            for (RequestListener<R> l : listeners) {
                handled |= l.onLoadFailed(e, model, target, true);
            }
            if (!handled) {
                Drawable error = options.getErrorDrawable(context);
                if (error == null) {
                    error = options.getPlaceholderDrawable(context);
                }
                target.onLoadFailed(error);
            }
        });
    }

    private void finished() {
        if (target instanceof ViewTarget) {
            Object view = ((ViewTarget<?, ?>) target).getView();
            if (RequestBuilder.VIEW_REQUESTS.get(view) == this) {
                RequestBuilder.VIEW_REQUESTS.remove(view);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private R load() throws Exception {
        Class<R> type = options.transcodeClass;
        if (type == File.class) {
            return (R) loadFile();
        }
        Bitmap bitmap;
        if (model instanceof Bitmap) {
            bitmap = (Bitmap) model;
        } else if (model instanceof Drawable || model instanceof Integer) {
            Drawable drawable = model instanceof Drawable ? (Drawable) model : context.getDrawable((Integer) model);
            if (drawable == null) {
                throw new GlideException("Failed to load resource " + model);
            }
            if (type == Drawable.class && transformations.isEmpty()) {
                return (R) drawable;
            }
            bitmap = toBitmap(drawable);
        } else {
            try (InputStream in = open()) {
                // The stream is decoded at full size and only then transformed; Glide itself
                // downsamples to the requested width and height while decoding.
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new GlideException("Failed to decode the image of " + model);
            }
        }
        for (Transformation<Bitmap> t : transformations) {
            bitmap = t.transform(context, bitmap, width, height);
        }
        if (type == Bitmap.class) {
            return (R) bitmap;
        }
        return (R) new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width > 0 ? width : 1;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height > 0 ? height : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The model's file as it is, or its bytes fetched into a file in the cache directory. */
    private File loadFile() throws Exception {
        if (model instanceof File) {
            if (!((File) model).isFile()) {
                throw new GlideException("File not found: " + model);
            }
            return (File) model;
        }
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new GlideException("Unable to create " + dir);
        }
        // The file name comes from the model string's hash code rather than Glide's own disk cache
        // keys, and the file is written again on every load.
        File file = new File(dir, Integer.toHexString(String.valueOf(model).hashCode()) + ".0");
        try (InputStream in = open(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private InputStream open() throws Exception {
        if (model instanceof File) {
            return new FileInputStream((File) model);
        }
        if (model instanceof URL) {
            return openHttp((URL) model);
        }
        String s = String.valueOf(model);
        if (s.startsWith("/")) {
            return new FileInputStream(s);
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(s);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return openHttp(new URL(uri.toString()));
        }
        if ("file".equalsIgnoreCase(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = scheme == null ? null : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new GlideException("Unable to open " + model);
        }
        return in;
    }

    private InputStream openHttp(URL url) throws IOException, GlideException {
        dataSource = DataSource.REMOTE;
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect and read give up after ten seconds here; Glide's HttpUrlFetcher uses 2500 ms by
        // default, follows at most five redirects itself and reports a bad status as an
        // HttpException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setInstanceFollowRedirects(true);
        int code = connection.getResponseCode();
        if (code / 100 != 2) {
            connection.disconnect();
            throw new GlideException("Http request failed", new IOException("Http status " + code + " for " + url));
        }
        return connection.getInputStream();
    }
}
