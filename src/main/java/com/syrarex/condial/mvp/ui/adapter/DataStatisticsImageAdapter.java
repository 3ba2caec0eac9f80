/*
 * Lists statistic names as checkable rows, each with a title, a check image and a color block. A
 * row shows as checked when its name is in the list given through setList. The color block is
 * picked by matching the name against nine fixed labels.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;

import java.util.ArrayList;
import java.util.List;

public class  DataStatisticsImageAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {


    /**
     * Reassigned on every bind, so these hold the views of whichever row was bound last and are
     * only meaningful inside convert.
     */
    private  ImageView mCb;
    private TextView mTvBg;
    /**
     * Names that show as checked; it starts empty, so every row shows unchecked until setList is
     * called.
     */
    private List<String> mCheckList = new ArrayList<>();
    public  DataStatisticsImageAdapter() {
        super(R.layout.item_statistics_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
         helper.setText(R.id.tv_title,item);
         mCb = (ImageView) helper.getView(R.id.iv_check);
         mTvBg = (TextView) helper.getView(R.id.tv_bg);
        // The empty-list case and the not-contained case both give the unchecked image; only a
        // name found in the list gets the checked one.
        if(IsEmpty.list(mCheckList)){
            mCb.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_unselect));
        }else if(mCheckList.contains(item)){
            mCb.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_select));
        }else{
            mCb.setImageDrawable(mContext.getResources().getDrawable(R.drawable.check_unselect));
        }



        //套用相应颜色
        Drawable bg = null;
        // Matching uses the exact string; a name outside the nine labels leaves the block's
        // background as it was, which on a reused row is the previous row's color.
        if ("资讯浏览".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_news);
            mTvBg.setBackground(bg);
        } else if ("产品浏览".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_product_look);
            mTvBg.setBackground(bg);

        } else if ("名片浏览".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_user_card);
            mTvBg.setBackground(bg);

        } else if ("获客人数".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_get_user);;
            mTvBg.setBackground(bg);

        } else if ("分享次数".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.lable_user_self);
            mTvBg.setBackground(bg);

        } else if ("预约次数".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_appointment);
            mTvBg.setBackground(bg);

        } else if ("二次分享".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_second_share);
            mTvBg.setBackground(bg);

        } else if ("观看次数".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_look_num);;
            mTvBg.setBackground(bg);

        } else if ("观看人数".equals(item)) {
            bg = mContext.getResources().getDrawable(R.color.marketing_look_person);;
            mTvBg.setBackground(bg);

        }
    }

    /**
     * Stores the given list reference rather than a copy; rows only reflect it when they are bound
     * again.
     */
    public void setList(List<String> list){
        mCheckList = list;
    }
}
