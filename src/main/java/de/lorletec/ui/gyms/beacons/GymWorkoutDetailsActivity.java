package de.lorletec.ui.gyms.beacons;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The workout of a studio's beacon, opened from its notification. Only how it is opened is known.
 */
public class GymWorkoutDetailsActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        // The intent carries no extras, so whatever the screen shows cannot come from this intent.
        activity.startActivity(new Intent(activity, GymWorkoutDetailsActivity.class));
    }
}
