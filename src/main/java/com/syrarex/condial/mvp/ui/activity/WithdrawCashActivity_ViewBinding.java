/*
 * Connects WithdrawCashActivity's eight view fields to the views under a root view and sends
 * clicks on the withdraw button and on the withdraw-all text to its onClick. The two clickable
 * views are kept in private fields so that unbind can remove their listeners. unbind drops the
 * target, nulls every field, then removes both listeners; a second call throws
 * IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these two views.
   */
  private View btnWithdrawCashClickView;
  private View tvAllWithdrawClickView;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // Lookup and cast are split so one view both fills btnWithdrawCash and gets a listener; a
    // missing id throws with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_cash, "field 'btnWithdrawCash' and method 'onClick'");
    target.btnWithdrawCash = Utils.castView(view, R.id.btn_withdraw_cash, "field 'btnWithdrawCash'", Button.class);
    btnWithdrawCashClickView = view;
    // The debouncing listener drops a rapid second tap made before its posted re-enable step runs,
    // so a quick double tap on withdraw reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "field 'tvAllWithdraw' and method 'onClick'");
    target.tvAllWithdraw = Utils.castView(view, R.id.tv_all_withdraw, "field 'tvAllWithdraw'", TextView.class);
    tvAllWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Any of these ids missing from the layout, or bound to a view of another class, makes binding
    // throw.
    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editTextUserName'", EditText.class);
    target.editTextBankNumder = Utils.findRequiredViewAsType(source, R.id.edit_bank_card_number, "field 'editTextBankNumder'", EditText.class);
    target.editMoneySum = Utils.findRequiredViewAsType(source, R.id.edit_money_sum, "field 'editMoneySum'", EditText.class);
    target.tvTotleMoney = Utils.findRequiredViewAsType(source, R.id.edit_totle_money, "field 'tvTotleMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.btnWithdrawCash = null;
    target.tvAllWithdraw = null;
    target.editTextUserName = null;
    target.editTextBankNumder = null;
    target.editMoneySum = null;
    target.tvTotleMoney = null;

    // Removing the listeners releases the activity that the anonymous listeners captured.
    btnWithdrawCashClickView.setOnClickListener(null);
    btnWithdrawCashClickView = null;
    tvAllWithdrawClickView.setOnClickListener(null);
    tvAllWithdrawClickView = null;
  }
}
