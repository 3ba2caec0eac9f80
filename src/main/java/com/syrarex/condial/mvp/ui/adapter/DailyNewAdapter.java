/*
 * Binds daily news entries into article rows showing a picture or a description, a title, up to
 * two tag labels and a source-and-time line. The picture, title and tag parts are each set both
 * ways, shown or hidden, filled or cleared, so a reused row does not keep the previous article's
 * state.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.jessyan.art.utils.LogUtils;

public class DailyNewAdapter extends BaseQuickAdapter<DailyNewEntity.DataBean.NewWorldWideListBean,BaseViewHolder> {


    public DailyNewAdapter() {
        super(R.layout.item_daynew_layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, DailyNewEntity.DataBean.NewWorldWideListBean item) {

        // With a picture, the description is hidden and the picture shown. Without one, the
        // picture is hidden and the description shown.
        if(!TextUtils.isEmpty(item.getSmallImage())){
            Glide.with(mContext).load(item.getSmallImage()).into((ImageView) helper.getView(R.id.iv_article));
            helper.getView(R.id.tv_aticle_describe).setVisibility(View.GONE);
            helper.getView(R.id.iv_article).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_article).setVisibility(View.GONE);
            helper.getView(R.id.tv_aticle_describe).setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(item.getTitle())){
            //标题
            ((TextView)helper.getView(R.id.tv_aticle_title)).setText(TextUtil.toDBC(item.getTitle()));
        }else{
            // An empty title still clears the text, so a reused row does not show the previous
            // title.
            helper.setText(R.id.tv_aticle_title,"");
        }

        //标签
        if(IsEmpty.list(item.getTagList())){
                helper.getView(R.id.ll_label).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.ll_label).setVisibility(View.VISIBLE);

            // One tag sets the first label. Longer lists set both labels from the first two tags.
            if(item.getTagList().size()==1){
                helper.getView(R.id.tv_second_label).setVisibility(View.GONE);
                helper.getView(R.id.tv_first_label).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_first_label,item.getTagList().get(0).getTagName());
            }else{
                helper.getView(R.id.tv_second_label).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_first_label).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_first_label,item.getTagList().get(0).getTagName());
                helper.setText(R.id.tv_second_label,item.getTagList().get(1).getTagName());
            }
        }

        //时间
        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date pubTime = null;
        try {
            pubTime = simpleDateFormat.parse(TimeUtils.millis2String(item.getPubTime(),simpleDateFormat));
            ((TextView)helper.getView(R.id.tv_aticle_time)).setText(
                    item.getSource()+"   "+TimeUtils.format(pubTime));
        } catch (ParseException e) {
            // On a parse failure only the message is logged, and the time text keeps whatever it
            // held before.
            LogUtils.debugInfo(e.getMessage());

        }



    }
}
