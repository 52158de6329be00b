package de.lorletec.ui.base;

import android.os.Bundle;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

/**
 * A screen that runs jobs: it is injected, shows its layout (getLayoutId), binds its views and
 * then applies the project's configuration (setupConfiguration).
 */
public abstract class BaseJobActivity extends BaseProgressActivity {

    /**
     * Null until the activity is injected; nothing in this class reads it.
     */
    @Inject
    public JobManager jobManager;

    protected abstract int getLayoutId();

    /**
     * Styles the bound views after the project's configuration.
     */
    protected void setupConfiguration() {
    }

    @Override
    protected int getLayoutResource() {
        // Subclasses give their layout through getLayoutId; this forwards it under the base
        // class's name.
        return getLayoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout is shown and its views bound before they are
        // styled.
        setupConfiguration();
    }
}
