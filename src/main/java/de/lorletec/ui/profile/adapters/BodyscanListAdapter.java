package de.lorletec.ui.profile.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.fitmitlisa.R;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.core.model.bodyscan.BodyScanParsed;
import de.lorletec.utils.DateUtils;

import java.util.List;
import java.util.Locale;

/**
 * The body scans of a profile page. displayMode 0 shows the values of the selected scan (a grid),
 * 1 each value over all scans (a bar chart per value), 2 the scans by date (history); picking one
 * there selects it. In modes 0 and 1 every row's item is the selected scan.
 */
public class BodyscanListAdapter extends RecyclerWrapper.RecyclerAdapter<BodyScanParsed, RecyclerWrapper.RecyclerViewHolder> {

    /**
     * Row n of modes 0 and 1 shows VALUES[n], so the enum order is the row order.
     */
    private static final BodyScanParsed.Value[] VALUES = BodyScanParsed.Value.values();

    public int displayMode;
    private BodyScanParsed selected;
    private final BodyscanAdapterCallback callback;

    public BodyscanListAdapter(Context context, BodyscanAdapterCallback callback) {
        // There is no single layout. onCreateViewHolder picks one per view type.
        super(-1);
        this.callback = callback;
    }

    /**
     * Shows the scans; the first (the newest) is selected, as if picked (the listener hears of it).
     */
    @Override
    public void setItems(List<BodyScanParsed> items) {
        // The selection is set before the items, so counting and binding already use it. A null or
        // empty list selects nothing, and modes 0 and 1 then show no rows.
        selected = items == null || items.isEmpty() ? null : items.get(0);
        super.setItems(items);
        if (selected != null && itemClickListener != null) {
            // The listener gets position 0 with no view and no holder.
            itemClickListener.onItemClick(selected, 0, null, null);
        }
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /**
     * Leaves the history (back to the selected scan's values).
     *
     * @return whether back was used
     */
    public boolean handleBack() {
        if (displayMode == 2) {
            setDisplayMode(0);
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        if (displayMode == 2) {
            return super.getItemCount();
        }
        // Modes 0 and 1 have one row per value, not one per scan.
        return selected == null ? 0 : VALUES.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the mode, so switching modes makes new holders. Modes 0 and 1 share
        // ValueHolder.
        return displayMode;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are stable only within one mode.
        return position;
    }

    @Override
    public BodyScanParsed getItem(int position) {
        return displayMode == 2 ? items.get(position) : selected;
    }

    @Override
    public RecyclerWrapper.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new ScanHolder(parent, R.layout.view_bodycheck_list);
        }
        return new ValueHolder(parent, R.layout.view_bodyscan_value);
    }

    private static String format(float value, String unit) {
        // NaN means no value and shows "–". Locale.ROOT keeps the dot: 72.46 with "kg" gives "72.5
        // kg".
        return Float.isNaN(value) ? "–" : String.format(Locale.ROOT, "%.1f %s", value, unit);
    }

    /**
     * A value of the selected scan (mode 0) or of all scans (mode 1); a tap shows its
     * description.
     */
    class ValueHolder extends RecyclerWrapper.RecyclerViewHolderBindable<BodyScanParsed> {

        private final TextView title;
        private final TextView value;
        private final LinearLayout chart;
        private BodyScanParsed.Value shown;

        ValueHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            title = itemView.findViewById(R.id.title);
            value = itemView.findViewById(R.id.value);
            chart = itemView.findViewById(R.id.chart);
            itemView.setOnClickListener(v -> {
                // shown is set by binding. Values without a description (descRes 0) ignore taps.
                if (callback != null && shown != null && shown.descRes != 0) {
                    Context c = v.getContext();
                    callback.onShowInfo(c.getString(shown.titleRes), c.getString(shown.descRes), "");
                }
            });
        }

        @Override
        public void bindWithPosition(BodyScanParsed item, int position) {
            shown = VALUES[position];
            title.setText(shown.titleRes);
            value.setText(format(item.get(shown), shown.unit));
            chart.removeAllViews();
            chart.setVisibility(displayMode == 1 ? View.VISIBLE : View.GONE);
            if (displayMode == 1) {
                // NaN counts as 0. If no scan has a value above 0, every bar is 0 high.
                float max = 0;
                for (BodyScanParsed scan : items) {
                    max = Math.max(max, Float.isNaN(scan.get(shown)) ? 0 : scan.get(shown));
                }
                // oldest first; each bar's height is the value's share of the largest
                int height = chart.getLayoutParams().height;
                for (int i = items.size() - 1; i >= 0; i--) {
                    float v = items.get(i).get(shown);
                    View bar = new View(chart.getContext());
                    bar.setBackgroundColor(ContextCompat.getColor(chart.getContext(), R.color.bodyscan_bar_color4));
                    // For example, with a chart 100 px high and a largest value of 80, a value of
                    // 60 gives a 75 px bar.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                            max <= 0 || Float.isNaN(v) ? 0 : Math.round(height * v / max), 1f);
                    lp.gravity = android.view.Gravity.BOTTOM;
                    // Bars are spaced 2 dp apart.
                    lp.setMarginEnd(SystemUtils.dpToPx(chart.getResources(), 2));
                    chart.addView(bar, lp);
                }
            }
        }
    }

    /**
     * A scan of the history: its date and weight; a tap selects it.
     */
    class ScanHolder extends RecyclerWrapper.RecyclerViewHolderBindable<BodyScanParsed> {

        private final TextView date;
        private final TextView weight;

        ScanHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            date = itemView.findViewById(R.id.date);
            weight = itemView.findViewById(R.id.hs);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A holder being removed reports -1, and such taps are ignored.
                if (position < 0 || position >= items.size()) {
                    return;
                }
                // Only the selection changes here. Any mode change is left to the listener.
                selected = items.get(position);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selected, position, v, this);
                }
            });
        }

        @Override
        public void bind(BodyScanParsed item) {
            date.setText(DateUtils.formatDate(item.created));
            weight.setText(format(item.get(BodyScanParsed.Value.WEIGHT), BodyScanParsed.Value.WEIGHT.unit));
        }
    }
}
