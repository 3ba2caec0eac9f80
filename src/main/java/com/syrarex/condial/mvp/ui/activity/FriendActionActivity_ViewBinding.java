/*
 * Butter Knife binding that assigns FriendActionActivity's five @BindView fields from the inflated
 * layout and sets them back to null in unbind.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class FriendActionActivity_ViewBinding implements Unbinder {
  private FriendActionActivity target;

  @UiThread
  public FriendActionActivity_ViewBinding(FriendActionActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActionActivity_ViewBinding(FriendActionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and names
    // the field in its message.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.iv_load, "field 'ivLoad'", ImageView.class);
    target.rlvRecommend = Utils.findRequiredViewAsType(source, R.id.rlv_fd, "field 'rlvRecommend'", RecyclerView.class);
    target.rlvBg = Utils.findRequiredViewAsType(source, R.id.rlv_bg, "field 'rlvBg'", RelativeLayout.class);
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendActionActivity target = this.target;
    // unbind works only once; a second call throws because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.ivLoad = null;
    target.rlvRecommend = null;
    target.rlvBg = null;
    target.rlClose = null;
  }
}
