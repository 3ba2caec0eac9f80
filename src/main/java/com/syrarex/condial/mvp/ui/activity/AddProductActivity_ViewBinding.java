/*
 * Binds the add-product screen's views to fields of an AddProductActivity and sends clicks on six
 * of them to its onClick method, through ButterKnife's Unbinder contract. The one-argument
 * constructor searches the activity's decor view. The two-argument one looks up each view id under
 * the given root, casts the view to the field's type and stores it on the target. The six
 * clickable views are also held in this object's own fields so that unbind can later detach their
 * listeners. unbind may be called once, after construction, and it sets every bound field on the
 * activity to null.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.MaxLengthEditText;

public class AddProductActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AddProductActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. The other views need no
   * reference here because nothing was attached to them.
   */
  private View tvCancleView;
  private View btnSureNameView;
  private View btnCommitView;
  private View editTextProLevelView;
  private View ivProPicView;
  private View ivDeletePicView;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // Uses the whole window hierarchy as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(final AddProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent under source. castView then fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // Every listener here forwards to the same target.onClick, so that method must tell the views
    // apart by the View it receives. DebouncingOnClickListener suppresses rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.rlvProduct = Utils.findRequiredViewAsType(source, R.id.rlv_product_list, "field 'rlvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_name, "field 'btnSureName' and method 'onClick'");
    target.btnSureName = Utils.castView(view, R.id.btn_sure_name, "field 'btnSureName'", Button.class);
    btnSureNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_save, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.editTextProName = Utils.findRequiredViewAsType(source, R.id.edit_pro_name, "field 'editTextProName'", MaxLengthEditText.class);
    target.editTextProCode = Utils.findRequiredViewAsType(source, R.id.edit_pro_code, "field 'editTextProCode'", MaxLengthEditText.class);
    // The risk-level field is bound as a plain TextView and made clickable, unlike the editable
    // text fields around it.
    view = Utils.findRequiredView(source, R.id.edit_risk_level, "field 'editTextProLevel' and method 'onClick'");
    target.editTextProLevel = Utils.castView(view, R.id.edit_risk_level, "field 'editTextProLevel'", TextView.class);
    editTextProLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextPropertyName = Utils.findRequiredViewAsType(source, R.id.edit_property_name, "field 'editTextPropertyName'", EditText.class);
    target.editTextPropertyDes = Utils.findRequiredViewAsType(source, R.id.edit_property_des, "field 'editTextPropertyDes'", MaxLengthEditText.class);
    target.editTextPropertyName1 = Utils.findRequiredViewAsType(source, R.id.edit_property_name1, "field 'editTextPropertyName1'", EditText.class);
    target.editTextPropertyDes1 = Utils.findRequiredViewAsType(source, R.id.edit_property_des1, "field 'editTextPropertyDes1'", MaxLengthEditText.class);
    target.editTextPropertyName2 = Utils.findRequiredViewAsType(source, R.id.edit_property_name2, "field 'editTextPropertyName2'", EditText.class);
    target.editTextPropertyDes2 = Utils.findRequiredViewAsType(source, R.id.edit_property_des2, "field 'editTextPropertyDes2'", MaxLengthEditText.class);
    target.editTextProUrl = Utils.findRequiredViewAsType(source, R.id.edit_pro_url, "field 'editTextProUrl'", MaxLengthEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_product_pic, "field 'ivProPic' and method 'onClick'");
    target.ivProPic = Utils.castView(view, R.id.iv_product_pic, "field 'ivProPic'", ImageView.class);
    ivProPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDeletePic' and method 'onClick'");
    target.ivDeletePic = Utils.castView(view, R.id.iv_delete, "field 'ivDeletePic'", ImageView.class);
    ivDeletePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    // Guards against a second call: target is cleared just below, so reaching here with null means
    // unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvUpload = null;
    target.rlvProduct = null;
    target.btnSureName = null;
    target.btnCommit = null;
    target.mLl = null;
    target.editTextProName = null;
    target.editTextProCode = null;
    target.editTextProLevel = null;
    target.editTextPropertyName = null;
    target.editTextPropertyDes = null;
    target.editTextPropertyName1 = null;
    target.editTextPropertyDes1 = null;
    target.editTextPropertyName2 = null;
    target.editTextPropertyDes2 = null;
    target.editTextProUrl = null;
    target.ivProPic = null;
    target.ivDeletePic = null;
    target.tvTitle = null;

    // Listeners are removed from the views before the references are dropped, so the anonymous
    // listeners no longer keep a path from the views back to the activity.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    btnSureNameView.setOnClickListener(null);
    btnSureNameView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    editTextProLevelView.setOnClickListener(null);
    editTextProLevelView = null;
    ivProPicView.setOnClickListener(null);
    ivProPicView = null;
    ivDeletePicView.setOnClickListener(null);
    ivDeletePicView = null;
  }
}
