/*
 * Binds each news article into the shared view_livestreams_item layout: a thumbnail from its
 * media, its title, and its date in the default locale's medium format.
 */
package de.lorletec.ui.home.adapters;

import android.content.Context;
import android.view.View;

import de.fitmitlisa.R;
import de.lorletec.core.db.model.NewsSimple;
import de.lorletec.utils.MediaUtils;

import java.text.DateFormat;

/**
 * The home's news: image, title and date of each article.
 */
public class NewsAdapter extends HomeItemAdapter<NewsSimple, NewsAdapter.NewsViewHolder> {

    public NewsAdapter(Context context) {
        super(R.layout.view_livestreams_item);
    }

    public static class NewsViewHolder extends ItemHolder<NewsSimple> {
        public NewsViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(NewsSimple item) {
            showImage(MediaUtils.getThumbnailUrl(item.media));
            title.setText(item.title);
            // A missing date sets null, which empties the view instead of leaving a recycled row's
            // old date.
            date.setText(item.date == null ? null : DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.date));
        }
    }
}
