/*
 * Binds each ProductManagerBean to one row of item_marketing_product, and the product type code
 * ("1", "4", "5", "3" or anything else) chooses the label text, the main figure and whether the
 * sign and percent views show. The first item feeds the main figure with any "%" removed. The
 * second item feeds the term, or the rate range for type "5". The third item feeds the starting
 * amount, or the tag text for type "5". BaseQuickAdapter calls convert for each bound row and
 * reuses row views, so each shown or hidden view is set explicitly on every path.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;

public class MarketingProductAdapter extends BaseQuickAdapter<ProductManagerBean, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so these only ever point at views of the row currently
     * being bound.
     */
    private TextView mTvRisk;
    private TextView mTvNum, mTvTime;

    public MarketingProductAdapter() {
        super(R.layout.item_marketing_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManagerBean item) {

        // The tag text set here from the raw type code is replaced by every branch below.
        helper.setText(R.id.tv_product_name, item.getProductName()).setText(R.id.tv_product_sign, item.getProductType());
        mTvRisk = helper.getView(R.id.tv_product_rick);
        // Setting GONE in the else branch keeps a reused row from showing the previous item's risk
        // level.
        if (!IsEmpty.string(item.getRiskLevel())) {
            mTvRisk.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_product_rick, item.getRiskLevel());
        } else {
            mTvRisk.setVisibility(View.GONE);
        }
        // Holds the first item with every "%" stripped, e.g. "3.25%" becomes "3.25", or "" when
        // the first item is empty; the percent sign is shown by the separate tv_percent view
        // instead.
        String itemTime = "";
        if (!IsEmpty.string(item.getFirstItem())) {
            if (item.getFirstItem().contains("%")) {
                itemTime = item.getFirstItem().replace("%", "");
            } else {
                itemTime = item.getFirstItem();
            }
        }
        mTvNum = helper.getView(R.id.tv_num);
        if ("1".equals(item.getProductType())) {
            helper.setText(R.id.tv_text, "业绩比较基准");
            helper.getView(R.id.tv_add).setVisibility(View.GONE);
            helper.setText(R.id.tv_num, IsEmpty.string(itemTime) ? "--" : itemTime);
            helper.setText(R.id.tv_product_sign, "理财");
            // Reads back the text just written, so the "--" placeholder hides the percent view,
            // and so does any value containing "-", such as "-1.2".
            if (mTvNum.getText().toString().contains("-")) {
                helper.getView(R.id.tv_percent).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_percent).setVisibility(View.VISIBLE);
            }
        } else if ("4".equals(item.getProductType())) {
            helper.setText(R.id.tv_text, "产品利率");
            helper.getView(R.id.tv_add).setVisibility(View.GONE);
            helper.setText(R.id.tv_num, IsEmpty.string(itemTime) ? "--" : itemTime);
            helper.setText(R.id.tv_product_sign, "存款");
            if (mTvNum.getText().toString().contains("-")) {
                helper.getView(R.id.tv_percent).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_percent).setVisibility(View.VISIBLE);
            }
        } else if ("5".equals(item.getProductType())) {
            helper.setText(R.id.tv_text, "最高额度");
            helper.getView(R.id.tv_add).setVisibility(View.GONE);
            // Type "5" shows its third item as the tag, and its tv_num is filled further down from
            // the raw first item.
            helper.setText(R.id.tv_product_sign, item.getThirdItem());
            helper.getView(R.id.tv_percent).setVisibility(View.GONE);
        } else if ("3".equals(item.getProductType())) {
            helper.setText(R.id.tv_text, "七日年化");
            helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_num, IsEmpty.string(itemTime) ? "--" : itemTime);
            // Only a present value is parsed. Here any value that is not above zero gets "-":
            // "2.1" shows "+2.1", while "0" shows "-0".
            if (!IsEmpty.string(itemTime) && !"--".equals(itemTime)) {
                double d = Double.parseDouble(itemTime);
                helper.getView(R.id.tv_percent).setVisibility(View.VISIBLE);
                if (d > 0) {
                    helper.setText(R.id.tv_add, "+");
                } else {
                    helper.setText(R.id.tv_add, "-");
                }
            } else {
                helper.getView(R.id.tv_add).setVisibility(View.GONE);
                helper.getView(R.id.tv_percent).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_product_sign, "货币型基金");
        } else {
            // Reached by any type code other than "1", "3", "4" or "5", including null.
            helper.setText(R.id.tv_text, "近一年涨跌幅");
            helper.getView(R.id.tv_add).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_num, IsEmpty.string(itemTime) ? "--" : itemTime);
            if (!IsEmpty.string(itemTime) && !"--".equals(itemTime)) {
                double d = Double.parseDouble(itemTime);
                helper.getView(R.id.tv_percent).setVisibility(View.VISIBLE);
                // Unlike the type "3" branch, zero hides the sign: "0.00" shows no sign, "-1.5"
                // shows "-".
                if (d > 0) {
                    helper.setText(R.id.tv_add, "+");
                } else if (d < 0) {
                    helper.setText(R.id.tv_add, "-");
                } else {
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.tv_add).setVisibility(View.GONE);
                helper.getView(R.id.tv_percent).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_product_sign, "混合型基金");
        }

        // The second part fills the starting amount and term line, which type "5" replaces with a
        // rate range.
        mTvTime = helper.getView(R.id.tv_time);
        if ("5".equals(item.getProductType())) {
            helper.setText(R.id.tv_start_money, "利率范围" + item.getSecondItem());
            mTvTime.setVisibility(View.GONE);
            helper.getView(R.id.market_line).setVisibility(View.GONE);
            // Uses the raw first item, so any "%" stays; e.g. "50" is shown as "50万".
            helper.setText(R.id.tv_num, item.getFirstItem() + "万");
        } else {
            helper.getView(R.id.market_line).setVisibility(View.VISIBLE);
            if (IsEmpty.string(item.getThirdItem())) {
                helper.setText(R.id.tv_start_money, "--");
            } else {
                // Drops the currency word before adding the suffix, e.g. "人民币1000" becomes
                // "1000元起投".
                if (item.getThirdItem().contains("人民币")) {
                    helper.setText(R.id.tv_start_money, item.getThirdItem().replace("人民币", "") + "元起投");
                } else {
                    helper.setText(R.id.tv_start_money, item.getThirdItem() + "元起投");
                }
            }
            mTvTime.setVisibility(View.VISIBLE);
            if (IsEmpty.string(item.getSecondItem())) {
                mTvTime.setText("--");
            } else {
                // Only types "1" and "4" get a day suffix, e.g. "90" becomes "90天"; other types
                // show the second item unchanged.
                if ("1".equals(item.getProductType()) || "4".equals(item.getProductType())) {
                    mTvTime.setText(item.getSecondItem() + "天");
                } else {
                    mTvTime.setText(item.getSecondItem());
                }
            }
        }
    }
}
