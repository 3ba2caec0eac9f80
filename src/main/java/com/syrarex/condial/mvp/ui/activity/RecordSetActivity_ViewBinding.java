/*
 * Connects RecordSetActivity's annotated fields to the views of its layout and routes their clicks
 * to its onClick. The constructor looks up each view by ID under a root view, casts it to the
 * field's type and assigns it. Views that also take clicks get a debouncing listener that forwards
 * to target.onClick, and they are kept in fields here. unbind reverses all of this by nulling the
 * activity's view fields and detaching those listeners, and it may run only once per binding.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrarex.condial.R;

public class RecordSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private RecordSetActivity target;

    /**
     * References to the seven clickable views, held only so unbind can remove their listeners.
     */
    private View tvRightView;
    private View tvRecordGotoView;
    private View editCallOrderView;
    private View tvPhoneCallView;
    private View tvSaveView;
    private View tvCallServerRegisterView;
    private View tvPathSelectView;

    @UiThread
    public RecordSetActivity_ViewBinding(RecordSetActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordSetActivity_ViewBinding(final RecordSetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the ID is absent or the
        // view has another type, so a layout change fails here rather than later in the activity.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        // Looked up as a plain View first because the same view is both cast into the field and
        // given a click listener.
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvUpdate' and method 'onClick'");
        target.mTvUpdate = Utils.castView(view, R.id.tv_right, "field 'mTvUpdate'", TextView.class);
        tvRightView=view;
        // The debouncing listener drops rapid repeat clicks before forwarding, and onClick then
        // applies its own fast-click check.
        view.setOnClickListener(new  DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvrecordstatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'mTvrecordstatus'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_record_goto, "field 'mTvrecordgoto' and method 'onClick'");
        target.mTvrecordgoto = Utils.castView(view1, R.id.tv_record_goto, "field 'mTvrecordgoto'", ImageView.class);
        tvRecordGotoView=view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvdevicename = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvdevicename'", TextView.class);
        target.mTvdeviceversion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'mTvdeviceversion'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.edit_call_order, "field 'mTveditcallorder' and method 'onClick'");
        target.mTveditcallorder = Utils.castView(view2, R.id.edit_call_order, "field 'mTveditcallorder'", TextView.class);
        editCallOrderView=view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvphone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvphone'", TextView.class);
        View view3=Utils.findRequiredView(source, R.id.tv_phone_call, "field 'mTvphonecall' and method 'onClick'");
        target.mTvphonecall = Utils.castView(view3, R.id.tv_phone_call, "field 'mTvphonecall'", TextView.class);
        tvPhoneCallView=view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvrecordpath = Utils.findRequiredViewAsType(source, R.id.tv_record_path, "field 'mTvrecordpath'", TextView.class);
        View view4=Utils.findRequiredView(source, R.id.tv_save, "field 'mTvsave' and method 'onClick'");
        target.mTvsave = Utils.castView(view4, R.id.tv_save, "field 'mTvsave'", TextView.class);
        tvSaveView=view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv_call_server_status = Utils.findRequiredViewAsType(source, R.id.tv_call_server_status, "field 'mTv_call_server_status'", TextView.class);
        View view5=Utils.findRequiredView(source, R.id.tv_call_server_register, "field 'mTv_call_server_register' and method 'onClick'");
        target.mTv_call_server_register = Utils.castView(view5, R.id.tv_call_server_register, "field 'mTv_call_server_register'", TextView.class);
        tvCallServerRegisterView=view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv_call_client_status = Utils.findRequiredViewAsType(source, R.id.tv_call_client_status, "field 'mTv_call_client_status'", TextView.class);
        View view6=Utils.findRequiredView(source, R.id.tv_path_select, "field 'mTv_path_select' and method 'onClick'");
        target.mTv_path_select = Utils.castView(view6, R.id.tv_path_select, "field 'mTv_path_select'", TextView.class);
        tvPathSelectView=view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordSetActivity target = this.target;
        // A second call throws instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the binding no longer refers to the activity.
        this.target = null;

        target.mBack = null;
        target.tvTitle = null;
        target.mTvUpdate = null;
        target.mTvrecordstatus = null;
        target.mTvrecordgoto = null;
        target.mTvdevicename = null;
        target.mTvdeviceversion = null;
        target.mTveditcallorder = null;
        target.mTvphone = null;
        target.mTvphonecall = null;
        target.mTvrecordpath = null;
        target.mTvsave = null;
        target.mTv_call_server_status = null;
        target.mTv_call_server_register = null;
        target.mTv_call_client_status = null;
        target.mTv_path_select = null;

        // Removing the listeners breaks each view's link back to the activity through the
        // anonymous listener classes.
        tvRightView.setOnClickListener(null);
        tvRightView=null;
        tvRecordGotoView.setOnClickListener(null);
        tvRecordGotoView=null;
        editCallOrderView.setOnClickListener(null);
        editCallOrderView=null;
        tvPhoneCallView.setOnClickListener(null);
        tvPhoneCallView=null;
        tvSaveView.setOnClickListener(null);
        tvSaveView=null;
        tvCallServerRegisterView.setOnClickListener(null);
        tvCallServerRegisterView=null;
        tvPathSelectView.setOnClickListener(null);
        tvPathSelectView=null;
    }
}
