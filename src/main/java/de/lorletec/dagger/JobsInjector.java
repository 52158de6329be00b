package de.lorletec.dagger;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.di.DependencyInjector;

/**
 * Fills the injected fields of each job the JobManager takes in.
 */
public class JobsInjector implements DependencyInjector {

    private final Context context;

    public JobsInjector(Context context) {
        // The object keeps only the application context, so it never holds on to the Activity or
        // Service that created it.
        this.context = context.getApplicationContext();
    }

    @Override
    public void inject(Job job) {
        AndroidInjectionSupport.inject(job, context);
    }
}
