package com.syrarex.condial.mvp.model.entity;

/** One point of the fund income chart: the date label and the accumulated income. */
public class PositionsFundResult {

    private String time;
    private float money;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
