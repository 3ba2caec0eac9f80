/*
 * Holds one card row as a key text, a value text and an int position, with no logic beyond getters
 * and setters.
 */
package com.syrarex.condial.mvp.model.entity;

/** One contact row of the business card; position picks the row's icon. */
public class MyCardsDetail {

    private String keyName;
    private String valueName;
    /**
     * position reads 0 when never set.
     */
    private int position;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
