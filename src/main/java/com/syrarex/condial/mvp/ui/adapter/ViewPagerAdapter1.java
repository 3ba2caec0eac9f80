/*
 * Supplies a ViewPager with one ImageView per image URL, loading each with Glide and fitting the
 * whole image inside the page. The view returned by instantiateItem is the page's key, and
 * destroyItem removes it. The list is held by reference, so the owner edits it and then notifies
 * the adapter.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大图查看，每页一张图。列表删除后 notifyDataSetChanged 会重建全部页面。
 */
public class ViewPagerAdapter1 extends PagerAdapter {
    private final Context mContext;
    private final List<String> mImgList;

    public ViewPagerAdapter1(Context context, List<String> imgList) {
        this.mContext = context;
        // Kept by reference, so changes the owner makes show after notifyDataSetChanged.
        this.mImgList = imgList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every existing page is reported as gone, so the pager never reuses a page at a position
        // that may have shifted; each visible image is loaded again.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(mContext).load(mImgList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
