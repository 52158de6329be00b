/*
 * Shows the check-in result dialog from the argument bundle filled by
 * CheckinStateChangedReceiver.showDialog. ButterKnife binds the layout's views and the injected
 * Configuration is set before onViewCreated runs. onViewCreated then hides or shows each view
 * according to the keys, tints the button and may schedule an automatic dismiss.
 */
package de.lorletec.common.checkin;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import de.fitmitlisa.R;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.Configuration;
import de.lorletec.ui.dialog.SimpleDialogFragmentInjectable;

import javax.inject.Inject;

public class VisionResultDialogFragment extends SimpleDialogFragmentInjectable {

    @Inject
    Configuration configuration;

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.message)
    TextView message;

    @OnClick(R.id.button)
    void onButtonClick() {
        // Dismissing with state loss allowed does not throw when the activity has already saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vision_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Without arguments every view keeps the visibility set in the layout.
        if (b == null) {
            return;
        }

        // These flags only ever hide the button or reveal the progress bar, so the layout decides
        // their default state.
        if (!b.getBoolean("KEY_OK")) {
            button.setVisibility(View.GONE);
        }
        if (b.getBoolean("KEY_PROGRESS")) {
            progress.setVisibility(View.VISIBLE);
        }

        String t = b.getString("KEY_TITLE");
        // A null or empty title is set to GONE, so it takes no space in the dialog.
        if (Empty.isEmpty(t)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(t);
        }

        t = b.getString("KEY_MESSAGE");
        if (Empty.isEmpty(t)) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(t);
        }

        // A missing key reads as -1, and only positive codes show an icon, so the receiver's -1
        // for plain messages leaves the icon as the layout defines it.
        int m = b.getInt("KEY_ICON", -1);
        if (m > 0) {
            // error code 4917 gets the time icon, any other code the close icon
            if (m == 4917) {
                icon.setImageResource(R.drawable.ic_time);
            } else {
                icon.setImageResource(R.drawable.ic_close_round);
            }
            icon.setVisibility(View.VISIBLE);
        }

        // Without custom colors the button is tinted with the app's primary color; otherwise
        // Configuration styles it.
        if (!configuration.hasCustomColors()) {
            ColorStateList c = AppCompatResources.getColorStateList(getContext(), R.color.primary);
            ViewCompat.setBackgroundTintList(button, c);
        } else {
            configuration.applyButtonColors(getContext(), button);
        }

        // A positive delay schedules dismissAllowingStateLoss() on the main thread after that many
        // milliseconds, for example 1000 for the general success action.
        long l = b.getLong("KEY_CLOSE_DELAY", 0);
        if(l > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::dismissAllowingStateLoss, l);
        }
    }
}
