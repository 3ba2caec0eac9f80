/*
 * Renders reminder-setting rows for the codes "A" to "D", mapping each to an event name and
 * showing a check icon when the code is in the list given to setStatus. setStatus must run before
 * rows are bound, because convert calls status.contains directly.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

import java.util.List;

public class ProductRemindSettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> status;
    /**
     * Kept between convert calls, so a code other than "A" to "D" shows whichever title was set
     * last.
     */
    private String title = "";

    public ProductRemindSettingAdapter() {
        super(R.layout.item_product_remind_setting, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the "D" row hides the divider, so each bind first makes it visible again for
        // recycled views.
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        if ("A".equals(item)) {
            title = "新产品发布";
        } else if ("B".equals(item)) {
            title = "产品开售";
        } else if ("C".equals(item)) {
            title = "产品停售";
        } else if ("D".equals(item)) {
            title = "产品到期";
            helper.getView(R.id.line).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_product_name, title);
        ImageView iv = helper.getView(R.id.iv_setting);
        // Any code in the status list gets product_setting_check; otherwise
        // product_setting_uncheck.
        if (status.contains(item)) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_setting_check));
        } else if (status.contains(item)) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_setting_check));
        } else if (status.contains(item)) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_setting_check));
        } else if (status.contains(item)) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_setting_check));
        } else {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_setting_uncheck));
        }
    }

    /**
     * Stores the caller's list reference; rows already shown update only when they are bound
     * again.
     */
    public void setStatus(List<String> status) {
        this.status = status;
    }
}
