/*
 * Binds each training-video list item to a row showing its name, publish time, cover image and a
 * price label. convert chooses between a formatted amount in tv_money_book2 (inside
 * rl_book_money2) and a text label in tv_book_price. The choice depends on the stored "user_info"
 * value, the item's pay status, its preferential gold and end time, and its regular price. Each
 * branch that runs makes one of the two price views visible and hides the other, and both fields
 * are rewritten on every bind, so they only reflect the most recently bound row.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;

import java.text.DecimalFormat;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * Rows come from R.layout.item_look_more_train. The superclass supplies mContext and calls convert
 * once per visible position, reusing row views; that reuse is why every branch below sets the
 * visibility of both price views explicitly.
 */
public class LookMoreTrainVideoAdapter extends BaseQuickAdapter<VideoListEntity.DataBean.VideoListBean, BaseViewHolder> {

    /**
     * Reloaded from DataHelper at the start of every convert call; only its null check is used
     * here.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Last price string produced by convert: either the formatted amount, or "0" when the free
     * label is shown.
     */
    private String money;

    /**
     * Passes the row layout to BaseQuickAdapter; items are supplied afterwards through the
     * superclass's data methods.
     */
    public LookMoreTrainVideoAdapter() {
        super(R.layout.item_look_more_train);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListEntity.DataBean.VideoListBean item) {
        // Title and publish time are set before any price logic, so they are filled in even for
        // items that reach no pricing branch.
        helper.setText(R.id.tv_title_book, item.getName());
        helper.setText(R.id.tv_book_describe, item.getPubTime());
        // Read per row rather than once per adapter, so a change to the stored "user_info" value
        // shows up on the next rebind without recreating the adapter.
        dataBean = DataHelper.getDeviceData(mContext, "user_info");

        // Without user info the pay status is not consulted and the label colour is
        // R.color.pic_green. The pricing tree below is the same one the else branch uses for
        // unpaid items.
        if (dataBean == null) {
            ((TextView) helper.getView(R.id.tv_book_price)).setTextColor(mContext.getResources().getColor(R.color.pic_green));
            // A positive preferential gold is a discounted amount. It is shown only while the
            // offer window applies; otherwise the regular price decides.
            if (item.getPreferentialGold() > 0) {
                // An end time of 0 means there is no offer window, so the regular price decides
                // straight away.
                if (item.getPreferentialEndTime() != 0) {
                    // getDateToString turns the numeric end time into the string form that is
                    // passed to isDateOneBigger alongside DateUtil.getNowData().
                    String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                    LogUtils.debugInfo("endTime" + endTime);
                    //没过期
                    if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                        // When isDateOneBigger returns false for now against the end time, the
                        // preferential gold replaces the regular price in the amount block.
                        helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                        // "######0.00" always prints two decimals and at least one integer digit;
                        // for example, 9.9 becomes "9.90" and 0.5 becomes "0.50".
                        DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                        money = moneyFormat.format(item.getPreferentialGold());
                        helper.setText(R.id.tv_money_book2, money);
                    } else {
                        // Once the offer check fails, a positive regular price is shown as an
                        // amount, and a price of 0 or less falls back to the free label.
                        if (item.getPrice() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            //费用
                            DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                            money = moneyFormat.format(item.getPrice());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            // For a zero or negative price, hide the amount block, show "限时免费" in
                            // tv_book_price and record money as "0".
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        }
                    }
                } else {
                    // With no end time, the preferential gold is ignored entirely and only the
                    // regular price is checked.
                    if (item.getPrice() > 0) {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                        //费用
                        DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                        money = moneyFormat.format(item.getPrice());
                        helper.setText(R.id.tv_money_book2, money);
                    } else {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                        money = "0";
                        helper.setText(R.id.tv_book_price, "限时免费");
                    }
                }
            } else if (item.getPreferentialGold() == 0) {
                if (item.getPreferentialEndTime() != 0) {
                    String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                    LogUtils.debugInfo("endTime" + endTime);
                    //没过期
                    if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                        // Inside an active window with zero preferential gold, the item is free
                        // regardless of its regular price; for example, a price of 30 still shows
                        // "限时免费".
                        helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                        money = "0";
                        helper.setText(R.id.tv_book_price, "限时免费");
                    } else {
                        // After the window, the regular price decides exactly as in the no-window
                        // case.
                        if (item.getPrice() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            //费用
                            DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                            money = moneyFormat.format(item.getPrice());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        }
                    }
                } else {
                    if (item.getPrice() > 0) {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                        //费用
                        DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                        money = moneyFormat.format(item.getPrice());
                        helper.setText(R.id.tv_money_book2, money);
                    } else {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                        money = "0";
                        helper.setText(R.id.tv_book_price, "限时免费");
                    }
                }
            }
        } else {
            // With user info present, a pay status of the string "1" skips all pricing: the label
            // switches to R.color.all_book_page and reads "已购买". Any other value, including null,
            // goes through the same tree as the no-user case.
            if ("1".equals(item.getPayStatus())) {
                ((TextView) helper.getView(R.id.tv_book_price)).setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_book_price, "已购买");
            } else {
                ((TextView) helper.getView(R.id.tv_book_price)).setTextColor(mContext.getResources().getColor(R.color.pic_green));
                // Unpaid items follow the same preferential-gold, end-time and price checks as the
                // branch without user info, so any change to one tree must be mirrored in the
                // other.
                if (item.getPreferentialGold() > 0) {
                    if (item.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        //没过期
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                            money = moneyFormat.format(item.getPreferentialGold());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            if (item.getPrice() > 0) {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                                //费用
                                DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                                money = moneyFormat.format(item.getPrice());
                                helper.setText(R.id.tv_money_book2, money);
                            } else {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                                money = "0";
                                helper.setText(R.id.tv_book_price, "限时免费");
                            }
                        }
                    } else {
                        if (item.getPrice() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            //费用
                            DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                            money = moneyFormat.format(item.getPrice());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        }
                    }
                } else if (item.getPreferentialGold() == 0) {
                    if (item.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        //没过期
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        } else {
                            if (item.getPrice() > 0) {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                                //费用
                                DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                                money = moneyFormat.format(item.getPrice());
                                helper.setText(R.id.tv_money_book2, money);
                            } else {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                                money = "0";
                                helper.setText(R.id.tv_book_price, "限时免费");
                            }
                        }
                    } else {
                        if (item.getPrice() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            //费用
                            DecimalFormat moneyFormat = new DecimalFormat("######0.00");
                            money = moneyFormat.format(item.getPrice());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        }
                    }
                }
            }
        }
        // The cover is loaded last and independently of the pricing branch, so every row gets its
        // image whatever price state was chosen.
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_book));
    }
}
