/*
 * Fills a list view with tag suggestions, one text row per Tag with a leading icon chosen by the
 * tag's suggestion type. Rows are inflated once and reused through a holder kept in the view's
 * tag, and the holder's bind asks the adapter for one of three tinted icons, each built on first
 * use and then shared by every row. The list is swapped through setTags, which does not notify the
 * view, so callers follow it with notifyDataSetChanged.
 */
package de.brisarex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.brisarex.model.Tag;
import de.lorletec.api.model.AutoSuggestType;
import de.lorletec.common.utils.TintUtils;

import java.util.List;

public class TagsListAdapter extends BaseAdapter {

    private List<Tag> tags;
    private LayoutInflater inflater;
    /**
     * Holds the resolved color value, not the resource id passed to the constructor.
     */
    private int iconTint;
    private Drawable defaultDrawable;
    private Drawable tagDrawable;
    private Drawable poiDrawable;

    private Context context;

    public TagsListAdapter(Context c, @ColorRes int iconTint) {
        context = c;
        this.inflater = LayoutInflater.from(c);
        this.iconTint = ContextCompat.getColor(c, iconTint);
    }

    /**
     * Bounds are set here because setCompoundDrawablesRelative draws with the drawable's own
     * bounds; without them the icon would have zero size.
     */
    private Drawable tintedDrawable(@DrawableRes int drawableRes) {
        final Drawable tagIcon = TintUtils.getTintedDrawable(drawableRes, context, iconTint);
        tagIcon.setBounds(0, 0, tagIcon.getIntrinsicWidth(), tagIcon.getIntrinsicHeight());
        return tagIcon;
    }

    /**
     * Inflates without attaching to the parent, as adapters must, and stores the holder in the
     * view's tag so getView can recover it from a recycled view.
     */
    private TagViewHolder createViewHolder(@NonNull ViewGroup parent) {
        final View v = inflater.inflate(R.layout.f, parent,
                false);
        final TagViewHolder result = new TagViewHolder(v);
        v.setTag(result);
        return result;
    }

    /**
     * Builds the icon lazily and caches it so every row shares one tinted instance.
     */
    private Drawable getPoiDrawable() {
        if (poiDrawable == null) {
            poiDrawable = tintedDrawable(R.drawable.b);
        }
        return poiDrawable;
    }

    private Drawable getTagDrawable() {
        if (tagDrawable == null) {
            tagDrawable = tintedDrawable(R.drawable.a);
        }
        return tagDrawable;
    }

    private Drawable getDefaultDrawable() {
        if (defaultDrawable == null) {
            defaultDrawable = tintedDrawable(R.drawable.c);
        }
        return defaultDrawable;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setTags, shows as empty.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags == null ? null : tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setTags.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TagViewHolder holder;
        if (convertView == null) {
            // create the UI
            holder = createViewHolder(parent);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        holder.bind(tags.get(position));
        return holder.itemView;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    private class TagViewHolder {
        private final TextView textView;
        private final View itemView;

        TagViewHolder(View view) {
            this.itemView = view;
            this.textView = (TextView) view.findViewById(R.id.n);
        }

        /**
         * A null entry hides the text; a recycled row that was hidden is made visible again below
         * before it is filled.
         */
        public void bind(final Tag tag) {
            if (tag == null) {
                textView.setVisibility(View.GONE);
                return;
            }

            textView.setVisibility(View.VISIBLE);
            textView.setText(tag.name);
            // Types other than poi and tag, including null, get the default icon.
            if (tag.type == AutoSuggestType.poi) {
                textView.setCompoundDrawablesRelative(getPoiDrawable(),
                        null, null, null);
            } else if (tag.type == AutoSuggestType.tag) {
                textView.setCompoundDrawablesRelative(getTagDrawable(),
                        null, null, null);
            } else {
                textView.setCompoundDrawablesRelative(getDefaultDrawable(),
                        null, null, null);
            }
        }
    }
}
