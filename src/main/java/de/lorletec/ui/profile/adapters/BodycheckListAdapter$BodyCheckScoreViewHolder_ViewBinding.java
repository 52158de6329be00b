/*
 * Binds the health score holder: three display views are stored in its fields and the info button
 * gets a debounced listener that calls onHealth_score_infoClick. unbind clears the fields,
 * detaches that listener and throws on a second call.
 */
package de.lorletec.ui.profile.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.fitmitlisa.R;

public class BodycheckListAdapter$BodyCheckScoreViewHolder_ViewBinding implements Unbinder {
    private BodycheckListAdapter.BodyCheckScoreViewHolder target;

    private View healthScoreInfo;

    public BodycheckListAdapter$BodyCheckScoreViewHolder_ViewBinding(final BodycheckListAdapter.BodyCheckScoreViewHolder target, View source) {
        this.target = target;

        target.hs_progress = Utils.findRequiredViewAsType(source, R.id.hs_progress, "field 'hs_progress'", ProgressBar.class);
        // The health_score field is bound to the view with id title; its text is what the info
        // callback receives as the title.
        target.health_score = Utils.findRequiredViewAsType(source, R.id.title, "field 'health_score'", TextView.class);
        target.hs_progress_val = Utils.findRequiredViewAsType(source, R.id.hs_progress_val, "field 'hs_progress_val'", TextView.class);
        healthScoreInfo = Utils.findRequiredView(source, R.id.health_score_info, "method 'onHealth_score_infoClick'");
        // Debounced, so taps in quick succession reach the handler once.
        healthScoreInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHealth_score_infoClick();
            }
        });
    }

    @Override
    public void unbind() {
        BodycheckListAdapter.BodyCheckScoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hs_progress = null;
        target.health_score = null;
        target.hs_progress_val = null;

        // The listener captures the holder, so it is removed before the view reference is dropped.
        healthScoreInfo.setOnClickListener(null);
        healthScoreInfo = null;
    }
}
