/*
 * Binds the live radio setting screen's thirteen view fields and wires five clickable views to the
 * activity's single onClick. The two-argument constructor first assigns the typed fields, then
 * finds each clickable view, keeps it in a field and installs a debouncing listener that forwards
 * to target.onClick. unbind nulls the activity's fields, then takes the listener off each kept
 * view and drops it. The kept views exist only so that unbind can reach them.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.view.View;
import android.widget.EditText;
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

public class LiveRadioSettingActivity_ViewBinding implements Unbinder {
  private LiveRadioSettingActivity target;

  /**
   * Clickable views are stored here because the activity has no field for them, and unbind must
   * still detach their listeners.
   */
  private View ivWechatView;
  private View ivWechatFriendView;
  private View ivCopyView;
  private View ivPictureView;
  private View rlChooseProductView;

  @UiThread
  public LiveRadioSettingActivity_ViewBinding(LiveRadioSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioSettingActivity_ViewBinding(final LiveRadioSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied into its own field before the
    // next lookup.
    View view;
    target.mTvDefine = Utils.findRequiredViewAsType(source, R.id.tv_define, "field 'mTvDefine'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", LinearLayout.class);
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'mRlCover'", RelativeLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_live_radio_head, "field 'mIvHead'", ImageView.class);
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlQCcode = Utils.findRequiredViewAsType(source, R.id.rl_qc_code, "field 'mRlQCcode'", RelativeLayout.class);
    target.mIvQCcode = Utils.findRequiredViewAsType(source, R.id.iv_qc_code, "field 'mIvQCcode'", ImageView.class);
    target.mRlPlayBill = Utils.findRequiredViewAsType(source, R.id.rl_bill, "field 'mRlPlayBill'", RelativeLayout.class);
    target.mIvPlayBill = Utils.findRequiredViewAsType(source, R.id.iv_play_bill, "field 'mIvPlayBill'", ImageView.class);
    target.mEtTheme = Utils.findRequiredViewAsType(source, R.id.et_live_theme, "field 'mEtTheme'", EditText.class);
    target.mEtSelf = Utils.findRequiredViewAsType(source, R.id.et_my_self, "field 'mEtSelf'", EditText.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
    // Found without a type check, since only setOnClickListener is needed; the string names the
    // onClick method in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClick'");
    ivWechatView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views forward to the same method, so onClick has to tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_friend, "method 'onClick'");
    ivWechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture, "method 'onClick'");
    ivPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The product chooser row is wired the same way as the four share and copy icons above.
    view = Utils.findRequiredView(source, R.id.rl_choose_product, "method 'onClick'");
    rlChooseProductView = view;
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
    LiveRadioSettingActivity target = this.target;
    // Throws if unbind has already run, because the cleared target marks a finished binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDefine = null;
    target.mBack = null;
    target.mRlCover = null;
    target.mIvHead = null;
    target.mRlTime = null;
    target.mTvTime = null;
    target.mRlQCcode = null;
    target.mIvQCcode = null;
    target.mRlPlayBill = null;
    target.mIvPlayBill = null;
    target.mEtTheme = null;
    target.mEtSelf = null;
    target.mTvMessageCount = null;

    // Removing each listener drops its captured reference to the activity, so the view no longer
    // holds the activity through it.
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivWechatFriendView.setOnClickListener(null);
    ivWechatFriendView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    ivPictureView.setOnClickListener(null);
    ivPictureView = null;
    rlChooseProductView.setOnClickListener(null);
    rlChooseProductView = null;
  }
}
