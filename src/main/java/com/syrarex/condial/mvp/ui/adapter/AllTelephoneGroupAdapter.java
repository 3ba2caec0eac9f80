/*
 * Lists clients for a group picker, naming each row by its remark when there is one and by its
 * name otherwise. Each row also gets an avatar loaded through Glide. Taps on the phone icon and on
 * the whole row are reported through the adapter's child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.ClientEntity;

import java.util.HashSet;

public class AllTelephoneGroupAdapter extends BaseQuickAdapter<ClientEntity, BaseViewHolder> {
    private HashSet<Integer> mList = new HashSet<>();
    private boolean allSelect = false;

    public AllTelephoneGroupAdapter() {
        super(R.layout.item_all_telephone_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientEntity item) {
        // When IsEmpty.string reports the remark empty, the client's name is shown instead.
        if (IsEmpty.string(item.getRemark())) {
            helper.setText(R.id.tv_name, item.getName());
        } else {
            helper.setText(R.id.tv_name, item.getRemark());
        }
        // Without an image a gray placeholder is loaded, so a recycled row does not keep an
        // earlier client's photo.
        if (item.getImage() != null) {
            Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_person));
        } else {
            Glide.with(mContext).load(R.drawable.icon_gray_person).into((ImageView) helper.getView(R.id.iv_person));
        }
        helper.addOnClickListener(R.id.iv_tel)
                .addOnClickListener(R.id.rl_item);
    }

    /**
     * Hands out the adapter's own set, not a copy.
     */
    public HashSet<Integer> getSelectList() {
        return mList;
    }

    public void setAllSlelect(boolean allSelect) {
        this.allSelect = allSelect;
    }
}
