/** Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity): only the members this project calls. */
package com.chad.library.adapter.base.entity;

/** A row whose item type picks its layout in a BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
