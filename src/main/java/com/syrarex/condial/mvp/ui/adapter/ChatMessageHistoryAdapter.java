/*
 * Binds history comment results into the same item_chat_message row layout used for live chat,
 * showing the commenter's image and a "name:content" line whose name part is colored.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.HistoryCommentListEntity;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

public class ChatMessageHistoryAdapter extends BaseQuickAdapter<HistoryCommentListEntity.HistoryCommentResult, BaseViewHolder> {


    public ChatMessageHistoryAdapter() {
        super(R.layout.item_chat_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryCommentListEntity.HistoryCommentResult result) {

        String text = result.getName()+":"+result.getContent();
        // As in live chat rows, the colored span ends at the first colon; a name of "Wang" gives
        // "Wang:...", i of 4 and a span over "Wang".
        int i = text.indexOf(":");
        SpannableString spannableString = new SpannableString(text);
        //字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), 0, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv_chat_message = helper.getView(R.id.tv_chat_message);
        tv_chat_message.setText(spannableString);

        CircleImageView  iv_user_icon = (CircleImageView) helper.getView(R.id.iv_user_icon);
        //加载头像
        Glide.with(mContext).load(result.getImage()).into(iv_user_icon);
    }
}
