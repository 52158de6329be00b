package de.lorletec.ui.comments;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plays the video of the first fully visible post of a stream when the list comes to rest, and
 * stops it when it scrolls away. Paused, it plays nothing until the user touches the list or it
 * is reset.
 */
public class AutoVideoPlayListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {

    private final LinearLayoutManager layoutManager;
    private final boolean hasHeader;
    private final boolean hasFooter;
    private boolean overwrite;
    private boolean paused;

    /**
     * @param hasHeader whether the first row is the header (never a video)
     * @param hasFooter whether the last row is the footer (never a video)
     * @param overwrite whether videos play even where the list does not play them by itself
     */
    public AutoVideoPlayListener(Activity activity, LinearLayoutManager layoutManager, boolean hasHeader,
                                 boolean hasFooter, boolean overwrite) {
        this.layoutManager = layoutManager;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.overwrite = overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public void reset() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Plays only once scrolling stops, never during a drag or a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVisible(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The adapter must be a StreamsAdapter or null here; any other adapter makes this cast
        // throw.
        StreamsAdapter adapter = (StreamsAdapter) recyclerView.getAdapter();
        if (adapter != null && adapter.activeVideoHolder != null) {
            int position = adapter.activeVideoHolder.getAdapterPosition();
            // Partly visible rows count as visible, so the video stops only once its row is fully
            // off screen. A removed row has position -1 and is also stopped.
            if (position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition()) {
                adapter.activeVideoHolder.setVideoActive(false, false);
            }
        }
    }

    private void playVisible(RecyclerView recyclerView) {
        if (paused || !(recyclerView.getAdapter() instanceof StreamsAdapter)) {
            return;
        }
        // With a header, the first row never counts. When no row is fully visible, last is -1 and
        // the loop does not run.
        int first = Math.max(layoutManager.findFirstCompletelyVisibleItemPosition(), hasHeader ? 1 : 0);
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        if (hasFooter) {
            // The footer is the last row, so count - 2 is the last real row. For example, with 10
            // rows the footer is at 9, and last is at most 8.
            last = Math.min(last, recyclerView.getAdapter().getItemCount() - 2);
        }
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof StreamsAdapter.PostHolder) {
                StreamsAdapter.PostHolder post = (StreamsAdapter.PostHolder) holder;
                post.setVideoActive(true, overwrite);
                // setVideoActive may refuse a row (no video, not allowed, compact). The loop stops
                // at the first row that really became active.
                if (((StreamsAdapter) recyclerView.getAdapter()).activeVideoHolder == post) {
                    return;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // a touch on the list ends a pause
        paused = false;
        // Never consumes the touch, so the list still scrolls and its rows still get clicks.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
