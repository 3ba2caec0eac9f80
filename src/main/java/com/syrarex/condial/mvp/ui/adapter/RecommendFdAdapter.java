/*
 * Binds a mixed recommendation list to three row layouts, chosen by each item's type: 1 for
 * articles, 2 for products and 3 for section titles. The base adapter picks the layout from the
 * registered type, then convert fills the row. Share-button clicks on article and product rows
 * reach the host through the adapter's child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.SectionMultipleItem;

import java.util.List;

public class RecommendFdAdapter extends BaseMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder> {

    /**
     * Source prefixes for article rows, picked by layout position minus two, so only rows at
     * layout positions 2 to 4 map to an entry.
     */
    private String[] mArtitleType =new String[]{"近期最火","猜Ta喜欢","精选文章"};


    public RecommendFdAdapter(List data) {
        super(data);
        // These type numbers must match the values the list items report, or the base adapter has
        // no layout for them.
        addItemType(1, R.layout.item_article_view);
        addItemType(2, R.layout.item_product_view);
        addItemType(3, R.layout.item_title_view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SectionMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.btn_share);
                if (item.getVideo() != null) {
                    helper.setText(R.id.tv_article_title, item.getVideo().getTitle());
                    helper.setText(R.id.tv_article_abstract, item.getVideo().getAbstractStr());
                    // A row at layout position 2 reads index 0, so the source line becomes "近期最火 |
                    // " followed by the video source.
                    helper.setText(R.id.tv_artitle_source,mArtitleType[helper.getLayoutPosition()-2]+" | "+item.getVideo().getSource());
                }
                break;
            case 2:
                // Product rows need a non-null finance bean. Each optional field is cleared when
                // null, so a recycled row never keeps the previous product's text.
                helper.setText(R.id.tv_pro_name, item.getFinanceListBean().getCpms());
                if (item.getFinanceListBean().getYjkhzdnsyl() != null)
                    helper.setText(R.id.tv_yield, "最近一年收益率：" + item.getFinanceListBean().getYjkhzdnsyl());
                else
                    helper.setText(R.id.tv_yield, "");
                if (item.getFinanceListBean().getFxdjms() != null)
                    helper.setText(R.id.tv_risk_level, "风险等级：" + item.getFinanceListBean().getFxdjms());
                else
                    helper.setText(R.id.tv_risk_level, "");
                if (item.getFinanceListBean().getCpqx() != null)
                    helper.setText(R.id.tv_investment_horizon, "投资期限：" + item.getFinanceListBean().getCpqx() + "天");
                else
                    helper.setText(R.id.tv_investment_horizon, "");
                if (item.getFinanceListBean().getQdxsje() != null)
                    helper.setText(R.id.tv_start_money, "起购金额：" + item.getFinanceListBean().getQdxsje() + "元");
                else
                    helper.setText(R.id.tv_start_money, "");

                helper.addOnClickListener(R.id.btn_share);
                break;
            case 3:
                helper.setText(R.id.tv_title_name, item.getS());
                break;

        }
    }
}
