/* Plain stand-in for MPAndroidChart (com.github.mikephil.charting), not the library: only the members this project calls. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Whether a part of a chart shows, and its text colour and size (dp). */
public abstract class ComponentBase {
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    protected float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
