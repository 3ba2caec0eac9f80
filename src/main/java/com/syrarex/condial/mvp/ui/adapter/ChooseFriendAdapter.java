/*
 * Shows an expandable friend list with two row types, group headers and person rows, each mapped
 * to its layout in the constructor. Header rows show the group title, member count and open or
 * closed arrow; person rows show name, avatar, first phone number and a check box. Checking a box
 * adds that first number to mList1, which callers read back through getSelectList, and
 * setAllSlelect makes later binds check the boxes. Taps on the registered child views reach the
 * hosting screen through the base adapter's child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.Level1Item;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.LogUtils;

public class ChooseFriendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View type of group header rows; items of this type are cast to Level1Item in convert.
     */
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * View type of person rows; items of this type are cast to ClientEntity in convert.
     */
    public static final int TYPE_PERSON = 2;

    /**
     * When true, each person row bind ends by checking its box.
     */
    private boolean allSelect = false;
    /**
     * Selected phone numbers, one entry per checked person, each the first element of that
     * person's phone list; it is the same list getSelectList returns.
     */
    public List<String> mList1 = new ArrayList<>();


    public ChooseFriendAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_1, R.layout.item_choose_friend_expandable_lv1);
        addItemType(TYPE_PERSON, R.layout.item_choose_friend_group_detical);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                // Hides the divider under the last group header only: with three headers
                // getGroupCount returns 3, so the header whose ItemPos is 2 gets GONE. The else
                // branch must set VISIBLE because rows are reused.
                if(lv1.ItemPos == getGroupCount()-1){
                    helper.getView(R.id.view_line).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_group_name, lv1.title)
                        .setText(R.id.sub_title, "(" + lv1.subTitle + "人)")
                        .setImageResource(R.id.iv_close_group, lv1.isExpanded() ?
                                R.drawable.icon_gray_open : R.drawable.icon_gray_close);
                helper.addOnClickListener(R.id.item);
                helper.addOnClickListener(R.id.cb_person_user);
                break;
            case TYPE_PERSON:
                helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                final ClientEntity person = (ClientEntity) item;
                helper.setText(R.id.tv_person_name, person.getName());
                if(person.getImage()!=null){
                    Glide.with(mContext).load(person.getImage()).into((ImageView) helper.getView(R.id.image_person_icon));
                }else{
                    Glide.with(mContext).load(R.drawable.icon_gray_person).into((ImageView) helper.getView(R.id.image_person_icon));
                }
                helper.addOnClickListener(R.id.ll_group_item);

                // With no phone the row shows a prompt to add a number and hides the check box, so
                // such a person cannot be selected from this row.
                if (!IsEmpty.list(person.getPhoneList())) {
                    helper.setText(R.id.tv_telephone,"("+( person.getPhoneList().get(0))+")");
                    helper.setTextColor(R.id.tv_telephone,mContext.getResources().getColor(R.color.text_title_black));
                    helper.getView(R.id.cb_person_delete).setVisibility(View.VISIBLE);
                }else{
                    helper.setText(R.id.tv_telephone,"(添加手机号)");
                    helper.setTextColor(R.id.tv_telephone,mContext.getResources().getColor(R.color.all_book_page));
                    helper.getView(R.id.cb_person_delete).setVisibility(View.GONE);
                }
                // The box shows whether the person's number is selected, set before the listener
                // so that binding does not add or remove it.
                ((CheckBox)helper.getView(R.id.cb_person_delete)).setOnCheckedChangeListener(null);
                ((CheckBox)helper.getView(R.id.cb_person_delete)).setChecked(!IsEmpty.list(person.getPhoneList()) && mList1.contains(person.getPhoneList().get(0)));
                ((CheckBox)helper.getView(R.id.cb_person_delete)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            if (!IsEmpty.list(person.getPhoneList())) {
                                mList1.add(person.getPhoneList().get(0));
                            }
                            LogUtils.debugInfo(helper.getLayoutPosition()+"-----------"+person.getName());
                        }else{
                            // Removes one matching entry; the guards keep get(0) from running on
                            // an empty phone list.
                            if (!IsEmpty.list(mList1) && !IsEmpty.list(person.getPhoneList())) {
                                mList1.remove(person.getPhoneList().get(0));
                                LogUtils.debugInfo(helper.getLayoutPosition()+"-----------"+person.getName());
                            }
                        }
                    }
                });
                // With allSelect each bind checks the box; through the listener above an unchecked
                // person's number is added once.
                if (allSelect) {
                    helper.setChecked(R.id.cb_person_delete, true);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Counts group headers by scanning all current data, which runs on every header bind.
     */
    private int getGroupCount(){
        int count = 0;
        for (MultiItemEntity entity : getData()) {
            if (entity.getItemType() == TYPE_LEVEL_1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the live list itself, so changes made through it also change which rows bind as
     * checked.
     */
    public List<String> getSelectList(){
        return mList1;
    }

    /**
     * Affects only rows bound afterwards; setting false neither unchecks boxes nor clears mList1.
     */
    public void setAllSlelect(boolean  selectall){
        allSelect = selectall;
    }
}
