package com.youth.banner.listener;

/** Replacement for Banner 1.x (com.youth.banner): told the position of the banner image that was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
