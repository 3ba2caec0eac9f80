/** Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity): only the members this project calls. */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/** A row that can show its sub items below itself (BaseMultiItemQuickAdapter.expand/collapse). */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private final List<T> subItems = new ArrayList<>();

    public abstract int getLevel();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    /** Null when there is no sub item at that index. */
    public T getSubItem(int index) {
        return index >= 0 && index < subItems.size() ? subItems.get(index) : null;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }
}
