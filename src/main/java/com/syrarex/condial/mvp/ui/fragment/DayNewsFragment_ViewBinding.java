/*
 * Finds four views in the fragment's layout by id and puts them into its fields, with each view
 * required to exist and have the declared type. unbind sets those fields and the saved target back
 * to null, so a second unbind throws.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.MarqueeView;

public class DayNewsFragment_ViewBinding implements Unbinder {
  private DayNewsFragment target;

  @UiThread
  public DayNewsFragment_ViewBinding(DayNewsFragment target, View source) {
    this.target = target;

    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeView.class);
    target.mLlSearchTop = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'mLlSearchTop'", LinearLayout.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
    target.ivPersonHead = Utils.findRequiredViewAsType(source, R.id.iv_person_head, "field 'ivPersonHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayNewsFragment target = this.target;
    // Clearing target first means each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.mLlSearchTop = null;
    target.mLlNotice = null;
    target.ivPersonHead = null;
  }
}
