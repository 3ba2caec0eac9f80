/*
 * Connects the views of NewSearchActivity's layout to its fields and later clears them. The
 * two-argument constructor looks up each view by id under a given root and casts it to the field's
 * type, and the one-argument form uses the activity window's decor view as that root. unbind is
 * meant to run once after binding: it drops the activity reference first, then nulls every field
 * it set.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.AutoHintLayout;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;

public class NewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; it becomes null in unbind, which is how a
   * second call is detected.
   */
  private NewSearchActivity target;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // The decor view is the root of the whole window hierarchy, so each id below is searched
    // across the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing under source or the view has another type,
    // Utils throws with the quoted field description in its message, so no field is left null.
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'mHintLayout'", AutoHintLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mRvHot'", RecyclerView.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history_content, "field 'mRvHistory'", RecyclerView.class);
    target.mRlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'mRlHistory'", RelativeLayout.class);
    target.mTvAllDelete = Utils.findRequiredViewAsType(source, R.id.tv_all_delete, "field 'mTvAllDelete'", TextView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_history_search_content, "field 'mRvSearch'", RecyclerView.class);
    target.mLlHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'mLlHot'", LinearLayout.class);
    target.mRvSearchList = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'mRvSearchList'", RecyclerView.class);
    target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintLayout = null;
    target.mEtSearch = null;
    target.mRvHot = null;
    target.mRvHistory = null;
    target.mRlHistory = null;
    target.mTvAllDelete = null;
    target.mRvSearch = null;
    target.mLlHot = null;
    target.mRvSearchList = null;
    target.mTvCancle = null;
    target.flowLayout = null;
  }
}
