// Stand-in for com.bumptech.glide.request.FutureTarget (Glide 4, served only as an AAR): a Target
// that can also be waited on for the loaded resource.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {
}
