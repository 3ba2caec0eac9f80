/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.widget.autolayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/** A Toolbar for layouts; sizes are given in dp, so nothing is rescaled. */
public class AutoToolbar extends Toolbar {
    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
