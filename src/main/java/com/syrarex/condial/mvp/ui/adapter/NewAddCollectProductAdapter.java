/*
 * Binds product rows for a comparison list: each row has a name, a check icon, a "new" icon and a
 * horizontally scrollable table of cells item0 to item15. The cell contents and which cells are
 * visible depend on the product type set through setProductTyte: "理财", "存款", "贷款", or any other
 * value, which gets the fund-style columns. The check icon comes from the item's collection flag
 * or, when setType gives "positions", from the positions list. Every row's scroller registers a
 * listener with one shared SynScrollerLayout, and offestX carries the last offset so newly
 * laid-out rows line up with the rest. convert reads the fields set by the setters directly, so
 * the setters must run before binding.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ProductEntity;
import com.syrarex.condial.app.utils.NumberUtils;
import com.syrarex.condial.mvp.ui.widget.SynScrollerLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NewAddCollectProductAdapter extends BaseQuickAdapter<ProductEntity.ProductBean, NewAddCollectProductAdapter.ItemViewHolder> {

    /**
     * Chooses which name getter and which column layout convert uses. When IsEmpty.string reports
     * it empty, no cell text or column visibility is written, so a recycled row keeps whatever an
     * earlier bind left in it.
     */
    private String productType;
    /**
     * Reassigned on every bind to the current row's icon, so it only refers to the right view
     * inside that convert call.
     */
    private ImageView mIvLeft;
    private SynScrollerLayout mSynScrollerview;
    private ImageView mIvNew;
    /**
     * Scratch holder for getSaveFour results in the fund branch; it carries no state between rows.
     */
    private String saveFour;
    /**
     * Last horizontal offset reported to any row's OnScroll, shared by all rows; a holder applies
     * it once, at its first completed layout.
     */
    private int offestX = 0;
    /**
     * Only the value "positions" changes behaviour: the check icon is then taken from
     * mPositionsList instead of the collection flag.
     */
    private String type = "";
    /**
     * Holds strings compared against the product code for "基金" and against the id turned into text
     * for other types; setPositionList swaps in the caller's list reference.
     */
    private List<String> mPositionsList = new ArrayList<>();

    public NewAddCollectProductAdapter() {
        super(R.layout.item_new_add_collect_product);
    }

    @Override
    protected void convert(final ItemViewHolder helper, ProductEntity.ProductBean item) {
        // "存款" reads getPrdName, "贷款" reads getProdName, and any other type, null included, reads
        // getProductName.
        if ("存款".equals(productType)) {
            helper.setText(R.id.tv_product_name, item.getPrdName());
        } else if ("贷款".equals(productType)) {
            helper.setText(R.id.tv_product_name, item.getProdName());
        } else {
            helper.setText(R.id.tv_product_name, item.getProductName());
        }
        // Both icons are fetched again on every bind because rows are recycled and the fields are
        // shared by all rows.
        mIvLeft = helper.getView(R.id.iv_check);
        mIvNew = helper.getView(R.id.iv_product_new);

        // Outside "positions" mode the icon is checked only when the collection flag is exactly
        // "1"; any other value, null included, shows unchecked.
        if (!"positions".equals(type)) {
            if ("1".equals(item.getIsCollection())) {
                mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_check));
            } else {
                mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_uncheck));
            }
        } else {
            if ("基金".equals(productType)) {
                if (mPositionsList.contains(item.getProductCode())) {
                    mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_check));
                } else {
                    mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_uncheck));
                }
            } else {
                // The id is concatenated with an empty string so it can match the string list; an
                // id of 42 is looked up as "42".
                if (mPositionsList.contains(item.getId() + "")) {
                    mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_check));
                } else {
                    mIvLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_uncheck));
                }
            }
        }


        if (!IsEmpty.string(productType)) {
            if ("理财".equals(productType)) {
                // "理财" shows cells 0 to 13 and hides 14 and 15. Every bind sets visibility
                // explicitly because a recycled row may come from a different layout.
                helper.getView(R.id.tv_table_content_right_item15).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item10).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item11).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item12).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item13).setVisibility(View.VISIBLE);

                // The "new" icon appears only when DateUtil.isToday accepts the start time; in
                // every other branch it is hidden.
                if (DateUtil.isToday(item.getStartTimes())) {
                    mIvNew.setVisibility(View.VISIBLE);
                } else {
                    mIvNew.setVisibility(View.GONE);
                }

                helper.getView(R.id.tv_table_content_right_item14).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item9).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item4).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item5).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item6).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item7).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item8).setVisibility(View.VISIBLE);

                // In this branch the status label goes to item1, because item0 holds the product
                // code.
                helper.setText(R.id.tv_table_content_right_item0, IsEmpty.string(item.getProductCode()) ? "-" : item.getProductCode());
                // Only statuses 1, 2 and 3 write a label; any other value shows "-".
                if (item.getStatus() == 1) {
                    helper.setText(R.id.tv_table_content_right_item1, "在售");
                } else if (item.getStatus() == 2) {
                    helper.setText(R.id.tv_table_content_right_item1, "停售");
                } else if (item.getStatus() == 3) {
                    helper.setText(R.id.tv_table_content_right_item1, "预售");
                } else {
                    helper.setText(R.id.tv_table_content_right_item1, "-");
                }
                // Every cell falls back to "-" when IsEmpty.string reports its value empty. Start
                // times appear twice, in item7 and item12.
                helper.setText(R.id.tv_table_content_right_item2, IsEmpty.string(item.getPublishBank()) ? "-" : item.getPublishBank())
                        .setText(R.id.tv_table_content_right_item3, IsEmpty.string(item.getEarnRate()) ? "-" : item.getEarnRate())
                        .setText(R.id.tv_table_content_right_item4, IsEmpty.string(item.getStartMoney()) ? "-" : item.getStartMoney())
                        .setText(R.id.tv_table_content_right_item5, IsEmpty.string(item.getTerm()) ? "-" : item.getTerm())
                        .setText(R.id.tv_table_content_right_item6, IsEmpty.string(item.getRiskLevel()) ? "-" : item.getRiskLevel())
                        .setText(R.id.tv_table_content_right_item7, IsEmpty.string(item.getStartTimes()) ? "-" : item
                                .getStartTimes())
                        .setText(R.id.tv_table_content_right_item8, IsEmpty.string(item.getEarnStartTimes()) ? "-" : item
                                .getEarnStartTimes())//收益开始日
                        .setText(R.id.tv_table_content_right_item9, IsEmpty.string(item.getEarnType()) ? "-" : item.getEarnType())
                        .setText(R.id.tv_table_content_right_item10, IsEmpty.string(item.getCurrency()) ? "-" : item.getCurrency())
                        .setText(R.id.tv_table_content_right_item11, IsEmpty.string(item.getInvestType()) ? "-" : item.getInvestType())
                        .setText(R.id.tv_table_content_right_item12, IsEmpty.string(item.getStartTimes()) ? "-" : item.getStartTimes())
                        .setText(R.id.tv_table_content_right_item13, !IsEmpty.string(item.getDistrict()) ? item.getDistrict() : "-");

            } else if ("存款".equals(productType)) {
                // Deposits use cells 0 to 8 and hide 9 to 15.
                mIvNew.setVisibility(View.GONE);

                helper.getView(R.id.tv_table_content_right_item15).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item10).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item11).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item12).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item13).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item14).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item9).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item4).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item5).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item6).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item7).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item8).setVisibility(View.VISIBLE);
                // For deposits the status label takes item0, one column to the left of where "理财"
                // puts it.
                if (!IsEmpty.string(item.getStatus() + "")) {
                    if (item.getStatus() == 1) {
                        helper.setText(R.id.tv_table_content_right_item0, "在售");
                    } else if (item.getStatus() == 2) {
                        helper.setText(R.id.tv_table_content_right_item0, "停售");
                    } else if (item.getStatus() == 3) {
                        helper.setText(R.id.tv_table_content_right_item0, "预售");
                    } else {
                        helper.setText(R.id.tv_table_content_right_item0, "-");
                    }
                } else {
                    helper.setText(R.id.tv_table_content_right_item0, "-");
                }

                // A deposit type of "2" gives 定期存款 and "3" gives 大额存单; any other value, null
                // included, gives 通知存款.
                helper.setText(R.id.tv_table_content_right_item1, "2".equals(item.getDepositType()) ? "定期存款" : "3".equals(item.getDepositType()) ? "大额存单" : "通知存款")
                        .setText(R.id.tv_table_content_right_item2, IsEmpty.string(item.getInterestRate() + "") ? "-" : item.getInterestRate() + "%")
                        .setText(R.id.tv_table_content_right_item3, IsEmpty.string(item.getStartMoneyStr()) ? "-" : item
                                .getStartMoneyStr())
                        .setText(R.id.tv_table_content_right_item4, IsEmpty.string(item.getTransactionInterval() + "") ? "-" : getSaveTwo(item.getTransactionInterval() + ""))

                        .setText(R.id.tv_table_content_right_item5, IsEmpty.string(item.getCurrency()) ? "-" : item
                                .getCurrency())
                        .setText(R.id.tv_table_content_right_item6, IsEmpty.string(item.getDeadline() + "") ? "-" : item
                                .getDeadline() + "")
                        .setText(R.id.tv_table_content_right_item7, IsEmpty.string(item.getTransStartTime() + "") ? "-" : DateUtil.getDateToYearStringTwo(item.getTransStartTime()))
                        .setText(R.id.tv_table_content_right_item8, !IsEmpty.string(item.getTransEndTime() + "") ? DateUtil.getDateToYearStringTwo(item.getTransEndTime()) : "-");
            } else if ("贷款".equals(productType)) {
                // 贷款 fills only columns 0 to 3; columns 4 to 15 are hidden, as in the header.
                mIvNew.setVisibility(View.GONE);

                helper.getView(R.id.tv_table_content_right_item15).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item10).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item11).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item12).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item13).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item14).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item9).setVisibility(View.GONE);

                helper.getView(R.id.tv_table_content_right_item4).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item5).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item6).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item7).setVisibility(View.GONE);
                helper.getView(R.id.tv_table_content_right_item8).setVisibility(View.GONE);

                // item0 is written directly, with no "-" fallback. The maximum amount is suffixed
                // with 万元, so 50 shows as "50万元".
                helper.setText(R.id.tv_table_content_right_item0, item.getProdTypeRes())
                        .setText(R.id.tv_table_content_right_item1, IsEmpty.string(item.getProdRateMax() + "") ? "-" : item.getProdRateMax() + "%")
                        .setText(R.id.tv_table_content_right_item2, IsEmpty.string(item.getProdRateMin() + "") ? "-" : item
                                .getProdRateMin() + "%")
                        .setText(R.id.tv_table_content_right_item3, IsEmpty.string(item.getMaxAmount() + "") ? "-" : item.getMaxAmount() + "万元");

            } else {
                // Any other product type uses the fund layout, where all sixteen cells are
                // visible.
                mIvNew.setVisibility(View.GONE);

                helper.getView(R.id.tv_table_content_right_item15).setVisibility(View.VISIBLE);
                // The unit total is shown to four decimals: "1.5" becomes "1.5000", and the
                // placeholder "--" becomes "-".
                if (IsEmpty.string(item.getUnitTotal() + "")) {
                    helper.setText(R.id.tv_table_content_right_item1, "-");
                } else {
                    saveFour = getSaveFour(item.getUnitTotal() + "");
                    helper.setText(R.id.tv_table_content_right_item1, saveFour);
                }

                // item7 is filled here and is not rewritten by the chain below, which skips from
                // item6 to item8.
                if (IsEmpty.string(item.getAddValue() + "")) {
                    helper.setText(R.id.tv_table_content_right_item7, "-");
                } else {
                    saveFour = getSaveFour(item.getAddValue() + "");
                    helper.setText(R.id.tv_table_content_right_item7, saveFour);
                }
                helper.getView(R.id.tv_table_content_right_item9).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item14).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item10).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item11).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item12).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item13).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item4).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item5).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item6).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item7).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_table_content_right_item8).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_table_content_right_item0, IsEmpty.string(item.getProductCode()) ? "-" : item.getProductCode());
                // The placeholder "--" is caught before formatting. Other values get two decimals
                // and a percent sign, so "1.5" shows as "1.50%".
                if (IsEmpty.string(item.getPctChange()) || item.getPctChange().equals("--")) {
                    helper.setText(R.id.tv_table_content_right_item2, "-");
                } else {
                    helper.setText(R.id.tv_table_content_right_item2, getSaveTwo(item.getPctChange()) + "%");
                }
                // Each percentage cell goes through getSaveTwo, so any text that is not empty must
                // parse as a number. The minimum purchase is cast to int, which drops the
                // fraction: 100.9 shows as "100".
                helper.setText(R.id.tv_table_content_right_item3, IsEmpty.string(item.getYieldOfSevendays()) ? "-" : getSaveTwo(item.getYieldOfSevendays()) + "%")//7日年化
                        .setText(R.id.tv_table_content_right_item4, IsEmpty.string(item.getKunitYield()) ? "-" : getSaveFour(item.getKunitYield()))//千位收益
                        .setText(R.id.tv_table_content_right_item5, IsEmpty.string(item.getPchMinAmt() + "") ? "-" : "" + (int) item.getPchMinAmt())//起购金额
                        .setText(R.id.tv_table_content_right_item6, IsEmpty.string("" + item.getFundScale()) ? "-" : NumberUtils.amountConversion(item.getFundScale()))//基金规模
                        .setText(R.id.tv_table_content_right_item8, IsEmpty.string(item.getFundStartDate()) ? "-" : item.getFundStartDate())//基金开始日期
                        .setText(R.id.tv_table_content_right_item9, IsEmpty.string(item.getFundEndDate()) ? "-" : item
                                .getFundEndDate())//基金结束日期
                        .setText(R.id.tv_table_content_right_item10, IsEmpty.string(item.getWeekPctChange()) ? "-" : getSaveTwo(item.getWeekPctChange()) + "%")
                        .setText(R.id.tv_table_content_right_item11, IsEmpty.string(item.getMonthPctChange()) ? "-" : getSaveTwo(item.getMonthPctChange()) + "%")
                        .setText(R.id.tv_table_content_right_item12, IsEmpty.string(item.getThreeMonthPctChange()) ? "-" : getSaveTwo(item.getThreeMonthPctChange()) + "%")
                        .setText(R.id.tv_table_content_right_item13, IsEmpty.string(item.getSixMonthPctChange()) ? "-" : getSaveTwo(item.getSixMonthPctChange()) + "%")
                        .setText(R.id.tv_table_content_right_item14, IsEmpty.string(item.getPastPctChange()) ? "-" : getSaveTwo(item.getPastPctChange()) + "%")
                        .setText(R.id.tv_table_content_right_item15, !IsEmpty.string(item.getRiskLevel()) ? item.getRiskLevel() : "-");
            }
        }

        // This is the row's own scroller. mSynScrollerview is the shared one, and it must be set
        // through setmSynScrollerview before any bind or its registration below throws
        // NullPointerException.
        final SynScrollerLayout synScrollerview = helper.getView(R.id.synscrollerview);
        // The row view keeps its one listener, so a reused row is not registered twice.
        if (synScrollerview.getTag() == null) synScrollerview.setTag(new SynScrollerLayout.OnItemScrollView() {
            @Override
            public void OnScroll(int l, int oldl, int maxX, int b) {

                // When the shared scroller calls OnScroll with offset l, this row glides to the
                // same offset. The offset is also recorded so that rows laid out later start from
                // it.
                synScrollerview.smoothScrollTo(l, 0);
                offestX = l;
            }
        });
        mSynScrollerview.setOnScrollListener((SynScrollerLayout.OnItemScrollView) synScrollerview.getTag());

        // Touches on the row are passed to the shared scroller along with the row's layout
        // position. Returning false leaves the event unconsumed, so the row's own handling still
        // runs. Each bind replaces the previous touch listener.
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(v, helper.getLayoutPosition(), event);
                return false;
            }
        });
        // Adds a one-shot layout listener on every bind, and the listener removes itself on its
        // first call, so listeners do not pile up.
        synScrollerview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only a holder's first completed layout jumps to offestX; after that the flag
                // stays true, and the row follows the shared scroller through OnScroll.
                if (!helper.isLayoutFinish()) {
                    synScrollerview.scrollTo(offestX, 0);
                    helper.setLayoutFinish(true);
                }
                synScrollerview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Row holder with one extra flag recording whether the initial scroll offset has been applied.
     * It starts false, and nothing here resets it, so a recycled holder is not snapped to offestX
     * again.
     */
    class ItemViewHolder extends BaseViewHolder {
        private boolean isLayoutFinish;

        public ItemViewHolder(View view) {
            super(view);
        }

        public boolean isLayoutFinish() {
            return isLayoutFinish;
        }

        public void setLayoutFinish(boolean layoutFinish) {
            isLayoutFinish = layoutFinish;
        }
    }

    /**
     * Pass "positions" to take check state from the positions list; any other value uses the
     * collection flag.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets the product type that convert switches on; call it before the list binds, together with
     * setmSynScrollerview.
     */
    public void setProductTyte(String productType) {
        this.productType = productType;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it appear on the next
     * bind.
     */
    public void setPositionList(List<String> mPositionsList) {
        this.mPositionsList = mPositionsList;
    }

    public void setmSynScrollerview(SynScrollerLayout synScrollerview) {
        this.mSynScrollerview = synScrollerview;
    }

    /**
     * 保留四位小数
     */
    public static String getSaveFour(String value) {
        // "--" maps to "-". Any other value is parsed as a double and formatted with pattern
        // 0.0000, so "2" gives "2.0000" and "0.123456" gives "0.1235". Null makes
        // Double.parseDouble throw NullPointerException, and text that is not a number makes it
        // throw NumberFormatException.
        String string;
        if ("--".equals(value)) {
            string = "-";
        } else {
            DecimalFormat df = new DecimalFormat("0.0000");//保留四位小数
            double d = Double.parseDouble(value);
            string = df.format(d);
        }
        return string;
    }

    /**
     * 保留两位小数
     */
    public static String getSaveTwo(String value) {
        // Same as getSaveFour but to two decimals: "3" gives "3.00" and "-0.5" gives "-0.50". "--"
        // gives "-", and other text that is not a number throws.
        String string;
        if ("--".equals(value)) {
            string = "-";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//保留两位小数
            double d = Double.parseDouble(value);
            string = df.format(d);
        }
        return string;
    }


}
