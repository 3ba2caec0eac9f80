/*
 * Binds friend search results to rows that show an avatar, a name and an optional creation time.
 * Clicks on the call icon and on the whole row reach the host through the child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.SearchFriendEntity;

public class SearchFriendAdapter extends BaseQuickAdapter<SearchFriendEntity.SearchFriendResult, BaseViewHolder> {

    public SearchFriendAdapter() {
        super(R.layout.item_now_telephone);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendEntity.SearchFriendResult item) {
        helper.addOnClickListener(R.id.iv_tel)
                .addOnClickListener(R.id.ll_now_item);
        // A null image loads the gray person drawable, so a recycled row never keeps another
        // friend's avatar.
        if (item.getImage()!=null){
            Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_person));
        }else {
            Glide.with(mContext).load(R.drawable.icon_gray_person).into((ImageView) helper.getView(R.id.iv_person));
        }

        // An empty name shows "-" instead of leaving the field blank.
        if (!IsEmpty.string(item.getName())) {
            ((TextView) helper.getView(R.id.tv_name)).setText(item.getName());
        } else {
            ((TextView) helper.getView(R.id.tv_name)).setText("-");
        }

        // Visibility is set in both branches because rows are reused and may still carry the
        // previous row's visibility.
        if (!IsEmpty.string(item.getCreateTime())) {
            ((TextView) helper.getView(R.id.tv_time)).setText(item.getCreateTime());
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }
    }
}
