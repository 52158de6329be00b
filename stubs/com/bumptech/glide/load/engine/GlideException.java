// Stand-in for com.bumptech.glide.load.engine.GlideException (Glide 4, served only as an AAR): why
// a load failed, with the exceptions that caused it.
package com.bumptech.glide.load.engine;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GlideException extends Exception {

    private final List<Throwable> causes;

    public GlideException(String detailMessage) {
        this(detailMessage, Collections.<Throwable>emptyList());
    }

    public GlideException(String detailMessage, Throwable cause) {
        this(detailMessage, Collections.singletonList(cause));
    }

    public GlideException(String detailMessage, List<Throwable> causes) {
        super(detailMessage, causes.isEmpty() ? null : causes.get(0));
        this.causes = causes;
    }

    public List<Throwable> getCauses() {
        return causes;
    }

    /** The innermost causes: the exceptions that no other exception here wraps. */
    public List<Throwable> getRootCauses() {
        List<Throwable> roots = new ArrayList<>();
        for (Throwable t : causes) {
            while (t.getCause() != null && t.getCause() != t) {
                t = t.getCause();
            }
            roots.add(t);
        }
        return roots;
    }

    public void logRootCauses(String tag) {
        List<Throwable> roots = getRootCauses();
        for (int i = 0; i < roots.size(); i++) {
            Log.i(tag, "Root cause (" + (i + 1) + " of " + roots.size() + ")", roots.get(i));
        }
    }
}
