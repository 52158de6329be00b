package de.lorletec.ui.search.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.ui.search.SearchResultModel;

/**
 * Search hits: image, title and subtitle of each.
 */
public class SearchAdapter extends RecyclerWrapper.RecyclerAdapter<SearchResultModel, SearchAdapter.ViewHolder> {

    /**
     * The kind of hits shown.
     */
    public final int type;

    public SearchAdapter(Context context, int type) {
        super(R.layout.view_livestreams_item);
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        registerHolder(holder);
        return holder;
    }

    public static class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<SearchResultModel> {
        final ImageView image;
        final TextView title;
        final TextView date;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
        }

        @Override
        public void bind(SearchResultModel item) {
            if (Empty.isEmpty(item.imageUrl)) {
                image.setImageDrawable(null);
            } else {
                Glide.with(image).load(item.imageUrl).into(image);
            }
            title.setText(item.title);
            date.setText(item.subtitle);
            date.setVisibility(Empty.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        }
    }
}
