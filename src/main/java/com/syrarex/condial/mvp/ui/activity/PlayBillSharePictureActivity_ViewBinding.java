/*
 * Connects PlayBillSharePictureActivity to its layout: it looks up the views, stores them in the
 * activity's fields and routes clicks on the two share rows, the right toolbar, back and
 * save-picture to the activity's onClick. The clickable views are also kept here, so unbind can
 * remove their listeners and clear the activity's fields. unbind may run only once per instance.
 */
package com.syrarex.condial.mvp.ui.activity;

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

import com.syrarex.condial.R;

public class PlayBillSharePictureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PlayBillSharePictureActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View wechatShareView;
  private View circleShareView;
  private View rightToolbarView;
  private View backView;
  private View savePictureView;

  @UiThread
  public PlayBillSharePictureActivity_ViewBinding(PlayBillSharePictureActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayBillSharePictureActivity_ViewBinding(final PlayBillSharePictureActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type raises an exception whose message includes the
    // given field description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.imageViewScreen = Utils.findRequiredViewAsType(source, R.id.iv_web_screen, "field 'imageViewScreen'", ImageView.class);
    // The WeChat row is both stored in a field and wired to onClick, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "field 'mLlShareWechat' and method 'onClick'");
    target.mLlShareWechat = Utils.castView(view, R.id.ll_share_wechat, "field 'mLlShareWechat'", LinearLayout.class);
    wechatShareView = view;
    // The debouncing listener drops a click that comes right after an accepted one; this adds to
    // the DoubleClickUtil check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_circle, "field 'mLlShareCircle' and method 'onClick'");
    target.mLlShareCircle = Utils.castView(view, R.id.ll_share_circle, "field 'mLlShareCircle'", LinearLayout.class);
    circleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mRlRight' and method 'onClick'");
    target.mRlRight = Utils.castView(view, R.id.toolbar_right, "field 'mRlRight'", RelativeLayout.class);
    rightToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and save-picture views have no fields and only get click listeners.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_picture, "method 'onClick'");
    savePictureView = view;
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
    PlayBillSharePictureActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageViewScreen = null;
    target.mLlShareWechat = null;
    target.mLlShareCircle = null;
    target.mIvCheck = null;
    target.mRlRight = null;

    // Removing the listeners drops their references to the activity.
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    circleShareView.setOnClickListener(null);
    circleShareView = null;
    rightToolbarView.setOnClickListener(null);
    rightToolbarView = null;
    backView.setOnClickListener(null);
    backView = null;
    savePictureView.setOnClickListener(null);
    savePictureView = null;
  }
}
