/*
 * Connects TrainWebViewActivity's annotated fields to views under a root view, and routes clicks
 * on iv_back1 and tv_right to its onClick through debouncing listeners. The constructor does all
 * the lookups in one pass. unbind reverses it by nulling the fields and detaching both listeners.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class TrainWebViewActivity_ViewBinding implements Unbinder {
  private TrainWebViewActivity target;

  /**
   * Kept so that unbind can detach the iv_back1 listener; view7f08072a does the same for tv_right.
   */
  private View view7f080219;

  private View view7f08072a;

  @UiThread
  public TrainWebViewActivity_ViewBinding(TrainWebViewActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainWebViewActivity_ViewBinding(final TrainWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has the wrong type, and names the
    // field in the message.
    target.mLlTitle1 = Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'mLlTitle1'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // A plain lookup is used here because the view is needed both for the field and for attaching
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'iv_back1' and method 'onClick'");
    target.iv_back1 = Utils.castView(view, R.id.iv_back1, "field 'iv_back1'", LinearLayout.class);
    view7f080219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f08072a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_today_wealth, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainWebViewActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle1 = null;
    target.toolbar_title = null;
    target.iv_back1 = null;
    target.mLlTitle = null;
    target.mTvRight = null;
    target.progressBar = null;

    view7f080219.setOnClickListener(null);
    view7f080219 = null;
    view7f08072a.setOnClickListener(null);
    view7f08072a = null;
  }
}
