/*
 * Looks up the date and hs TextViews of one list row and stores them in the row holder; unbind
 * clears both and can run only once per binding.
 */
package de.lorletec.ui.profile.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class BodycheckListAdapter$BodyCheckListViewHolder_ViewBinding implements Unbinder {
    private BodycheckListAdapter.BodyCheckListViewHolder target;

    public BodycheckListAdapter$BodyCheckListViewHolder_ViewBinding(BodycheckListAdapter.BodyCheckListViewHolder target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView makes the lookup throw, so the row layout
        // must define both ids.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.hs = Utils.findRequiredViewAsType(source, R.id.hs, "field 'hs'", TextView.class);
    }

    @Override
    public void unbind() {
        BodycheckListAdapter.BodyCheckListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.hs = null;
    }
}
