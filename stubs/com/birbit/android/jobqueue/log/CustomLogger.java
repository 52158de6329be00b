// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): where the queue writes
// its own log lines.
package com.birbit.android.jobqueue.log;

public interface CustomLogger {

    boolean isDebugEnabled();

    void d(String text, Object... args);

    void e(Throwable t, String text, Object... args);

    void e(String text, Object... args);

    void v(String text, Object... args);
}
