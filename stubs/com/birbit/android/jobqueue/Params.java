// Stand-in for birbit android-priority-jobqueue 2 (served only as an AAR): the settings a Job is
// created with.
package com.birbit.android.jobqueue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Only priority and tags; the library's Params also sets network, persistence, group and delay.
 */
public class Params {

    final int priority;
    final Set<String> tags = new HashSet<>();

    public Params(int priority) {
        this.priority = priority;
    }

    public Params addTags(String... newTags) {
        if (newTags != null) {
            for (String tag : newTags) {
                if (tag != null) {
                    tags.add(tag);
                }
            }
        }
        return this;
    }

    Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }
}
