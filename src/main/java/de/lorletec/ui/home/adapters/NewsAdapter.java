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
import de.lorletec.core.db.model.NewsSimple;
import de.lorletec.utils.MediaUtils;

import java.text.DateFormat;

/**
 * The home's news: image, title and date of each article.
 */
public class NewsAdapter extends RecyclerWrapper.RecyclerAdapter<NewsSimple, NewsAdapter.NewsViewHolder> {

    public NewsAdapter(Context context) {
        super(R.layout.view_livestreams_item);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsViewHolder holder = super.onCreateViewHolder(parent, viewType);
        registerHolder(holder);
        return holder;
    }

    public static class NewsViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<NewsSimple> {
        final ImageView image;
        final TextView title;
        final TextView date;

        public NewsViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
        }

        @Override
        public void bind(NewsSimple item) {
            String url = MediaUtils.getThumbnailUrl(item.media);
            if (Empty.isEmpty(url)) {
                image.setImageDrawable(null);
            } else {
                Glide.with(image).load(url).into(image);
            }
            title.setText(item.title);
            date.setText(item.date == null ? null : DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.date));
        }
    }
}
