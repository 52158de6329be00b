// Stand-in for joda-time-android (net.danlew:android.joda, served only as an AAR). Joda-Time itself
// is the real jar with its own zone data; this keeps Joda's default zone in step with the device's.
package net.danlew.android.joda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

public final class JodaTimeAndroid {

    private static Context registeredFor;

    private JodaTimeAndroid() {
    }

    public static synchronized void init(Context context) {
        syncDefaultZone();
        Context app = context.getApplicationContext();
        if (registeredFor == app) {
            return;
        }
        registeredFor = app;
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                syncDefaultZone();
            }
        }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED), Context.RECEIVER_NOT_EXPORTED);
    }

    private static void syncDefaultZone() {
        try {
            DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        } catch (IllegalArgumentException ignored) {
            // A zone Joda does not know keeps the previous default.
        }
    }
}
