/*
 * Links the layout views to MyVideoActivity's fields by id and clears them again. The one-argument
 * constructor searches the activity's window decor view; the two-argument one searches any given
 * root. Each lookup fails if its id is missing or the view has a different type.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyVideoActivity_ViewBinding implements Unbinder {
  private MyVideoActivity target;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // Uses the whole window as the search root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvUpdate'", TextView.class);
    target.mLlAddVideo = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'mLlAddVideo'", LinearLayout.class);
    target.mVideoFirst = Utils.findRequiredViewAsType(source, R.id.my_video_first, "field 'mVideoFirst'", JCVideoPlayerStandard.class);
    target.myVideo = Utils.findRequiredViewAsType(source, R.id.my_video, "field 'myVideo'", JCVideoPlayerStandard.class);
    target.mTvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'mTvExample'", TextView.class);
    target.mTvReuploadVideo = Utils.findRequiredViewAsType(source, R.id.tv_reUpload_video, "field 'mTvReuploadVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views and makes later use of them after unbinding fail
    // immediately.
    target.mBack = null;
    target.tvTitle = null;
    target.mTvUpdate = null;
    target.mLlAddVideo = null;
    target.mVideoFirst = null;
    target.myVideo = null;
    target.mTvExample = null;
    target.mTvReuploadVideo = null;
  }
}
