package de.lorletec.core.cache;

import de.lorletec.core.jobs.JobParams;
import de.lorletec.utils.RecyclerWrapperApi;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list's state (its items, the page loaded, whether more can be loaded, the request and
 * the chosen position), so another screen can show the same list and hand it back.
 */
public class ListPosition<T> {
    public final List<T> items;
    public final int page;
    public final boolean hasMore;
    public final JobParams params;
    /**
     * Only position can change, so the screen given this state can move it before handing it back.
     */
    public int position;

    public ListPosition(RecyclerWrapperApi<T, ?> wrapper, JobParams params, int position) {
        // A copy of the list, not of its items.
        this.items = new ArrayList<>(wrapper.getItems());
        this.page = wrapper.getCurrentPage();
        this.hasMore = wrapper.hasMore;
        this.params = params;
        this.position = position;
    }
}
