/*
 * Lays out and draws over a RecyclerView of the HistoryListAdapter's body checks. getItemOffsets
 * gives every child the same horizontal spacing, and onDrawOver then walks the visible children in
 * layout order, drawing one segment from each child's score point to the next. The adapter passed
 * in is read while drawing, so the line follows whatever items it holds at that moment.
 */
package de.lorletec.ui.profile.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.fitmitlisa.R;

/**
 * Spaces the body checks of the history strip and joins their health scores with a line (the
 * score's height in each item: 0 at the bottom, 100 at the top).
 */
public class HistoryItemDecoration extends RecyclerView.ItemDecoration {

    private final HistoryListAdapter adapter;
    private final int gap;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HistoryItemDecoration(Context context, HistoryListAdapter adapter) {
        this.adapter = adapter;
        float density = context.getResources().getDisplayMetrics().density;
        // 8 dp converted to pixels; at density 2.0 this gives 16 px.
        gap = Math.round(8 * density);
        line.setColor(ContextCompat.getColor(context, R.color.primary));
        line.setStrokeWidth(2 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Half the gap on each side, so two neighbours together sit a full gap apart while the
        // outer edges get only half.
        outRect.left = gap / 2;
        outRect.right = gap / 2;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        View previous = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children being animated out report NO_POSITION (-1); skipping them joins the line
            // between the nearest bound neighbours instead.
            if (position < 0 || position >= adapter.getItemCount()) {
                continue;
            }
            // The first valid child only becomes the start point; each later one closes a segment.
            if (previous != null) {
                int before = parent.getChildAdapterPosition(previous);
                c.drawLine(centerX(previous), scoreY(previous, before), centerX(child), scoreY(child, position), line);
            }
            previous = child;
        }
    }

    private float centerX(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }

    private float scoreY(View v, int position) {
        // Clamped so the point stays inside the child; with bottom 500, height 200 and score 75
        // the y is 500 - 150 = 350.
        float score = Math.max(0, Math.min(100, adapter.getItem(position).getHealthScore()));
        return v.getBottom() - (v.getHeight() * score / 100f);
    }
}
