/*
 * Binds each WeChat user entry from LookPersonEntity to a row of R.layout.item_persion_look. It
 * sets the name, loads the avatar with Glide and chooses a chat-type badge, all inside convert,
 * which the adapter base calls for each visible position.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;

public class LookPersionListAdapter extends BaseQuickAdapter<LookPersonEntity.DataBean.WeChatUserListBean, BaseViewHolder> {


    public LookPersionListAdapter() {
        super(R.layout.item_persion_look);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookPersonEntity.DataBean.WeChatUserListBean item) {
        helper.setText(R.id.tv_look_name, item.getName());
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_person));

        // Types 0 to 3 each map to one badge drawable. Any other value sets nothing, so a reused
        // row keeps the badge of the item it showed before.
        if (item.getChatUserType() == 0) {
            ((ImageView) helper.getView(R.id.iv_chat_type)).setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_normal));
        } else if (1 == item.getChatUserType()) {
            ((ImageView) helper.getView(R.id.iv_chat_type)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_new_custom));

        } else if (2 == item.getChatUserType()) {
            ((ImageView) helper.getView(R.id.iv_chat_type)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_small_routine));

        } else if (3 == item.getChatUserType()) {
            ((ImageView) helper.getView(R.id.iv_chat_type)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.home_friend));
        }
    }
}
