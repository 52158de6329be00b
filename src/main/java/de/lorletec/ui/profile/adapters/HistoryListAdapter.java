/*
 * Binds each body check of the history strip to its row: the formatted creation date, the health
 * score rounded to a whole number, and the same rounded score as the bar's progress.
 */
package de.lorletec.ui.profile.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.fitmitlisa.R;
import de.lorletec.api.modelnoproguard.profile.Bodycheck;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.utils.DateUtils;

import java.util.ArrayList;

/**
 * The body checks side by side (the history strip of the body check page): each shows its date
 * and its health score as a bar.
 */
public class HistoryListAdapter extends RecyclerWrapper.RecyclerAdapter<Bodycheck, HistoryListAdapter.HistoryHolder> {

    public HistoryListAdapter(ArrayList<Bodycheck> checks) {
        super(R.layout.view_bodycheck_history_item);
        // The given checks are shown at once, with no separate setItems call needed.
        setItems(checks);
    }

    public class HistoryHolder extends RecyclerWrapper.RecyclerViewHolderBindable<Bodycheck> {

        private final TextView date;
        private final TextView score;
        private final ProgressBar bar;

        HistoryHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            score = itemView.findViewById(R.id.hs);
            bar = itemView.findViewById(R.id.hs_progress);
        }

        @Override
        public void bind(Bodycheck item) {
            date.setText(DateUtils.formatDate(item.created));
            // Rounding matches the bar below, so text and bar agree; 72.5 shows as 73.
            score.setText(String.valueOf(Math.round(item.getHealthScore())));
            bar.setProgress(Math.round(item.getHealthScore()));
        }
    }
}
