// Stand-in for com.bumptech.glide.request.target.ViewTarget (Glide 4, served only as an AAR): a
// Target that shows the load in a view, sized by that view.
package com.bumptech.glide.request.target;

import android.view.View;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {

    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }
}
