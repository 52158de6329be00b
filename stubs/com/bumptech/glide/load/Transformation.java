// Stand-in for com.bumptech.glide.load.Transformation (Glide 4, served only as an AAR): changes a
// loaded resource for the size it is shown at. The stand-in hands the resource itself, not a
// Resource wrapper, as nothing is pooled or cached here.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> {

    T transform(Context context, T resource, int outWidth, int outHeight);
}
