package de.lorletec.ui.livestreams;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import de.fitmitlisa.R;
import de.lorletec.common.utils.AnimationUtils;
import de.lorletec.common.utils.SystemUtils;
import de.lorletec.ui.view.exo.ZivaPlayerView;

public class LivestreamContentManager {
    // flag indicating whether fullscreen mode with its overlay controls is active
    private boolean controlsVisible;

    // flag indicating whether app runs on tablet or not
    private boolean tablet;

    private int cornerRadius;

    private LayoutInflater inflater;
    private FrameLayout container;
    private View fullscreenView;
    private Group detailsGroup;
    private ConstraintLayout rootLayout;
    private RecyclerView usersList;
    private Button fullscreenButton;
    private Activity activity;
    private ZivaPlayerView player;
    private String title, description, date;
    private Runnable hideRunnable;
    private Handler handler;

    public LivestreamContentManager(Activity activity, ConstraintLayout rootLayout, RecyclerView usersList,
                                    Handler handler, ZivaPlayerView player, Button fullscreenButton,
                                    int cornerRadius, FrameLayout container, Group detailsGroup, TextView title,
                                    TextView description, TextView date) {
        this.inflater = activity.getLayoutInflater();
        this.container = container;
        this.detailsGroup = detailsGroup;
        this.activity = activity;
        this.handler = handler;
        this.rootLayout = rootLayout;
        this.usersList = usersList;
        this.cornerRadius = cornerRadius;
        this.fullscreenButton = fullscreenButton;
        this.player = player;

        // Only the text at construction time is kept; later changes to these TextViews do not
        // reach the fullscreen overlay.
        this.title = title.getText().toString();
        this.description = description.getText().toString();
        this.date = date.getText().toString();
    }

    private void requestSensorLandscape() {
        // On tablets the requested orientation is left unchanged.
        if(!tablet) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    private void requestSensorPortrait() {
        if(!tablet) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    private void exitFullscreen() {
        // Show the details section and hide the fullscreen views
        detailsGroup.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);

        // get the playerView LayoutParams and set the margins to add rounded corner
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) player.getLayoutParams();
        layoutParams.setMargins(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        player.setCorners(cornerRadius);

        // Tablets keep their layout constraints, system window fitting and orientation; only
        // phones rearrange the player and list and rotate.
        if(!tablet) {
            // constraints set for the player in the page layout
            layoutParams.topToBottom = R.id.description;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToTop = R.id.users_list;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

            // place the users list below the player again
            ConstraintLayout.LayoutParams usersLayoutParams = (ConstraintLayout.LayoutParams) usersList.getLayoutParams();
            usersLayoutParams.topToBottom = R.id.player;
            usersLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            usersLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            usersLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            usersLayoutParams.matchConstraintPercentWidth = 1f;
            usersList.setLayoutParams(usersLayoutParams);
        }

        // update the constraints
        player.setLayoutParams(layoutParams);

        AnimationUtils.fadeIn(fullscreenButton);
        if(!tablet) {
            // Fitting system windows is restored before returning to portrait, mirroring
            // enterFullscreen which turns it off so the player can extend under the system bars.
            rootLayout.setFitsSystemWindows(true);
            requestSensorPortrait();
        }
    }

    private void enterFullscreen() {
        // Hide the details section and show the fullscreen views
        detailsGroup.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);

        if (fullscreenView == null) {
            // Inflated only once and attached to the container, so later entries reuse it; the
            // texts are copied from the values captured in the constructor and are not refreshed.
            fullscreenView = inflater.inflate(R.layout.activity_livestream_detail_fullscreen_vertical, container);
            TextView title = fullscreenView.findViewById(R.id.title);
            TextView description = fullscreenView.findViewById(R.id.description);
            TextView date = fullscreenView.findViewById(R.id.date);
            title.setText(this.title);
            description.setText(this.description);
            date.setText(this.date);
        } else {
            // On a repeat entry the overlay may still be faded out from the last auto-hide, so it
            // is faded back in; on first entry the freshly inflated view is already visible.
            revealControls(false);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) player.getLayoutParams();
        // Zero margins let the player fill the fullscreen area; exitFullscreen restores
        // cornerRadius on all four sides together with the rounded corners.
        layoutParams.setMargins(0, 0, 0, 0);
        if(!tablet) {
            // constraints set for the player so it displays beside the users list
            layoutParams.topToTop = 0;
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.endToStart = R.id.users_list;
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = 0;

            // place the users list beside the player
            ConstraintLayout.LayoutParams usersLayoutParams = (ConstraintLayout.LayoutParams) usersList.getLayoutParams();
            usersLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            usersLayoutParams.topToTop = 0;
            usersLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            usersLayoutParams.startToEnd = R.id.player;
            // The users list is narrowed to 0.3 of the width beside the player; exitFullscreen sets
            // it back to the full width when the list returns below the player.
            usersLayoutParams.matchConstraintPercentWidth = 0.3f;
            usersList.setLayoutParams(usersLayoutParams);
        }
        // update the constraints
        player.setLayoutParams(layoutParams);

        if(!tablet) {
            rootLayout.setFitsSystemWindows(false);
            requestSensorLandscape();
        }
        scheduleHide();

    }

    /**
     * Hides the controls and the system bars.
     */
    public void hideControls() {
        // Returns when fullscreen is off or the activity is gone or finishing, so a late Handler
        // callback does nothing to a dismantled screen.
        if (!controlsVisible || activity == null || activity.isFinishing()) {
            return;
        }
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        // Hide the fullscreen overlay
        AnimationUtils.fadeOut(fullscreenView, 500);
        // Hide the fullscreen button
        AnimationUtils.fadeOut(fullscreenButton, 500);

        SystemUtils.hideSystemUi(activity);
    }

    /**
     * Schedules a delayed hide call.
     */
    public void scheduleHide() {
        if (!controlsVisible) {
            return;
        }
        if(hideRunnable == null) {
            // The same Runnable instance is reused so removeCallbacks can cancel the earlier post;
            // a new lambda each time would leave the old one queued.
            hideRunnable = this::hideControls;
        } else {
            handler.removeCallbacks(hideRunnable);
        }
        // hide controls after 1.5 seconds
        handler.postDelayed(hideRunnable, 1500);
    }

    /**
     * Handle back button press. If fullscreen is active, leave it and return true.
     */
    public boolean handleBackPress() {
        // Back only leaves fullscreen; outside it, false lets the caller handle the press
        // normally.
        if (controlsVisible) {
            toggleFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Set the tablet flag
     * @param tablet true if we are in tablet mode
     */
    public void setTablet(boolean tablet) {
        // Should be set before the first toggle, since every layout branch reads it.
        this.tablet = tablet;
    }

    /**
     * Reveals the controls and, optionally, the system bars.
     */
    public void revealControls(boolean navBar) {
        // Outside fullscreen there is no overlay to reveal, so taps do nothing here.
        if (!controlsVisible) {
            return;
        }
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        AnimationUtils.fadeIn(fullscreenView);
        AnimationUtils.fadeIn(fullscreenButton);

        // The system bars are shown only when asked; otherwise just the overlay and button fade
        // in.
        if(navBar) {
            SystemUtils.showSystemUi(activity);
        }
    }

    /**
     * Toggles fullscreen on/off.
     */
    public void toggleFullscreen() {
        // Any pending auto-hide is dropped first so it cannot fire against the layout being
        // switched.
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }

        // Show the system bars
        SystemUtils.showSystemUi(activity);
        // The flag flips before enterFullscreen/exitFullscreen run, so revealControls and
        // scheduleHide inside enterFullscreen already see fullscreen as active; flipping it
        // afterwards would make both return early.
        controlsVisible = !controlsVisible;
        if (controlsVisible) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }
}
