/*
 * Binds the same three-type recommendation list as the other recommend adapter, with three
 * differences: a different title layout, a one-position offset for article source prefixes, and up
 * to two tag labels per article. The base adapter picks the layout by item type and convert fills
 * the row. Share clicks on article and product rows reach the host through the child-click
 * callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.RecommendInfo;
import com.syrarex.condial.mvp.model.entity.SectionMultipleItem;

import java.util.List;

public class RecommendFdAdapter1 extends BaseMultiItemQuickAdapter<SectionMultipleItem, BaseViewHolder> {

    /**
     * Indexed by layout position minus one, so article rows must sit at layout positions 1 to 3 to
     * get a prefix.
     */
    private String[] mArtitleType =new String[]{"近期最火","猜Ta喜欢","精选文章"};

    public RecommendFdAdapter1(List data) {
        super(data);
        addItemType(1, R.layout.item_article_view);
        addItemType(2, R.layout.item_product_view);
        // Title rows use a different layout from the other adapter, but it must still contain a
        // tv_title_name view, because case 3 writes to that id.
        addItemType(3, R.layout.tv_recommend_title_name);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, SectionMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The share click is registered before the null check, so it is active even when
                // the item carries no video data.
                helper.addOnClickListener(R.id.btn_share);
                if (item.getVideo() != null) {
                    helper.setText(R.id.tv_article_title, item.getVideo().getTitle());
                    helper.setText(R.id.tv_article_abstract, item.getVideo().getAbstractStr());
                    // At layout position 1 the index is 0, so the source line reads "近期最火 | " plus
                    // the source; position 4 would go past the three entries.
                    helper.setText(R.id.tv_artitle_source,mArtitleType[helper.getLayoutPosition()-1]+" | "+item.getVideo().getSource());

                    // With no tags the whole label row is hidden. Otherwise it is made visible
                    // again, because a recycled row may have hidden it.
                    if (IsEmpty.list(item.getVideo().getTagList())){
                        helper.getView(R.id.ll_label).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.ll_label).setVisibility(View.VISIBLE);
                        // One tag hides the second label, and more show the first two. Each entry is
                        // cast to RecommendInfo.DataBean.TagBean, so the list must hold only that
                        // type.
                        if (item.getVideo().getTagList().size()==1){
                            helper.getView(R.id.tv_second_label).setVisibility(View.GONE);
                            helper.setText(R.id.tv_first_label,item.getVideo().getTagList().get(0).getTagName());
                        }else {
                            helper.getView(R.id.tv_second_label).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_first_label,item.getVideo().getTagList().get(0).getTagName());
                            helper.setText(R.id.tv_second_label,item.getVideo().getTagList().get(1).getTagName());
                        }
                    }
                }
                break;
            case 2:
                // The product name is always set. The other fields get a fixed label and unit when
                // non-null, so a term of 90 becomes "投资期限：90天", and are cleared when null.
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

                // Registered after the text fields, this makes the product row's share button
                // report clicks in the same way as the article row's.
                helper.addOnClickListener(R.id.btn_share);
                break;
            case 3:
                // Section title rows show only the item's getS text.
                helper.setText(R.id.tv_title_name, item.getS());
                break;

        }
    }
}
