// Stand-in for com.bumptech.glide.request.transition.Transition (Glide 4, served only as an AAR):
// the animation from the placeholder to a loaded resource; resources are shown at once here.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
