/*
 * Offsets for a grid of icons: fixed side spacing in pixels and a 10dp top margin.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.app.utils.DensityUtil;

/**
 * 营销数据图标网格：每项左右各留 spacing(px)，上方留 10dp。
 */
public class SpaceItemMarketingData extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int top;

    public SpaceItemMarketingData(int spacing, Context context) {
        this.spacing = spacing;
        this.top = DensityUtil.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        // Neighbors in a row end up 2 * spacing apart.
        outRect.right = spacing;
        outRect.top = top;
    }
}
