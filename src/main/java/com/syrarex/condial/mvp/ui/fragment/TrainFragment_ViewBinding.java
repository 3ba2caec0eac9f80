/*
 * Connects a TrainFragment's layout to its fields and click handler. Forty views are looked up by
 * id and stored on the fragment, and five views forward taps to the fragment's onClick. Three of
 * the clickable views (tv1, tv3, tv4) are also stored as fields, while tv5 and ll_back are held
 * only inside this binding. The constructor and unbind share the target reference and the five
 * listener-holding views; unbind clears both and refuses a second call. All of this work is
 * expected on the UI thread.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.youth.banner.Banner;

public class TrainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as released.
   */
  private TrainFragment target;

  /**
   * These five hold the views that carry listeners, so unbind can detach them; only tv1, tv3 and
   * tv4 are also fragment fields.
   */
  private View tv1View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View llBackView;

  /**
   * Delegates to the two-argument constructor with the decor view of target's window as source, so
   * every id is searched across that whole window hierarchy.
   */
  @UiThread
  public TrainFragment_ViewBinding(TrainFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainFragment_ViewBinding(TrainFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once as a plain View and then reused. castView checks the LinearLayout
    // type for the field, and the same reference gets the listener and is kept for unbind. The
    // description names both uses, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", LinearLayout.class);
    tv1View = view;
    // A tap arriving before the main thread runs the debounce re-enable step is ignored, so a
    // quick double tap calls onClick once. The fragment's onClick receives the tapped view and
    // must itself tell tv1, tv3, tv4, tv5 and ll_back apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This follows the same pattern as tv1; each view gets its own listener instance, though all
    // of them call the same handler.
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", LinearLayout.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", LinearLayout.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are display-only views. Each lookup throws IllegalStateException if the id is not in
    // source or the view is not an instance of the given class, so a layout change that drops or
    // retypes one of these ids fails here at bind time.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mTablayoutVideo = Utils.findRequiredViewAsType(source, R.id.tl_video, "field 'mTablayoutVideo'", TabLayout.class);
    target.mTvTitleBook = Utils.findRequiredViewAsType(source, R.id.tv_title_book, "field 'mTvTitleBook'", TextView.class);
    target.mTvBookDescribe = Utils.findRequiredViewAsType(source, R.id.tv_book_describe, "field 'mTvBookDescribe'", TextView.class);
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'mIvBook'", ImageView.class);
    target.mIvBook2 = Utils.findRequiredViewAsType(source, R.id.iv_book2, "field 'mIvBook2'", ImageView.class);
    target.mTvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'mTvBookPrice'", TextView.class);
    target.mTvTitleBook2 = Utils.findRequiredViewAsType(source, R.id.tv_title_book2, "field 'mTvTitleBook2'", TextView.class);
    target.mTvBookDescribe2 = Utils.findRequiredViewAsType(source, R.id.tv_book2_describe, "field 'mTvBookDescribe2'", TextView.class);
    target.mTvBookPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_book2_price, "field 'mTvBookPrice2'", TextView.class);
    // mLlLookMoreBook and mLlLookMoreVideo are bound as TextView, so swapping their layout element
    // for another widget class makes this type check fail.
    target.mLlLookMoreBook = Utils.findRequiredViewAsType(source, R.id.ll_look_more_book, "field 'mLlLookMoreBook'", TextView.class);
    target.mLlLookMoreVideo = Utils.findRequiredViewAsType(source, R.id.ll_look_more_video, "field 'mLlLookMoreVideo'", TextView.class);
    target.mTvTitleVideo = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'mTvTitleVideo'", TextView.class);
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
    target.mIvVideo2 = Utils.findRequiredViewAsType(source, R.id.iv_video2, "field 'mIvVideo2'", ImageView.class);
    target.mTvVideoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_aticle_describe, "field 'mTvVideoDescribe'", TextView.class);
    target.mTvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_aticle_price, "field 'mTvVideoPrice'", TextView.class);
    target.mTvTitleVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_title2_video, "field 'mTvTitleVideo2'", TextView.class);
    target.mTvVideoDescribe2 = Utils.findRequiredViewAsType(source, R.id.tv_aticle2_describe, "field 'mTvVideoDescribe2'", TextView.class);
    target.mTvVideoPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_aticle2_price, "field 'mTvVideoPrice2'", TextView.class);
    target.mLlBook = Utils.findRequiredViewAsType(source, R.id.ll_book1, "field 'mLlBook'", LinearLayout.class);
    target.mLlBook2 = Utils.findRequiredViewAsType(source, R.id.ll_book2, "field 'mLlBook2'", LinearLayout.class);
    // The video and price containers are checked as RelativeLayout, except mRlFreeBook and
    // mRlFreeBook2, which are checked as LinearLayout.
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", RelativeLayout.class);
    target.mLlVideo2 = Utils.findRequiredViewAsType(source, R.id.ll_video2, "field 'mLlVideo2'", RelativeLayout.class);
    target.mRlFree = Utils.findRequiredViewAsType(source, R.id.rl_video_free, "field 'mRlFree'", RelativeLayout.class);
    target.mRlVideoMoney = Utils.findRequiredViewAsType(source, R.id.rl_video_money, "field 'mRlVideoMoney'", RelativeLayout.class);
    target.mTvMoneyVideo = Utils.findRequiredViewAsType(source, R.id.tv_money_video, "field 'mTvMoneyVideo'", TextView.class);
    target.mRlFree2 = Utils.findRequiredViewAsType(source, R.id.rl_money_free_2, "field 'mRlFree2'", RelativeLayout.class);
    target.mRlVideoMoney2 = Utils.findRequiredViewAsType(source, R.id.rl_video_money_2, "field 'mRlVideoMoney2'", RelativeLayout.class);
    target.mTvMoneyVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_money_video_2, "field 'mTvMoneyVideo2'", TextView.class);
    target.mRlFreeBook = Utils.findRequiredViewAsType(source, R.id.rl_book_free, "field 'mRlFreeBook'", LinearLayout.class);
    target.mRlBookMoney = Utils.findRequiredViewAsType(source, R.id.rl_book_money, "field 'mRlBookMoney'", RelativeLayout.class);
    target.mTvMoneyBook = Utils.findRequiredViewAsType(source, R.id.tv_money_book, "field 'mTvMoneyBook'", TextView.class);
    target.mRlFreeBook2 = Utils.findRequiredViewAsType(source, R.id.rl_free_book2, "field 'mRlFreeBook2'", LinearLayout.class);
    target.mRlBookMoney2 = Utils.findRequiredViewAsType(source, R.id.rl_book_money2, "field 'mRlBookMoney2'", RelativeLayout.class);
    target.mTvMoneyBook2 = Utils.findRequiredViewAsType(source, R.id.tv_money_book2, "field 'mTvMoneyBook2'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // tv5 and ll_back are bound only for clicks, so the fragment cannot reach them through fields;
    // their references live only in tv5View and llBackView.
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClick'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainFragment target = this.target;
    // The first call nulls this.target, so a second call throws here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields through the local copy lets the forty views be collected even if the
    // fragment object outlives its view hierarchy.
    target.tv1 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.mTablayout = null;
    target.mTablayoutVideo = null;
    target.mTvTitleBook = null;
    target.mTvBookDescribe = null;
    target.mIvBook = null;
    target.mIvBook2 = null;
    target.mTvBookPrice = null;
    target.mTvTitleBook2 = null;
    target.mTvBookDescribe2 = null;
    target.mTvBookPrice2 = null;
    target.mLlLookMoreBook = null;
    target.mLlLookMoreVideo = null;
    target.mTvTitleVideo = null;
    target.mIvVideo = null;
    target.mIvVideo2 = null;
    target.mTvVideoDescribe = null;
    target.mTvVideoPrice = null;
    target.mTvTitleVideo2 = null;
    target.mTvVideoDescribe2 = null;
    target.mTvVideoPrice2 = null;
    target.mLlBook = null;
    target.mLlBook2 = null;
    target.mLlVideo = null;
    target.mLlVideo2 = null;
    target.mRlFree = null;
    target.mRlVideoMoney = null;
    target.mTvMoneyVideo = null;
    target.mRlFree2 = null;
    target.mRlVideoMoney2 = null;
    target.mTvMoneyVideo2 = null;
    target.mRlFreeBook = null;
    target.mRlBookMoney = null;
    target.mTvMoneyBook = null;
    target.mRlFreeBook2 = null;
    target.mRlBookMoney2 = null;
    target.mTvMoneyBook2 = null;
    target.mBanner = null;

    // Each anonymous listener captures target, so the listener is removed before the reference is
    // dropped; left attached, it would keep the fragment reachable from the view tree.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
