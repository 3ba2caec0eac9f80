/*
 * Binds LiveRadioGoingActivity's eleven view fields to views found by id and sends clicks on the
 * action view to the activity's onClick through a debouncing listener. When only the activity is
 * given, its window decor view is the lookup root. unbind runs once: it nulls every bound field,
 * detaches the click listener from the stored view and drops that reference. A second call throws
 * IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

public class LiveRadioGoingActivity_ViewBinding implements Unbinder {
  private LiveRadioGoingActivity target;

  /**
   * Held only so unbind can remove the listener from the view it was set on.
   */
  private View view7f0805bc;

  @UiThread
  public LiveRadioGoingActivity_ViewBinding(LiveRadioGoingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRadioGoingActivity_ViewBinding(final LiveRadioGoingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or a view of the wrong type throws and names the
    // field.
    target.mRvChatMessage = Utils.findRequiredViewAsType(source, R.id.rv_chat_message, "field 'mRvChatMessage'", RecyclerView.class);
    target.mLlOverTurn = Utils.findRequiredViewAsType(source, R.id.ll_overturn, "field 'mLlOverTurn'", LinearLayout.class);
    target.mTvProductRadio = Utils.findRequiredViewAsType(source, R.id.tv_product_radio, "field 'mTvProductRadio'", TextView.class);
    target.mTvCloseRadio = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvCloseRadio'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    // The view with this id must be a CircleImageView or a subclass, or the cast check fails.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvLiveLook = Utils.findRequiredViewAsType(source, R.id.tv_livelook_num, "field 'mTvLiveLook'", TextView.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvLiveTheme = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'mTvLiveTheme'", TextView.class);
    target.mTvGoingLive = Utils.findRequiredViewAsType(source, R.id.tv_going_live, "field 'mTvGoingLive'", TextView.class);
    // Only the action view gets a listener; the other views are bound as fields without click
    // handling.
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onClick'");
    view7f0805bc = view;
    // The debouncing listener keeps a fast double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioGoingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so the check above rejects any later call.
    this.target = null;

    target.mRvChatMessage = null;
    target.mLlOverTurn = null;
    target.mTvProductRadio = null;
    target.mTvCloseRadio = null;
    target.mTvData = null;
    target.mIvUserIcon = null;
    target.mTvRoomName = null;
    target.mTvLiveLook = null;
    target.mIvBank = null;
    target.mTvLiveTheme = null;
    target.mTvGoingLive = null;

    // Detaching the listener drops the anonymous class's reference to target, and then the view
    // reference itself is cleared.
    view7f0805bc.setOnClickListener(null);
    view7f0805bc = null;
  }
}
