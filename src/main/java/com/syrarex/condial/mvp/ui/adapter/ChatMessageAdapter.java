/*
 * Binds chat Message objects from the JMessage IM SDK into rows of item_chat_message, each showing
 * an avatar and one "name:text" line. The avatar URL and display name come from string extras on
 * the message content, while the text is read only from text-type content. The name part of the
 * line is then colored with a span.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.ui.widget.CircleImageView;

import me.jessyan.art.utils.LogUtils;

public class ChatMessageAdapter extends BaseQuickAdapter<Message,BaseViewHolder> {

    public ChatMessageAdapter() {
        super(R.layout.item_chat_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message message) {

        // Stays null unless the content type is text, since only TextContent is cast and read.
        String text = null;
        if (ContentType.text == message.getContentType()) {
            //文本消息
            TextContent textContent = (TextContent) message.getContent();
             text = textContent.getText();
        }
        String headPortrait = message.getContent().getStringExtra("headPortrait");
        String openidname = message.getContent().getStringExtra("openidname");
        CircleImageView  iv_user_icon = (CircleImageView) helper.getView(R.id.iv_user_icon);
        //加载头像
        Glide.with(mContext).load(headPortrait).into(iv_user_icon);
        LogUtils.debugInfo(headPortrait+openidname);

        String s = openidname + ":" + text;
        // The span runs from 0 up to the first colon, which is the end of the name when the name
        // contains none: for name "Li" and text "hi", s is "Li:hi", i is 2 and the span covers
        // "Li".
        int i = s.indexOf(":");
        SpannableString spannableString = new SpannableString(s);
        //字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), 0, i, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv_chat_message = helper.getView(R.id.tv_chat_message);
        tv_chat_message.setText(spannableString);


    }
}
