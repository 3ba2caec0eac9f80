/*
 * Serializable pair of an int id and a remarket string, with plain getters and setters and no
 * checks on either value.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

public class RemarkResult implements Serializable {

    private int id;
    private String remarket;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemarket() {
        return remarket;
    }

    public void setRemarket(String remarket) {
        this.remarket = remarket;
    }
}
