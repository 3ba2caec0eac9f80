/*
 * Marks a first-level row in an expandable list whose children are ClientEntity items. getItemType
 * and getLevel both return 1, whatever the title, subtitle or position.
 */
package com.syrarex.condial.mvp.model.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1Item extends AbstractExpandableItem<ClientEntity> implements MultiItemEntity {
    public String title;

    public String subTitle;

    /**
     * ItemPos is public as well as having accessors, so code can change it directly, bypassing
     * setItemPos.
     */
    public int ItemPos;

    public Level1Item(String title, String subTitle,int ItemPos) {

        this.subTitle = subTitle;
        this.title = title;
        this.ItemPos = ItemPos;
    }

    public int getItemPos() {
        return ItemPos;
    }

    public void setItemPos(int itemPos) {
        ItemPos = itemPos;
    }

    @Override

    public int getItemType() {

        return 1;

    }

    @Override

    public int getLevel() {

        return 1;

    }
}
