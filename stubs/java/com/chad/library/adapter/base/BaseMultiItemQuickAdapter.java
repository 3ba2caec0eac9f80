/** Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only the members this project calls. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Rows whose MultiItemEntity.getItemType() picks the layout given by addItemType; the holder's item view type is that type. */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int dataPosition) {
        return getData().get(dataPosition).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** Shows the sub items of the expandable row at this data position right below it. */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<T> expandable = (AbstractExpandableItem<T>) item;
        List<T> subItems = expandable.getSubItems();
        if (expandable.isExpanded() || subItems.isEmpty()) {
            return;
        }
        expandable.setExpanded(true);
        getData().addAll(position + 1, subItems);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemChanged(adapterPosition);
        notifyItemRangeInserted(adapterPosition + 1, subItems.size());
    }

    /** Takes the shown sub items of the expandable row at this data position out of the list again. */
    @SuppressWarnings("unchecked")
    public void collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem)) {
            return;
        }
        AbstractExpandableItem<T> expandable = (AbstractExpandableItem<T>) item;
        if (!expandable.isExpanded()) {
            return;
        }
        expandable.setExpanded(false);
        List<T> data = getData();
        int removed = 0;
        // Only the rows that expand inserted: sub items added since then were never shown.
        while (position + 1 < data.size() && containsSame(expandable.getSubItems(), data.get(position + 1))) {
            data.remove(position + 1);
            removed++;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemChanged(adapterPosition);
        notifyItemRangeRemoved(adapterPosition + 1, removed);
    }

    private static boolean containsSame(List<?> list, Object item) {
        for (Object o : list) {
            if (o == item) {
                return true;
            }
        }
        return false;
    }
}
