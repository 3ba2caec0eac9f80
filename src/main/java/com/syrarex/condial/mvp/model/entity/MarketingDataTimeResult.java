package com.syrarex.condial.mvp.model.entity;

/** One statistics card: a label and its count. */
public class MarketingDataTimeResult {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
