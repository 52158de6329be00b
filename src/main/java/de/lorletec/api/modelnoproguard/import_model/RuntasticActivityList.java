package de.lorletec.api.modelnoproguard.import_model;

import java.util.List;

/**
 * A page of the user's Runtastic activities and how many there are in all.
 */
public class RuntasticActivityList {

    public List<RuntasticActivityData> data;
    public Meta meta;

    public static class Meta {
        /**
         * The total over all pages, not the size of data.
         */
        public int overall_count;
    }
}
