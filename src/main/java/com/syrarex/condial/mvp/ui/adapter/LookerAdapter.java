/*
 * Binds viewer entries from LookPersonEntity to R.layout.item_look_person1 rows, showing the name,
 * a compact creation time, the avatar and a group marker icon.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;

import java.text.SimpleDateFormat;

public class LookerAdapter extends BaseQuickAdapter<LookPersonEntity.DataBean.WeChatUserListBean, BaseViewHolder> {


    public LookerAdapter() {
        super(R.layout.item_look_person1);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void convert(BaseViewHolder helper, LookPersonEntity.DataBean.WeChatUserListBean item) {

        // 时间显示规则
        String message_time = TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat("MM月"));
        String messaged_time = TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat("dd日"));
        String messageT_time = TimeUtils.millis2String(item.getCreateTime(), new SimpleDateFormat("HH:mm"));

        // Month, day and time come from three separate patterns so that leading zeros can be
        // stripped from month and day only. For example, a createTime on 03-05 at 09:07 yields
        // "3月5日  09:07", keeping the zero in the hour.
        helper.setText(R.id.tv_name, item.getName()).
                setText(R.id.tv_time, message_time.replaceFirst("^0*", "") + messaged_time.replaceFirst("^0*", "") + "  " + messageT_time);
        //加载头像
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_person));


        // Any remark other than "0" shows the yellow group icon. The else branch clears the
        // drawable so a reused row does not keep an icon from a previous item.
        if (!item.getRemark().equals("0")) {
            helper.setImageResource(R.id.iv_is_group, R.drawable.icon_yellow_qvn);
        } else {
            ((ImageView) helper.getView(R.id.iv_is_group)).setImageDrawable(null);
        }

    }


}
