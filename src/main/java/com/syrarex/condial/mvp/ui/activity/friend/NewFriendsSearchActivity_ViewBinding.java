/*
 * Binds NewFriendsSearchActivity's view fields to views looked up by id and sends clicks on the
 * cancel view to the activity's onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind reverses this once, nulling
 * the fields and detaching the listener, and a second call throws.
 */
package com.syrarex.condial.mvp.ui.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class NewFriendsSearchActivity_ViewBinding implements Unbinder {
  private NewFriendsSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f080604;

  @UiThread
  public NewFriendsSearchActivity_ViewBinding(NewFriendsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendsSearchActivity_ViewBinding(final NewFriendsSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source or the view has another type, and
    // the quoted text names the field in the message.
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search_custom, "field 'mRvSearch'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_search_data, "field 'mLlNoData'", LinearLayout.class);
    target.mLlSearchNumber = Utils.findRequiredViewAsType(source, R.id.ll_search_number, "field 'mLlSearchNumber'", LinearLayout.class);
    target.mTvSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_search_name, "field 'mTvSearchNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view7f080604 = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsSearchActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here and does not touch
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSearch = null;
    target.mEtSearch = null;
    target.mLlNoData = null;
    target.mLlSearchNumber = null;
    target.mTvSearchNum = null;

    view7f080604.setOnClickListener(null);
    view7f080604 = null;
  }
}
