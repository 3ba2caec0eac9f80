/*
 * Offsets for a two-column grid: items at even adapter positions count as the left column.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.app.utils.DensityUtil;

/**
 * 两列海报网格的间距：外侧留整份，两列之间各留半份，每行下方留整份(10dp)。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context) {
        space = DensityUtil.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION (-1) gives -1 % 2 == -1, so such a view is treated as right-column.
        boolean isLeft = parent.getChildAdapterPosition(view) % 2 == 0;
        outRect.left = isLeft ? space : space / 2;
        // With space 30px, a left item gets 30 left and 15 right and a right item the reverse, so
        // the 30px gap between columns equals the outer margins.
        outRect.right = isLeft ? space / 2 : space;
        outRect.bottom = space;
    }
}
