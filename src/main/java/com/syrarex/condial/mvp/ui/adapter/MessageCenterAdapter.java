package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.QueryDictEntity;

import java.util.List;

/**
 * Each row's title, text and icon come from message type 1 to 4. The unread badge and the time
 * apply to every type.
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MessageTypeListEntity.DataBean.MessageTypeModle, BaseViewHolder> {

    private List<QueryDictEntity.DataBean.QueryDictModel> mList;
    public MessageCenterAdapter() {
        super(R.layout.item_message_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageTypeListEntity.DataBean.MessageTypeModle item) {
        if (1 == item.getType()) {

            TextView title = helper.getView(R.id.tv_title);
            title.setText("谁在看我");
            // The sentence is built only when both name and share type are present. Otherwise the
            // content is shown as it is.
            if (!IsEmpty.string(item.getName()) && !IsEmpty.string(item.getShareType())) {
                helper.setText(R.id.tv_content, item.getName() + "浏览您分享的" + item.getShareType());
            } else {
                helper.setText(R.id.tv_content,item.getContent());
            }
            ImageView image = helper.getView(R.id.iv_person);
            image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_who_look));
        } else if (2 == item.getType()) {
            TextView title = helper.getView(R.id.tv_title);
            title.setText("客户预约");
            if (!IsEmpty.string(item.getName())) {
                    helper.setText(R.id.tv_content, item.getName() + "预约了您");
            } else {
                helper.setText(R.id.tv_content,item.getContent());
            }
            ImageView image = helper.getView(R.id.iv_person);
            image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_person));
        } else if (3 == item.getType()) {
            TextView title = helper.getView(R.id.tv_title);
            title.setText("其他消息");
            // Type 3 has no fallback. When name or share type is missing, tv_content is not set
            // here.
            if (!IsEmpty.string(item.getName()) && !IsEmpty.string(item.getShareType())) {
                helper.setText(R.id.tv_content, item.getName() + "转发了您分享的" + item.getShareType());
            }
            ImageView image = helper.getView(R.id.iv_person);
            image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.message_other));
        } else if (4 == item.getType()) {
            TextView title = helper.getView(R.id.tv_title);
            title.setText("产品提醒");
            helper.getView(R.id.tv_product).setVisibility(View.VISIBLE);
            // openId fills the product-name line. Without it, the alert line is hidden and the
            // content is shown instead.
            if (!IsEmpty.string(item.getOpenId())) {
                helper.setText(R.id.tv_content, "产品名称: " + item.getOpenId());
            } else {
                helper.getView(R.id.tv_product).setVisibility(View.GONE);
                helper.setText(R.id.tv_content,item.getContent());
            }
            // The content is matched against dictValue in the list given to setList, so setList
            // must be called before type 4 rows bind. Each match overwrites tv_product, so the
            // last match wins.
            if (!IsEmpty.string(item.getContent())) {
                for (int i = 0 ;i<mList.size(); i++){
                    if (item.getContent().equals(mList.get(i).getDictValue())){
                        helper.setText(R.id.tv_product, "异动提醒: " + mList.get(i).getDictName());
                    }
                }

            }

            ImageView image = helper.getView(R.id.iv_person);
            image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.product_remind));
        }
        // The badge shows the raw unread count, e.g. 12 shows "12". Zero or below hides it.
        if (item.getUnRead() > 0) {
            helper.getView(R.id.tv_message_count).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_message_count)).setText("" + item.getUnRead());
        } else {
            helper.getView(R.id.tv_message_count).setVisibility(View.GONE);
        }
        // When sendTime is empty, the time text is not set here.
        if (!IsEmpty.string(item.getSendTime())) {
            ((TextView) helper.getView(R.id.tv_time)).setText(DateUtil.bindText(helper.getView(R.id.tv_time), item.getSendTime()));
        }


    }

    /**
     * Dictionary used to name type 4 alerts. The reference is stored as given, not copied.
     */
    public void setList(List<QueryDictEntity.DataBean.QueryDictModel> list) {
        this.mList = list;
    }
}
