/*
 * Lays out emoji as a grid of auto-fitted columns about 44 dp wide, each cell a centred TextView
 * at 26 sp, and forwards taps to the given listener. The list goes straight to an ArrayAdapter, so
 * a caller that changes it and calls notifyDataSetChanged sees the new contents, as EmojiconsPopup
 * does for the recents.
 */
package de.lorletec.common.emoji.helper;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import de.lorletec.common.emoji.Emojicon;
import de.lorletec.common.utils.SystemUtils;

import java.util.List;

/**
 * A grid of emoji; a tap hands the emoji to the listener.
 */
public class EmojiconGridView extends GridView {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public EmojiconGridView(Context context, List<Emojicon> emojicons, final OnEmojiconClickedListener listener) {
        super(context);
        // Used both as the column width and the minimum cell height. For example, at density 2 it
        // is 88 px, and a 400 px wide grid fits 4 columns that are stretched to share the width.
        final int cell = SystemUtils.dpToPx(getResources(), 44);
        setColumnWidth(cell);
        setNumColumns(AUTO_FIT);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setAdapter(new ArrayAdapter<Emojicon>(context, 0, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every property is set again on each call, so a recycled cell keeps nothing from
                // its previous emoji.
                TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                v.setGravity(Gravity.CENTER);
                v.setMinHeight(cell);
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                v.setText(getItem(position).getEmoji());
                return v;
            }
        });
        // The item is looked up through the adapter at tap time, so it matches the list's current
        // contents.
        setOnItemClickListener((parent, view, position, id) -> listener.onEmojiconClicked((Emojicon) getAdapter().getItem(position)));
    }
}
