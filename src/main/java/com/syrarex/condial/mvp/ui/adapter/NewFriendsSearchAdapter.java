/*
 * Binds the my-friends list used in new-friend search: avatar, name, and a status line drawn from
 * the friend's last update time and message type. Clicks on the phone icon and on the row are
 * registered as child clicks for the host to handle. Members of type "2" and items with a zero
 * update time have the status line hidden. Otherwise a gap of a month or more overrides the
 * message text, and a shorter gap shows the relative time followed by a message-specific phrase.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ClientEntity;

import java.util.Date;

/**
 * title: 新的朋友--我的好友列表适配器
 */
public class NewFriendsSearchAdapter extends BaseQuickAdapter<ClientEntity, BaseViewHolder>  {

    public NewFriendsSearchAdapter() {
        super(R.layout.item_friend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientEntity item) {
        // Both the call icon and the whole row report through the item-child click listener, so
        // the host tells them apart by view id.
        helper.addOnClickListener(R.id.iv_tel).addOnClickListener(R.id.ll_now_item);
        ImageView imageView = helper.getView(R.id.iv_person);
        if(IsEmpty.string(item.getImage())){
            Glide.with(mContext).load(R.drawable.icon_person_head1).into(imageView);
        }else {
            Glide.with(mContext).load(item.getImage()).into(imageView);
        }
        helper.setText(R.id.tv_name,item.getName());
        TextView viewById = helper.getView(R.id.tv_time);
        // Member type "2" never shows the status line, whatever its update time.
        if("2".equals(item.getMemberType())){
            viewById.setVisibility(View.GONE);
        }else {
            // An update time of 0 is treated as having no activity, and the line is hidden.
            if(item.getUpdateTime()!=0){
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                // Days are divided by 30 in integer arithmetic: 65 days gives 2, so "超2个月未联系您",
                // while 29 days gives 0 and falls through to the message-type text.
                int differentDays = DateUtil.differentDays(new Date(item.getUpdateTime()),new Date())/30;
                if(differentDays>=1){
                    viewById.setText("超"+differentDays+"个月未联系您");
                }else  if("2".equals(item.getMessagetype())){
                    String dateToFriendString = DateUtil.getDateToFriendString(item.getUpdateTime());
                    // The line starts with whatever DateUtil.bindText returns for the view and the
                    // relative time, followed by the type's phrase.
                    viewById.setText(DateUtil.bindText(viewById,dateToFriendString)+"预约了您");
                }else  if("3".equals(item.getMessagetype())){
                    String dateToFriendString = DateUtil.getDateToFriendString(item.getUpdateTime());
                    viewById.setText(DateUtil.bindText(viewById,dateToFriendString)+"帮您转发了"+item.getShareTypeDict());
                }else  if("6".equals(item.getMessagetype())){
                    String dateToFriendString = DateUtil.getDateToFriendString(item.getUpdateTime());
                    viewById.setText(DateUtil.bindText(viewById,dateToFriendString)+"浏览了您转发的直播");
                }else  if("5".equals(item.getMessagetype())){
                    String dateToFriendString = DateUtil.getDateToFriendString(item.getUpdateTime());
                    viewById.setText(DateUtil.bindText(viewById,dateToFriendString)+"产品即将到期");
                }else  if("7".equals(item.getMessagetype())){
                    String dateToFriendString = DateUtil.getDateToFriendString(item.getUpdateTime());
                    viewById.setText(DateUtil.bindText(viewById,dateToFriendString)+"帮您转发了直播");
                }else  if("10".equals(item.getMessagetype())){
                    String dateToFriendString = DateUtil.getDateToFriendString(item.getUpdateTime());
                    viewById.setText(DateUtil.bindText(viewById,dateToFriendString)+"提交了贷款申请");
                }
                else {
                    String dateToFriendString = DateUtil.getDateToFriendString(item.getUpdateTime());
                    viewById.setText(DateUtil.bindText(viewById,dateToFriendString)+"浏览了您的"+item.getShareTypeDict());
                }
            }else {
                helper.getView(R.id.tv_time).setVisibility(View.GONE);
            }
        }
    }
}
