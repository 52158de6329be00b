/*
 * Gives each list item the same margin on all four sides, converted from dp to pixels once when
 * the decoration is built.
 */
package de.lorletec.common.views.recyclerView;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.lorletec.common.utils.SystemUtils;

/**
 * The same space (given in dp) around every item of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(Resources resources, int spacingDp) {
        spacing = SystemUtils.dpToPx(resources, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add it, so they sit twice the spacing apart.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
