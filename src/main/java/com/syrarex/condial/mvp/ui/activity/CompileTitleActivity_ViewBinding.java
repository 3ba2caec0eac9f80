/*
 * Binds CompileTitleActivity's views and routes clicks on tv_right, tv_clear and btn_share to its
 * single onClick, which tells them apart by view id.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CompileTitleActivity_ViewBinding implements Unbinder {
  private CompileTitleActivity target;

  /**
   * Kept so that unbind can remove the click listeners set here.
   */
  private View rightView;
  private View clearView;
  private View shareView;
  @UiThread
  public CompileTitleActivity_ViewBinding(CompileTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileTitleActivity_ViewBinding(final CompileTitleActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the click listener;
    // castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvUpdate' and method 'onClick'");
    target.mTvUpdate = Utils.castView(view, R.id.tv_right, "field 'mTvUpdate'", TextView.class);
    rightView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previously
    // accepted one has been reset on the main thread. onClick adds its own DoubleClickUtil check
    // on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward the clicked view itself, so onClick's switch on its id
        // decides the action.
        target.onClick(p0);
      }
    });
    target.editTextCompileTitle = Utils.findRequiredViewAsType(source, R.id.edit_compile_title, "field 'editTextCompileTitle'", EditText.class);
    target.mTvTextnumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvTextnumber'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvBack'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = Utils.castView(view2, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    clearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view3 = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view3, R.id.btn_share, "field 'btnShare'", Button.class);
    shareView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileTitleActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tvTitle = null;
    target.mTvUpdate = null;
    target.editTextCompileTitle = null;
    target.mTvTextnumber = null;
    target.mTvBack = null;
    target.mTvClear = null;
    target.ivBack = null;
    target.btnShare = null;

    // Removes the listeners, whose anonymous classes hold the activity, so these views no longer
    // reference it through them.
    rightView.setOnClickListener(null);
    rightView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
