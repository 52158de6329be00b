/*
 * Lists the host's sessions and starts their import. onViewCreated reads the sessions from
 * GoogleFitImportActivity and wires up the adapter and the button, and the host later calls
 * showProgress as each workout is created. The fragment only works inside a
 * GoogleFitImportActivity, because it casts its activity to that type.
 */
package de.lorletec.ui.importData.googleFit;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.fitmitlisa.R;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;
import de.lorletec.ui.base.BaseFragment;
import de.lorletec.utils.fit.GFitSession;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Offers the Google Fit sessions of its host that are not imported yet (app, title, day and
 * duration); the import button makes workouts of them.
 */
public class GoogleFitImportAppsFragment extends BaseFragment {

    private TextView status;
    private Button importButton;

    @Override
    protected int getLayoutResource() {
        return R.layout.google_fit_import_apps_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException under any other activity.
        GoogleFitImportActivity host = (GoogleFitImportActivity) requireActivity();
        status = view.findViewById(R.id.status);
        importButton = view.findViewById(R.id.import_sessions);
        SessionsAdapter adapter = new SessionsAdapter();
        new RecyclerWrapper<>((RecyclerView) view.findViewById(R.id.sessions), adapter, false, true);
        // The adapter receives a copy, so later changes to the host's list do not reach the rows.
        adapter.setItems(new ArrayList<>(host.getSessions()));
        // With no sessions, the empty message shows and the button is disabled, so importSessions
        // cannot run with nothing to import.
        if (host.getSessions().isEmpty()) {
            status.setText(R.string.google_fit_empty);
            importButton.setEnabled(false);
        }
        importButton.setOnClickListener(v -> {
            // Disabling the button before the call stops a second tap from queuing every session
            // twice.
            importButton.setEnabled(false);
            status.setText(R.string.in_progress);
            host.importSessions();
        });
    }

    /**
     * Shows how many of the workouts are created.
     */
    void showProgress(int created, int total) {
        // status is null until the view exists, so calls made before then are ignored.
        if (status == null) {
            return;
        }
        // For example, 2 of 5 shows the in-progress text followed by 2/5. At 5 of 5, or when total
        // is 0, the completed text shows.
        if (created >= total) {
            status.setText(R.string.training_import_completed);
        } else {
            status.setText(getString(R.string.in_progress) + " " + created + "/" + total);
        }
    }

    static class SessionsAdapter extends RecyclerWrapper.RecyclerAdapter<GFitSession, SessionsAdapter.ViewHolder> {

        SessionsAdapter() {
            super(R.layout.google_fit_session_item);
        }

        class ViewHolder extends RecyclerWrapper.RecyclerViewHolderBindable<GFitSession> {
            final TextView title;
            final TextView description;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                description = itemView.findViewById(R.id.description);
            }

            @Override
            public void bind(GFitSession session) {
                // Falls back to the package name, and the title falls back to the session type, so
                // a row still reads well when a label or title is missing.
                String app = session.appLabel != null ? session.appLabel : session.appPackageName;
                title.setText(session.title != null ? session.title : session.type);
                description.setText(String.format(Locale.getDefault(), "%s  %s  %s", app,
                        DateFormat.getDateFormat(itemView.getContext()).format(session.start), session.getFormattedDuration()));
            }
        }
    }
}
