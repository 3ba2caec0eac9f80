/*
 * Binds user-group rows with name, description and member count, and registers clicks for every
 * action view. The edit bar is expanded only for groups whose id is in the list given to setList.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.LogUtils;

public class UserGroupAdapter extends BaseQuickAdapter<UserGroupEntity.DataBean.GroupListBean, BaseViewHolder> {

    private int mType;

    /**
     * Ids of groups whose edit bar is shown; the list starts empty, so every bar is hidden until
     * setList is called.
     */
    private List<Integer> mList = new ArrayList<>();

    public UserGroupAdapter(int type) {
        super(R.layout.item_user_group);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGroupEntity.DataBean.GroupListBean item) {
        helper.addOnClickListener(R.id.tv_update);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.tv_see_group);
        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.ll_top);
        helper.addOnClickListener(R.id.ll_update_group);

        if(mList.contains(item.getId())){
            helper.getView(R.id.ll_update_group).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_update_group).setVisibility(View.GONE);
        }


        // The member count is wrapped in full-width parentheses with a person suffix, so 5 shows
        // as 5 plus that suffix inside them.
        helper.setText(R.id.tv_group_name, item.getGroupName()).setText(R.id.tv_group_des, item.getGroupDes()
        ).setText(R.id.tv_person_count, "（" + item.getPerNum() + "人）");

        LogUtils.debugInfo("item.getIsUsed()" + item.getIsUsed());

    }


    /**
     * The adapter keeps the caller's list itself; rows change only when they are next bound.
     */
    public void setList(List<Integer> list) {
        this.mList = list;
    }
}
