package de.lorletec.common.views.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import de.lorletec.common.utils.SystemUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView set up with a {@link RecyclerAdapter}: the adapter inflates its one item layout,
 * creates the holder class named in its type arguments for it and binds each item; item clicks go
 * to the listener set here.
 */
public class RecyclerWrapper<T, VH extends RecyclerView.ViewHolder> {

    public final RecyclerView recyclerView;
    public final RecyclerAdapter<T, VH> adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * NO_POSITION means no position is kept.
     */
    private int savedPosition = RecyclerView.NO_POSITION;

    /**
     * Call {@link #init()} to attach the adapter, in a vertical list.
     */
    public RecyclerWrapper(RecyclerView recyclerView, RecyclerAdapter<T, VH> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        // The adapter isn't attached until init().
        this.layoutManager = new LinearLayoutManager(recyclerView.getContext());
    }

    /**
     * Attaches the adapter at once.
     *
     * @param horizontal      whether the list scrolls sideways (with a linear layout manager)
     * @param nestedScrolling whether the list takes part in nested scrolling
     */
    public RecyclerWrapper(RecyclerView recyclerView, RecyclerAdapter<T, VH> adapter, boolean horizontal,
                           boolean nestedScrolling, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        // no layout manager: a vertical list
        this.layoutManager = layoutManager != null ? layoutManager : new LinearLayoutManager(recyclerView.getContext());
        if (horizontal && layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
        }
        // Set before init() attaches the adapter.
        recyclerView.setNestedScrollingEnabled(nestedScrolling);
        init();
    }

    /**
     * Attaches the adapter at once, in a linear list (see the constructor with a layout manager).
     */
    public RecyclerWrapper(RecyclerView recyclerView, RecyclerAdapter<T, VH> adapter, boolean horizontal,
                           boolean nestedScrolling) {
        // A fresh LinearLayoutManager, so horizontal is honoured here.
        this(recyclerView, adapter, horizontal, nestedScrolling, new LinearLayoutManager(recyclerView.getContext()));
    }

    public List<T> getItems() {
        // The adapter's own list, not a copy. Changing it directly doesn't tell the list.
        return adapter.items;
    }

    public void init() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setItems(List<T> items) {
        adapter.setItems(items);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Kept, so reset() reads the position from the manager in use.
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Keeps the list's scroll position, to be brought back by {@link #restore()} (e.g. when
     * another layout manager shows the list for a while).
     */
    public void reset() {
        // Only a LinearLayoutManager (or a subclass such as GridLayoutManager) gives a position;
        // any other keeps none. An empty list gives NO_POSITION too.
        savedPosition = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    /**
     * Scrolls back to the position kept by {@link #reset()} once the list is laid out again.
     */
    public void restore() {
        final int position = savedPosition;
        // Cleared, so a second restore() doesn't scroll again.
        savedPosition = RecyclerView.NO_POSITION;
        if (position != RecyclerView.NO_POSITION) {
            // Posted so the scroll comes after the pending layout, e.g. of new items or a new
            // layout manager.
            recyclerView.post(() -> recyclerView.scrollToPosition(position));
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener<T> listener) {
        // Replaces the one before; null turns item clicks off.
        adapter.itemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener<T> {
        void onItemClick(T item, int position, View view, RecyclerView.ViewHolder holder);
    }

    /**
     * Adapter of one item layout. Its holder class (the second type argument) is created with the
     * inflated view, or, for an inner class, with the adapter and the view.
     */
    public abstract static class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        protected List<T> items = new ArrayList<>();
        protected OnRecyclerItemClickListener<T> itemClickListener;
        private final int layoutId;

        public RecyclerAdapter(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Not attached to the parent: RecyclerView adds the view itself; the parent only gives
            // layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return createHolder(view);
        }

        @SuppressWarnings("unchecked")
        private VH createHolder(View view) {
            // The concrete adapter class must itself extend RecyclerAdapter with real type
            // arguments, e.g. "extends RecyclerAdapter<Item, Holder>". A raw or generic superclass
            // fails the casts here.
            Type type = getClass().getGenericSuperclass();
            Class<?> holderClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
            try {
                // An inner class's constructor takes the enclosing instance first. This adapter is
                // passed, so the holder must be declared in the adapter's class.
                boolean inner = holderClass.getEnclosingClass() != null && !Modifier.isStatic(holderClass.getModifiers());
                if (inner) {
                    Constructor<?> c = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    // Lets a private holder constructor be used.
                    c.setAccessible(true);
                    return (VH) c.newInstance(this, view);
                }
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (VH) c.newInstance(view);
            } catch (ReflectiveOperationException e) {
                // A holder without a fitting constructor fails here, on the first item shown.
                throw new IllegalStateException("Can't create " + holderClass, e);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(VH holder, int position) {
            // Other holders are left unbound unless a subclass overrides this.
            if (holder instanceof RecyclerViewHolderBindable) {
                ((RecyclerViewHolderBindable<T>) holder).bindWithPosition(getItem(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Shows the given items (none for null).
         */
        public void setItems(List<T> items) {
            setData(items, true);
        }

        public T getItem(int position) {
            // Throws for a position outside the list.
            return items.get(position);
        }

        /**
         * @return the position of the item with the id (models), or -1
         */
        public int indexOf(String id) {
            // Only BaseModel items are compared. A null id never matches, and the first match
            // wins.
            for (int i = 0; i < getItemCount(); i++) {
                T item = items.get(i);
                if (item instanceof de.lorletec.core.model.base.BaseModel
                        && id != null && id.equals(((de.lorletec.core.model.base.BaseModel) item).getId())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * @return the item the holder shows, or null when it shows none
         */
        public T getHolderItem(RecyclerView.ViewHolder holder) {
            // getAdapterPosition is -1 while the holder is being removed or the data has changed
            // without a layout yet.
            int position = holder.getAdapterPosition();
            return position >= 0 && position < getItemCount() ? items.get(position) : null;
        }

        /**
         * The same as {@link #getHolderItem}.
         */
        public T getItem(RecyclerView.ViewHolder holder) {
            return getHolderItem(holder);
        }

        /**
         * Removes the item at the position (nothing for a position outside the list).
         *
         * @param notify whether the list is told, so the row goes away at once
         * @return the removed item, or null
         */
        public T removeItem(int position, boolean notify) {
            if (position < 0 || position >= getItemCount()) {
                return null;
            }
            T removed = items.remove(position);
            if (notify) {
                // Without notify the caller must tell the list later, or it keeps showing the
                // removed row.
                notifyItemRemoved(position);
            }
            return removed;
        }

        /**
         * Shows the given items, as {@link #setItems}.
         *
         * @param notify whether the list is told at once (else at the next change)
         */
        public void setData(List<T> items, boolean notify) {
            // The given list is kept, not copied, so addItem and removeItem change the caller's
            // list and need it modifiable. null gives an empty list, so items is never null after.
            this.items = items == null ? new ArrayList<>() : items;
            if (notify) {
                notifyDataSetChanged();
            }
        }

        public void addItem(T item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        /**
         * @return a click listener that hands a tap on the holder to the item click listener
         */
        public View.OnClickListener getItemClickListener(final RecyclerView.ViewHolder holder) {
            return v -> {
                // The position is read at tap time, not bind time, so it is right after moves. A
                // holder being removed (-1) is ignored.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position >= 0 && position < getItemCount()) {
                    itemClickListener.onItemClick(items.get(position), position, v, holder);
                }
            };
        }

        /**
         * Makes the holder's item clickable: a tap goes to the item click listener.
         */
        public void registerHolder(final RecyclerView.ViewHolder holder) {
            // Replaces any click listener set on itemView.
            holder.itemView.setOnClickListener(getItemClickListener(holder));
        }
    }

    /**
     * A holder whose views are bound (ButterKnife) when it is created.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Bound in this constructor, before a subclass constructor's body runs, so that body
            // can already use the bound views.
            ButterKnife.bind(this, itemView);
        }

        /**
         * A holder of the layout, inflated for the parent.
         */
        public RecyclerViewHolder(ViewGroup parent, int layout) {
            // Not attached to the parent; the RecyclerView adds it.
            this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
    }

    /**
     * Scrolls an item to the top of the list; subclasses act when it got there (onStop).
     */
    public static class LinearSmoothScrollerCompat extends androidx.recyclerview.widget.LinearSmoothScroller {
        public LinearSmoothScrollerCompat(android.content.Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the item's top with the list's top.
            return SNAP_TO_START;
        }
    }

    /**
     * Scrolls the list down by {@link #offset} pixels when run (it is posted, e.g. after a field
     * in the list got focus).
     */
    public static class Scroller implements Runnable {
        /**
         * Read when run, not when posted, so it may be set after posting. A negative offset
         * scrolls up.
         */
        public int offset;
        private final RecyclerView recyclerView;

        public Scroller(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void run() {
            recyclerView.smoothScrollBy(0, offset);
        }
    }

    public abstract static class RecyclerViewHolderBindable<T> extends RecyclerViewHolder {
        public RecyclerViewHolderBindable(View itemView) {
            super(itemView);
        }

        public RecyclerViewHolderBindable(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        public void bind(T item) {
        }

        /**
         * The adapter calls this. It hands on to bind(), so a holder overrides whichever of the
         * two it needs.
         */
        public void bindWithPosition(T item, int position) {
            bind(item);
        }
    }

    /**
     * Space between the rows of a list or grid.
     */
    public static class VerticalItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public VerticalItemDecoration(android.content.Context context) {
            // 8 dp in pixels.
            space = SystemUtils.dpToPx(context, 8);
        }

        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only below each item, so the last row gets the space too.
            outRect.bottom = space;
        }
    }
}
