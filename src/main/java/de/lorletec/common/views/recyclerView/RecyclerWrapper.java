package de.lorletec.common.views.recyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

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
    private final RecyclerView.LayoutManager layoutManager;

    /**
     * Call {@link #init()} to attach the adapter, in a vertical list.
     */
    public RecyclerWrapper(RecyclerView recyclerView, RecyclerAdapter<T, VH> adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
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
        this.layoutManager = layoutManager;
        if (horizontal && layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
        }
        recyclerView.setNestedScrollingEnabled(nestedScrolling);
        init();
    }

    public void init() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener<T> listener) {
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
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return createHolder(view);
        }

        @SuppressWarnings("unchecked")
        private VH createHolder(View view) {
            Type type = getClass().getGenericSuperclass();
            Class<?> holderClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
            try {
                boolean inner = holderClass.getEnclosingClass() != null && !Modifier.isStatic(holderClass.getModifiers());
                if (inner) {
                    Constructor<?> c = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                    c.setAccessible(true);
                    return (VH) c.newInstance(this, view);
                }
                Constructor<?> c = holderClass.getDeclaredConstructor(View.class);
                c.setAccessible(true);
                return (VH) c.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create " + holderClass, e);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(VH holder, int position) {
            if (holder instanceof RecyclerViewHolderBindable) {
                ((RecyclerViewHolderBindable<T>) holder).bindWithPosition(items.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void addItem(T item) {
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }

        /**
         * Makes the holder's item clickable: a tap goes to the item click listener.
         */
        public void registerHolder(final RecyclerView.ViewHolder holder) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position >= 0 && position < getItemCount()) {
                    itemClickListener.onItemClick(items.get(position), position, v, holder);
                }
            });
        }
    }

    /**
     * A holder whose views are bound (ButterKnife) when it is created.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public abstract static class RecyclerViewHolderBindable<T> extends RecyclerViewHolder {
        public RecyclerViewHolderBindable(View itemView) {
            super(itemView);
        }

        public void bind(T item) {
        }

        public void bindWithPosition(T item, int position) {
            bind(item);
        }
    }
}
