package com.syrarex.condial.mvp.model.entity;

/** A module row on the edit-modules screen and whether it is chosen. */
public class ModuleSelectEntity {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
