package com.syrarex.condial.app.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView move a whole page (its own width, or height when it scrolls vertically)
 * at a time: a fling goes one page on, a slow drag settles on the nearest page. The listener is
 * told the page index each time the list comes to rest on a new page.
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private boolean mHorizontal = true;
    private int mOffset;
    private int mDragStartOffset;
    private int mLastPage = -1;
    private boolean mSnapping;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            mOffset += mHorizontal ? dx : dy;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mDragStartOffset = mOffset;
                mSnapping = false;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int size = pageSize();
                if (size == 0) {
                    return;
                }
                int page = Math.round(mOffset / (float) size);
                // One settling move per gesture, so an end the list cannot pass does not loop.
                if (!mSnapping && mOffset % size != 0) {
                    snapTo(page);
                } else {
                    mSnapping = false;
                    notifyPage(page);
                }
            }
        }
    };

    private final RecyclerView.OnFlingListener mFlingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int size = pageSize();
            if (size == 0) {
                return false;
            }
            int velocity = mHorizontal ? velocityX : velocityY;
            snapTo(mDragStartOffset / size + Integer.signum(velocity));
            return true;
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(mFlingListener);
        recyclerView.addOnScrollListener(mScrollListener);
        updateLayoutManger();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Reads the scroll direction from the current layout manager and starts counting from page 0.
     */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            mHorizontal = layoutManager.canScrollHorizontally();
        }
        mOffset = 0;
        mDragStartOffset = 0;
        mLastPage = -1;
    }

    /**
     * Jumps to the page at once, without animation.
     */
    public void scrollToPosition(int page) {
        if (mRecyclerView == null) {
            return;
        }
        int delta = page * pageSize() - mOffset;
        mRecyclerView.scrollBy(mHorizontal ? delta : 0, mHorizontal ? 0 : delta);
        notifyPage(page);
    }

    private int pageSize() {
        return mHorizontal ? mRecyclerView.getWidth() : mRecyclerView.getHeight();
    }

    private void snapTo(int page) {
        mSnapping = true;
        int delta = Math.max(page, 0) * pageSize() - mOffset;
        mRecyclerView.smoothScrollBy(mHorizontal ? delta : 0, mHorizontal ? 0 : delta);
    }

    private void notifyPage(int page) {
        if (page != mLastPage) {
            mLastPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(page);
            }
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
