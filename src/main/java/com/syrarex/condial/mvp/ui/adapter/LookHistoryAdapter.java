/*
 * Binds message history rows: loads the sender image with Glide, fills the time through
 * DateUtil.bindText, and prefixes the title with one of two phrases depending on a mode string set
 * through getType().
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;

public class LookHistoryAdapter extends BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle, BaseViewHolder> {
    /**
     * Mode string; only "look" selects the browsing phrase, and null or any other value selects
     * the forwarding phrase.
     */
    private String type;
    public LookHistoryAdapter() {
        super(R.layout.item_look_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListEntity.DataBean.MessageTypeModle item) {

        Glide.with(mContext)
                .load(item.getImage())
                .into((ImageView) helper.getView(R.id.iv_person));
        TextView view = helper.getView(R.id.tv_time);
        view.setText(DateUtil.bindText((TextView) helper.getView(R.id.tv_time), item.getSendTime()));

        // The mode is read at bind time, so it should be set before rows are bound or the list
        // rebound after it changes.
        if ("look".equals(type)) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_title, "正在浏览您分享的" + item.getTitle());
        } else {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_title, "转发了您分享的" +  item.getTitle());
        }
    }

    public void getType(String type) {
        this.type = type;
    }
}
