/*
 * Shows auto-suggest entries as single text rows in a recycler list, each with a leading icon
 * chosen by the suggestion's type. Both icons are tinted once in the constructor and shared by
 * every holder. Each holder sends row clicks to the adapter's item click listener and fills its
 * name view in bind.
 */
package de.lorletec.ui.woym.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import butterknife.BindView;

import de.fitmitlisa.R;
import de.lorletec.api.model.AutoSuggestType;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.model.AutoSuggest;

public class SuggestionListAdapter extends RecyclerWrapper.RecyclerAdapter<AutoSuggest, SuggestionListAdapter.SuggestionViewHolder> {

    private Drawable personIcon;
    private Drawable mapIcon;


    public SuggestionListAdapter(Context c) {
        super(R.layout.suggestion_list_item);
        // Tinting here, not in bind, creates each drawable once per adapter rather than once per
        // bound row.
        personIcon = TintUtils.getTintedDrawable(R.drawable.ic_person_vector, R.color.secondary_text, c);
        mapIcon = TintUtils.getTintedDrawable(R.drawable.ic_map_20, R.color.secondary_text, c);
    }

    public class SuggestionViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<AutoSuggest> {

        @BindView(R.id.name)
        TextView name;

        @Keep
        public SuggestionViewHolder(View view) {
            super(view);
            view.setOnClickListener(SuggestionListAdapter.this.getItemClickListener(this));
        }

        @Override
        public void bind(AutoSuggest suggest) {
            // A null item hides the name view instead of showing an empty row.
            if (suggest == null) {
                name.setVisibility(View.GONE);
                return;
            }

            name.setVisibility(View.VISIBLE);
            name.setText(suggest.title);

            // Only point-of-interest suggestions get the map icon. Every other type, including a
            // null type, gets the person icon, placed on the start side of the text.
            if (suggest.type == AutoSuggestType.poi) {
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(mapIcon, null, null, null);
            } else {
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(personIcon, null, null, null);
            }
        }
    }
}
