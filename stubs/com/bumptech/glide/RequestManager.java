// Stand-in for com.bumptech.glide.RequestManager (Glide 4, served only as an AAR): starts the
// builders of loads for one context: as a drawable (the default), a bitmap or a downloaded file.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.File;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(context, Drawable.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<File> asFile() {
        return new RequestBuilder<>(context, File.class);
    }

    /**
     * Plain asFile here; Glide's downloadOnly also applies its download-only options.
     */
    public RequestBuilder<File> downloadOnly() {
        return asFile();
    }

    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    /** Cancels the view's running load, so that it no longer lands in the view. */
    public void clear(View view) {
        Request<?> old = RequestBuilder.VIEW_REQUESTS.remove(view);
        if (old != null) {
            old.cancel();
        }
    }
}
