/*
 * Row holder for the new-friends list that shows the pinyin index tag of a friend entry.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.friendslistbean.FriendsListEntity;

/**
 * title: 新的朋友列表（新的朋友适配器）
 */

public class NewFriendListAdapter extends RecyclerView.ViewHolder {

    private final TextView mTvTitle;

    public NewFriendListAdapter(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_tag);
    }

    /**
     * Writes the entry's pinyin value into the tag view found once in the constructor.
     */
    public void writeDat(FriendsListEntity.FriendsListResult mBean) {
        mTvTitle.setText(mBean.getPy());
    }
}
