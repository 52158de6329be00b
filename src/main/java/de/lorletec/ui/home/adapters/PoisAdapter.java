/*
 * Binds each studio into the view_livestreams_item layout and uses the holder's date line for the
 * city.
 */
package de.lorletec.ui.home.adapters;

import android.content.Context;
import android.view.View;

import de.fitmitlisa.R;
import de.lorletec.core.model.gyms.Poi;

/**
 * The home's studios: image, title and city of each.
 */
public class PoisAdapter extends HomeItemAdapter<Poi, PoisAdapter.ViewHolder> {

    public PoisAdapter(Context context) {
        super(R.layout.view_livestreams_item);
    }

    public static class ViewHolder extends ItemHolder<Poi> {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Poi item) {
            // When the URL is empty, showImage clears the image instead of loading one.
            showImage(item.getHeaderOrThumbUrl(null));
            title.setText(item.getTitle());
            date.setText(item.getCity());
        }
    }
}
