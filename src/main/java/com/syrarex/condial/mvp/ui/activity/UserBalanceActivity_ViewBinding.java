/*
 * ButterKnife binding for UserBalanceActivity: it looks up four required views into the activity's
 * fields and forwards clicks on tv_right, iv_integral_rule and rl_back to target.onClick. unbind
 * clears those fields and listeners and may be called only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class UserBalanceActivity_ViewBinding implements Unbinder {
  private UserBalanceActivity target;

  private View tvRightView;
  private View ivIntegralRuleView;
  private View rlBackView;

  @UiThread
  public UserBalanceActivity_ViewBinding(UserBalanceActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBalanceActivity_ViewBinding(final UserBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is absent or of another type; the quoted name is
    // used in that error.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mBankCard = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'mBankCard'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, then hands the view to the
    // activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_integral_rule, "method 'onClick'");
    ivIntegralRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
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
    UserBalanceActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mBankCard = null;
    target.tvLeft = null;

    // Listeners are removed and the view references dropped so nothing here keeps pointing at the
    // activity's views.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivIntegralRuleView.setOnClickListener(null);
    ivIntegralRuleView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
