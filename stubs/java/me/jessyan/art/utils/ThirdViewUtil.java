/* Replacement for MVPArt (me.jessyan.art): only the members this project calls. */
package me.jessyan.art.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoRelativeLayout;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    /**
     * For an activity's onCreateView: a plain RelativeLayout tag becomes an AutoRelativeLayout (so
     * bindings that name that type find it); null for every other tag.
     */
    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        return "RelativeLayout".equals(name) ? new AutoRelativeLayout(context, attrs) : null;
    }
}
