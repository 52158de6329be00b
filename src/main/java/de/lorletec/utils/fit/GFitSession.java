/*
 * Wraps one Google Fit session for display. The constructor copies its identity, activity type and
 * time span, and resolves the owning app's label and icon. addDataSet may then be called once per
 * data set of the session to accumulate fitness values. Steps, calories and distance are plain
 * sums, while speed and heartbeat are running averages whose sample counts persist in private
 * fields between calls. getFormattedDuration and toString only read the accumulated state.
 */
package de.lorletec.utils.fit;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;

import de.lorletec.common.utils.Empty;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * <p> App specific google fit session wrapper </p>
 */

public class GFitSession {

    public String title, description, appPackageName, appLabel;
    public Date start, stop;
    public int duration;
    public String type;
    /**
     * Start at zero; speed and heartbeat hold averages once more than one sample was added, the
     * other three hold totals across all data sets.
     */
    public float heartbeat, calories, distance, speed, steps;
    public Drawable icon;
    public String identifier;
    /**
     * Number of speed and heart rate values averaged so far; addDataSet needs them to turn the
     * stored averages back into sums before adding new samples.
     */
    private int hSamples, sSamples;

    public GFitSession(Session session, PackageManager packageManager) {
        identifier = session.getIdentifier();
        title = session.getName();
        description = session.getDescription();

        appPackageName = session.getAppPackageName();

        // App specific logos of the apps in the sources
        if (packageManager != null) {
            // Without a PackageManager, appLabel and icon stay null. Any failure here, such as a
            // package that is not installed, falls back to the package name as label and the
            // platform's default activity icon.
            try {
                ApplicationInfo ai = packageManager.getApplicationInfo(appPackageName, 0);
                CharSequence charSequence = packageManager.getApplicationLabel(ai);
                if (charSequence != null) {
                    appLabel = charSequence.toString();
                } else {
                    appLabel = appPackageName;
                }
                icon = packageManager.getApplicationIcon(ai);
            } catch (Exception ignored) {
                appLabel = appPackageName;
                icon = packageManager.getDefaultActivityIcon();
            }
        }

        type = session.getActivity();
        //noinspection ConstantConditions
        start = new Date(session.getStartTime(TimeUnit.MILLISECONDS));
        // The end time is read again below for duration: the millisecond difference is cast to int
        // before the integer division by 1000, so 90,500 ms becomes 90 seconds, truncated.
        stop = new Date(session.getEndTime(TimeUnit.MILLISECONDS));
        //noinspection ConstantConditions
        duration = (int)(session.getEndTime(TimeUnit.MILLISECONDS) - session.getStartTime(TimeUnit.MILLISECONDS)) / 1000;
    }

    public void addDataSet(DataSet dataSet) {
        List<DataPoint> points = dataSet.getDataPoints();
        if (Empty.isEmptyList(points)) {
            return;
        }

        // Example: speed averaged 2.0 over 2 samples and the new data set holds one value of 4.0;
        // 2.0 * 2 = 4.0, plus 4.0 is 8.0, the count becomes 3, and 8.0 / 3 gives about 2.67.
        int hCount = hSamples;
        int sCount = sSamples;
        // Multiplying by the old count restores the sum; with a count of 1 the stored value
        // already is the sum, so no scaling is needed.
        if (sCount > 1) {
            speed *= sCount;
        }
        if (hCount > 1) {
            heartbeat *= hCount;
        }
        // Only the five known fields are used, other fields are ignored, and data points whose
        // type lists no fields are skipped.
        for (DataPoint point : points) {

            DataType type = point.getDataType();
            if (Empty.isEmptyList(type.getFields())) {
                continue;
            }

            for (Field field : type.getFields()) {
                if (field.equals(Field.FIELD_SPEED)) {
                    speed += point.getValue(field).asFloat();
                    sCount++;
                } else if (field.equals(Field.FIELD_STEPS)) {
                    //noinspection ConstantConditions
                    steps += point.getValue(field).asInt();
                } else if (field.equals(Field.FIELD_BPM)) {
                    heartbeat += point.getValue(field).asFloat();
                    hCount++;
                } else if (field.equals(Field.FIELD_CALORIES)) {
                    calories += point.getValue(field).asFloat();
                } else if (field.equals(Field.FIELD_DISTANCE)) {
                    distance += point.getValue(field).asFloat();
                }
            }
        }

        // if there are multiple values within the session calculate the average
        if (sCount > 1) {
            speed /= sCount;
        }
        if (hCount > 1) {
            heartbeat /= hCount;
        }
        // Counts are stored after the division so the next call can restore the sums; an empty
        // data set returns earlier and leaves averages and counts unchanged.
        sSamples = sCount;
        hSamples = hCount;
    }

    public String getFormattedDuration() {
        // A zero duration gives "0" rather than "00:00:00". Example: 3725 s gives h = 1, leaving
        // 125, m = 2, s = 5, so "01:02:05"; hours above 99 print with more digits.
        if (duration == 0) {
            return "0";
        }

        int s = duration;
        int h = s / 3600;
        s -= h * 3600;
        int m = s / 60;
        s -= m * 60;
        return String.format(Locale.US,"%02d:%02d:%02d", h, m, s);
    }

    @Override
    public String toString() {
        // Metrics equal to zero and an empty description or package name are left out of the text.
        return "GFitSession{" +
                "title='" + title + '\'' +
                (Empty.isEmpty(description) ? "" : ", description='" + description + '\'') +
                ", start=" + start +
                ", stop=" + stop +
                ", duration=" + duration +
                (Empty.isEmpty(appPackageName) ? "" : (", appPackageName='" + appPackageName + '\'')) +
                ", type='" + type + '\'' +
                (heartbeat == 0 ? "" : (", heartbeat=" + heartbeat)) +
                (calories == 0 ? "" : (", calories=" + calories)) +
                (distance == 0 ? "" : (", distance=" + distance)) +
                (speed == 0 ? "" : (", speed=" + speed)) +
                ((steps == 0 ? "" : (", steps=" + steps))) +
                '}';
    }
}
