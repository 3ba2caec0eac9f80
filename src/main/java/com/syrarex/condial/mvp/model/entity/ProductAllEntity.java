package com.syrarex.condial.mvp.model.entity;

/** One choice of the product filter menus (type, time...): its id and label. */
public class ProductAllEntity {

    private int allId;
    private String title;

    public int getAllId() {
        return allId;
    }

    public void setAllId(int allId) {
        this.allId = allId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
