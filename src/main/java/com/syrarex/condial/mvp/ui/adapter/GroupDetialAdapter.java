/*
 * Binds client rows in a group detail list: the name, an optional phone number, the avatar, and an
 * activity line built from the last update time and the message type. It also keeps the selection
 * as a set of layout positions. setAllSlelect and convert fill this set, and callers read it
 * through getSelectList. mType sets the default visibility of the check image, and setTelephone
 * turns on a phone mode that overrides that visibility per row. Taps on the check image go to the
 * BaseQuickAdapter child-click listener.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class GroupDetialAdapter extends BaseQuickAdapter<ClientEntity, BaseViewHolder> {

    /**
     * A value of 1 shows the check image in every row and any other value hides it, unless phone
     * mode overrides this for a row.
     */
    private int mType;
    /**
     * Holds the check image of the row bound most recently, so it is only meaningful inside
     * convert.
     */
    private ImageView mIvCheck;
    /**
     * Selected layout positions, which include the header offset. getSelectList returns this same
     * set.
     */
    private HashSet<Integer> mList = new HashSet<>();
    private List<String> mTelephone = new ArrayList<>();
    private boolean allSelect = false;
    /**
     * A non-empty value turns phone mode on. It is set through setTelephone.
     */
    private String kind = "";

    public GroupDetialAdapter(int mType) {
        super(R.layout.item_detical_group);
        this.mType = mType;

    }
    @Override
    protected void convert(BaseViewHolder helper, ClientEntity item) {
        // This is applied first so that the phone-mode branch below can override it for each row.
        if(mType == 1){
            helper.getView(R.id.cb_person_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.cb_person_delete).setVisibility(View.GONE);
        }
        mIvCheck = helper.getView(R.id.cb_person_delete);
        helper.addOnClickListener(R.id.cb_person_delete);
        // In phone mode a row can only be checked if it has a phone number. Rows with a number
        // show the first number in parentheses along with the check image. Rows without one show a
        // prompt in a different colour and hide the check image.
        if(!IsEmpty.string(kind)){
            helper.getView(R.id.tv_telephone).setVisibility(View.VISIBLE);
            if(!IsEmpty.list(item.getPhoneList())){
                helper.setText(R.id.tv_telephone, "("+item.getPhoneList().get(0)+")");
                helper.setTextColor(R.id.tv_telephone, mContext.getResources().getColor(R.color.text_title_black));
                helper.getView(R.id.cb_person_delete).setVisibility(View.VISIBLE);
            }else{
                helper.setText(R.id.tv_telephone, "(添加手机号)");
                helper.setTextColor(R.id.tv_telephone, mContext.getResources().getColor(R.color.all_book_page));
                helper.getView(R.id.cb_person_delete).setVisibility(View.GONE);
            }

        }else{
            helper.getView(R.id.tv_telephone).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_person_name, item.getName());
        TextView textView = helper.getView(R.id.tv_design);
        // Member type "2" never shows the activity line.
        if("2".equals(item.getMemberType())){
            helper.getView(R.id.ll_design).setVisibility(View.GONE);
        }else {
            // An update time of 0 is treated as no activity, and the line is hidden.
            if (item.getUpdateTime()!=0){
                helper.getView(R.id.ll_design).setVisibility(View.VISIBLE);
                // The days since the update are divided by 30 using integer division. For example,
                // 29 days give 0 and fall through to the message text, while 65 days give 2 and
                // show the months text.
                int space = DateUtil.differentDays(new Date(item.getUpdateTime()),new Date());
                int days=space/30;
                if (days >= 1) {
                    textView.setText("超"+days+"个月未联系您");
                } else {
                    // Within a month, the text is the friendly form of the update time followed by
                    // a phrase picked by message type. Any type not listed here, including null,
                    // gets the browsing phrase with getShareTypeDict.
                    if ("2".equals(item.getMessagetype())) {
                        textView.setText(DateUtil.bindText(textView, DateUtil.getDateToFriendString(item.getUpdateTime())) + "预约了您");
                    } else if ("3".equals(item.getMessagetype())) {
                        textView.setText(DateUtil.bindText(textView, DateUtil.getDateToFriendString(item.getUpdateTime())) + "帮您转发了" + item.getShareTypeDict());
                    } else if ("6".equals(item.getMessagetype())) {
                        textView.setText(DateUtil.bindText(textView, DateUtil.getDateToFriendString(item.getUpdateTime())) + "浏览了您转发的直播");
                    } else if ("5".equals(item.getMessagetype())) {
                        textView.setText(DateUtil.bindText(textView, DateUtil.getDateToFriendString(item.getUpdateTime())) + "产品即将到期" );
                    } else if ("7".equals(item.getMessagetype())) {
                        textView.setText(DateUtil.bindText(textView, DateUtil.getDateToFriendString(item.getUpdateTime())) + "帮您转发了直播" );
                    } else if ("10".equals(item.getMessagetype())) {
                        textView.setText(DateUtil.bindText(textView, DateUtil.getDateToFriendString(item.getUpdateTime())) + "提交了贷款申请" );
                    }  else {
                        textView.setText(DateUtil.bindText(textView, DateUtil.getDateToFriendString(item.getUpdateTime())) + "浏览了您的" + item.getShareTypeDict());
                    }
                }
            }else {
                helper.getView(R.id.ll_design).setVisibility(View.GONE);
            }

        }
        // A null image loads a grey person drawable instead, so a recycled row does not keep the
        // previous avatar.
        if(item.getImage() != null){
            Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.image_person_icon));
        }else {
            Glide.with(mContext).load(R.drawable.icon_gray_person).into((ImageView) helper.getView(R.id.image_person_icon));
        }
        // Selection is built during binding. With allSelect on, each bound row's layout position
        // is added; setAllSlelect has already added every row. With it off, the whole set is
        // cleared on the next bind.
        if(allSelect){
            mList.add(helper.getLayoutPosition());
            mIvCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_delete_select));
        }else {
            mList.clear();
            mIvCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_delete_no));
        }
    }

    /**
     * Returns the live set, so later binds and setAllSlelect calls change what the caller already
     * holds.
     */
    public HashSet<Integer> getSelectList(){
        return mList;
    }


    /**
     * Turning it on adds every row at once; the checkbox images apply only to rows bound after
     * the call, so callers refresh the list.
     */
    public void setAllSlelect(boolean isAllSelect){
        allSelect = isAllSelect;
        if(allSelect){
            // Each index is offset by the header count so it matches the getLayoutPosition values
            // that convert adds. For example, one header and 3 items give 1, 2 and 3.
            for(int i = 0; i < getData().size(); i++){
                mList.add(i + getHeaderLayoutCount());
            }
        }
    }
    /**
     * Any non-empty string turns phone mode on and an empty string turns it off. Callers refresh
     * the list for the change to apply.
     */
    public void setTelephone(String teel){
        kind = teel;
    }

}
