// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): how the tags of a cancel
// call are matched against a job's tags.
package com.birbit.android.jobqueue;

import java.util.Set;

public enum TagConstraint {
    /** The job has at least one of the tags. */
    ANY,
    /** The job has all of the tags. */
    ALL;

    boolean matches(Set<String> jobTags, String[] tags) {
        if (tags == null || tags.length == 0) {
            return false;
        }
        for (String tag : tags) {
            boolean has = jobTags.contains(tag);
            if (this == ANY && has) {
                return true;
            }
            if (this == ALL && !has) {
                return false;
            }
        }
        return this == ALL;
    }
}
