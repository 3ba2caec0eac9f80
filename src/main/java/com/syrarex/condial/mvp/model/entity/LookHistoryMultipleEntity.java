/*
 * Tags a history list row with one of five item-type constants, 1 to 5. The type is fixed at
 * construction, with no setter, and no check rejects other values.
 */
package com.syrarex.condial.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LookHistoryMultipleEntity implements MultiItemEntity {
    public static final int HISTORY_NEWS = 1;
    public static final int HISTORY_WEALTH = 2;
    public static final int HISTORY_PRODUCT = 3;
    public static final int HISTORY_ACTIVITY = 4;
    public static final int HISTORY_CARD = 5;
    private int itemType;

    public LookHistoryMultipleEntity(int itemType){
        this.itemType = itemType;
    }
    @Override
    public int getItemType() {
        return itemType;
    }
}
