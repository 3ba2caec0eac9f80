/*
 * Binds the views of an AddLoanActivity layout to the activity's fields and routes clicks on two
 * views to its onClick, then undoes all of it in unbind. The constructor looks each view up by id
 * in the source tree, and ButterKnife throws if an id is missing or has the wrong type. It keeps
 * the two clicked views so unbind can detach their listeners. Binding must run on the UI thread
 * after the layout is set, and unbind may run only once.
 */
package com.syrarex.condial.mvp.ui.activity.loan;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;

public class AddLoanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AddLoanActivity target;

  /**
   * Held only so unbind can remove the click listener from the rl_product_type view.
   */
  private View rlProductTypeView;

  private View tvSaveView;

  @UiThread
  public AddLoanActivity_ViewBinding(AddLoanActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLoanActivity_ViewBinding(final AddLoanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup casts the view to the field's type; the quoted name appears only in the error
    // raised when the id is missing or the type differs.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", RelativeLayout.class);
    target.mEtProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'mEtProductName'", EditText.class);
    target.mEtMinProductRate = Utils.findRequiredViewAsType(source, R.id.tv_product_min_rate, "field 'mEtMinProductRate'", EditText.class);
    target.mEtMaxProductRate = Utils.findRequiredViewAsType(source, R.id.tv_product_max_rate, "field 'mEtMaxProductRate'", EditText.class);
    target.mEtProductMaxLimit = Utils.findRequiredViewAsType(source, R.id.et_loan_max_limit, "field 'mEtProductMaxLimit'", EditText.class);
    target.mTvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'mTvProductType'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_lay_out, "field 'mFlowLayout'", FlowLayout.class);
    target.mRvLoanCycle = Utils.findRequiredViewAsType(source, R.id.rv_rate_cycle, "field 'mRvLoanCycle'", RecyclerView.class);
    target.mRdGroup = Utils.findRequiredViewAsType(source, R.id.rd_group, "field 'mRdGroup'", RadioGroup.class);
    target.mRbDayRate = Utils.findRequiredViewAsType(source, R.id.rb_day_rate, "field 'mRbDayRate'", RadioButton.class);
    target.mRbYearRate = Utils.findRequiredViewAsType(source, R.id.rb_year_rate, "field 'mRbYearRate'", RadioButton.class);
    target.mTvProductRate = Utils.findRequiredViewAsType(source, R.id.product_rate, "field 'mTvProductRate'", TextView.class);
    target.mEtLoanLink = Utils.findRequiredViewAsType(source, R.id.et_product_loan_link, "field 'mEtLoanLink'", EditText.class);
    target.mEtLoanCondition = Utils.findRequiredViewAsType(source, R.id.et_product_loan_condition, "field 'mEtLoanCondition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_product_type, "method 'onClick'");
    rlProductTypeView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    AddLoanActivity target = this.target;
    // The target is cleared just below, so this check trips on any later call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no view references after unbind.
    target.mBack = null;
    target.mEtProductName = null;
    target.mEtMinProductRate = null;
    target.mEtMaxProductRate = null;
    target.mEtProductMaxLimit = null;
    target.mTvProductType = null;
    target.mFlowLayout = null;
    target.mRvLoanCycle = null;
    target.mRdGroup = null;
    target.mRbDayRate = null;
    target.mRbYearRate = null;
    target.mTvProductRate = null;
    target.mEtLoanLink = null;
    target.mEtLoanCondition = null;

    // The anonymous listeners capture target, so they are removed as well; otherwise the views
    // would still reach the activity.
    rlProductTypeView.setOnClickListener(null);
    rlProductTypeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
