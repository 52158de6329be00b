package de.lorletec.ui.base;

import android.view.View;

import de.fitmitlisa.R;

/**
 * A screen that receives its events from the bus while it is started; its subclasses show their
 * work in progress.
 */
public abstract class BaseProgressActivity extends BaseBusActivity {

    /**
     * Shows or hides the screen's progress view (id progress), when its layout has one.
     */
    public void showProgress(boolean show) {
        View progress = findViewById(R.id.progress);
        // Layouts without a view of id progress get null here, and the call does nothing. GONE
        // also frees the view's space.
        if (progress != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
