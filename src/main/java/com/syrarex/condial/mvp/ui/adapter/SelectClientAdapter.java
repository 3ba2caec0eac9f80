/*
 * Displays clients grouped under expandable group headers and keeps a checkbox selection of
 * clients across scrolling. Group rows show a title, a member count and an open or closed icon.
 * Person rows show an avatar, a name, a recent-activity line and a checkbox. The selection lives
 * in mList1, which each checkbox listener updates and getSelectList hands back to callers.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.Level1Item;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class SelectClientAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1= 1;
    public static final int TYPE_PERSON = 2;
    private HashSet<Integer> mList = new HashSet<>();
    /**
     * Selected clients. The contains and remove calls rely on ClientEntity equality, so checkbox
     * state follows whatever equals that class defines.
     */
    private List<ClientEntity> mList1 = new ArrayList<>();

    public SelectClientAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1);
        addItemType(TYPE_PERSON, R.layout.item_user_add_group_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {

        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_1:
                Level1Item lv1 = (Level1Item) item;
                // The member count is wrapped as "(" + count + "人)", so 5 gives "(5人)". The icon
                // reflects whether the group is expanded at bind time.
                holder.setText(R.id.tv_group_name, lv1.title)
                        .setText(R.id.sub_title,"("+lv1.subTitle+"人)")
                        .setImageResource(R.id.iv_close_group,lv1.isExpanded()?R.drawable.icon_gray_open:R.drawable.icon_gray_close);
                holder.addOnClickListener(R.id.item);
                break;

            case TYPE_PERSON:
                ClientEntity lv2 = (ClientEntity) item;
                holder.setText(R.id.tv_person_name, lv2.getName());
                if (lv2.getImage()!=null){
                    Glide.with(mContext).load(lv2.getImage()).into((ImageView) holder.getView(R.id.image_person_icon));
                }else {
                    Glide.with(mContext).load(R.drawable.icon_gray_person).into((ImageView) holder.getView(R.id.image_person_icon));
                }
                holder.addOnClickListener(R.id.ll_group_item);

                TextView textView = holder.getView(R.id.tv_person_design);
                // Member type "2" hides the activity line entirely; for other types the line
                // depends on the update time.
                if ("2".equals(lv2.getMemberType())){
                    textView.setVisibility(View.GONE);
                }else if (!IsEmpty.string(lv2.getUpdateTime() + "")) {
                    int selectDay = DateUtil.differentDays(new Date(lv2.getUpdateTime()), new Date());
                    // Integer division by 30: 45 days gives 1 and the text "超1个月未联系您", while 29
                    // days gives 0 and falls through to the message-type text.
                    int selectMonth = selectDay / 30;
                    if (selectMonth >= 1) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("超" + selectMonth + "个月未联系您");
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        // Message types 2, 3, 5, 6, 7 and 10 each append their own suffix after
                        // the friendly time. Any other type uses the fallback text built from
                        // getShareTypeDict.
                        if ("2".equals(lv2.getMessagetype()))
                            textView.setText(DateUtil.bindText(textView,DateUtil.getDateToFriendString(lv2.getUpdateTime()))+ "预约了您");
                        else if ("3".equals(lv2.getMessagetype()))
                            textView.setText(DateUtil.bindText(textView,DateUtil.getDateToFriendString(lv2.getUpdateTime()))+ "帮您转发了" + lv2.getShareTypeDict());
                        else if ("6".equals(lv2.getMessagetype()))
                            textView.setText(DateUtil.bindText(textView,DateUtil.getDateToFriendString(lv2.getUpdateTime()))+ "浏览了您转发的直播");
                        else if ("5".equals(lv2.getMessagetype()))
                            textView.setText(DateUtil.bindText(textView,DateUtil.getDateToFriendString(lv2.getUpdateTime()))+ "产品即将到期");
                        else if ("7".equals(lv2.getMessagetype()))
                            textView.setText(DateUtil.bindText(textView,DateUtil.getDateToFriendString(lv2.getUpdateTime()))+ "帮您转发了直播");
                        else if ("10".equals(lv2.getMessagetype()))
                            textView.setText(DateUtil.bindText(textView,DateUtil.getDateToFriendString(lv2.getUpdateTime())) + "提交了贷款申请");
                        else
                            textView.setText(DateUtil.bindText(textView,DateUtil.getDateToFriendString(lv2.getUpdateTime())) + "浏览了您的" + lv2.getShareTypeDict());
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }

                ((CheckBox)holder.getView(R.id.cb_person_delete)).setOnCheckedChangeListener(null);
                ((CheckBox)holder.getView(R.id.cb_person_delete)).setChecked(mList1.contains(lv2));
                ((CheckBox)holder.getView(R.id.cb_person_delete)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mList1.add(lv2);
                        } else {
                            mList1.remove(lv2);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Returns the live selection list rather than a copy. Later checkbox changes show up in what
     * the caller holds, and changes the caller makes affect the adapter.
     */
    public List<ClientEntity> getSelectList(){
        return mList1;
    }
}
