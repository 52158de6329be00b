package de.lorletec.ui.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.model.gyms.Poi;

/**
 * The home's studios: image, title and city of each.
 */
public class PoisAdapter extends RecyclerWrapper.RecyclerAdapter<Poi, PoisAdapter.ViewHolder> {

    public PoisAdapter(Context context) {
        super(R.layout.view_livestreams_item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        registerHolder(holder);
        return holder;
    }

    public static class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Poi> {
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
        public void bind(Poi item) {
            String url = item.getHeaderOrThumbUrl(null);
            if (Empty.isEmpty(url)) {
                image.setImageDrawable(null);
            } else {
                Glide.with(image).load(url).into(image);
            }
            title.setText(item.getTitle());
            date.setText(item.getCity());
        }
    }
}
