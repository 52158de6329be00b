/*
 * Builds a `LivestreamHrConsumer` on a `PusherClient` whose prefs hold an auth token, and collects
 * every rate its callback receives. Rates arrive from channel events fired through `PusherService`
 * and from a direct call to the consumer's sensor method. Unsubscribing must stop channel events
 * from reaching the consumer.
 */
package de.lorletec.beacons.consumers;

import static de.lorletec.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pusher.client.PusherService;

import de.lorletec.LorleTecAppForTests;
import de.lorletec.common.beacons.PusherSubscriptionCallback;
import de.lorletec.core.pusher.PusherClient;
import de.lorletec.core.store.Prefs;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The livestream's heart-rate consumer subscribes through the app's Pusher connection: the
 * member heart rates of the channel reach its callback, as do the sensor's, rounded; once
 * unsubscribed the channel reaches it no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LorleTecAppForTests.class)
public class LivestreamHrConsumerTest {

    @Test
    public void livestreamHeartRatesReachTheConsumer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Prefs prefs = new Prefs(app);
        // The token is stored before the `PusherClient` is built from these prefs.
        prefs.putString("AUTH_TOKEN", "a-token");
        LivestreamHrConsumer consumer = new LivestreamHrConsumer("live", new PusherClient(app, prefs));
        // A copy-on-write list, because `waitFor` reads it from the test thread while the channel
        // callback adds to it.
        List<Integer> rates = new CopyOnWriteArrayList<>();
        consumer.subscribe("livestream-1", new PusherSubscriptionCallback() {
            @Override
            public void onHeartRate(int heartRate) {
                rates.add(heartRate);
            }
        });

        // `trigger` reports 1 here while the consumer is subscribed, and 0 after `unsubscribe`
        // below.
        assertEquals(1, PusherService.trigger("livestream-1", "member_list_hr", "{\"hr\":88}"));
        waitFor(() -> !rates.isEmpty());
        // A sensor reading of 72.6 arrives as 73, appended after the channel's 88.
        consumer.onHeartRate(72.6f);
        assertEquals(Arrays.asList(88, 73), rates);
        assertTrue(consumer.isActive());

        consumer.unsubscribe();
        // The 0 shows that no listener is left on the channel after `unsubscribe`.
        assertEquals(0, PusherService.trigger("livestream-1", "member_list_hr", "{\"hr\":90}"));
    }
}
