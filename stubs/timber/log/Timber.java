// Stand-in for Timber (com.jakewharton.timber:timber 4), served only as an AAR: a logger that hands
// every call to the planted trees.
package timber.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Timber {

    private static final List<Tree> TREES = new ArrayList<>();
    private static volatile Tree[] forest = new Tree[0];

    private Timber() {
    }

    public static void plant(Tree tree) {
        if (tree == null) {
            throw new NullPointerException("tree == null");
        }
        synchronized (TREES) {
            TREES.add(tree);
            forest = TREES.toArray(new Tree[0]);
        }
    }

    public static void uprootAll() {
        synchronized (TREES) {
            TREES.clear();
            forest = new Tree[0];
        }
    }

    public static void d(String message, Object... args) {
        dispatch(Log.DEBUG, null, message, args);
    }

    public static void w(String message, Object... args) {
        dispatch(Log.WARN, null, message, args);
    }

    public static void e(String message, Object... args) {
        dispatch(Log.ERROR, null, message, args);
    }

    public static void e(Throwable t) {
        dispatch(Log.ERROR, t, null);
    }

    public static void e(Throwable t, String message, Object... args) {
        dispatch(Log.ERROR, t, message, args);
    }

    private static void dispatch(int priority, Throwable t, String message, Object... args) {
        for (Tree tree : forest) {
            tree.prepareLog(priority, t, message, args);
        }
    }

    /** A destination for log calls; subclasses write the prepared line somewhere. */
    public abstract static class Tree {

        protected boolean isLoggable(String tag, int priority) {
            return true;
        }

        protected abstract void log(int priority, String tag, String message, Throwable t);

        void prepareLog(int priority, Throwable t, String message, Object... args) {
            // The tag passed to isLoggable and log is always null in this stub, while real Timber
            // passes any tag set through Timber.tag for the next call.
            if (!isLoggable(null, priority)) {
                return;
            }
            if (message != null && message.isEmpty()) {
                message = null;
            }
            if (message != null && args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                String trace = stackTrace(t);
                message = message == null ? trace : message + "\n" + trace;
            }
            if (message == null) {
                return;
            }
            log(priority, null, message, t);
        }

        private static String stackTrace(Throwable t) {
            StringWriter out = new StringWriter(256);
            PrintWriter writer = new PrintWriter(out, false);
            t.printStackTrace(writer);
            writer.flush();
            return out.toString();
        }
    }
}
