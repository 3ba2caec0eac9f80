/*
 * Shows user groups as a selectable list on the same row layout as the group editor, hiding the
 * delete, edit and pin controls and showing a select icon. The icon follows each item's isUsed
 * flag until setPositionList is called. From then on, the id list decides the icon and writes the
 * matching flag back into each item as it is bound.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.UserGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class UserGroupAdapter1 extends BaseQuickAdapter<UserGroupEntity.DataBean.GroupListBean, BaseViewHolder> {

    private int mType;
    private int selectPos = -1;
    private List<String> mPositionsList = new ArrayList<>();
    private boolean isDo = false;
    private String groupId;

    public UserGroupAdapter1(int type) {
        super(R.layout.item_user_group);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGroupEntity.DataBean.GroupListBean item) {
        helper.addOnClickListener(R.id.tv_update);
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.tv_see_group);
        helper.addOnClickListener(R.id.item);

        helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        helper.getView(R.id.tv_update).setVisibility(View.GONE);

        helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);

        // Only type 1 forces the edit bar and divider visible; other types leave them as the
        // layout or a previous binding set them.
        if (mType == 1) {
            helper.getView(R.id.ll_update_group).setVisibility(View.VISIBLE);
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }

        helper.getView(R.id.ll_top).setVisibility(View.GONE);


        helper.setText(R.id.tv_group_name, item.getGroupName()).setText(R.id.tv_group_des, item.getGroupDes()
        ).setText(R.id.tv_person_count, "（" + item.getPerNum() + "人）");

        // An isUsed of "1" means selected; any other value, including null, shows the unselected
        // drawable.
        if ("1".equals(item.getIsUsed())) {
            Glide.with(mContext).load(R.drawable.select_user_group).into((ImageView) helper.getView(R.id.iv_select));
        } else {
            Glide.with(mContext).load(R.drawable.unselect_user_group).into((ImageView) helper.getView(R.id.iv_select));
        }

        if (isDo) {
            // Ids are compared as strings, so id 7 matches only the entry "7". Setting isUsed here
            // keeps the model in step with the icon.
            if (mPositionsList.contains(item.getId() + "")) {
                item.setIsUsed("1");
                Glide.with(mContext).load(R.drawable.select_user_group).into((ImageView) helper.getView(R.id.iv_select));

            } else {
                item.setIsUsed("0");
                Glide.with(mContext).load(R.drawable.unselect_user_group).into((ImageView) helper.getView(R.id.iv_select));
            }
        }

    }

    /**
     * The caller's list is kept as it is, and isDo stays true for the life of the adapter. Nothing
     * is refreshed here, so the change shows on the next bind.
     */
    public void setPositionList(List<String> positionList) {
        this.mPositionsList = positionList;
        isDo = true;
    }

    public int getSelectPos() {
        return selectPos;
    }

}
