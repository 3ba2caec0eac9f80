/*
 * Looks up each view of the book-details screen by its layout id inside a root view, stores it in
 * the matching field of the given BookInfoActivity, and clears those same fields on unbind. The
 * one-argument constructor uses the activity window's decor view as the root, so it must run after
 * the activity's content view is set. The two-argument constructor accepts any root that contains
 * these ids. unbind works once: it nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class BookInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private BookInfoActivity target;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    // Delegates with the decor view, so the lookups search the whole window hierarchy; called
    // before the layout is inflated, the required lookups below would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // source or the view has another type, so a layout change shows up here rather than as a later
    // null.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", AutoRelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.rlvBookSection = Utils.findRequiredViewAsType(source, R.id.rlv_book_section, "field 'rlvBookSection'", RecyclerView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.image_book, "field 'ivBook'", ImageView.class);
    target.btnRead = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btnRead'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookPrice = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tvBookPrice'", TextView.class);
    target.btnSell = Utils.findRequiredViewAsType(source, R.id.btn_sell, "field 'btnSell'", Button.class);
    target.tvBookDes = Utils.findRequiredViewAsType(source, R.id.tv_book_des, "field 'tvBookDes'", TextView.class);
    target.mRlBook = Utils.findRequiredViewAsType(source, R.id.rl_book_money, "field 'mRlBook'", RelativeLayout.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_book, "field 'mViewLine'");
    target.mTvBookMoney = Utils.findRequiredViewAsType(source, R.id.tv_book_money, "field 'mTvBookMoney'", TextView.class);
    target.mTvSellBook = Utils.findRequiredViewAsType(source, R.id.tv_sell_book, "field 'mTvSellBook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above rejects every later call.
    this.target = null;

    target.mBack = null;
    target.title = null;
    target.rlvBookSection = null;
    target.ivBook = null;
    target.btnRead = null;
    target.tvBookName = null;
    target.tvBookPrice = null;
    target.btnSell = null;
    target.tvBookDes = null;
    target.mRlBook = null;
    target.mViewLine = null;
    target.mTvBookMoney = null;
    target.mTvSellBook = null;
  }
}
