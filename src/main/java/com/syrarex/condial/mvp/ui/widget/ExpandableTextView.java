/*
 * Each click toggles between the collapsed line limit and unlimited lines; collapsed text ends
 * with an ellipsis. setText(text, position) remembers the list position, so a view reused for
 * another row starts collapsed again.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @desc: 可展开的文字，收起时最多显示布局的 android:maxLines 行（未设置为3行），点击展开/收起
 */
public class ExpandableTextView extends AppCompatTextView {
    private final int collapsedLines;
    private boolean expanded;
    private int position = -1;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int lines = getMaxLines();
        // An unset limit comes back as -1 or Integer.MAX_VALUE, and both map to 3; maxLines="5"
        // keeps 5.
        collapsedLines = lines > 0 && lines != Integer.MAX_VALUE ? lines : 3;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(collapsedLines);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        });
    }

    /**
     * @param position 列表中的位置；换了位置就回到收起状态
     */
    public void setText(String text, int position) {
        if (position != this.position) {
            this.position = position;
            expanded = false;
            setMaxLines(collapsedLines);
        }
        setText(text);
    }
}
