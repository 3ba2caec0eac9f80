/*
 * Connects SearchViewActivity's six annotated view fields to views found by id in a source view,
 * and clears them again. The one-argument constructor uses the activity window's decor view as
 * that source. Each lookup fails with an error naming the field if the id is missing or the view
 * has another type. unbind drops the target reference before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.syrarex.condial.mvp.ui.widget.SearchView;

/**
 * Describe : 搜索页面 Binding
 */
public class SearchViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the check in unbind uses to detect a repeated call.
   */
  private SearchViewActivity target;

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchViewActivity_ViewBinding(SearchViewActivity target, View source) {
    this.target = target;

    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
      target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class)   ;
      target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class)   ;
      target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
      target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
      target.rlvSearch = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'rlvSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
      target.flowLayout = null;
      target.searchView = null;
      target.llSearchHistory = null;
      target.ivDelete = null;
      target.rlvSearch = null;
  }
}
