package de.lorletec.ui.home.adapters;

import android.content.Context;
import android.view.View;

import de.lorletec.common.utils.Empty;
import de.lorletec.core.model.Image;

/**
 * Shows images in one of the home's item layouts: the image (its preview, else its URL), its
 * description as the title, and the date kept in its ownerId (livestreams), each where the layout
 * has a view for it.
 */
public class HomeImagesAdapter extends HomeItemAdapter<Image, HomeImagesAdapter.ViewHolder> {

    public HomeImagesAdapter(Context context, int layoutRes) {
        super(layoutRes);
    }

    public static class ViewHolder extends ItemHolder<Image> {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Image item) {
            // Each view may be absent in the given layout, hence the checks.
            if (image != null) {
                // The preview wins; the full URL is used only when the preview is null or empty.
                showImage(!Empty.isEmpty(item.previewUrl) ? item.previewUrl : item.url);
            }
            if (title != null) {
                title.setText(item.description);
            }
            if (date != null) {
                date.setText(item.ownerId);
                // Hidden when ownerId is empty, so rows without it leave no blank line.
                date.setVisibility(Empty.isEmpty(item.ownerId) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
