package de.lorletec.ui.home.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.ShopProduct;
import de.lorletec.common.utils.Empty;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

import java.util.Locale;

/**
 * The home's shop preview: image, name and price of each product.
 */
public class ShopAdapter extends RecyclerWrapper.RecyclerAdapter<ShopProduct, ShopAdapter.ViewHolder> {

    public ShopAdapter(Context context) {
        super(R.layout.view_livestreams_item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        registerHolder(holder);
        return holder;
    }

    public static class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<ShopProduct> {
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
        public void bind(ShopProduct item) {
            if (Empty.isEmpty(item.imageUrl)) {
                image.setImageDrawable(null);
            } else {
                Glide.with(image).load(item.imageUrl).into(image);
            }
            title.setText(item.name);
            date.setText(String.format(Locale.getDefault(), "%.2f %s", item.price, item.currency == null ? "" : item.currency));
        }
    }
}
