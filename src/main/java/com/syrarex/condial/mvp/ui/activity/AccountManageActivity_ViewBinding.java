/*
 * Connects an AccountManageActivity to the views in its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also wires three of those views
 * to the activity's onClick through debouncing listeners. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may run only once, since a second call throws. The
 * constructor must run after the activity's content is set, because any required id that is
 * missing fails the lookup.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can still remove its listener
   * after the activity's fields are cleared.
   */
  private View llChangeAccountView;

  private View llChangePswView;

  private View btnLoginOffView;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once untyped and then cast, so the same reference serves the typed
    // field, the saved view and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_change_account, "field 'mLlChangeAccount' and method 'onClick'");
    target.mLlChangeAccount = Utils.castView(view, R.id.ll_change_account, "field 'mLlChangeAccount'", LinearLayout.class);
    llChangeAccountView = view;
    // The debouncing listener ignores repeat clicks that arrive too close together, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick, which has to tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_psw, "field 'mLlChangePsw' and method 'onClick'");
    target.mLlChangePsw = Utils.castView(view, R.id.ll_change_psw, "field 'mLlChangePsw'", LinearLayout.class);
    llChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_off, "field 'btnLoginOff' and method 'onClick'");
    target.btnLoginOff = Utils.castView(view, R.id.btn_login_off, "field 'btnLoginOff'", Button.class);
    btnLoginOffView = view;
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
    AccountManageActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching fields and
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mLlChangeAccount = null;
    target.mLlChangePsw = null;
    target.tvLeft = null;
    target.tvAccountName = null;
    target.btnLoginOff = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    llChangeAccountView.setOnClickListener(null);
    llChangeAccountView = null;
    llChangePswView.setOnClickListener(null);
    llChangePswView = null;
    btnLoginOffView.setOnClickListener(null);
    btnLoginOffView = null;
  }
}
