/*
 * Connects the ten view fields of FeedBackActivity to the views found by id, and clears them
 * again. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set when it runs. The target reference is cleared on the first unbind, so
 * unbind works only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws when an id is not found under source or the view has
   * another type, naming the field in the message.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.gridViewPersonImg = Utils.findRequiredViewAsType(source, R.id.gridView_person_img, "field 'gridViewPersonImg'", GridView.class);
    target.mEtFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'mEtFeedBack'", EditText.class);
    target.mTvWriteNum = Utils.findRequiredViewAsType(source, R.id.tv_write_num, "field 'mTvWriteNum'", TextView.class);
    target.mRlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'mRlQuestion'", RelativeLayout.class);
    target.mRlUserFeed = Utils.findRequiredViewAsType(source, R.id.rl_user_feed, "field 'mRlUserFeed'", RelativeLayout.class);
    target.mIvQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'mIvQuestion'", ImageView.class);
    target.mIvUserFeed = Utils.findRequiredViewAsType(source, R.id.iv_user_feed, "field 'mIvUserFeed'", ImageView.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds its views after unbinding.
    target.mBack = null;
    target.tvTitle = null;
    target.gridViewPersonImg = null;
    target.mEtFeedBack = null;
    target.mTvWriteNum = null;
    target.mRlQuestion = null;
    target.mRlUserFeed = null;
    target.mIvQuestion = null;
    target.mIvUserFeed = null;
    target.mTvCommit = null;
  }
}
