package de.lorletec.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.lorletec.api.event.BaseEventIdJobEvent;
import de.lorletec.common.views.recyclerView.RecyclerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RecyclerWrapper} over a paged API list: it keeps the page loaded and whether more
 * pages exist, and asks its page listener for the next page when the list is scrolled to its end.
 */
public class RecyclerWrapperApi<T, VH extends RecyclerView.ViewHolder> extends RecyclerWrapper<T, VH> {

    /**
     * Gets the number of the next page, currentPage + 1.
     */
    public interface OnLoadPageListener {
        void onLoadPage(int page);
    }

    /** Whether another page can be loaded. */
    public boolean hasMore = true;
    /**
     * The last page shown; the scroll listener asks for the one after it.
     */
    public int currentPage;
    /**
     * Set by canLoad and setLoading, and cleared by onPageLoaded and finishLoading. While it is
     * set, scrolling asks for no page.
     */
    private boolean loading;
    /** Whether the next page is loaded at the list's end. */
    public boolean loadMoreEnabled = true;
    /**
     * Pages up to this one start the list anew and replace its items.
     */
    private int firstPage = 1;
    private OnLoadPageListener pageListener;

    public RecyclerWrapperApi(RecyclerView recyclerView, RecyclerAdapter<T, VH> adapter, boolean horizontal) {
        this(recyclerView, adapter, horizontal, true);
    }

    public RecyclerWrapperApi(RecyclerView recyclerView, RecyclerAdapter<T, VH> adapter, boolean horizontal, boolean nestedScrolling) {
        this(recyclerView, adapter, horizontal, nestedScrolling, new LinearLayoutManager(recyclerView.getContext()));
    }

    public RecyclerWrapperApi(RecyclerView recyclerView, RecyclerAdapter<T, VH> adapter, boolean horizontal, boolean nestedScrolling,
                              RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, adapter, horizontal, nestedScrolling, layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // Paging needs a listener, enabled paging and a LinearLayoutManager
                // (GridLayoutManager extends it); other layouts never ask for a page.
                if (pageListener == null || !loadMoreEnabled || !(lm instanceof LinearLayoutManager)) {
                    return;
                }
                // -1 when no item is visible, so an empty list never asks for a page on scrolling.
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                // loading is not set here. Until the listener calls canLoad or setLoading, each
                // scroll event at the end asks for the same page again.
                if (last >= 0 && last >= getItemCount() - 1 && hasMore && !loading) {
                    pageListener.onLoadPage(currentPage + 1);
                }
            }
        });
    }

    /**
     * Lays the list out sideways (or back down).
     */
    public void setHorizontal(boolean horizontal) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Other layout managers are left as they are.
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).setOrientation(horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
        }
    }

    /**
     * A sideways list that loads its next page at its end.
     */
    public void setHorizontalPaging() {
        setHorizontal(true);
        loadMoreEnabled = true;
    }

    public void setPagingEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void disableNestedScroll() {
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * @param firstPage the list's first page
     * @param listener  asked to load the next page when the list is scrolled to its end
     */
    public void setOnLoadPageListener(int firstPage, OnLoadPageListener listener) {
        this.firstPage = firstPage;
        this.pageListener = listener;
    }

    /**
     * Marks the page as loading, when it can be loaded: the first page always (the list starts
     * anew), a later one when more pages exist and none is loading.
     *
     * @return whether the page may be loaded
     */
    public boolean canLoad(int page) {
        // The first page always passes and resets hasMore, even while another page is loading, so
        // a refresh is never refused.
        if (page <= firstPage) {
            hasMore = true;
            loading = true;
            return true;
        }
        // A later page is also refused when paging is disabled.
        if (!hasMore || loading || !loadMoreEnabled) {
            return false;
        }
        loading = true;
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * Shows the page: the first replaces the list, a later one is added to it. A page shorter
     * than pageSize is the last.
     */
    public void onPageLoaded(List<T> items, int page, int pageSize) {
        // Clears loading whichever request this page answers.
        loading = false;
        currentPage = page;
        // Only a full page means more may follow: with pageSize 20, 20 items keep hasMore, while
        // 19, none or null end it.
        hasMore = items != null && items.size() >= pageSize;
        if (page <= firstPage) {
            // A copy, so later changes to the caller's list do not reach this one.
            setItems(items == null ? new ArrayList<>() : new ArrayList<>(items));
        } else if (items != null) {
            for (T item : items) {
                adapter.addItem(item);
            }
        }
    }

    /**
     * Shows a page that came from the cache or the server, as {@link #onPageLoaded}.
     */
    public void onCachedPageLoaded(List<T> items, RecyclerView recyclerView, int page, int pageSize) {
        onPageLoaded(items, page, pageSize);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    /**
     * @return the items shown
     */
    public List<T> getItems() {
        // A new list on each call; changing it does not change the adapter.
        List<T> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /**
     * The same as {@link #setOnLoadPageListener}.
     */
    public void setOnLoadMoreListener(int firstPage, OnLoadPageListener listener) {
        setOnLoadPageListener(firstPage, listener);
    }

    public void setInitialPage(int page) {
        firstPage = page;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The same as {@link #canLoad}.
     */
    public boolean startLoading(int page) {
        return canLoad(page);
    }

    /**
     * Attaches the adapter and layout again (after decorations or observers were added).
     */
    public void setup() {
        init();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Scrolls smoothly to the item at the position with the scroller.
     */
    public void smoothScrollTo(int position, RecyclerView.SmoothScroller scroller) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm != null) {
            scroller.setTargetPosition(position);
            lm.startSmoothScroll(scroller);
        }
    }

    /**
     * Shows the item's row anew.
     */
    public void refreshItem(T item) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Compares identity, not equals, so an equal copy of the item finds no row.
            if (adapter.getItem(i) == item) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Shows a page of search results meant for the list with the id (as {@link #onPageLoaded}).
     */
    public void onSearchResult(BaseEventIdJobEvent<? extends List<T>> event, RecyclerView recyclerView, String id,
                               Integer pageSize) {
        // Events for other ids are ignored, so lists that share an event type don't mix. A null
        // pageSize throws on unboxing.
        if (event.isFor(id)) {
            onPageLoaded(event.data, event.page, pageSize);
        }
    }

    private final List<RecyclerView.ItemDecoration> removedDecorations = new ArrayList<>();

    /**
     * Takes the list's decorations off, to be put back by {@link #restoreDecorations()}.
     */
    public void removeDecorations() {
        // Always takes index 0, as removing one moves the rest down.
        while (recyclerView.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration d = recyclerView.getItemDecorationAt(0);
            removedDecorations.add(d);
            recyclerView.removeItemDecoration(d);
        }
    }

    public void restoreDecorations() {
        // They are put back in their old order.
        for (RecyclerView.ItemDecoration d : removedDecorations) {
            recyclerView.addItemDecoration(d);
        }
        // Cleared, so a second restore adds nothing twice.
        removedDecorations.clear();
    }
}
