// Stand-in for androidx.core.os.BuildCompat (core, served only as an AAR): platform version checks.
package androidx.core.os;

import android.os.Build;

public class BuildCompat {

    private BuildCompat() {
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
