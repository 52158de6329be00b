// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (recyclerview, served only as an
// AAR): scrolls its RecyclerView so that the target item shows, aligned by the snap preference.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public LinearSmoothScroller(Context context) {
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    /**
     * Always SNAP_TO_ANY here; the library snaps by scroll direction.
     */
    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    @Override
    int snapPreference() {
        RecyclerView.LayoutManager lm = getLayoutManager();
        return lm != null && lm.layoutOrientation() == RecyclerView.HORIZONTAL
                ? getHorizontalSnapPreference() : getVerticalSnapPreference();
    }
}
