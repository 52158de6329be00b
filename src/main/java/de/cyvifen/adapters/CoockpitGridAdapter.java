/*
 * Grid adapter with six fixed workout tiles: elapsed time, speed, heart rate, resistance, power
 * and distance. The constructor builds the tiles with tinted icons and fixes their order. Each
 * stored index must match that order, because updates pass it to notifyItemChanged. Machine
 * readings arrive through updateFromProvider, heart rate through the HrConsumerInterface callback
 * and elapsed time as preformatted text. Each path redraws a tile only when its value changed. The
 * enabled flag is only set and reported here, and no update path checks it.
 */
package de.cyvifen.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import butterknife.BindView;

import de.ixreno.model.DataParsedProvider;
import de.ixreno.model.FeatureType;
import de.cyvifen.R;
import de.cyvifen.model.CoockpitAdapterItem;
import de.cyvifen.model.CoockpitViewType;
import de.lorletec.common.beacons.HrConsumerInterface;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.TintUtils;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

import java.util.ArrayList;

public class CoockpitGridAdapter extends RecyclerWrapper.RecyclerAdapter<CoockpitAdapterItem, CoockpitGridAdapter.ViewHolder> implements HrConsumerInterface {

    /**
     * Direct references to the tiles let updates change a value without searching items.
     */
    private CoockpitAdapterItem heartRateItem, speedItem, elapsedTimeItem, resistanceItem, distanceItem, powerItem;
    /**
     * Positions of those tiles in items. They must agree with the add order at the end of the
     * constructor.
     */
    private int heartRateIndex, speedIndex, elapsedTimeIndex, resistanceIndex, distanceIndex, powerIndex;
    private boolean enabled = true;

    public CoockpitGridAdapter(Context context) {
        super(R.layout.item_coockpit);

        Drawable hrDrawable = TintUtils.getTintedDrawable(R.drawable.ic_heart_rate, context, -1);
        Drawable currentSpeedDrawable = TintUtils.getTintedDrawable(R.drawable.ic_speed, context, -1);
        Drawable timeDrawable = TintUtils.getTintedDrawable(R.drawable.ic_timer, context, -1);
        Drawable resistanceDrawable = TintUtils.getTintedDrawable(R.drawable.ic_resistance, context, -1);
        Drawable distanceDrawable = TintUtils.getTintedDrawable(R.drawable.ic_distance, context, -1);

        // bounds are required by setCompoundDrawablesRelative
        hrDrawable.setBounds(0, 0, hrDrawable.getIntrinsicWidth(), hrDrawable.getIntrinsicHeight());
        currentSpeedDrawable.setBounds(0, 0, currentSpeedDrawable.getIntrinsicWidth(), currentSpeedDrawable.getIntrinsicHeight());
        timeDrawable.setBounds(0, 0, timeDrawable.getIntrinsicWidth(), timeDrawable.getIntrinsicHeight());
        resistanceDrawable.setBounds(0, 0, resistanceDrawable.getIntrinsicWidth(), resistanceDrawable.getIntrinsicHeight());
        distanceDrawable.setBounds(0, 0, distanceDrawable.getIntrinsicWidth(), distanceDrawable.getIntrinsicHeight());

        heartRateItem = new CoockpitAdapterItem(CoockpitViewType.heart_rate, hrDrawable);
        elapsedTimeItem = new CoockpitAdapterItem(CoockpitViewType.elapsed_time, timeDrawable);
        speedItem = new CoockpitAdapterItem(CoockpitViewType.current_speed, currentSpeedDrawable);
        resistanceItem = new CoockpitAdapterItem(CoockpitViewType.resistance_level, resistanceDrawable);
        // The power tile gets the same drawable object as the speed tile, so it shares that tile's
        // bounds.
        powerItem = new CoockpitAdapterItem(CoockpitViewType.current_power, currentSpeedDrawable);
        distanceItem = new CoockpitAdapterItem(CoockpitViewType.total_distance, distanceDrawable);

        // Example: items ends as [time, speed, heart rate, resistance, power, distance], so
        // heartRateIndex 2 points at the third tile.
        heartRateIndex = 2;
        speedIndex = 1;
        resistanceIndex = 3;
        powerIndex = 4;
        distanceIndex = 5;
        elapsedTimeIndex = 0;

        items = new ArrayList<>();
        items.add(elapsedTimeItem);
        items.add(speedItem);
        items.add(heartRateItem);
        items.add(resistanceItem);
        items.add(powerItem);
        items.add(distanceItem);
    }

    /**
     * Floats are compared with !=, so any change, however small, causes a redraw. A NaN reading
     * never equals itself, so it redraws on every call.
     */
    private void updateItemValue(DataParsedProvider provider, FeatureType type, CoockpitAdapterItem item, int index) {
        float val = provider.getValue(type);
        if (val != item.value) {
            item.value = val;
            notifyItemChanged(index);
        }
    }

    /**
     * Heart rate and elapsed time are not read from the provider. They arrive through onHeartRate
     * and setElapsedTime.
     */
    public void updateFromProvider(DataParsedProvider provider) {
        updateItemValue(provider, FeatureType.current_speed, speedItem, speedIndex);
        updateItemValue(provider, FeatureType.resistance_level, resistanceItem, resistanceIndex);
        updateItemValue(provider, FeatureType.current_power, powerItem, powerIndex);
        updateItemValue(provider, FeatureType.total_distance, distanceItem, distanceIndex);
    }

    public void setElapsedTime(String time) {
        // Redraws only when the new text differs from what the tile already holds.
        if (!Compare.areEqual(elapsedTimeItem.text, time)) {
            elapsedTimeItem.text = time;
            notifyItemChanged(elapsedTimeIndex);
        }
    }

    @Override
    public void onHeartRate(float hr) {
        // With the constructor's values both guards pass, so the check comes down to whether the
        // reading changed.
        if (heartRateIndex >= 0 && heartRateItem != null && heartRateItem.value != hr) {
            heartRateItem.value = hr;
            notifyItemChanged(heartRateIndex);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void release() {
        // Only the flag is cleared. onHeartRate and the other update methods still change tile
        // values afterwards.
        enabled = false;
    }

    @Override
    public int getType() {
        return 2;
    }

    public static class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<CoockpitAdapterItem> {

        @BindView(R.id.label)
        TextView label;

        @Keep
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(CoockpitAdapterItem item) {
            // The icon is placed in the top slot, so it is drawn above the label text.
            label.setText(item.getLabel());
            label.setCompoundDrawablesRelative(null, item.icon, null, null);
        }
    }
}
