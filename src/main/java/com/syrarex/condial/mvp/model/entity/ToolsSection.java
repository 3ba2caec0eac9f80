/*
 * Section row for a tools list. Header rows take a title, an isMore flag and a value, while item
 * rows wrap a ToolEntity with a value and keep isMore at its default false.
 */
package com.syrarex.condial.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ToolsSection extends SectionEntity<ToolEntity> {
    private boolean isMore;
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ToolsSection(boolean isHeader, String header, boolean mIsMore, String mValue) {
        super(isHeader, header);
        isMore = mIsMore;
        value = mValue;
    }

    public ToolsSection(String mValue, ToolEntity clientEntity) {
        super(clientEntity);
        value = mValue;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

}
