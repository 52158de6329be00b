/*
 * Links a suggestion row's view holder to its views with ButterKnife: the constructor finds the
 * required name text view in the row and stores it in the holder, and unbind clears that field and
 * the kept holder reference.
 */
package de.lorletec.ui.woym.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class SuggestionListAdapter$SuggestionViewHolder_ViewBinding implements Unbinder {

    private SuggestionListAdapter.SuggestionViewHolder viewHolder;

    public SuggestionListAdapter$SuggestionViewHolder_ViewBinding(SuggestionListAdapter.SuggestionViewHolder viewHolder, View source) {
        this.viewHolder = viewHolder;
        viewHolder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        SuggestionListAdapter.SuggestionViewHolder viewHolder = this.viewHolder;
        // A second unbind finds the reference already null and throws rather than silently
        // succeeding.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.viewHolder = null;
        viewHolder.name = null;
    }
}
