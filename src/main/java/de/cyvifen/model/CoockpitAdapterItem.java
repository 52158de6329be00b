package de.cyvifen.model;

import android.graphics.drawable.Drawable;

import java.util.Locale;

/**
 * One cockpit tile: its icon and its current value, or text for the elapsed time.
 */
public class CoockpitAdapterItem {
    public final CoockpitViewType type;
    public float value;
    public String text;
    public Drawable icon;

    public CoockpitAdapterItem(CoockpitViewType type, Drawable icon) {
        this.type = type;
        this.icon = icon;
    }

    /**
     * The value with its unit; the elapsed time is the text set for it.
     */
    public String getLabel() {
        // resistance_level has no case of its own: the default prints it with no unit and no
        // decimals.
        switch (type) {
            case elapsed_time:
                // A text never set shows as an empty label.
                return text == null ? "" : text;
            case heart_rate:
                // The default locale picks the decimal separator; a speed of 12.5 shows as "12,5
                // km/h" under a German locale.
                return String.format(Locale.getDefault(), "%.0f bpm", value);
            case current_speed:
                return String.format(Locale.getDefault(), "%.1f km/h", value);
            case current_power:
                return String.format(Locale.getDefault(), "%.0f W", value);
            case total_distance:
                return String.format(Locale.getDefault(), "%.0f m", value);
            default:
                return String.format(Locale.getDefault(), "%.0f", value);
        }
    }
}
