/*
 * Lays RecyclerView items out as horizontal pages of a rows-by-columns grid, each page exactly as
 * wide as the list, with pages placed side by side. offsetX is the only scroll state:
 * scrollHorizontallyBy moves it, onLayoutChildren re-clamps it, and both then call fill, which
 * rebuilds the visible children from scratch at that offset.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 横向分页排列：每页 rows 行 columns 列，一页宽度等于列表宽度，页与页左右相接
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    private final Rect insets = new Rect();
    /**
     * Horizontal scroll distance in pixels from the left edge of page 0.
     */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Re-clamped because the item count or width may have shrunk since the last scroll, which
        // would leave the view past the last page.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Kept within 0..maxOffset, so the consumed value returned is smaller than dx at either
        // end.
        int newOffset = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    private int maxOffset() {
        int pageSize = rows * columns;
        // Ceiling division: 17 items in 2x4 pages of 8 gives 3 pages and a max offset of 2 *
        // width; with no items the result is 0.
        int pages = (getItemCount() + pageSize - 1) / pageSize;
        return Math.max(0, (pages - 1) * getWidth());
    }

    /**
     * 只摆放当前能看见的一两页，其余回收
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth();
        int itemWidth = width / columns;
        int itemHeight = getHeight() / rows;
        int pageSize = rows * columns;
        if (width > 0 && getItemCount() > 0) {
            int firstPage = offsetX / width;
            // Pages the viewport overlaps; with width 1080, offset 540 gives pages 0 and 1, while
            // offset 1080 gives only page 1.
            int lastPage = (offsetX + width - 1) / width;
            int end = Math.min(getItemCount(), (lastPage + 1) * pageSize);
            for (int i = firstPage * pageSize; i < end; i++) {
                int inPage = i % pageSize;
                // Page origin plus column position minus scroll; with width 1080 and 4 columns
                // (itemWidth 270) at offset 540, item 2 gets left 0 and item 5 gets left -270.
                int left = i / pageSize * width + inPage % columns * itemWidth - offsetX;
                int top = inPage / columns * itemHeight;
                if (left + itemWidth <= 0 || left >= width) {
                    continue;
                }
                View child = recycler.getViewForPosition(i);
                addView(child);
                calculateItemDecorationsForChild(child, insets);
                // Measured smaller by the decoration insets so that layoutDecorated, which adds
                // them back, fills the cell exactly.
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(itemWidth - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(itemHeight - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
                layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
            }
        }
        // Copied because recycling a view takes it out of the scrap list being walked; what
        // remains here is off screen.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
