/*
 * Wires the views of a TodayNewsFragment layout into the fragment's fields and routes taps on four
 * views to the fragment's single onClick handler. The constructor runs on the UI thread with the
 * inflated root as source. unbind later undoes every assignment, detaches the listeners, and may
 * be called only once per instance.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class TodayNewsFragment_ViewBinding implements Unbinder {
  private TodayNewsFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment has no field for this view.
   */
  private View btnShareView;

  private View llCompileModuleView;

  private View llScreenshotView;

  private View llAbstractView;

  @UiThread
  public TodayNewsFragment_ViewBinding(final TodayNewsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the stated class;
    // the quoted text names the field in that error message.
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShareView = view;
    // A tap arriving before the main thread runs the debounce re-enable step is dropped, so a
    // quick double tap reaches onClick once; onClick tells the four views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_compile_module, "method 'onClick'");
    llCompileModuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screenshot, "method 'onClick'");
    llScreenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_abstract, "method 'onClick'");
    llAbstractView = view;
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
    TodayNewsFragment target = this.target;
    // A second call fails here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy is used because the field was cleared above; releasing these lets the views
    // be collected while the fragment object lives on.
    target.mLlTitle = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.tvCity = null;
    target.ivWeather = null;
    target.swipeLayout = null;

    // Removing a listener drops the anonymous class that captures target, so the view no longer
    // keeps the fragment reachable.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    llCompileModuleView.setOnClickListener(null);
    llCompileModuleView = null;
    llScreenshotView.setOnClickListener(null);
    llScreenshotView = null;
    llAbstractView.setOnClickListener(null);
    llAbstractView = null;
  }
}
