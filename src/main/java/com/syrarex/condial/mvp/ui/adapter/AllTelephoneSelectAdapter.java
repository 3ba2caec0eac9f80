/*
 * Drives a two-level client list. Group rows (Level1Item) show a title, a client count and an open
 * or closed arrow. Person rows (ClientEntity) show a name, an avatar and a phone button. The
 * constructor maps a layout to TYPE_LEVEL_1 and TYPE_PERSON only, and keeps its list in data as
 * well as handing it to the superclass.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ClientEntity;
import com.syrarex.condial.mvp.model.entity.Level1Item;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 拨打电话
 * 群组列表
 */
public class AllTelephoneSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private HashSet<Integer> mList = new HashSet<>();
    private List<ClientEntity> mList1 = new ArrayList<>();
    /**
     * 等级0
     */
    public static final int TYPE_LEVEL_0 = 0;

    /**
     * 等级1
     */
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * 等级2
     */
    public static final int TYPE_PERSON = 2;

    private List<MultiItemEntity> data = new ArrayList<>();

    /**
     * The list is kept so convert can tell whether a group is the last entry.
     */
    public AllTelephoneSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        this.data = data;
        addItemType(TYPE_LEVEL_1, R.layout.item_telephone_adapter_lv1);
        addItemType(TYPE_PERSON, R.layout.item_telephone_detical_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            //一级数据
            case TYPE_LEVEL_1:
                Level1Item lv1 = (Level1Item) item;
                // The divider is hidden when the group's ItemPos is the last index of data: with
                // five entries, ItemPos 4 hides it and ItemPos 0 to 3 show it.
                helper.getView(R.id.view_line).setVisibility(lv1.ItemPos == data.size() - 1 ? View.GONE : View.VISIBLE);
                // The count is wrapped in fixed text, so subTitle "12" shows as 客户数12人, and the
                // arrow image follows the group's expanded state.
                helper.setText(R.id.tv_group_name, lv1.title)
                        .setText(R.id.sub_title, "客户数" + lv1.subTitle + "人")
                        .setImageResource(R.id.iv_close_group, lv1.isExpanded() ? R.drawable.icon_gray_open : R.drawable.icon_gray_close);
                helper.addOnClickListener(R.id.item);

                break;

            case TYPE_PERSON:
                ClientEntity lv2 = (ClientEntity) item;
                helper.setText(R.id.tv_name, lv2.getName());
                if (lv2.getImage() != null) {
                    Glide.with(mContext).load(lv2.getImage()).into((ImageView) helper.getView(R.id.iv_person));
                } else {
                    Glide.with(mContext).load(R.drawable.icon_gray_person).into((ImageView) helper.getView(R.id.iv_person));
                }
                // Both the row and its phone icon are reported through the adapter's child-click
                // callback, so the caller handles the click.
                helper.addOnClickListener(R.id.ll_group_item)
                        .addOnClickListener(R.id.iv_tel);
                break;
            default:
                break;
        }
    }

    public List<ClientEntity> getSelectList() {
        return mList1;
    }
}
