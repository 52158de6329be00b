/*
 * Finds the matrix holder's center ImageView and root ViewGroup in its item view and clears both
 * on unbind; the holder then moves center inside root on layout.
 */
package de.lorletec.ui.profile.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class BodycheckListAdapter$BodyCheckMatrixViewHolder_ViewBinding implements Unbinder {
    private BodycheckListAdapter.BodyCheckMatrixViewHolder target;

    public BodycheckListAdapter$BodyCheckMatrixViewHolder_ViewBinding(BodycheckListAdapter.BodyCheckMatrixViewHolder target, View source) {
        this.target = target;

        target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", ImageView.class);
        // root must be a ViewGroup, since the holder registers its layout listener on it and
        // measures the grid from its bounds.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BodycheckListAdapter.BodyCheckMatrixViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.center = null;
        target.root = null;
    }
}
