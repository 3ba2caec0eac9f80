/*
 * Binds a user's past activities into item_history_act rows: name, keyword, time limit, image,
 * description, link row and a used marker. Seven child views are registered for clicks, so taps
 * reach the BaseQuickAdapter child-click listener, which tells them apart by view id. Each
 * optional field either fills its view or clears or hides it, so a recycled row never shows data
 * left over from an earlier item.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.UserActivityListEntity;

public class HistoryActAdapter extends BaseQuickAdapter<UserActivityListEntity.DataBean.ActivityListBean, BaseViewHolder> {

    public HistoryActAdapter(){
        super(R.layout.item_history_act);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserActivityListEntity.DataBean.ActivityListBean item) {
        // These are registered on every bind, and the adapter's child-click listener receives the
        // view id and the row position.
        helper.addOnClickListener(R.id.tv_update);
        helper.addOnClickListener(R.id.tv_set);
        helper.addOnClickListener(R.id.iv_act_to_select);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_act);
        helper.addOnClickListener(R.id.tv_act_share);
        helper.addOnClickListener(R.id.ll_act_url);
        // Name, keyword and description are written only when present. Otherwise the view is
        // cleared.
        if (item.getActivityName() != null) {
            TextView tv_des = helper.getView(R.id.tv_act_name);
            tv_des.setText(item.getActivityName());
        } else {
            ((TextView) helper.getView(R.id.tv_act_name)).setText("");
        }
        if (item.getActivityKeyword() != null) {
            TextView tv_des = helper.getView(R.id.tv_act_code);
            tv_des.setText(item.getActivityKeyword());
        } else {
            ((TextView) helper.getView(R.id.tv_act_code)).setText("");
        }
        // The time limit is shown after a fixed label. When it is null the view is hidden, not
        // just cleared.
        if (item.getActivityTimeLimit() != null) {
            TextView tv_des = helper.getView(R.id.tv_act_time);
            tv_des.setVisibility(View.VISIBLE);
            tv_des.setText("活动期限："+item.getActivityTimeLimit());
        } else {
            helper.getView(R.id.tv_act_time).setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" the same, so an empty image path hides the image
        // view rather than loading nothing into it.
        if (!TextUtils.isEmpty(item.getActivityImage())) {
            helper.getView(R.id.iv_act).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getActivityImage()).into((ImageView) helper.getView(R.id.iv_act));
        } else {
            helper.getView(R.id.iv_act).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getActivityDesc())) {
            TextView tv_des = helper.getView(R.id.tv_act_des);
            tv_des.setText(item.getActivityDesc());
        } else {
            ((TextView) helper.getView(R.id.tv_act_des)).setText("");
        }

        // Only whether a URL is present matters here. The link row is shown or hidden, and no text
        // is written into it.
        if (!TextUtils.isEmpty(item.getActivityUrl())) {
            helper.getView(R.id.ll_act_url).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_act_url).setVisibility(View.GONE);
        }
        // isUsed must be non-null. "1" shows the selected icon and the highlight colour on tv_set;
        // other rows get the layout's grey back.
        if (item.getIsUsed().equals("1")) {
            Glide.with(mContext).load(R.drawable.icon_selecr).into((ImageView) helper.getView(R.id.iv_act_to_select));
            TextView tv_des = helper.getView(R.id.tv_set);
            tv_des.setTextColor(mContext.getResources().getColor(R.color.tab_text_select));
        } else {
            Glide.with(mContext).load(R.drawable.icon_no_select).into((ImageView) helper.getView(R.id.iv_act_to_select));
            ((TextView) helper.getView(R.id.tv_set)).setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

    }
}
