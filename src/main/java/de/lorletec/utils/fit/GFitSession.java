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
    public float heartbeat, calories, distance, speed, steps;
    public Drawable icon;
    public String identifier;

    /**
     * Copies the session fields once; a null packageManager leaves appLabel and icon null.
     */
    public GFitSession(Session session, PackageManager packageManager) {
        identifier = session.getIdentifier();
        title = session.getName();
        description = session.k();

        appPackageName = session.i();

        // App specific logos of the apps in the sources
        if (packageManager != null) {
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

        type = session.g();
        //noinspection ConstantConditions
        start = new Date(session.s(TimeUnit.MILLISECONDS));
        stop = new Date(session.q(TimeUnit.MILLISECONDS));
        //noinspection ConstantConditions
        duration = (int)(session.q(TimeUnit.MILLISECONDS) - session.s(TimeUnit.MILLISECONDS)) / 1000;
    }

    /**
     * Adds the data points of one data set to the running totals; call it once per data set of the
     * session.
     */
    public void addDataSet(DataSet dataSet) {
        List<DataPoint> points = dataSet.g();
        if (Empty.isEmptyList(points)) {
            return;
        }

        // Speed and heart rate are averaged, so their samples are counted; steps, calories and
        // distance are summed.
        int hCount = 0;
        int sCount = 0;
        for (DataPoint point : points) {

            DataType type = point.i();
            if (Empty.isEmptyList(type.g())) {
                continue;
            }

            for (Field field : type.g()) {
                if (field.equals(Field.I)) {
                    speed += point.getValue(field).g();
                    sCount++;
                } else if (field.equals(Field.u)) {
                    //noinspection ConstantConditions
                    steps += point.getValue(field).i();
                } else if (field.equals(Field.z)) {
                    heartbeat += point.getValue(field).g();
                    hCount++;
                } else if (field.equals(Field.P)) {
                    calories += point.getValue(field).g();
                } else if (field.equals(Field.E)) {
                    distance += point.getValue(field).g();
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
    }

    /**
     * Formats the duration as hours:minutes:seconds with two digits each, e.g. 3725 seconds gives
     * "01:02:05"; zero gives a bare "0".
     */
    public String getFormattedDuration() {
        if (duration == 0) {
            return "0";
        }

        int s = (int) duration;
        int h = s / 3600;
        s -= h * 3600;
        int m = s / 60;
        s -= m * 60;
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US,"%02d:%02d:%02d", h, m, s);
    }

    @Override
    public String toString() {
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
