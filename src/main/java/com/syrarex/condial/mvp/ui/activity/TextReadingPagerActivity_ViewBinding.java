/*
 * Looks up the pager and the page-index text of a TextReadingPagerActivity and stores them in its
 * fields, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so it works only once the activity's content view is in place. The two-argument form
 * accepts any root view.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.MyViewPager;

public class TextReadingPagerActivity_ViewBinding implements Unbinder {
  private TextReadingPagerActivity target;

  @UiThread
  public TextReadingPagerActivity_ViewBinding(TextReadingPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextReadingPagerActivity_ViewBinding(TextReadingPagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.tvPagerIndex = Utils.findRequiredViewAsType(source, R.id.tv_pager_index, "field 'tvPagerIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextReadingPagerActivity target = this.target;
    // A second unbind on the same binding fails here, because the first call already set the
    // target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPagerIndex = null;
  }
}
