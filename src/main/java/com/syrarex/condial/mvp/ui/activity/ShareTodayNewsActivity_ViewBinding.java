/*
 * Connects the share-today-news screen's fields to the views in its layout. The constructor looks
 * up each of the 24 fields by id and casts it to its declared type. unbind sets the same 24 fields
 * back to null and can run only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.GlodProgress;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the activity between binding and unbinding. A null target marks the binding as already
 * cleared.
 */
public class ShareTodayNewsActivity_ViewBinding implements Unbinder {
  private ShareTodayNewsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or the required lookups fail.
   */
  @UiThread
  public ShareTodayNewsActivity_ViewBinding(ShareTodayNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every field in one pass from source. findRequiredViewAsType fails when an id is not
   * found under source or the view cannot be cast to the given class, and the quoted field
   * description names the field in that failure.
   */
  @UiThread
  public ShareTodayNewsActivity_ViewBinding(ShareTodayNewsActivity target, View source) {
    // Stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvBack'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mIvPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mIvPerson'", CircleImageView.class);
    target.mIvContentDesign = Utils.findRequiredViewAsType(source, R.id.iv_content_design, "field 'mIvContentDesign'", ImageView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    target.mEtNewsTitle = Utils.findRequiredViewAsType(source, R.id.et_news_title, "field 'mEtNewsTitle'", EditText.class);
    target.mIvClickable = Utils.findRequiredViewAsType(source, R.id.iv_et_click, "field 'mIvClickable'", ImageView.class);
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", TextView.class);
    target.mIvGiftDesign = Utils.findRequiredViewAsType(source, R.id.iv_gift_design, "field 'mIvGiftDesign'", ImageView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'mTvWeChat'", TextView.class);
    target.mTvWeChatFriend = Utils.findRequiredViewAsType(source, R.id.tv_wechat_friend, "field 'mTvWeChatFriend'", TextView.class);
    target.mRlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'mRlGift'", RelativeLayout.class);
    target.mTvChangeGift = Utils.findRequiredViewAsType(source, R.id.tv_change_gift, "field 'mTvChangeGift'", TextView.class);
    target.mTvRetractGift = Utils.findRequiredViewAsType(source, R.id.tv_retract_gift, "field 'mTvRetractGift'", TextView.class);
    target.mEtGiftNum = Utils.findRequiredViewAsType(source, R.id.et_gift_num, "field 'mEtGiftNum'", EditText.class);
    target.mGlProgress = Utils.findRequiredViewAsType(source, R.id.gl_progress, "field 'mGlProgress'", GlodProgress.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mLlAstract = Utils.findRequiredViewAsType(source, R.id.ll_astract, "field 'mLlAstract'", LinearLayout.class);
    target.mLlRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'mLlRedPacket'", LinearLayout.class);
    target.mTvDrop = Utils.findRequiredViewAsType(source, R.id.tv_drop_text, "field 'mTvDrop'", TextView.class);
  }

  /**
   * Must be called once per binding, on the same activity that was bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target and clears it before touching the fields, so a second call throws
    // IllegalStateException instead of running again.
    ShareTodayNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every reference assigned in the constructor, in the same order, so the activity holds
    // none of these views after unbind.
    target.mBack = null;
    target.tvTitle = null;
    target.mTvBack = null;
    target.ivBack = null;
    target.mIvPerson = null;
    target.mIvContentDesign = null;
    target.mTvChange = null;
    target.mRvContent = null;
    target.mTvCopy = null;
    target.mEtNewsTitle = null;
    target.mIvClickable = null;
    target.mTvGoldNum = null;
    target.mIvGiftDesign = null;
    target.mTvWeChat = null;
    target.mTvWeChatFriend = null;
    target.mRlGift = null;
    target.mTvChangeGift = null;
    target.mTvRetractGift = null;
    target.mEtGiftNum = null;
    target.mGlProgress = null;
    target.mTvNum = null;
    target.mLlAstract = null;
    target.mLlRedPacket = null;
    target.mTvDrop = null;
  }
}
