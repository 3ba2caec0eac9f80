/*
 * Binds book rows with a title, creation time, cover image and a price area that is either a
 * formatted amount in rl_book_money2 or a text label in tv_book_price. The stored user info
 * decides the path. With no user, the price comes from the preferential price, its end time and
 * the regular price. With a user, a payStatus of "1" shows a purchased label, and any other value
 * uses the same price rules. On every path exactly one of the two price views is visible.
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
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;

import java.text.DecimalFormat;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

public class LookMoreTrainAdapter extends BaseQuickAdapter<BookListEntity.DataBean.BookListBean
        , BaseViewHolder> {

    public LookMoreTrainAdapter() {
        super(R.layout.item_look_more_train);
    }
    /**
     * User info read again from DataHelper on each bind; null means no stored login and selects
     * the price-only path.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Last price string produced by convert(), either two-decimal text or "0" for the free label.
     */
    private String money;
    @Override
    protected void convert(BaseViewHolder helper, BookListEntity.DataBean.BookListBean item) {
        helper.setText(R.id.tv_title_book, item.getName());
        // createTime is formatted by TimeUtils.millis2String. The user info lookup right after
        // this runs once per row bound, not once per list.
        helper.setText(R.id.tv_book_describe, TimeUtils.millis2String(item.getCreateTime()));
        //payStatus 1已经购买
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(mContext, "user_info");

        //未登录直接显示价格
        if (dataBean == null) {
            ((TextView)helper.getView(R.id.tv_book_price)).setTextColor(mContext.getResources().getColor(R.color.pic_green));
            // With a positive preferential price, it is shown while the offer holds. Otherwise the
            // regular price is shown, or "限时免费" when the regular price is 0 or less. Text colour
            // is reset to pic_green above because a recycled holder may carry another colour.
            if (item.getPreferentialGold() > 0){
                // An end time of 0 skips the date check and goes straight to the regular price.
                if (item.getPreferentialEndTime() != 0) {
                    String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                    LogUtils.debugInfo("endTime" + endTime);
                    // The end time is turned into a date string and compared with the current
                    // date; the preferential price applies while isDateOneBigger(now, endTime)
                    // returns false.
                    if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                        // "######0.00" always keeps two decimals and at least one integer digit:
                        // 12.5 gives "12.50", 0.456 gives "0.46", 3 gives "3.00".
                        DecimalFormat df = new DecimalFormat("######0.00");
                        money = df.format(item.getPreferentialGold());
                        helper.setText(R.id.tv_money_book2, money);
                    } else {
                        // Fallback once the offer no longer holds: regular price if positive, else
                        // the free label.
                        if (item.getGold() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(item.getGold());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            // The free label lives in tv_book_price, so rl_book_money2 is hidden
                            // and the amount view is not updated.
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        }
                    }
                } else {
                    if (item.getGold() > 0) {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        money = df.format(item.getGold());
                        helper.setText(R.id.tv_money_book2, money);
                    } else {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                        money = "0";
                        helper.setText(R.id.tv_book_price, "限时免费");
                    }
                }
            } else if(item.getPreferentialGold() == 0){
                if (item.getPreferentialEndTime() != 0) {
                    String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                    LogUtils.debugInfo("endTime" + endTime);
                    // Before the end time a zero preferential price shows "限时免费" regardless of the
                    // regular price; for example, gold 9.9 still shows free.
                    if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                        money = "0";
                        helper.setText(R.id.tv_book_price, "限时免费");
                    } else {
                        if (item.getGold() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(item.getGold());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        }
                    }
                } else {
                    if (item.getGold() > 0) {
                        helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                        DecimalFormat df = new DecimalFormat("######0.00");
                        money = df.format(item.getGold());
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
            // Logged-in path: payStatus decides between the purchased label and the same price
            // rules as the path above.
            String payStatus = item.getPayStatus();
            // Only the exact string "1" counts as purchased; it shows "已购买" in tv_book_price in
            // the all_book_page colour.
            if ("1".equals(payStatus)){
                //已经购买
                helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                ((TextView)helper.getView(R.id.tv_book_price)).setTextColor(mContext.getResources().getColor(R.color.all_book_page));
                helper.setText(R.id.tv_book_price, "已购买");
            } else {
                ((TextView)helper.getView(R.id.tv_book_price)).setTextColor(mContext.getResources().getColor(R.color.pic_green));
                //未购买
                if (item.getPreferentialGold() > 0){
                    if (item.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        // Same date check as the logged-out path: while isDateOneBigger(now,
                        // endTime) is false the preferential price is shown as two-decimal text.
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(item.getPreferentialGold());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            if (item.getGold() > 0) {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(item.getGold());
                                helper.setText(R.id.tv_money_book2, money);
                            } else {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                                money = "0";
                                helper.setText(R.id.tv_book_price, "限时免费");
                            }
                        }
                    } else {
                        if (item.getGold() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(item.getGold());
                            helper.setText(R.id.tv_money_book2, money);
                        } else {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        }
                    }
                } else if(item.getPreferentialGold() == 0){
                    if (item.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(item.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                            money = "0";
                            helper.setText(R.id.tv_book_price, "限时免费");
                        } else {
                            if (item.getGold() > 0) {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(item.getGold());
                                helper.setText(R.id.tv_money_book2, money);
                            } else {
                                helper.getView(R.id.rl_book_money2).setVisibility(View.GONE);
                                helper.getView(R.id.tv_book_price).setVisibility(View.VISIBLE);
                                money = "0";
                                helper.setText(R.id.tv_book_price, "限时免费");
                            }
                        }
                    } else {
                        if (item.getGold() > 0) {
                            helper.getView(R.id.rl_book_money2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_book_price).setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(item.getGold());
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
        // The cover loads after the price area on every path, including purchased and free books,
        // so each row gets its own image.
        String coverUrl = item.getCoverUrl();
        Glide.with(mContext).load(coverUrl).into((ImageView) helper.getView(R.id.iv_book));
    }
}
