/*
 * List row for a multi-type adapter: getItemType tells the adapter which layout to use. Each
 * constructor fills one of the video, finance or text payloads and leaves the other two null.
 */
package com.syrarex.condial.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SectionMultipleItem implements MultiItemEntity {
    /**
     * The constructors accept any int, so nothing ties itemType to one of these constants or to
     * the payload given.
     */
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TEXT = 3;


    private int itemType;
    private RecommendInfo.DataBean.GuessLikeBean video;
    private RecommendInfo.DataBean.FinanceListBean financeListBean;

    public RecommendInfo.DataBean.FinanceListBean getFinanceListBean() {
        return financeListBean;
    }

    public void setFinanceListBean(RecommendInfo.DataBean.FinanceListBean financeListBean) {
        this.financeListBean = financeListBean;
    }

    public SectionMultipleItem(int itemType, RecommendInfo.DataBean.GuessLikeBean video) {
        this.video = video;
        this.itemType = itemType;
    }
    public SectionMultipleItem(int itemType, RecommendInfo.DataBean.FinanceListBean fit) {
        this.financeListBean = fit;
        this.itemType = itemType;
    }

    public SectionMultipleItem(int itemType, String text) {
        this.text = text;
        this.itemType = itemType;
    }

    /**
     * Changing the type after construction leaves the payloads untouched, so the new type can
     * point at a layout whose payload is null.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    private String text;

    public RecommendInfo.DataBean.GuessLikeBean getVideo() {
        return video;
    }

    public void setVideo(RecommendInfo.DataBean.GuessLikeBean video) {
        this.video = video;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * getS and setS read and write the text payload that the String constructor fills.
     */
    public String getS() {
        return text;
    }

    public void setS(String text) {
        this.text = text;
    }
}
