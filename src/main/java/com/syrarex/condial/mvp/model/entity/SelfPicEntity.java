/*
 * Pairs an int id with an image string and implements Serializable, so instances can be passed
 * where Java serialization is required.
 */
package com.syrarex.condial.mvp.model.entity;

import java.io.Serializable;

/** A picture on the user's card. */
public class SelfPicEntity implements Serializable {

    private int id;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
