package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class IntegralRuleActivity_ViewBinding implements Unbinder {
  private IntegralRuleActivity target;

  @UiThread
  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
  }
}
