/*
 * Binds a friend leaderboard row from FriendShareRankEntity look-list entries. The row's layout
 * position decides the rank display: the first three rows get medal images and later rows get a
 * number. Each row also shows the friend's avatar (or a default head), name and view count.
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
import com.syrarex.condial.mvp.model.entity.FriendShareRankEntity;

public class FriendRankAdapter extends BaseQuickAdapter<FriendShareRankEntity.DataBean.LookListBean, BaseViewHolder> {
    public FriendRankAdapter() {
        super(R.layout.item_friend_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendShareRankEntity.DataBean.LookListBean item) {
        ImageView rankView = helper.getView(R.id.iv_rank_num);
        // Layout positions 0, 1 and 2 show the gold, silver and bronze medals and hide the number
        // text.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.tv_rank_num).setVisibility(View.GONE);
            rankView.setVisibility(View.VISIBLE);
            rankView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_gold_medal));
        } else if (1 == helper.getLayoutPosition()) {
            helper.getView(R.id.tv_rank_num).setVisibility(View.GONE);
            rankView.setVisibility(View.VISIBLE);
            rankView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_silver_medal));
        } else if (2 == helper.getLayoutPosition()) {
            helper.getView(R.id.tv_rank_num).setVisibility(View.GONE);
            rankView.setVisibility(View.VISIBLE);
            rankView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_bronze_medal));
        } else {
            // From layout position 3 onward the medal is hidden and a one-based rank is shown. For
            // example, position 3 displays "4".
            helper.getView(R.id.tv_rank_num).setVisibility(View.VISIBLE);
            rankView.setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_rank_num)).setText("" + (helper.getLayoutPosition() + 1));
        }
        // An empty head image URL falls back to the bundled default head, so a recycled row
        // doesn't keep another friend's avatar.
        if (!TextUtils.isEmpty(item.getHeadImage()))
            Glide.with(mContext).load(item.getHeadImage()).into((ImageView) helper.getView(R.id.iv_fd_icon));
        else
            Glide.with(mContext).load(R.drawable.icon_person_head1).into((ImageView) helper.getView(R.id.iv_fd_icon));
        // An empty name clears tv_fd_name, since a recycled row may still hold another name.
        if (!TextUtils.isEmpty(item.getUserName()))
            ((TextView) helper.getView(R.id.tv_fd_name)).setText(item.getUserName());
        else
            ((TextView) helper.getView(R.id.tv_fd_name)).setText("");
        ((TextView) helper.getView(R.id.tv_fd_count)).setText(String.valueOf(item.getLookNum()));
    }

}
