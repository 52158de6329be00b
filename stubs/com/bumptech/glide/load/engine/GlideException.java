// Stand-in for com.bumptech.glide.load.engine.GlideException (Glide 4, served only as an AAR): why
// a load failed, with the exception that caused it.
package com.bumptech.glide.load.engine;

public final class GlideException extends Exception {

    public GlideException(String detailMessage) {
        super(detailMessage);
    }

    public GlideException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
