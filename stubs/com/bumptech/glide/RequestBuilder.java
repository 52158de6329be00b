// Stand-in for com.bumptech.glide.RequestBuilder (Glide 4, served only as an AAR): one load of a
// model (http(s) URL, file, content or resource uri, resource id, bitmap or drawable) as a
// drawable, bitmap or file, with its options and listeners; into() shows it in an ImageView,
// submit() gives a future.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    /** The running load of each view, so that a new load into the view cancels the old one. */
    static final Map<View, Request<?>> VIEW_REQUESTS = new WeakHashMap<>();

    final Context context;
    final Class<TranscodeType> transcodeClass;
    Object model;
    List<RequestListener<TranscodeType>> listeners = new ArrayList<>();

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    /** Sets the only listener (null for none). */
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        listeners = new ArrayList<>();
        return addListener(requestListener);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        if (requestListener != null) {
            listeners.add(requestListener);
        }
        return this;
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        ImageViewTarget<TranscodeType> target = new ImageViewTarget<>(view);
        Request<?> old = VIEW_REQUESTS.remove(view);
        if (old != null) {
            old.cancel();
        }
        // A view not yet laid out loads at original size here; Glide waits for the layout to learn
        // the size.
        int width = getOverrideWidth() > 0 ? getOverrideWidth() : view.getWidth() > 0 ? view.getWidth() : Target.SIZE_ORIGINAL;
        int height = getOverrideHeight() > 0 ? getOverrideHeight() : view.getHeight() > 0 ? view.getHeight() : Target.SIZE_ORIGINAL;
        Request<TranscodeType> request = new Request<>(this, target, width, height);
        VIEW_REQUESTS.put(view, request);
        request.begin();
        return target;
    }

    public FutureTarget<TranscodeType> submit() {
        return submit(sizeOr(getOverrideWidth()), sizeOr(getOverrideHeight()));
    }

    public FutureTarget<TranscodeType> submit(int width, int height) {
        RequestFutureTarget<TranscodeType> target = new RequestFutureTarget<>();
        new Request<>(this, target, width, height).begin();
        return target;
    }

    private static int sizeOr(int size) {
        return size > 0 ? size : Target.SIZE_ORIGINAL;
    }
}
