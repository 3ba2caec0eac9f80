/*
 * Edit box whose length cap comes from android:maxLength in the layout. When that attribute is
 * present, a length filter replaces the box's filters and shows a toast each time input is cut.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.syrarex.condial.R;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * @desc: 限制字数的输入框，上限取自布局的 android:maxLength，超出部分截掉并提示
 */
public class MaxLengthEditText extends AppCompatEditText {

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        // -1 when the layout sets no maxLength; in that case no filter is installed.
        final int maxLength = typedArray.getInt(0, -1);
        typedArray.recycle();
        if (maxLength < 0) {
            return;
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // With maxLength 10, 8 chars already present and 5 pasted, only the first 2 are
                // kept and the toast shows.
                CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                // null 表示全部保留；否则有字被截掉
                if (kept != null) {
                    UniversalToast.makeText(getContext(), getContext().getString(R.string.max_length_edit_text_tip, maxLength), Toast.LENGTH_SHORT, 1).show();
                }
                return kept;
            }
        }});
    }
}
