/*
 * Connects UserFragment's views to its fields and click handler. The constructor looks up each
 * resource id in the inflated source view, stores typed views into the fragment's fields, and for
 * every clickable id installs a debouncing listener that forwards to target.onClick. Clickable
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind must run once, after the constructor: it nulls the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; its being null marks the bindings as
   * already released.
   */
  private UserFragment target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View view2131231428;

  private View view2131231523;

  private View view2131230981;

  private View view2131231867;

  private View view2131231587;

  private View view2131230967;

  private View view2131231521;

  private View view2131231426;

  private View view2131231600;

  private View view2131231892;

  private View view2131231558;

  private View view2131232368;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id in the layout; the description string names the field and method
    // for the exception raised when it is missing.
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'mLlAccount' and method 'onClick'");
    target.mLlAccount = Utils.castView(view, R.id.ll_account, "field 'mLlAccount'", LinearLayout.class);
    view2131231428 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled on the main thread, then forwards the view to the fragment's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_integral, "field 'mLlMyintegral' and method 'onClick'");
    target.mLlMyintegral = Utils.castView(view, R.id.ll_my_integral, "field 'mLlMyintegral'", LinearLayout.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cradview1, "field 'cardView1' and method 'onClick'");
    target.cardView1 = Utils.castView(view, R.id.cradview1, "field 'cardView1'", LinearLayout.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and get no stored reference
    // here.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.textView_level, "field 'tvUserLevel'", TextView.class);
    target.tvUserCorn = Utils.findRequiredViewAsType(source, R.id.textView_corn, "field 'tvUserCorn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_login, "field 'rlvNoLogin' and method 'onClick'");
    target.rlvNoLogin = Utils.castView(view, R.id.rl_no_login, "field 'rlvNoLogin'", RelativeLayout.class);
    view2131231867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "field 'mLlHead' and method 'onClick'");
    target.mLlHead = Utils.castView(view, R.id.container, "field 'mLlHead'", LinearLayout.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'mLlTest' and method 'onClick'");
    target.mLlTest = Utils.castView(view, R.id.ll_test, "field 'mLlTest'", LinearLayout.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_balance, "field 'mLlMyBalance' and method 'onClick'");
    target.mLlMyBalance = Utils.castView(view, R.id.ll_my_balance, "field 'mLlMyBalance'", LinearLayout.class);
    view2131231521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    view2131231426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up without a cast because the fragment declares viewDot as a plain View.
    target.viewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'viewDot'");
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tvAccountAct = Utils.findRequiredViewAsType(source, R.id.tv_account_act, "field 'tvAccountAct'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.mTvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'mTvNoLogin'", TextView.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_record_set, "field 'mLlRecordset' and method 'onClick'");
    target.mLlRecordset = Utils.castView(view, R.id.ll_record_set, "field 'mLlRecordset'", LinearLayout.class);
    view2131231600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRecordAuto = Utils.findRequiredViewAsType(source, R.id.tv_record_auto, "field 'mTvRecordAuto'", TextView.class);
    // These three ids have no matching field in the fragment, so only the listener is installed
    // and the view is stored here for later removal.
    view = Utils.findRequiredView(source, R.id.ll_train, "method 'onClick'");
    view2131231892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_floatwindows, "method 'onClick'");
    view2131232368 = view;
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
    UserFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, another unbind call still reports
    // that the bindings are already cleared.
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the old view tree alive after its
    // view is destroyed.
    target.mLlAccount = null;
    target.mLlMyintegral = null;
    target.cardView1 = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserLevel = null;
    target.tvUserCorn = null;
    target.rlvNoLogin = null;
    target.mLlHead = null;
    target.mLlTest = null;
    target.mLlMyBalance = null;
    target.mLlAbout = null;
    target.viewDot = null;
    target.tvAccountMoney = null;
    target.tvAccountAct = null;
    target.tvAppVersion = null;
    target.mTvNoLogin = null;
    target.mLlLogin = null;
    target.mTvMessageCount = null;
    target.mLlRecordset = null;
    target.mTvRecordAuto = null;

    // Detaching each listener breaks the link from the views back to the fragment, whose onClick
    // the listeners capture.
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231867.setOnClickListener(null);
    view2131231867 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
    view2131231426.setOnClickListener(null);
    view2131231426 = null;
    view2131231600.setOnClickListener(null);
    view2131231600 = null;
    view2131231892.setOnClickListener(null);
    view2131231892 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
    view2131232368.setOnClickListener(null);
    view2131232368 = null;
  }
}
