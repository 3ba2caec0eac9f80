/** Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity): only the members this project calls. */
package com.chad.library.adapter.base.entity;

/** A row of a BaseSectionQuickAdapter: either a header with its title or an item holding t. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
