/*
 * Connects the shared-article screen's eight fields to views in its layout and clears them again
 * on unbind.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class SharedArticleActivity_ViewBinding implements Unbinder {
  private SharedArticleActivity target;

  @UiThread
  public SharedArticleActivity_ViewBinding(SharedArticleActivity target) {
    // Searches the whole window from its decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedArticleActivity_ViewBinding(SharedArticleActivity target, View source) {
    // Each lookup fails, naming its field in the quoted description, if the id is missing or the
    // view has another type.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlArticle = Utils.findRequiredViewAsType(source, R.id.rl_article, "field 'rlArticle'", RelativeLayout.class);
    target.tvPersonValue = Utils.findRequiredViewAsType(source, R.id.tv_person_value, "field 'tvPersonValue'", TextView.class);
    target.tvSeeValue = Utils.findRequiredViewAsType(source, R.id.tv_see_value, "field 'tvSeeValue'", TextView.class);
    target.tvShareValue = Utils.findRequiredViewAsType(source, R.id.tv_share_value, "field 'tvShareValue'", TextView.class);
    target.rlvSharedArticle = Utils.findRequiredViewAsType(source, R.id.rlv_shared_article, "field 'rlvSharedArticle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw IllegalStateException.
    SharedArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.rlArticle = null;
    target.tvPersonValue = null;
    target.tvSeeValue = null;
    target.tvShareValue = null;
    target.rlvSharedArticle = null;
  }
}
