package de.lorletec.ui.home.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

/**
 * An adapter of the home's rows (and the search's, of the same layouts): a tap on a row goes to
 * the item click listener.
 */
public abstract class HomeItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerWrapper.RecyclerAdapter<T, VH> {

    protected HomeItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = super.onCreateViewHolder(parent, viewType);
        registerHolder(holder);
        return holder;
    }

    /**
     * A row's image, title and the line below the title (date), each null where the layout has
     * no view for it.
     */
    public abstract static class ItemHolder<T> extends RecyclerWrapper.RecyclerViewHolderBindable<T> {
        protected final ImageView image;
        protected final TextView title;
        protected final TextView date;

        public ItemHolder(View view) {
            super(view);
            // findViewById returns null when the layout lacks the id; subclasses that skip the
            // checks need layouts with all three views.
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
        }

        /**
         * Shows the image at the URL, or none for an empty URL.
         */
        protected void showImage(String url) {
            // image must not be null here. HomeImagesAdapter checks first; the other adapters rely
            // on their layout having R.id.image.
            if (Empty.isEmpty(url)) {
                image.setImageDrawable(null);
            } else {
                // Glide.with(image) ties the load to the lifecycle of the view's fragment or
                // activity. into(image) replaces any earlier request on that view.
                Glide.with(image).load(url).into(image);
            }
        }
    }
}
