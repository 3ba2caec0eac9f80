package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CoursewareActivity_ViewBinding implements Unbinder {
  private CoursewareActivity target;

  @UiThread
  public CoursewareActivity_ViewBinding(CoursewareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursewareActivity_ViewBinding(CoursewareActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
  }
}
