/*
 * Finds the eleven views of the reading screen by id inside a root view and assigns them to
 * BookReadActivity's fields. These are the text-path views (scroll view, content text,
 * previous/next buttons) and the web-path views (WebView, its container, web previous/next
 * buttons), plus the toolbar. unbind nulls the same fields and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class BookReadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on it.
   */
  private BookReadActivity target;

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws with the quoted field name; the activity's null
    // checks on scrollView and tvTitle matter only after unbind has nulled them.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_section_title = Utils.findRequiredViewAsType(source, R.id.tv_section_title, "field 'tv_section_title'", TextView.class);
    target.tv_previous = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tv_previous'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_previous_web = Utils.findRequiredViewAsType(source, R.id.tv_previous_web, "field 'tv_previous_web'", TextView.class);
    target.tv_next_web = Utils.findRequiredViewAsType(source, R.id.tv_next_web, "field 'tv_next_web'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
    target.mRlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'mRlWeb'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.tvContent = null;
    target.tv_section_title = null;
    target.tv_previous = null;
    target.tv_next = null;
    target.tv_previous_web = null;
    target.tv_next_web = null;
    target.scrollView = null;
    target.mBack = null;
    target.tvTitle = null;
    target.mWebContent = null;
    target.mRlWeb = null;
  }
}
