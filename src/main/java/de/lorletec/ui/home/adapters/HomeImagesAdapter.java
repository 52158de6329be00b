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
import de.lorletec.core.model.Image;

/**
 * Shows images in one of the home's item layouts: the image (its preview, else its URL), its
 * description as the title, and the date kept in its ownerId (livestreams), each where the layout
 * has a view for it.
 */
public class HomeImagesAdapter extends RecyclerWrapper.RecyclerAdapter<Image, HomeImagesAdapter.ViewHolder> {

    public HomeImagesAdapter(Context context, int layoutRes) {
        super(layoutRes);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        registerHolder(holder);
        return holder;
    }

    public static class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Image> {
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
        public void bind(Image item) {
            if (image != null) {
                String url = !Empty.isEmpty(item.previewUrl) ? item.previewUrl : item.url;
                if (Empty.isEmpty(url)) {
                    image.setImageDrawable(null);
                } else {
                    Glide.with(image).load(url).into(image);
                }
            }
            if (title != null) {
                title.setText(item.description);
            }
            if (date != null) {
                date.setText(item.ownerId);
                date.setVisibility(Empty.isEmpty(item.ownerId) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
