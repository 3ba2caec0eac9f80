/*
 * Binds each friend-activity message row by reading the item's message type and showing one
 * matching layout section: the second, third, fourth or fifth block. The other blocks are hidden.
 * Appointment rows (type "2") and product-expiry rows (type "5") have a collapse toggle. Its open
 * or closed state is held only in the arrow icon's current drawable. Product-expiry rows embed a
 * horizontal nested list built with one of three product adapters. Tapping an item in that list
 * builds a product page URL from the stored userId and opens WebviewActivity with it. Phone,
 * message and share taps are passed to the adapter's item-child click listener.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DepositInfoEntity;
import com.syrarex.condial.mvp.model.entity.NewFinancialDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewFundDetailInfo;
import com.syrarex.condial.mvp.model.entity.NewsFriendDeatilEntity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

import me.jessyan.art.utils.LogUtils;

public class FriendNewsDetailAdapter extends BaseQuickAdapter<NewsFriendDeatilEntity.NewsFriendDetailResult, BaseViewHolder> {
    /**
     * Set once in the constructor and read only when building product page URLs inside the nested
     * list click handlers.
     */
    private String userId;


    public FriendNewsDetailAdapter(String userId) {
        super(R.layout.item_friend_news_detail);
        this.userId = userId;
    }

    /**
     * Runs on every bind, including when a holder is recycled for another row. So each branch
     * resets every section's visibility and rebuilds its listeners, rather than relying on what an
     * earlier row left behind.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsFriendDeatilEntity.NewsFriendDetailResult item) {
        // Each message type shows one of the item sections and hides the others
        helper.setText(R.id.tv_time, item.getSendTime());
        // BaseQuickAdapter forwards taps on these registered child views to the adapter's
        // OnItemChildClickListener. Registering all eight on every row is harmless because a
        // section's buttons are only tappable while that section is visible.
        helper.addOnClickListener(R.id.tv_second_telephone).addOnClickListener(R.id.tv_second_message).addOnClickListener(R.id.tv_second_share)
                .addOnClickListener(R.id.tv_third_telephone).addOnClickListener(R.id.tv_third_message).addOnClickListener(R.id.tv_third_share)
                .addOnClickListener(R.id.tv_fifth_telephone).addOnClickListener(R.id.tv_fifth_message);
        // Type "1" and types "3" and "6" to "9" all reuse the fourth section. They differ only in
        // the title label, the sentence built around the friend's name, and how an empty title is
        // handled.
        if ("1".equals(item.getMessagetype())) {
            helper.setText(R.id.tv_fourth_title, "新闻浏览");
            // All four sections are set explicitly. A recycled holder may still show whichever
            // section its previous row used.
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.VISIBLE);
            ImageView iamgeView = helper.getView(R.id.iv_fourth_user_icon);
            // A missing or empty image URL falls back to the bundled default head icon. Without
            // this, a recycled ImageView could keep the previous friend's avatar.
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iamgeView);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iamgeView);
            }
            // The sentence is built by concatenating the friend's name and the share-type label
            // around fixed text. A null name or label would appear in the text as it comes from
            // the getter.
            helper.setText(R.id.tv_fourth_name, "您的好友" + item.getName() + "浏览了您转发的" + item.getShareTypeDict());
            ((TextView) helper.getView(R.id.tv_fourth_content)).setText(item.getTitle());
        } else if ("2".equals(item.getMessagetype())) {
            // Type "2" is the appointment card in the second section, showing name, phone,
            // appointment time and the left message.
            helper.getView(R.id.ll_second_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);
            ImageView iv_person = helper.getView(R.id.iv_person);
            // This arrow ImageView is both the visual indicator and the only record of whether the
            // appointment details are expanded.
            ImageView mIvAppointmentUplode = helper.getView(R.id.iv_second_appointment_uplod);
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iv_person);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iv_person);
            }
            // The phone is concatenated with an empty string, so whatever type getPhone returns is
            // turned into text before setText.
            helper.setText(R.id.tv_name, "您的好友" + item.getName() + "预约您了哦~").setText(R.id.tv_custom_name, item.getName()).
                    setText(R.id.tv_phoneNum, "" + item.getPhone()).setText(R.id.tv_appointment_time, item.getAppointmentTime()).setText(R.id.tv_leave_message_content, item.getMessage());
            // Each bind resets the card to expanded, with the drop-down icon and all three detail
            // views visible. This clears any collapsed state left by a recycled row.
            mIvAppointmentUplode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_drop_down));
            helper.getView(R.id.tv_appointment).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_appointment_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_message).setVisibility(View.VISIBLE);
            // A new listener is set on each bind. It captures this helper and icon, so it always
            // toggles the row currently bound to the holder.
            helper.getView(R.id.ll_drop_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps for which DoubleClickUtil.isFastClick returns true are ignored, so a
                    // rapid double tap does not toggle twice.
                    if (!DoubleClickUtil.isFastClick()) {
                        // Drawables loaded from the same resource normally share one
                        // ConstantState. Comparing against a fresh product_drop_down therefore
                        // tells which icon is showing. Drop-down means expanded, so this branch
                        // collapses the details and switches to the upload icon.
                        if (mIvAppointmentUplode.getDrawable().getCurrent().getConstantState() == mContext.getDrawable(R.drawable.product_drop_down).getConstantState()) {
                            mIvAppointmentUplode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_upload));
                            helper.getView(R.id.tv_appointment).setVisibility(View.GONE);
                            helper.getView(R.id.tv_appointment_time).setVisibility(View.GONE);
                            helper.getView(R.id.ll_message).setVisibility(View.GONE);
                        } else {
                            mIvAppointmentUplode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_drop_down));
                            helper.getView(R.id.tv_appointment).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tv_appointment_time).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_message).setVisibility(View.VISIBLE);
                        }

                    }

                }
            });
        } else if ("3".equals(item.getMessagetype())) {
            // Type "3" matches type "1" except for its wording, and the content view is explicitly
            // cleared when the title is empty.
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.VISIBLE);
            ImageView iamgeView = helper.getView(R.id.iv_fourth_user_icon);
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iamgeView);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iamgeView);
            }
            helper.setText(R.id.tv_fourth_title, "新闻分享");
            helper.setText(R.id.tv_fourth_name, "您的好友" + item.getName() + "帮您转发了" + item.getShareTypeDict());
            // An empty title writes an empty string. Otherwise the recycled TextView would keep
            // the previous row's text.
            if (!IsEmpty.string(item.getTitle()))
                ((TextView) helper.getView(R.id.tv_fourth_content)).setText(item.getTitle());
            else
                helper.setText(R.id.tv_fourth_content, "");

        } else if ("5".equals(item.getMessagetype())) {
            // Type "5" is the expiring-product card. Its third section holds a product name, a
            // fixed timeout icon and a collapsible horizontal list of products.
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);

            helper.setText(R.id.tv_third_product_name, item.getProname());
            // The icon always uses the product_timeout drawable; no per-item image is loaded here.
            CircleImageView iamgeView = helper.getView(R.id.iv_product_icon);
            iamgeView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_timeout));


            ImageView mIvproductUplode = helper.getView(R.id.iv_third_product_uplod);
            RecyclerView mRvDesign = helper.getView(R.id.rv_third_product);
            // A fresh horizontal LinearLayoutManager and, below, a fresh nested adapter are
            // attached on each bind, replacing whatever the recycled RecyclerView had.
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvDesign.setLayoutManager(linearLayoutManager1);
            // The list starts collapsed with the upload icon. The drop-down listener below reads
            // this same icon to decide which way to toggle.
            mRvDesign.setVisibility(View.GONE);
            mIvproductUplode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_upload));
            // When all three product lists are empty, the share button and the toggle are hidden,
            // so the empty nested list can never be expanded.
            if (IsEmpty.list(item.getNewFinancialDetailInfo()) && IsEmpty.list(item.getNewFundDetailInfo()) && IsEmpty.list(item.getNewDepositProduct())) {
                helper.getView(R.id.tv_third_share).setVisibility(View.GONE);
                helper.getView(R.id.rl_third_drop_down).setVisibility(View.GONE);
                mRvDesign.setVisibility(View.GONE);

            } else {
                helper.getView(R.id.tv_third_share).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_third_drop_down).setVisibility(View.VISIBLE);
            }
            // Product type "1" and "4" get their own adapters. Any other value, including null,
            // falls through to the fund branch.
            if ("1".equals(item.getProtype())) {
                //理财
                helper.setText(R.id.tv_third_design, "您的好友" + item.getName() + "所属理财产品即将到期赶快联系Ta吧~");
                FriendsRemindProductAdapter friendsRemindProductAdapter = new FriendsRemindProductAdapter();
                mRvDesign.setAdapter(friendsRemindProductAdapter);
                friendsRemindProductAdapter.setNewData(item.getNewFinancialDetailInfo());
                friendsRemindProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!DoubleClickUtil.isFastClick()) {
                            // The cast matches the adapter installed just above, whose data is the
                            // item's financial detail list.
                            NewFinancialDetailInfo.NewFinancialDetailInfoBean newFinancialDetailInfo = (NewFinancialDetailInfo.NewFinancialDetailInfoBean) adapter.getData().get(position);
                            // The path segments are: the current time in milliseconds (parsed back
                            // from TimeUtils' now-string), userId, the product id, the fixed type
                            // code "1", then two "-1" segments.
                            String url = "https://products.example/WMSPro/index.html#/commonproduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + userId + "/" + newFinancialDetailInfo.getId() + "/1/-1/-1";
                            // WebviewActivity receives the URL together with a numeric type and a
                            // productType string. productType is "1" here, "4" for deposits and
                            // "2" for funds.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putInt("type", 86);
                            bundle.putString("productType", "1");
                            LogUtils.debugInfo("url__" + url);
                            GotoActivity.gotoActiviy(mContext, WebviewActivity.class, bundle);

                        }
                    }
                });
            } else if ("4".equals(item.getProtype())) {
                //存款
                helper.setText(R.id.tv_third_design, "您的好友" + item.getName() + "所属存款产品即将到期赶快联系Ta吧~");
                FriendsRemindDesiontProductAdapter friendsRemindDesiontProductAdapter = new FriendsRemindDesiontProductAdapter();
                mRvDesign.setAdapter(friendsRemindDesiontProductAdapter);
                friendsRemindDesiontProductAdapter.setNewData(item.getNewDepositProduct());
                friendsRemindDesiontProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!DoubleClickUtil.isFastClick()) {
                            // The cast matches FriendsRemindDesiontProductAdapter's deposit
                            // results. Despite the variable name, it holds a deposit item.
                            DepositInfoEntity.DepositInfoResult newFinancialDetailInfo = (DepositInfoEntity.DepositInfoResult) adapter.getData().get(position);
                            // Same URL layout as the financial branch, but the type segment is the
                            // fixed "4".
                            String url = "https://products.example/WMSPro/index.html#/commonproduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + userId + "/" + newFinancialDetailInfo.getId() + "/4/-1/-1";
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putInt("type", 86);
                            bundle.putString("productType", "4");
                            LogUtils.debugInfo("url__" + url);
                            GotoActivity.gotoActiviy(mContext, WebviewActivity.class, bundle);
                        }
                    }
                });
            } else {
                //基金
                helper.setText(R.id.tv_third_design, "您的好友" + item.getName() + "所属基金产品即将到期赶快联系Ta吧~");
                FriendsRemindFundProductAdapter friendsRemindFundProductAdapter = new FriendsRemindFundProductAdapter();
                mRvDesign.setAdapter(friendsRemindFundProductAdapter);
                friendsRemindFundProductAdapter.setNewData(item.getNewFundDetailInfo());
                friendsRemindFundProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!DoubleClickUtil.isFastClick()) {
                            NewFundDetailInfo.NewFundDetailInfoBean newFinancialDetailInfo = (NewFundDetailInfo.NewFundDetailInfoBean) adapter.getData().get(position);
                            // Funds are addressed by product code instead of id, and the type
                            // segment comes from the item's own protype. For example, protype "2"
                            // and code "X" give ".../X/2/-1/-1".
                            String url = "https://products.example/WMSPro/index.html#/commonproduct/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + userId + "/" + newFinancialDetailInfo.getProductCode() + "/" + item.getProtype() + "/-1/-1";
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putInt("type", 86);
                            bundle.putString("productType", "2");
                            LogUtils.debugInfo("url__" + url);
                            GotoActivity.gotoActiviy(mContext, WebviewActivity.class, bundle);
                        }

                    }
                });
            }
            // This is the same icon-as-state toggle as the appointment card. Showing the drop-down
            // icon means the list is visible. So a tap from the initial upload state expands the
            // list, and a second tap collapses it.
            helper.getView(R.id.rl_third_drop_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DoubleClickUtil.isFastClick()) {
                        // The view is looked up through the helper on each tap, so it acts on the
                        // nested list of the row currently bound to this holder.
                        if (mIvproductUplode.getDrawable().getCurrent().getConstantState() == mContext.getDrawable(R.drawable.product_drop_down).getConstantState()) {
                            mIvproductUplode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_upload));
                            helper.getView(R.id.rv_third_product).setVisibility(View.GONE);
                        } else {
                            mIvproductUplode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_drop_down));
                            helper.getView(R.id.rv_third_product).setVisibility(View.VISIBLE);
                        }

                    }

                }
            });
        } else if ("6".equals(item.getMessagetype())){//直播浏览
            // Type "6" uses the fourth section to report that the friend viewed a live stream you
            // shared.
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.VISIBLE);
            ImageView iamgeView = helper.getView(R.id.iv_fourth_user_icon);
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iamgeView);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iamgeView);
            }
            helper.setText(R.id.tv_fourth_title, "直播浏览");
            helper.setText(R.id.tv_fourth_name, "您的好友" + item.getName() + "浏览您转发的直播");
            if (!IsEmpty.string(item.getTitle()))
                ((TextView) helper.getView(R.id.tv_fourth_content)).setText(item.getTitle());
            else
                helper.setText(R.id.tv_fourth_content, "");
        }else if ("7".equals(item.getMessagetype())){//分享直播
            // Type "7" uses the fourth section to report that the friend reshared a live stream
            // for you.
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.VISIBLE);
            ImageView iamgeView = helper.getView(R.id.iv_fourth_user_icon);
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iamgeView);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iamgeView);
            }
            helper.setText(R.id.tv_fourth_title, "直播分享");
            helper.setText(R.id.tv_fourth_name, "您的好友" + item.getName() + "帮您转发了直播");
            if (!IsEmpty.string(item.getTitle()))
                ((TextView) helper.getView(R.id.tv_fourth_content)).setText(item.getTitle());
            else
                helper.setText(R.id.tv_fourth_content, "");
        }else if ("8".equals(item.getMessagetype())){//分享名片
            // Type "8" uses the fourth section for a friend viewing your shared business card.
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.VISIBLE);
            ImageView iamgeView = helper.getView(R.id.iv_fourth_user_icon);
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iamgeView);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iamgeView);
            }
            helper.setText(R.id.tv_fourth_title, "名片浏览");
            helper.setText(R.id.tv_fourth_name, "您的好友" + item.getName() + "浏览了您转发的名片~");
            if (!IsEmpty.string(item.getTitle()))
                ((TextView) helper.getView(R.id.tv_fourth_content)).setText(item.getTitle());
            else
                helper.setText(R.id.tv_fourth_content, "");
        }else if ("9".equals(item.getMessagetype())){//分享产品
            // Type "9" uses the fourth section for a friend viewing a shared product. Its title is
            // set before the visibility changes, which has no effect on the result.
            helper.setText(R.id.tv_fourth_title,"产品浏览");
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.VISIBLE);
            ImageView iamgeView = helper.getView(R.id.iv_fourth_user_icon);
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iamgeView);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iamgeView);
            }
            helper.setText(R.id.tv_fourth_name, "您的好友" + item.getName() + "浏览了您转发的产品~");
            if (!IsEmpty.string(item.getTitle()))
                ((TextView) helper.getView(R.id.tv_fourth_content)).setText(item.getTitle());
            else
                helper.setText(R.id.tv_fourth_content, "");
        }else if ("10".equals(item.getMessagetype())){//借款
            // Type "10" is the loan-application card and is the only type that shows the fifth
            // section. The fifth section's phone and message buttons were registered for child
            // clicks at the top of convert.
            helper.setText(R.id.tv_fourth_title,"申请贷款");
            helper.getView(R.id.ll_second_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_third_item).setVisibility(View.GONE);
            helper.getView(R.id.ll_fifth_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_fourth_item).setVisibility(View.GONE);
            // The avatar goes into the fifth section's circular icon, with the same default-head
            // fallback as the other sections.
            CircleImageView iamgeView = helper.getView(R.id.iv_product_fifth_icon);
            if (IsEmpty.string(item.getImage())) {
                Glide.with(mContext).load(R.drawable.icon_person_head1).into(iamgeView);
            } else {
                Glide.with(mContext).load(item.getImage()).into(iamgeView);
            }
            helper.setText(R.id.tv_fifth_product_name,item.getProname());
        }
    }
}
