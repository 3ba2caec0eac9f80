package com.syrarex.condial.mvp.model.entity;

/** A tool or exam-subject tile: icon resource, name and the dictionary value it opens. */
public class ToolEntity {

    private int img;
    private String name;
    private String value;

    public ToolEntity(int img, String name, String value) {
        this.img = img;
        this.name = name;
        this.value = value;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
