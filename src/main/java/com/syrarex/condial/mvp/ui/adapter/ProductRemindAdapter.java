/*
 * Binds each ProductRemindBean to an item_product_remind row. The icon comes from one of four
 * transaction-type names, and status "0" shows an unread marker. productType "1", "2" or "3" then
 * chooses the labels and value slots. Each of these branches writes the title as "产品名称: " plus the
 * name, along with the transaction type, firstItem and a formatted startTime. Any other type
 * leaves the texts as inflated or as a recycled row left them.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ProductRemindEntity;

public class ProductRemindAdapter extends BaseQuickAdapter<ProductRemindEntity.ProductRemindBean, BaseViewHolder> {


    public ProductRemindAdapter() {
        super(R.layout.item_product_remind, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductRemindEntity.ProductRemindBean item) {
        // A transaction type matching none of the four names leaves whatever drawable the view
        // already holds, possibly one from a previously bound row.
        ImageView iv = helper.getView(R.id.iv_person);
        if ("新产品发布".equals(item.getTransactionType())) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_n));
        } else if ("产品开售".equals(item.getTransactionType())) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_going));
        } else if ("产品停售".equals(item.getTransactionType())) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_stop));
        } else if ("产品到期".equals(item.getTransactionType())) {
            iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_timeout));
        }
        // Only status "0" shows tv_message_count; any other value, null included, hides it.
        if ("0".equals(item.getStatus())) {
            helper.getView(R.id.tv_message_count).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_message_count).setVisibility(View.GONE);
        }
        // For wealth rows, 产品到期 or 产品停售 label the date 收益时间 and 新产品发布 or 产品开售 label it 发行时间; any
        // other type leaves the label unchanged.
        if ("1".equals(item.getProductType())) {
            if ("产品到期".equals(item.getTransactionType()) || "产品停售".equals(item
                    .getTransactionType())) {
                helper.setText(R.id.tv_send_time, "收益时间:");
            } else if ("新产品发布".equals(item.getTransactionType()) || "产品开售"
                    .equals(item.getTransactionType())) {
                helper.setText(R.id.tv_send_time, "发行时间:");
            }
            helper.setText(R.id.tv_name, "业绩比较基准:");
            // The fund branches show these views, so wealth rows must hide them again on recycled
            // holders.
            helper.getView(R.id.tv_appointment).setVisibility(View.GONE);
            helper.getView(R.id.tv_appointment_time).setVisibility(View.GONE);
            // Wealth rows put thirdItem here, while types "2" and "3" use secondItem in the same
            // view.
            helper.setText(R.id.tv_name_sex, IsEmpty.string(item.getThirdItem()) ? "--" : item.getThirdItem());
            // startTime is parsed with DateUtil.stringToDatePay and reformatted with dateToString;
            // empty shows "--".
            helper.setText(R.id.tv_title, "产品名称: " + item.getProductName())
                    .setText(R.id.tv_phoneNum, item.getTransactionType())
                    .setText(R.id.tv_send_detail, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_time, !IsEmpty.string(item.getStartTime()) ? DateUtil.dateToString
                            (DateUtil.stringToDatePay(item.getStartTime())) : "--");

        } else if ("2".equals(item.getProductType())) {
            // A type string matches at most one name, so of the two ifs at most one writes the
            // label: 到期日 for expiry, 成立日 for the other three events.
            if ("产品到期".equals(item.getTransactionType())) {
                helper.setText(R.id.tv_send_time, "到期日:");
            }
            if ("产品停售".equals(item.getTransactionType()) || "新产品发布".equals
                    (item.getTransactionType()) || "产品开售".equals(item.getTransactionType())) {
                helper.setText(R.id.tv_send_time, "成立日:");
            }
            helper.setText(R.id.tv_name, "单位净值:");
            helper.getView(R.id.tv_appointment).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_appointment_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_appointment, "日涨跌幅:");
            helper.setText(R.id.tv_name_sex, IsEmpty.string(item.getSecondItem()) ? "--" : item.getSecondItem());
            TextView tv = helper.getView(R.id.tv_appointment_time);
            // The color changes only when thirdItem has text: "-0.8" gets product_remind_third and
            // shows "-0.8%", while "0" or positive gets bg_share_color; an empty value shows "--"
            // and keeps the previous color.
            if (!IsEmpty.string(item.getThirdItem())) {
                if (Double.parseDouble(item.getThirdItem()) < 0) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.product_remind_third));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.bg_share_color));
                }
            }
            helper.setText(R.id.tv_title, "产品名称: " + item.getProductName())
                    .setText(R.id.tv_phoneNum, item.getTransactionType())
                    .setText(R.id.tv_send_detail, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_appointment_time, IsEmpty.string(item.getThirdItem()) ? "--" : (item
                            .getThirdItem() + "%"))
                    .setText(R.id.tv_time, !IsEmpty.string(item.getStartTime()) ? DateUtil.dateToString
                            (DateUtil.stringToDatePay(item.getStartTime())) : "--");
        } else if ("3".equals(item.getProductType())) {
            if ("产品到期".equals(item.getTransactionType())) {
                helper.setText(R.id.tv_send_time, "到期日:");
            }
            if ("产品停售".equals(item.getTransactionType()) || "新产品发布".equals
                    (item.getTransactionType()) || "产品开售".equals(item.getTransactionType())) {
                helper.setText(R.id.tv_send_time, "成立日:");
            }
            // Money-fund rows label 七日年化 and 万份收益, and no value is colored.
            helper.setText(R.id.tv_name, "七日年化:");
            helper.getView(R.id.tv_appointment).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_appointment_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_appointment, "万份收益:");
            // A secondItem of "2.35" shows as "2.35%", while thirdItem is shown without a suffix.
            helper.setText(R.id.tv_name_sex, IsEmpty.string(item.getSecondItem()) ? "--" : (item.getSecondItem() +
                    "%"));
            helper.setText(R.id.tv_title, "产品名称: " + item.getProductName())
                    .setText(R.id.tv_phoneNum, item.getTransactionType())
                    .setText(R.id.tv_send_detail, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_appointment_time, IsEmpty.string(item.getThirdItem()) ? "--" : item.getThirdItem
                            ())
                    .setText(R.id.tv_time, !IsEmpty.string(item.getStartTime()) ? DateUtil.dateToString
                            (DateUtil.stringToDatePay(item.getStartTime())) : "--");
        }
    }
}
