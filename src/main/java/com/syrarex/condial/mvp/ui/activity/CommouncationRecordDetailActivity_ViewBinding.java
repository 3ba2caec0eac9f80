/*
 * Generated Butter Knife binder for CommouncationRecordDetailActivity. The constructor looks up
 * each of the activity's eleven view fields by id in a root view and assigns it, and unbind clears
 * the target and every field. findRequiredViewAsType throws if an id is missing or the view has
 * another type, naming the field in its message.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CommouncationRecordDetailActivity_ViewBinding implements Unbinder {
  private CommouncationRecordDetailActivity target;

  @UiThread
  public CommouncationRecordDetailActivity_ViewBinding(CommouncationRecordDetailActivity target) {
    // The one-argument form searches from the window's decor view, which holds the activity's
    // content once it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommouncationRecordDetailActivity_ViewBinding(CommouncationRecordDetailActivity target,
      View source) {
    this.target = target;

    target.mTvTalkName = Utils.findRequiredViewAsType(source, R.id.tv_talk_name, "field 'mTvTalkName'", TextView.class);
    target.mTvTalkTele = Utils.findRequiredViewAsType(source, R.id.tv_talk_tele, "field 'mTvTalkTele'", TextView.class);
    target.mTvTalkTime = Utils.findRequiredViewAsType(source, R.id.tv_talk_time, "field 'mTvTalkTime'", TextView.class);
    // FlowLayout and CircleImageView are the app's own widgets, so the layout must use those
    // classes at these ids for the cast to succeed.
    target.mFlTalkSign = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlTalkSign'", FlowLayout.class);
    target.mIvHeadPersion = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mIvHeadPersion'", CircleImageView.class);
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mToolbarBack'", AutoRelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video_length, "field 'mTvVideo'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'mIvPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommouncationRecordDetailActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the view tree.
    target.mTvTalkName = null;
    target.mTvTalkTele = null;
    target.mTvTalkTime = null;
    target.mFlTalkSign = null;
    target.mIvHeadPersion = null;
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mTvContent = null;
    target.mTvVideo = null;
    target.seekBar = null;
    target.mIvPlay = null;
  }
}
