/*
 * Binds the live radio history screen's ten view fields to views in its layout, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the search root and
 * hands off to the two-argument one. That constructor looks up each view by id, checks its type
 * and assigns it to the matching field. unbind nulls the same ten fields, and it can succeed only
 * once per binding.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

public class LiveRadioHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the fields; it is set to null on the first unbind.
   */
  private LiveRadioHistoryActivity target;

  @UiThread
  public LiveRadioHistoryActivity_ViewBinding(LiveRadioHistoryActivity target) {
    // The decor view exists only once the window is set up, so this should run after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioHistoryActivity_ViewBinding(LiveRadioHistoryActivity target, View source) {
    this.target = target;

    // If a view with this id is missing or has another type, the lookup throws, and the quoted
    // string names the field in that error.
    target.mRvChatMessage = Utils.findRequiredViewAsType(source, R.id.rv_chat_message, "field 'mRvChatMessage'", RecyclerView.class);
    target.mTvLibeLookNum = Utils.findRequiredViewAsType(source, R.id.tv_livelook_num, "field 'mTvLibeLookNum'", TextView.class);
    target.mTvRoomTheme = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'mTvRoomTheme'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvProductRadio = Utils.findRequiredViewAsType(source, R.id.tv_product_radio, "field 'mTvProductRadio'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioHistoryActivity target = this.target;
    // A second unbind finds target already null and throws here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding holds no reference to the activity
    // afterwards.
    this.target = null;

    target.mRvChatMessage = null;
    target.mTvLibeLookNum = null;
    target.mTvRoomTheme = null;
    target.mIvUserIcon = null;
    target.mTvRoomName = null;
    target.mTvProductRadio = null;
    target.mTvData = null;
    target.mLlShare = null;
    target.mIvBank = null;
    target.mIvClose = null;
  }
}
