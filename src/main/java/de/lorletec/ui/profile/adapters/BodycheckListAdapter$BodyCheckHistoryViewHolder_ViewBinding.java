/*
 * Connects a history-strip holder to its item view: the constructor finds the required history
 * RecyclerView and stores it in the holder, and unbind drops that reference again.
 */
package de.lorletec.ui.profile.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class BodycheckListAdapter$BodyCheckHistoryViewHolder_ViewBinding implements Unbinder {
    private BodycheckListAdapter.BodyCheckHistoryViewHolder target;

    public BodycheckListAdapter$BodyCheckHistoryViewHolder_ViewBinding(BodycheckListAdapter.BodyCheckHistoryViewHolder target, View source) {
        this.target = target;

        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BodycheckListAdapter.BodyCheckHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind finds null and throws.
        this.target = null;

        target.history = null;
    }
}
