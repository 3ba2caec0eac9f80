/*
 * Binds each task entry of a RecyclerView list into the item_day_task row: title, description and
 * "+gold" text, then a colour scheme, icon and button label chosen by the task type string. The
 * share button's background is picked in a second step from the id list handed in through setList.
 * An id found there gets the task_user_info_finish background, and any other row gets its type's
 * own background. Clicks on tv_share are registered with the adapter, so the hosting screen
 * receives them through the library's child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.SharePrefrence;
import com.syrarex.condial.mvp.model.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

public class DayNewsTaskAdapter extends BaseQuickAdapter<TaskEntity, BaseViewHolder> {
    /**
     * These view fields are reassigned at the start of every convert call, so between calls they
     * refer only to the row bound most recently and carry nothing from one row to the next.
     */
    private ImageView mIvSmall;
    private RelativeLayout mRlBG;
    private TextView mTvTitle;
    private TextView mTvDecribe;
    private TextView mTvGold;
    private TextView mTvShare;
    /**
     * Ids whose rows show the task_user_info_finish button background; it starts empty, so until
     * setList is called every row gets its type's default background.
     */
    private List<Integer> mList = new ArrayList<>();
    private SharePrefrence sharePrefrence = new SharePrefrence();

    public DayNewsTaskAdapter() {
        super(R.layout.item_day_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskEntity item) {
        mRlBG = helper.getView(R.id.rl_bg);
        mIvSmall = helper.getView(R.id.iv_small_bg);
        mTvTitle = helper.getView(R.id.tv_title);
        mTvDecribe = helper.getView(R.id.tv_design);
        mTvGold = helper.getView(R.id.tv_gold);
        mTvShare = helper.getView(R.id.tv_share);


        mTvTitle.setText(item.getTaskName());
        mTvDecribe.setText(item.getTaskDescribe());
        mTvGold.setText("+" + item.getTaskGold());
        helper.addOnClickListener(R.id.tv_share);
        // The four type strings are matched exactly and case-sensitively; a type outside them
        // leaves the background, text colours, icon and button label as the reused row view
        // already had them.
        if ("todayNews".equals(item.getTaskType())){

            mRlBG.setBackground(mContext.getResources().getDrawable(R.drawable.task_today_news));
            mTvTitle.setTextColor(mContext.getResources().getColor(R.color.task_share_today));
            mIvSmall.setImageDrawable(mContext.getResources().getDrawable(R.drawable.task_share_today));
            mTvDecribe.setTextColor(mContext.getResources().getColor(R.color.task_share_today));
            mTvShare.setText("去转发");
        }else if ("signIn".equals(item.getTaskType())){
            mRlBG.setBackground(mContext.getResources().getDrawable(R.drawable.task_signin_bg));
            mTvTitle.setTextColor(mContext.getResources().getColor(R.color.task_signin));
            mIvSmall.setImageDrawable(mContext.getResources().getDrawable(R.drawable.task_signin_icon));
            mTvDecribe.setTextColor(mContext.getResources().getColor(R.color.task_signin));
            mTvShare.setText("去签到");
        }else if ("userInfo".equals(item.getTaskType())){
            mRlBG.setBackground(mContext.getResources().getDrawable(R.drawable.task_user_info_bg));
            mTvTitle.setTextColor(mContext.getResources().getColor(R.color.task_user_info));
            mIvSmall.setImageDrawable(mContext.getResources().getDrawable(R.drawable.task_user_info_icon));
            mTvDecribe.setTextColor(mContext.getResources().getColor(R.color.task_user_info));
            mTvShare.setText("去完善");
        }else if ("shareProduct".equals(item.getTaskType())){
            mRlBG.setBackground(mContext.getResources().getDrawable(R.drawable.task_product_bg));
            mTvTitle.setTextColor(mContext.getResources().getColor(R.color.task_product));
            mIvSmall.setImageDrawable(mContext.getResources().getDrawable(R.drawable.task_product_icon));
            mTvDecribe.setTextColor(mContext.getResources().getColor(R.color.task_product));
            mTvShare.setText("去转发");
        }

        // With nothing to look up, the background depends only on the type, giving the same result
        // as the else branch when no id matches.
        if (IsEmpty.list(mList)){
            if ("todayNews".equals(item.getTaskType())){
                mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_share_news));
            }else if ("signIn".equals(item.getTaskType())){
                mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_signin_news));
            }else if ("userInfo".equals(item.getTaskType())){
                mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_user_info_news));
            }else if ("shareProduct".equals(item.getTaskType())){
                mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_product_news));
            }
        }else {
            // Membership uses List.contains, which compares with equals on the value from getId();
            // with a list of [3, 7], the row with id 7 gets the finish background and id 5 falls
            // through to its type's background.
            if (mList.contains(item.getId())){
                mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_user_info_finish));
            }else {
                if ("todayNews".equals(item.getTaskType())){
                    mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_share_news));
                }else if ("signIn".equals(item.getTaskType())){
                    mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_signin_news));
                }else if ("userInfo".equals(item.getTaskType())){
                    mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_user_info_news));
                }else if ("shareProduct".equals(item.getTaskType())){
                    mTvShare.setBackground(mContext.getResources().getDrawable(R.drawable.task_product_news));
                }
            }
        }
    }

    /**
     * Stores the caller's list itself and does not refresh the adapter, so rows already bound
     * change only after they are rebound, for example after notifyDataSetChanged.
     */
    public void setList(List<Integer> tasks){
        mList=tasks;
    }
}
