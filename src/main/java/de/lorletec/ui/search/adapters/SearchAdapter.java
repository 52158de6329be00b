/*
 * Binds search hits into rows of the shared livestream row layout: each row loads the hit's image
 * URL, shows its title, and shows its subtitle in the date view, which is removed from the layout
 * when the subtitle is empty.
 */
package de.lorletec.ui.search.adapters;

import android.content.Context;
import android.view.View;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.ui.home.adapters.HomeItemAdapter;
import de.lorletec.ui.search.SearchResultModel;

/**
 * Search hits: image, title and subtitle of each.
 */
public class SearchAdapter extends HomeItemAdapter<SearchResultModel, SearchAdapter.ViewHolder> {

    /**
     * The kind of hits shown.
     */
    public final int type;

    public SearchAdapter(Context context, int type) {
        super(R.layout.view_livestreams_item);
        this.type = type;
    }

    public static class ViewHolder extends ItemHolder<SearchResultModel> {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(SearchResultModel item) {
            showImage(item.imageUrl);
            title.setText(item.title);
            date.setText(item.subtitle);
            // GONE rather than INVISIBLE, so a hit without a subtitle leaves no blank line under
            // its title.
            date.setVisibility(Empty.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        }
    }
}
