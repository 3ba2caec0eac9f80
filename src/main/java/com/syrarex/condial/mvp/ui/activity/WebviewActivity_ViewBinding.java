/*
 * Connects WebviewActivity's fields and click handling to the views under a root view. The
 * constructor looks up twenty views into activity fields and wires eight clickable views to the
 * one target.onClick, keeping each clickable view in a private field. btn_send and
 * message_replytop serve both as fields and as click sources, while the other six click views fill
 * no field. unbind reverses this in order: it drops the target, nulls every bound field, then
 * detaches and forgets the eight listeners, so the views stop holding the activity through their
 * listeners.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  /**
   * Each of these eight views carries a listener installed by the constructor, and unbind needs
   * the reference to take it off again.
   */
  private View sendClickView;
  private View replyTopClickView;
  private View shareClickView;
  private View backClickView;
  private View ivBackClickView;
  private View llPayClickView;
  private View llWeChatClickView;
  private View llAlipayClickView;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Uses the window's decor view as the root, so it must run once the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that also receives a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong class, naming the field from the quoted text.
    target.mLlTitle1 = Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'mLlTitle1'", LinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.iv_back1 = Utils.findRequiredViewAsType(source, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
    target.iv_back2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'iv_back2'", LinearLayout.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    // Lookup and cast are split so the same view can both fill bntSend and be handed a listener;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'bntSend' and method 'onClick'");
    target.bntSend = Utils.castView(view, R.id.btn_send, "field 'bntSend'", Button.class);
    sendClickView = view;
    // DebouncingOnClickListener forwards a click to doClick but drops clicks arriving before the
    // main loop has run the re-enable step it posts, so a rapid double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick, so the activity has to tell the sources apart
        // by view id.
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editText'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.message_replytop, "field 'tvReplyTop' and method 'onClick'");
    target.tvReplyTop = Utils.castView(view, R.id.message_replytop, "field 'tvReplyTop'", TextView.class);
    replyTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_today_wealth, "field 'progressBar'", ProgressBar.class);
    target.mRlBookMoney = Utils.findRequiredViewAsType(source, R.id.rl_book_money, "field 'mRlBookMoney'", RelativeLayout.class);
    target.mTvBookMoney = Utils.findRequiredViewAsType(source, R.id.tv_book_money, "field 'mTvBookMoney'", TextView.class);
    target.mTvSellBook = Utils.findRequiredViewAsType(source, R.id.tv_sell_book, "field 'mTvSellBook'", TextView.class);
    target.mTvBuyVideo = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'mTvBuyVideo'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This id and the next five only get a listener; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    llPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_we_chat, "method 'onClick'");
    llWeChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    llAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebviewActivity target = this.target;
    // A null target means the binding was already released; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once unbound.
    target.mLlTitle1 = null;
    target.toolbar_title = null;
    target.iv_back1 = null;
    target.iv_back2 = null;
    target.mLlTitle = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.tvCity = null;
    target.ivWeather = null;
    target.bntSend = null;
    target.editText = null;
    target.swipeRefreshLayout = null;
    target.rlShare = null;
    target.tvReplyTop = null;
    target.progressBar = null;
    target.mRlBookMoney = null;
    target.mTvBookMoney = null;
    target.mTvSellBook = null;
    target.mTvBuyVideo = null;
    target.mTvTitle = null;

    // Removing each listener breaks the view-to-activity link, since every anonymous listener
    // captured target.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    replyTopClickView.setOnClickListener(null);
    replyTopClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llPayClickView.setOnClickListener(null);
    llPayClickView = null;
    llWeChatClickView.setOnClickListener(null);
    llWeChatClickView = null;
    llAlipayClickView.setOnClickListener(null);
    llAlipayClickView = null;
  }
}
