/*
 * Row for a sectioned client list: the header constructor also sets isMore, while the ClientEntity
 * constructor builds an item row whose isMore stays false.
 */
package com.syrarex.condial.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SelectClientSection extends SectionEntity<ClientEntity> {
    private boolean isMore;

    public SelectClientSection(boolean isHeader, String header,boolean mIsMore) {
        super(isHeader, header);
        isMore=mIsMore;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public SelectClientSection(ClientEntity clientEntity) {
        super(clientEntity);
    }


}
