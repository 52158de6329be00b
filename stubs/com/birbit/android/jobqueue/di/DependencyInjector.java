// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): fills a job's
// dependencies before the queue takes it.
package com.birbit.android.jobqueue.di;

import com.birbit.android.jobqueue.Job;

public interface DependencyInjector {
    void inject(Job job);
}
