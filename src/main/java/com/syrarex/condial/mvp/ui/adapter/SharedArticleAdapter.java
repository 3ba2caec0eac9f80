/*
 * Lists share-detail records. Each row shows a share time, viewer name, avatar, view count,
 * channel icon, time gap, connection degree and an optional view time. A row whose share time
 * equals the row above hides its time header, so consecutive records with one share time appear
 * under a single heading. Both date formats are static and shared by every bind.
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
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;

import java.text.SimpleDateFormat;
import java.util.List;

import me.jessyan.art.utils.LogUtils;

public class SharedArticleAdapter extends BaseQuickAdapter<DetialSharedEntity.DataBean.DetailListBean, BaseViewHolder> {
    /**
     * Full format for the share time header; the format below drops the year and is used for the
     * view time.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat DEFAULT_FORMAT1 = new SimpleDateFormat("MM-dd HH:mm");

    public SharedArticleAdapter() {
        super(R.layout.item_share_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetialSharedEntity.DataBean.DetailListBean item) {
        Long nowTime = item.getShareTime();

        //时间差
        if (!TextUtils.isEmpty(item.getDiffTime())){
            // A gap of "0" is shown as "1秒" and any other value as the value plus "秒", so "12"
            // gives "12秒".
            if (item.getDiffTime().equals("0")){
                ((TextView) helper.getView(R.id.tv_diff_time)).setText("1秒");
            }else {
                ((TextView) helper.getView(R.id.tv_diff_time)).setText(item.getDiffTime() + "秒");
            }
        } else {
            ((TextView) helper.getView(R.id.tv_diff_time)).setText("");
        }

        //客户等级 人脉
        if (!TextUtils.isEmpty(item.getUserLevel())){
            ((TextView) helper.getView(R.id.tv_person_con)).setText(item.getUserLevel() + "度人脉");
        } else {
            ((TextView) helper.getView(R.id.tv_person_con)).setText("");
        }
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.millis2String(nowTime, DEFAULT_FORMAT));
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUserName());
        ((TextView) helper.getView(R.id.tv_see_count)).setText(item.getLookNum() + "");
        String headImage = item.getHeadImage();
        if (!TextUtils.isEmpty(headImage)) {
            Glide.with(mContext).load(headImage).into((ImageView) helper.getView(R.id.iv_person_icon));
        } else {
            Glide.with(mContext).load(R.drawable.icon_person_head1).into((ImageView) helper.getView(R.id.iv_person_icon));
        }

        // Share way "1" shows icon_channel_wei and any other non-empty value shows
        // icon_channel_quan. An empty value loads a null model, so the recycled row's icon does
        // not linger.
        if (!TextUtils.isEmpty(item.getShareWay())) {
            if (item.getShareWay().equals("1")) {
                Glide.with(mContext).load(R.drawable.icon_channel_wei).into((ImageView) helper.getView(R.id.iv_channel));
            } else {
                Glide.with(mContext).load(R.drawable.icon_channel_quan).into((ImageView) helper.getView(R.id.iv_channel));
            }
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.iv_channel));
        }

        long pubTime = item.getPubTime();
        LogUtils.debugInfo("-------" + String.valueOf(pubTime));
        // Only positive publish times show the two view-time containers, formatted as MM-dd HH:mm;
        // a zero or negative time hides both.
        if (pubTime>0){
            helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll1).setVisibility(View.VISIBLE);
            Long lookTime = item.getPubTime();
            ((TextView) helper.getView(R.id.tv_see_time)).setText(TimeUtils.millis2String(lookTime, DEFAULT_FORMAT1));
        }else {
            helper.getView(R.id.ll).setVisibility(View.GONE);
            helper.getView(R.id.ll1).setVisibility(View.GONE);
        }

        // The layout position is used directly as an index into getData, so it must equal the data
        // index for the previous-row lookup to hit the right record.
        int adapterPosition = helper.getLayoutPosition();
        if (adapterPosition>0){
            List<DetialSharedEntity.DataBean.DetailListBean> data = getData();
            long timeMillis1 = data.get(adapterPosition -1).getShareTime();

            // Comparing a long with a Long unboxes nowTime, so the two share times are compared by
            // numeric value rather than by reference.
            if (timeMillis1 == nowTime){
                helper.getView(R.id.ll_time).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.ll_time).setVisibility(View.VISIBLE);
            }
        }else {
            // The first row has no row above it, so it always shows the time header.
            helper.getView(R.id.ll_time).setVisibility(View.VISIBLE);
        }


    }
}
