// Stand-in for androidx.core.view.ViewCompat (core, served only as an AAR): the platform View
// calls it wraps.
package androidx.core.view;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewCompat {

    protected ViewCompat() {
    }

    /**
     * Calls the platform method at every API level, unlike the library, which handles API levels
     * below 21 on its own.
     */
    public static void setBackgroundTintList(View view, ColorStateList tintList) {
        view.setBackgroundTintList(tintList);
    }
}
