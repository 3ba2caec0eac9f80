/*
 * Binds each ProductManagerBean to one row of item_product_manage, picking labels, value formats
 * and visibility from the bean's productType code "1" to "5", then status badges from status and
 * topStatus. The id list given to setDataId decides which rows show the ll_product_top area.
 * convert sets the productType field and then reads it back for tv_product_sign, so the field only
 * holds a value within a single call. Clicks on the registered child views reach the base
 * adapter's child-click callback.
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
import com.syrarex.condial.mvp.model.entity.ProductManagerBean;

import java.util.List;

public class ProductManageAdapter extends BaseQuickAdapter<ProductManagerBean, BaseViewHolder> {

    /**
     * Tag text for the row being bound; convert resets it to null first, so a productType outside
     * "1" to "5" leaves tv_product_sign set to null.
     */
    private String productType;
    /**
     * Ids of rows that show ll_product_top; null until setDataId is called.
     */
    private List<Integer> id;

    public ProductManageAdapter() {
        super(R.layout.item_product_manage, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductManagerBean item) {
        // When IsEmpty.list reports the list as empty, the area is hidden, the same as for an id
        // that is not in the list.
        if (!IsEmpty.list(id)) {
            if (id.contains(item.getId())) {
                helper.getView(R.id.ll_product_top).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_product_top).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.ll_product_top).setVisibility(View.GONE);
        }
        String pt = item.getProductType();
        // The fund branch recolors this view, and a recycled holder keeps the color of its
        // previous row, so the default color is restored on every bind.
        helper.setTextColor(R.id.tv_product_limit, mContext.getResources().getColor(R.color.all_book_page));
        productType = null;

        helper.addOnClickListener(R.id.ll_item)
                .addOnClickListener(R.id.ll_top_one)
                .addOnClickListener(R.id.ll_collect)
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.ll_product_top)
                .addOnClickListener(R.id.ll_top);
        // Only source "1" rows show tv_remove and register its click, with tv_collect reading 编辑;
        // every other source hides tv_remove, shows tv_collect_one and reads 取消.
        if ("1".equals(item.getSource())) {
            helper.getView(R.id.tv_remove).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_remove);
            helper.setText(R.id.tv_collect, "编辑");
            helper.getView(R.id.tv_collect_one).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_remove).setVisibility(View.GONE);
            helper.setText(R.id.tv_collect, "取消");
            helper.getView(R.id.tv_collect_one).setVisibility(View.VISIBLE);
        }
        if ("1".equals(pt)) {
            /*理财*/
            productType = "理财";
            // Wealth rows show tv_design only when productUnique2 has text, while both fund types
            // always show productUnique.
            if (!IsEmpty.string(item.getProductUnique2())) {
                helper.getView(R.id.tv_design).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_design, item.getProductUnique2());
            } else {
                helper.getView(R.id.tv_design).setVisibility(View.GONE);
            }
            // INVISIBLE keeps ll_third's space in the layout, unlike the GONE used for tv_design.
            helper.getView(R.id.ll_third).setVisibility(View.INVISIBLE);
            // Empty values become "--"; a secondItem of "90" shows as "90天".
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_num_design, "业绩比较基准")
                    .setText(R.id.tv_product_limit, !IsEmpty.string(item.getSecondItem()) ? (item.getSecondItem()
                            + "天") : "--")
                    .setText(R.id.tv_limit_text, "期限");
        } else if ("2".equals(pt)) {
            /*基金*/
            productType = "基金";
            helper.getView(R.id.tv_design).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_design, item.getProductUnique());
            helper.getView(R.id.ll_third).setVisibility(View.VISIBLE);
            // The daily change is parsed as a double: "-1.25" is colored product_bule and shows
            // "-1.25%", while "0" or a positive value uses all_book_page; text that is not numeric
            // makes Double.parseDouble throw NumberFormatException.
            TextView tv = helper.getView(R.id.tv_product_limit);
            if (!IsEmpty.string(item.getSecondItem())) {
                if (Double.parseDouble(item.getSecondItem()) < 0) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.product_bule));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                }
                tv.setText(item.getSecondItem() + "%");
            } else {
                tv.setText("--");
                tv.setTextColor(mContext.getResources().getColor(R.color.all_book_page));
            }
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_num_design, "单位净值")
                    .setText(R.id.tv_limit_text, "日涨跌幅")
                    .setText(R.id.tv_product, !IsEmpty.string(item.getThirdItem()) ? item.getThirdItem() : "--")
                    .setText(R.id.tv_product_rank, "风险等级");
        } else if ("3".equals(pt)) {
            /*货币型基金*/
            productType = "货币型基金";
            helper.getView(R.id.tv_design).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_design, item.getProductUnique());
            helper.getView(R.id.ll_third).setVisibility(View.VISIBLE);
            // Money funds append "%" to firstItem (for example "2.1" becomes "2.1%") but show
            // secondItem unchanged.
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFirstItem()) ? "--" : (item.getFirstItem() +
                    "%")).setText(R.id.tv_num_design, "七日年化")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getSecondItem()) ? "--" : item.getSecondItem())
                    .setText(R.id.tv_limit_text, "万份收益")
                    .setText(R.id.tv_product, !IsEmpty.string(item.getThirdItem()) ? item.getThirdItem() : "--")
                    .setText(R.id.tv_product_rank, "风险等级");
        } else if ("4".equals(pt)) {
            /*存款*/
            productType = "存款";
            helper.getView(R.id.ll_third).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_design).setVisibility(View.GONE);
            // Deposit rows pass thirdItem through DateUtil.formatBigNum for the 起存金额 slot and
            // append 天 to secondItem.
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFirstItem()) ? "--" : item.getFirstItem())
                    .setText(R.id.tv_num_design, "产品利率")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getSecondItem()) ? "--" : (item.getSecondItem
                            () + "天"))
                    .setText(R.id.tv_limit_text, "期限")
                    .setText(R.id.tv_product, !IsEmpty.string(item.getThirdItem()) ? DateUtil.formatBigNum(item.getThirdItem()) : "--")
                    .setText(R.id.tv_product_rank, "起存金额");
        } else if ("5".equals(pt)) {
            /*贷款*/
            productType = "贷款";
            helper.getView(R.id.ll_third).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_design).setVisibility(View.GONE);
            // Loan rows show rate range and product type as text in these two views, set to size
            // 16 here.
            TextView one = helper.getView(R.id.tv_product_limit);
            TextView two = helper.getView(R.id.tv_product);
            two.setTextSize(16);
            one.setTextSize(16);
            // A firstItem of "50" shows as "50万元".
            helper.setText(R.id.tv_product_num, IsEmpty.string(item.getFirstItem()) ? "--" : (item.getFirstItem() +
                    "万元"))
                    .setText(R.id.tv_num_design, "最高额度")
                    .setText(R.id.tv_product_limit, IsEmpty.string(item.getSecondItem()) ? "--" : item.getSecondItem
                            ())
                    .setText(R.id.tv_limit_text, "利率范围")
                    .setText(R.id.tv_product, !IsEmpty.string(item.getThirdItem()) ? item.getThirdItem() : "--")
                    .setText(R.id.tv_product_rank, "产品类型");
        }
        helper.setText(R.id.tv_title, item.getProductName())
                .setText(R.id.tv_product_sign, productType);
        ImageView iv = helper.getView(R.id.iv_status);
        // Status "2" always shows the icon: topStatus "1" shows product_top and tv_top, and any
        // other value shows product_stop_sales without tv_top.
        if ("2".equals(item.getStatus())) {
            iv.setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_top_one).setVisibility(View.VISIBLE);
            if ("1".equals(item.getTopStatus())) {/*置顶*/
                helper.getView(R.id.tv_top).setVisibility(View.VISIBLE);
                iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_top));
            } else {
                helper.getView(R.id.tv_top).setVisibility(View.GONE);
                iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_stop_sales));
            }
        } else {
            helper.getView(R.id.ll_top_one).setVisibility(View.VISIBLE);
            // For other statuses, only topStatus "0" hides the icon and tv_top; any other value,
            // null included, shows product_top.
            if ("0".equals(item.getTopStatus())) {
                iv.setVisibility(View.GONE);
                helper.getView(R.id.tv_top).setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_top));
                helper.getView(R.id.tv_top).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the caller's list reference; rows already on screen keep their ll_product_top state
     * until they are bound again.
     */
    public void setDataId(List<Integer> id) {
        this.id = id;
    }
}
