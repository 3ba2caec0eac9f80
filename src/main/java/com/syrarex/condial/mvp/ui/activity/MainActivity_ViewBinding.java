/*
 * Looks up the views of MainActivity by resource id and stores them in its fields, then nulls
 * those fields again on unbind. One constructor uses the activity's window decor view as the root,
 * and the other takes any root view. Both run the same lookups, and unbind may run only once per
 * binding.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as already released.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so every id inside the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent under source or the
    // view has another type, so a layout change shows up at bind time.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    target.mRdMenuFirst = Utils.findRequiredViewAsType(source, R.id.rd_menu_first, "field 'mRdMenuFirst'", RadioButton.class);
    target.mRdMenuTwo = Utils.findRequiredViewAsType(source, R.id.rd_menu_two, "field 'mRdMenuTwo'", RadioButton.class);
    target.mRdMenuThree = Utils.findRequiredViewAsType(source, R.id.rd_menu_three, "field 'mRdMenuThree'", RadioButton.class);
    target.mRdMenuTrain = Utils.findRequiredViewAsType(source, R.id.rd_menu_train, "field 'mRdMenuTrain'", RadioButton.class);
    target.mRdMenuNightNews = Utils.findRequiredViewAsType(source, R.id.rd_menu_night_news, "field 'mRdMenuNightNews'", RadioButton.class);
    target.mRdGroup = Utils.findRequiredViewAsType(source, R.id.rd_group, "field 'mRdGroup'", RadioGroup.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    // Bound as a plain View, with no type check, unlike the other fields.
    target.viewBind = Utils.findRequiredView(source, R.id.view_offset, "field 'viewBind'");
    target.rll = Utils.findRequiredViewAsType(source, R.id.rll, "field 'rll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references ends the binding's hold on the views.
    target.mContent = null;
    target.mRdMenuFirst = null;
    target.mRdMenuTwo = null;
    target.mRdMenuThree = null;
    target.mRdMenuTrain = null;
    target.mRdMenuNightNews = null;
    target.mRdGroup = null;
    target.rlMain = null;
    target.viewBind = null;
    target.rll = null;
  }
}
