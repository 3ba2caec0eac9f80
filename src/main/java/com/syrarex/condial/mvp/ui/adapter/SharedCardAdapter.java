/*
 * Binds one share-viewing record per row: the viewer's name, the view count, a minute-precision
 * time from millis, the avatar loaded through Glide, and optional seconds and connection-level
 * labels that are blanked when absent.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DetialSharedEntity;

import java.text.SimpleDateFormat;

public class SharedCardAdapter extends BaseQuickAdapter<DetialSharedEntity.DataBean.DetailListBean, BaseViewHolder> {

    public SharedCardAdapter() {
        super(R.layout.item_share_card);
    }

    /**
     * One formatter is shared by every instance; it turns the millis from getPubTime into
     * year-month-day hour:minute text.
     */
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * The view count is joined with an empty string so that setText receives text rather than a
     * number.
     */
    @Override
    protected void convert(BaseViewHolder helper, DetialSharedEntity.DataBean.DetailListBean item) {
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getUserName());
        ((TextView)helper.getView(R.id.tv_count)).setText(item.getLookNum()+"");

        ((TextView)helper.getView(R.id.tv_see_time)).setText(TimeUtils.millis2String(item.getPubTime(), DEFAULT_FORMAT));
        if(!TextUtils.isEmpty(item.getHeadImage())){

        }
        // The avatar load runs whatever the head image value is, including an empty one.
        Glide.with(mContext).load(item.getHeadImage()).into(((ImageView)helper.getView(R.id.iv_person_icon)));
        // When the value is empty the view is cleared so it does not keep the text it already
        // holds.
        if(!TextUtils.isEmpty(item.getDiffTime())){
            ((TextView)helper.getView(R.id.tv_diff_time)).setText(item.getDiffTime()+"秒");
        } else {
            ((TextView)helper.getView(R.id.tv_diff_time)).setText("");
        }
        // A level such as 2 reads as 2 followed by the connection-degree suffix.
        if(!TextUtils.isEmpty(item.getUserLevel())){
            ((TextView)helper.getView(R.id.tv_person_con)).setText(item.getUserLevel()+"度人脉");
        } else {
            ((TextView)helper.getView(R.id.tv_person_con)).setText("");
        }


    }
}
