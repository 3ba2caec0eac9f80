/*
 * Looks up the ten views a TopicDetailActivity uses and assigns them to its fields: the toolbar,
 * the paper summary texts, and the start and restart buttons. unbind sets each of them back to
 * null. The one-argument constructor searches the window's decor view, so it works only once the
 * activity's content view is in place. A missing id, or a view of another type, stops binding with
 * an exception that names the field.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first one that fails aborts binding, so later fields
    // stay unset.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTvTopicDetail = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail, "field 'mTvTopicDetail'", TextView.class);
    target.mTvTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'mTvTopicNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAllMark = Utils.findRequiredViewAsType(source, R.id.tv_all_mark, "field 'mTvAllMark'", TextView.class);
    target.mTvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'mTvTestTime'", TextView.class);
    target.mTvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'mTvStudyNum'", TextView.class);
    target.mTvStartTest = Utils.findRequiredViewAsType(source, R.id.tv_start_test, "field 'mTvStartTest'", TextView.class);
    target.mTvReStartTest = Utils.findRequiredViewAsType(source, R.id.tv_restart_test, "field 'mTvReStartTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Calling unbind again after the target was released throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mTvTopicDetail = null;
    target.mTvTopicNum = null;
    target.mTvTitle = null;
    target.mTvAllMark = null;
    target.mTvTestTime = null;
    target.mTvStudyNum = null;
    target.mTvStartTest = null;
    target.mTvReStartTest = null;
  }
}
