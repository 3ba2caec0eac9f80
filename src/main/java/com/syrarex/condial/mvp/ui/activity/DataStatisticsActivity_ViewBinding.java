/*
 * Looks up 29 views by resource id in a view tree and assigns each one to the matching field of a
 * DataStatisticsActivity. The fields are then cleared again in unbind. One constructor searches
 * the activity's window decor view, and the other searches a given source view. The binding holds
 * the activity until unbind is called, and it can be unbound only once.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.syrarex.condial.R;

public class DataStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null until unbind, which sets it to null; a
   * second unbind call detects that null and throws.
   */
  private DataStatisticsActivity target;

  @UiThread
  public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataStatisticsActivity_ViewBinding(DataStatisticsActivity target, View source) {
    // Stored before any lookup so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup is required. If the id is absent from source, or the view found is not of the
    // requested class, findRequiredViewAsType throws, and the quoted field name appears in the
    // message. Layout ids and field types must therefore agree with these lines.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mBack'", RelativeLayout.class);
    target.mRvDataTime = Utils.findRequiredViewAsType(source, R.id.rv_data_time, "field 'mRvDataTime'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pc_data, "field 'mPieChart'", PieChart.class);
    target.mTvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mTvProductNum'", TextView.class);
    target.mTvNewsNum = Utils.findRequiredViewAsType(source, R.id.tv_news_num, "field 'mTvNewsNum'", TextView.class);
    target.mTvPersionNum = Utils.findRequiredViewAsType(source, R.id.tv_persion_num, "field 'mTvPersionNum'", TextView.class);
    target.mLlFirstData = Utils.findRequiredViewAsType(source, R.id.ll_first_data, "field 'mLlFirstData'", LinearLayout.class);
    target.mLlSecondData = Utils.findRequiredViewAsType(source, R.id.ll_second_data, "field 'mLlSecondData'", LinearLayout.class);
    target.mLlThirdData = Utils.findRequiredViewAsType(source, R.id.ll_third_data, "field 'mLlThirdData'", LinearLayout.class);
    target.mRvDataCompire = Utils.findRequiredViewAsType(source, R.id.rv_data_compire, "field 'mRvDataCompire'", RecyclerView.class);
    target.mTvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'mTvImageTitle'", TextView.class);
    target.mTvCompareTitle = Utils.findRequiredViewAsType(source, R.id.tv_compare_title, "field 'mTvCompareTitle'", TextView.class);
    target.mTvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'mTvChartTitle'", TextView.class);
    // The title field binds to tv_work_title, while its number field binds to tv_wark_num. The ids
    // are spelled differently, so a rename in the layout must be matched here exactly as written.
    target.mTvWarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'mTvWarkTitle'", TextView.class);
    target.mTvWarkNum = Utils.findRequiredViewAsType(source, R.id.tv_wark_num, "field 'mTvWarkNum'", TextView.class);
    target.mTvLookTitle = Utils.findRequiredViewAsType(source, R.id.tv_look_title, "field 'mTvLookTitle'", TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'mTvLookNum'", TextView.class);
    target.mTvSecondShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_share_title, "field 'mTvSecondShareTitle'", TextView.class);
    target.mTvSecondShareNum = Utils.findRequiredViewAsType(source, R.id.tv_second_share_num, "field 'mTvSecondShareNum'", TextView.class);
    target.mTvClueTitle = Utils.findRequiredViewAsType(source, R.id.tv_clue_title, "field 'mTvClueTitle'", TextView.class);
    target.mTvClueNum = Utils.findRequiredViewAsType(source, R.id.tv_clue_num, "field 'mTvClueNum'", TextView.class);
    target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTvShareTitle'", TextView.class);
    target.mTvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'mTvShareNum'", TextView.class);
    target.mTvSubscribeTitle = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_title, "field 'mTvSubscribeTitle'", TextView.class);
    target.mTvSubscribeNum = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_num, "field 'mTvSubscribeNum'", TextView.class);
    target.mRvBottomData = Utils.findRequiredViewAsType(source, R.id.rv_bottom_data, "field 'mRvBottomData'", RecyclerView.class);
    // The line chart's id is plain "chart" rather than a prefixed name, so this lookup follows any
    // change to that id in the layout.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
    // mIvNo binds to iv_no_data; the field name and the id do not match, so search by id when
    // tracing this view.
    target.mIvNo = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'mIvNo'", ImageView.class);
    target.mTvCompareTime = Utils.findRequiredViewAsType(source, R.id.tv_compare_time, "field 'mTvCompareTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be nulled before the views are cleared.
    DataStatisticsActivity target = this.target;
    // A second unbind, or one after the first has finished, fails here with IllegalStateException
    // rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first means even a partly finished unbind cannot run again.
    this.target = null;

    // Every field set in the constructor is reset to null here. After unbind the activity no
    // longer holds these views, and any later use of the fields sees null.
    target.mBack = null;
    target.mRvDataTime = null;
    target.mPieChart = null;
    target.mTvProductNum = null;
    target.mTvNewsNum = null;
    target.mTvPersionNum = null;
    target.mLlFirstData = null;
    target.mLlSecondData = null;
    target.mLlThirdData = null;
    target.mRvDataCompire = null;
    target.mTvImageTitle = null;
    target.mTvCompareTitle = null;
    target.mTvChartTitle = null;
    target.mTvWarkTitle = null;
    target.mTvWarkNum = null;
    target.mTvLookTitle = null;
    target.mTvLookNum = null;
    target.mTvSecondShareTitle = null;
    target.mTvSecondShareNum = null;
    target.mTvClueTitle = null;
    target.mTvClueNum = null;
    target.mTvShareTitle = null;
    target.mTvShareNum = null;
    target.mTvSubscribeTitle = null;
    target.mTvSubscribeNum = null;
    target.mRvBottomData = null;
    target.lineChart = null;
    target.mIvNo = null;
    // The last field cleared matches the last one bound, so adding a binding means adding both its
    // lookup and its reset.
    target.mTvCompareTime = null;
  }
}
