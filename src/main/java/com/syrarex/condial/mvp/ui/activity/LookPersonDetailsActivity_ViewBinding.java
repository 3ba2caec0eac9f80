/*
 * Binds LookPersonDetailsActivity's views to its fields by resource id and wires the views
 * tv_design, iv_phone and iv_message to the activity's onClick. Each click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks before they reach onClick. The three
 * clickable views are also kept in this object's fields, so unbind can remove their listeners.
 * unbind nulls every bound field and detaches the listeners, and calling it twice throws.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.syrarex.condial.R;

public class LookPersonDetailsActivity_ViewBinding implements Unbinder {
  private LookPersonDetailsActivity target;

  /**
   * Held only so unbind can detach its listener; the activity has no field for this view.
   */
  private View viewTvDesign;

  private View viewIvPhone;

  private View viewIvMessage;

  @UiThread
  public LookPersonDetailsActivity_ViewBinding(LookPersonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookPersonDetailsActivity_ViewBinding(final LookPersonDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the error
    // message names the field.
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", LinearLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'mLl2'", LinearLayout.class);
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'mLl3'", LinearLayout.class);
    target.mRvTelephoneHistory = Utils.findRequiredViewAsType(source, R.id.rv_telephone_history, "field 'mRvTelephoneHistory'", RecyclerView.class);
    target.rlvFdArticle = Utils.findRequiredViewAsType(source, R.id.rlv_fd_article, "field 'rlvFdArticle'", RecyclerView.class);
    target.mChatRecord = Utils.findRequiredViewAsType(source, R.id.readerchart_record, "field 'mChatRecord'", RadarChart.class);
    target.ivFdInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_fd_info_image, "field 'ivFdInfoImage'", ImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_weixin_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonWeiXinName = Utils.findRequiredViewAsType(source, R.id.tv_weixin_name1, "field 'tvPersonWeiXinName'", TextView.class);
    target.mTvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPersonNumber'", TextView.class);
    target.mLlphone1 = Utils.findRequiredViewAsType(source, R.id.ll_phone1, "field 'mLlphone1'", LinearLayout.class);
    target.mLlphone2 = Utils.findRequiredViewAsType(source, R.id.ll_phone2, "field 'mLlphone2'", LinearLayout.class);
    // view1 and view2 are bound as plain Views, so no class check is made.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // For click targets the description names the method, so a lookup failure points to onClick
    // rather than to a field.
    viewTvDesign = Utils.findRequiredView(source, R.id.tv_design, "method 'onClick'");
    viewTvDesign.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onClick and pass the clicked view along.
        target.onClick(clicked);
      }
    });
    viewIvPhone = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    viewIvPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    viewIvMessage = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    viewIvMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookPersonDetailsActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mTvRight = null;
    target.mLl1 = null;
    target.mLl2 = null;
    target.mLl3 = null;
    target.mRvTelephoneHistory = null;
    target.rlvFdArticle = null;
    target.mChatRecord = null;
    target.ivFdInfoImage = null;
    target.tvPersonName = null;
    target.tvPersonWeiXinName = null;
    target.mTvPersonNumber = null;
    target.mLlphone1 = null;
    target.mLlphone2 = null;
    target.view1 = null;
    target.view2 = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity after unbind.
    viewTvDesign.setOnClickListener(null);
    viewTvDesign = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
  }
}
