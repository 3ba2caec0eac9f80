/*
 * Binds the friend-message list: each row shows an avatar, the friend's name, an unread badge, a
 * message-type label with a sentence, and a relative send time. The message type string picks the
 * label and sentence, and for type "5" the product type picks the sentence's wording as well. The
 * send time goes through DateUtil, which classifies it as today, yesterday, the day before, or
 * older, and each class is formatted differently.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.NewsFriendListEntity;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

import java.util.Calendar;

/**
 * title: 新的消息适配器
 */

public class NewFriendsMessageAdapter extends BaseQuickAdapter<NewsFriendListEntity.NewsFriendListResult, BaseViewHolder> {
    public NewFriendsMessageAdapter() {
        super(R.layout.item_new_friends_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsFriendListEntity.NewsFriendListResult item) {
        // Items without an image fall back to the bundled default head drawable.
        CircleImageView imageView = helper.getView(R.id.image_person_icon);
        if(IsEmpty.string(item.getImage())){
            Glide.with(mContext).load(R.drawable.icon_person_head1).into(imageView);
        }else {
            Glide.with(mContext).load(item.getImage()).into(imageView);
        }
        helper.setText(R.id.tv_person_name,item.getName());
        // A red-dot count of 0 hides the badge; any other value is shown as its number, e.g. 3
        // shows "3".
        if(item.getReddot() == 0) {
            helper.getView(R.id.tv_message_count).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_message_count).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_message_count,item.getReddot()+"");
        }
        // Types "1", "3", "8" and "9" append the item's dictname to the sentence; for a type not
        // listed here, this method sets neither label.
        if("1".equals(item.getMessagetype())){//新闻
            helper.setText(R.id.tv_design_type,"[新闻浏览]")
                    .setText(R.id.tv_design,"您的好友"+item.getName()+"浏览了您转发的"+item.getDictname());
        }else  if("2".equals(item.getMessagetype())){//预约
            helper.setText(R.id.tv_design_type,"[预约]")
                    .setText(R.id.tv_design,"您的好友"+item.getName()+"预约您了哦~");
        }else  if("3".equals(item.getMessagetype())){//新闻分享
            helper.setText(R.id.tv_design_type,"[新闻分享]")
                    .setText(R.id.tv_design,"您的好友"+item.getName()+"帮您转发了"+item.getDictname());
        }else  if("5".equals(item.getMessagetype())){//产品到期
            helper.setText(R.id.tv_design_type,"[产品到期]");
            // Product type "1" and "4" have their own wording; every other product type, null
            // included, gets the fund wording.
            if("1".equals(item.getProtype())){
             helper.setText(R.id.tv_design,"您的好友"+item.getName()+"所属理财产品即将到期赶快联系Ta吧~");//理财产品
            }else  if("4".equals(item.getProtype())){
                helper.setText(R.id.tv_design,"您的好友"+item.getName()+"所属存款产品即将到期赶快联系Ta吧~");//存款产品
            }else {
                helper.setText(R.id.tv_design,"您的好友"+item.getName()+"所属基金产品即将到期赶快联系Ta吧~");//基金产品
            }
        }
        else {
            if("6".equals(item.getMessagetype())){//直播浏览
                helper.setText(R.id.tv_design_type,"[直播浏览]")
                        .setText(R.id.tv_design,"您的好友"+item.getName()+"浏览了您转发的直播");
       } else if("7".equals(item.getMessagetype())){//直播分享
                helper.setText(R.id.tv_design_type,"[直播分享]")
                        .setText(R.id.tv_design,"您的好友"+item.getName()+"帮您转发了直播");
            } else   if("8".equals(item.getMessagetype())){
                helper.setText(R.id.tv_design_type,"[名片浏览]")
                        .setText(R.id.tv_design,"您的好友"+item.getName()+"浏览了您转发的"+item.getDictname());
            } else   if("9".equals(item.getMessagetype())){
                helper.setText(R.id.tv_design_type,"[产品浏览]")
                        .setText(R.id.tv_design,"您的好友"+item.getName()+"浏览了您转发的"+item.getDictname());
            } else   if("10".equals(item.getMessagetype())){
                helper.setText(R.id.tv_design_type,"[申请贷款]")
                        .setText(R.id.tv_design,"您的好友"+item.getName()+"提交了贷款申请");
            }
        }
        if(!IsEmpty.string(item.getSendtime()+"")){
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.getSendtime());
            // Calendar.AM_PM is 0 before noon and 1 after, which picks the "上午" or "下午" prefix for
            // today's messages.
            int amOrPm = calendar.get(Calendar.AM_PM);
            String todayOrYear = DateUtil.isTodayOrYear(item.getSendtime());
            // Only the four labels checked here set the time text; for any other value DateUtil
            // returns, the time view is left as it was.
            if("今天".equals(todayOrYear)){
                // A message sent today at 15:20 gets AM_PM 1 and shows "下午  " followed by the text
                // from getFriendsToString.
                String friendsToString = DateUtil.getFriendsToString(item.getSendtime());
                if (amOrPm == 0) {
                    helper.setText(R.id.tv_time, "上午  " + friendsToString);
                } else if (amOrPm == 1) {
                    helper.setText(R.id.tv_time, "下午  " + friendsToString);
                }
            }else if("昨天".equals(todayOrYear)){
                // Yesterday's messages show only the word, with no clock time.
                helper.setText(R.id.tv_time,"昨天");

            }else if("前天".equals(todayOrYear)){
                helper.setText(R.id.tv_time,DateUtil.getDateFriendsDetail(item.getSendtime()));

            }else if("前年".equals(todayOrYear)){
                helper.setText(R.id.tv_time, DateUtil.getDateToString(item.getSendtime()));

            }
        }
    }
}
