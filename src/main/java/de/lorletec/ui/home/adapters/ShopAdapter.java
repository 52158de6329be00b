/*
 * Binds each shop product into the view_livestreams_item layout: its image, its name, and a price
 * line in the date view.
 */
package de.lorletec.ui.home.adapters;

import android.content.Context;
import android.view.View;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.ShopProduct;

import java.util.Locale;

/**
 * The home's shop preview: image, name and price of each product.
 */
public class ShopAdapter extends HomeItemAdapter<ShopProduct, ShopAdapter.ViewHolder> {

    public ShopAdapter(Context context) {
        super(R.layout.view_livestreams_item);
    }

    public static class ViewHolder extends ItemHolder<ShopProduct> {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(ShopProduct item) {
            showImage(item.imageUrl);
            title.setText(item.name);
            // The price gets two decimals in the default locale, followed by the currency. For
            // example, 9.5 with EUR shows "9.50 EUR" ("9,50 EUR" in a German locale), and a null
            // currency leaves a trailing space.
            date.setText(String.format(Locale.getDefault(), "%.2f %s", item.price, item.currency == null ? "" : item.currency));
        }
    }
}
