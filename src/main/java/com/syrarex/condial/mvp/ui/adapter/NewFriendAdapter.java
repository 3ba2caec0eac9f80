/*
 * Although the class name says adapter, this is a RecyclerView view holder for one friend entry:
 * it finds the avatar, name and activity views once in its constructor, and writeData fills them
 * from a FriendsListEntity.FriendListBean on each bind. The activity line is hidden for member
 * type "2" or when there is no update time. Otherwise it shows either a months-without-contact
 * notice or a formatted time followed by text that depends on the message type.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.friendslistbean.FriendsListEntity;

import java.util.Date;

public class NewFriendAdapter extends RecyclerView.ViewHolder{
    private Context context;
    private TextView mTvTime;
    private TextView mTvName;
    private ImageView mIvHead;
    public NewFriendAdapter(View itemView, Context context) {
        super(itemView);
        this.context = context;
        mIvHead = (ImageView) itemView.findViewById(R.id.iv_person);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }

    public void writeData(FriendsListEntity.FriendListBean bean) {
        // An empty image value loads the bundled default head drawable, so a recycled row never
        // keeps another person's avatar.
        if (IsEmpty.string(bean.getImage())) {
            Glide.with(context).load(R.drawable.icon_person_head1).into(mIvHead);
        } else {
            Glide.with(context).load(bean.getImage()).into(mIvHead);
        }

        mTvName.setText(bean.getName());

        if ("2".equals(bean.getMemberType())) {
            mTvTime.setVisibility(View.GONE);
        } else {

            // An update time of 0 counts as no activity, and the line is hidden.
            if (bean.getUpdateTime() != 0) {
                mTvTime.setVisibility(View.VISIBLE);
                // The DateUtil.differentDays result for the update time and now is divided by 30
                // with integer division: 65 gives 2, so the line reads "超2个月未联系您", while 29 gives
                // 0 and falls through to the message text.
                int i = DateUtil.differentDays(new Date(bean.getUpdateTime()), new Date()) / 30;
                if (i >= 1) {
                    mTvTime.setText("超" + i + "个月未联系您");
                } else {

                    // Message types "2", "3", "6", "5", "7" and "10" each get their own suffix.
                    // Any other value, null included, gets the browse text with the share type
                    // name.
                    if ("2".equals(bean.getMessagetype())) {
                        mTvTime.setText(DateUtil.bindText(mTvTime, DateUtil.getDateToFriendString(bean.getUpdateTime())) + "预约了您");
                    } else if ("3".equals(bean.getMessagetype())) {//分享
                        mTvTime.setText(DateUtil.bindText(mTvTime, DateUtil.getDateToFriendString(bean.getUpdateTime())) + "帮您转发了" + bean.getShareTypeDict());
                    } else if ("6".equals(bean.getMessagetype())) {//浏览转发
                        mTvTime.setText(DateUtil.bindText(mTvTime, DateUtil.getDateToFriendString(bean.getUpdateTime())) + "浏览了您转发的直播");
                    } else if ("5".equals(bean.getMessagetype())) {//即将到期
                        mTvTime.setText(DateUtil.bindText(mTvTime, DateUtil.getDateToFriendString(bean.getUpdateTime())) + "产品即将到期");
                    } else if ("7".equals(bean.getMessagetype())) {//帮转直播
                        mTvTime.setText(DateUtil.bindText(mTvTime, DateUtil.getDateToFriendString(bean.getUpdateTime())) + "帮您转发了直播");
                    } else if ("10".equals(bean.getMessagetype())) {//贷款申请
                        mTvTime.setText(DateUtil.bindText(mTvTime, DateUtil.getDateToFriendString(bean.getUpdateTime())) + "提交了贷款申请");
                    } else {
                        mTvTime.setText(DateUtil.bindText(mTvTime, DateUtil.getDateToFriendString(bean.getUpdateTime())) + "浏览了您的" + bean.getShareTypeDict());
                    }
                }
            } else {
                mTvTime.setVisibility(View.GONE);
            }
        }
    }

}
