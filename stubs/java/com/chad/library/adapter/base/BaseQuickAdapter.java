/** Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only the members this project calls. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T: each row is the item layout bound by convert.
 * Adapter positions are [header][data rows][load-more footer]; while the data is empty and an empty
 * view is set, the empty view stands alone (after the header when setHeaderAndEmpty(true)).
 * Positions given to listeners, getItem, remove and getViewByPosition are data positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    static final int EMPTY_VIEW = Integer.MIN_VALUE + 2;
    static final int LOADING_VIEW = Integer.MIN_VALUE + 3;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private RecyclerView recyclerView;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;
    private boolean loadEndGone;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data item to its row. */
    protected abstract void convert(K helper, T item);

    // Hooks for the multi-type and section adapters.
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    void bind(K helper, T item) {
        convert(helper, item);
    }

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Shows a new first page: the list is kept by reference and paging starts again. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        if (loadMoreListener != null) {
            loadMoreEnabled = true;
            loadState = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int oldSize = data.size();
        data.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, newData.size());
        }
    }

    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(getHeaderLayoutCount() + position);
        }
    }

    // ---- header and empty view ----

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** The header shows this view alone. */
    public void setHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        addHeaderView(header);
    }

    /** The empty view fills the list while it has no data. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (emptyView.getParent() != emptyLayout) {
            emptyLayout.removeAllViews();
            detach(emptyView);
            emptyLayout.addView(emptyView);
        }
        notifyDataSetChanged();
    }

    /** Whether the header stays above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private boolean emptyShown() {
        return emptyLayout != null && data.isEmpty();
    }

    // ---- load more ----

    /** Once set, binding the footer after the last row asks the listener for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnabled = enable;
        notifyLoadMoreChanged(before);
    }

    /** The page asked for has arrived; more may follow. */
    public void loadMoreComplete() {
        int before = getLoadMoreViewCount();
        loadState = LOAD_IDLE;
        notifyLoadMoreChanged(before);
    }

    /** There are no more pages; gone hides the footer, else it says so. */
    public void loadMoreEnd(boolean gone) {
        int before = getLoadMoreViewCount();
        loadState = LOAD_END;
        loadEndGone = gone;
        notifyLoadMoreChanged(before);
    }

    /** The page asked for failed; the footer says so and a tap on it asks again. */
    public void loadMoreFail() {
        int before = getLoadMoreViewCount();
        loadState = LOAD_FAIL;
        notifyLoadMoreChanged(before);
    }

    private void notifyLoadMoreChanged(int countBefore) {
        int after = getLoadMoreViewCount();
        if (countBefore == 1 && after == 0) {
            notifyItemRemoved(loadMorePosition());
        } else if (countBefore == 0 && after == 1) {
            notifyItemInserted(loadMorePosition());
        } else if (after == 1) {
            notifyItemChanged(loadMorePosition());
        }
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnabled || data.isEmpty()) {
            return 0;
        }
        return loadState == LOAD_END && loadEndGone ? 0 : 1;
    }

    private int loadMorePosition() {
        return getHeaderLayoutCount() + data.size();
    }

    private void bindLoadMore(TextView footer) {
        if (loadState == LOAD_IDLE && loadMoreEnabled && loadMoreListener != null) {
            loadState = LOAD_LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            // Not while the RecyclerView is laying out: the listener usually changes the data.
            (recyclerView != null ? recyclerView : footer).post(listener::onLoadMoreRequested);
        }
        // A plain TextView with fixed texts stands in for the library's LoadMoreView, whose layout
        // setLoadMoreView can replace; this footer cannot be restyled.
        footer.setText(loadState == LOAD_END ? "没有更多数据" : loadState == LOAD_FAIL ? "加载失败，点击重试" : "正在加载...");
        footer.setOnClickListener(loadState != LOAD_FAIL ? null : v -> {
            loadState = LOAD_IDLE;
            notifyItemChanged(loadMorePosition());
        });
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    // ---- views ----

    public View getViewByPosition(int position, int viewId) {
        return getViewByPosition(recyclerView, position, viewId);
    }

    /** The view with viewId in the row of this data position, or null when that row is not laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // As in the library: header, empty, loading and section-head rows span the whole grid row.
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every negative view type spans the full grid row, so an item type below zero
                    // from getItemType spans it too. The library instead uses positive constants
                    // for its header, footer, loading and empty rows and spans only those fixed
                    // types.
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (emptyShown()) {
            return headerAndEmpty ? 1 + getHeaderLayoutCount() : 1;
        }
        return getHeaderLayoutCount() + data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (emptyShown()) {
            return headerAndEmpty && headers == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        return dataPosition < data.size() ? getDefItemViewType(dataPosition) : LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            view = headerLayout;
        } else if (viewType == EMPTY_VIEW) {
            view = emptyLayout;
        } else if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        K holder = createBaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            bindLoadMore((TextView) holder.itemView);
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, adapterPosition - getHeaderLayoutCount());
                }
            });
        }
        bind(holder, data.get(position - getHeaderLayoutCount()));
    }

    /** Builds the holder class named by K (a nested inner class gets this adapter as its outer instance). */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        Class<?> holderClass = BaseViewHolder.class;
        search:
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        holderClass = (Class<?>) argument;
                        break search;
                    }
                }
            }
        }
        try {
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            // This throws when the holder cannot be built, where the library falls back to a plain
            // BaseViewHolder for the view.
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
