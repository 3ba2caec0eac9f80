/*
 * Supplies a ViewPager with one TextView per string in the array: instantiateItem builds and adds
 * the view, and destroyItem removes it. The view itself is the key for each page. The size,
 * padding and spacing set here have to match the values used when the text was split into pages.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.syrarex.condial.R;

/**
 * 书籍正文分页，每页一段文字。textSize 按 dp 计，与分页时每行字数、每页行数的测算一致
 * (左右各留 12dp，行距多 2px)。
 */
public class VPTextAdapter extends PagerAdapter {
    private final Context mContext;
    private final String[] mTextArray;
    private final float mTextSize;

    public VPTextAdapter(Context context, String[] textArray, float textSize) {
        this.mContext = context;
        this.mTextArray = textArray;
        this.mTextSize = textSize;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages.
        return mTextArray == null ? 0 : mTextArray.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key is its own view, so the two are matched by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView textView = new TextView(mContext);
        // Converts 12dp to pixels, and the int cast truncates; at density 1.5 this gives 18px.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        // The padding is applied on all four sides, top and bottom as well as left and right.
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
        // The first argument is an extra in pixels, not dp, and the multiplier of 1 leaves the
        // font's line height unchanged.
        textView.setLineSpacing(2, 1);
        textView.setTextColor(mContext.getResources().getColor(R.color.text_black));
        textView.setText(mTextArray[position]);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
