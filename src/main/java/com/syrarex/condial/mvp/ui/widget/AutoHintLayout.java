/*
 * Keeps two full-size TextViews stacked in the frame and swaps their roles on each animated
 * setHint, so current always holds the visible hint. The new text goes on the spare view, which
 * slides in from one height below. The old view slides up by one height and is hidden when it
 * finishes.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrarex.condial.R;

/**
 * @desc: 搜索框里轮换的提示词，换词时旧词向上滑出、新词从下方滑入
 */
public class AutoHintLayout extends FrameLayout {
    private static final long DURATION = 300;
    private TextView current;
    private TextView next;

    public AutoHintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = newHintView();
        next = newHintView();
        next.setVisibility(INVISIBLE);
    }

    private TextView newHintView() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER_VERTICAL);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    /**
     * @param hint    提示词
     * @param animate 是否滚动切换
     */
    public void setHint(String hint, boolean animate) {
        // Before layout the height is 0 and there is no distance to slide, so the text is just
        // replaced in place.
        if (!animate || getHeight() == 0) {
            current.animate().cancel();
            current.setTranslationY(0);
            current.setText(hint);
            return;
        }
        final TextView out = current;
        current = next;
        next = out;
        current.animate().cancel();
        current.setText(hint);
        // With a 40 px height, the new hint moves from 40 to 0 while the old one moves from 0 to
        // -40, both over 300 ms.
        current.setTranslationY(getHeight());
        current.setVisibility(VISIBLE);
        current.animate().translationY(0).setDuration(DURATION).start();
        out.animate().translationY(-getHeight()).setDuration(DURATION)
                .withEndAction(() -> out.setVisibility(INVISIBLE)).start();
    }
}
