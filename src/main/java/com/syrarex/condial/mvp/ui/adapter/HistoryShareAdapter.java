/*
 * Binds share history items into item_article_history_share rows: the title, up to two tags, a
 * formatted publish time, and the viewer, view and share counts. Every view is written from its
 * own item's fields, with the title cleared and tags hidden when absent.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.SharedHistiryEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryShareAdapter extends BaseQuickAdapter<SharedHistiryEntity.DataBean.ShareHistoryListBean, BaseViewHolder>{

    public HistoryShareAdapter(int type){
        super(R.layout.item_article_history_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharedHistiryEntity.DataBean.ShareHistoryListBean item) {
        // A null or empty title writes "", so a recycled row does not keep an earlier title.
        String shareTitle = item.getShareTitle();
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(shareTitle)) {
            tvTitle.setText(shareTitle);
        } else {
            tvTitle.setText("");
        }
        // At most two tags are shown. With more than two, the first two are shown.
        if(IsEmpty.list(item.getTagList())){
            helper.getView(R.id.tv_second_label).setVisibility(View.GONE);
            helper.getView(R.id.tv_first_label).setVisibility(View.GONE);
        }
        else if(item.getTagList().size()==1){
            helper.getView(R.id.tv_second_label).setVisibility(View.GONE);
            helper.getView(R.id.tv_first_label).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_first_label, item.getTagList().get(0).getTagName());
        }else{
            helper.getView(R.id.tv_second_label).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_first_label).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_first_label, item.getTagList().get(0).getTagName());
            helper.setText(R.id.tv_second_label, item.getTagList().get(1).getTagName());
        }
        // The publish time is formatted from milliseconds to a string with this pattern and parsed
        // back to a Date, which drops anything below a second. For example, 1500 ms after a whole
        // second becomes that second. TimeUtils.format then produces the displayed text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date time = format.parse(TimeUtils.millis2String(item.getPubTime(), format));
             TextView tvtime = helper.getView(R.id.tv_time);
            tvtime.setText(TimeUtils.format(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each count is turned into text with String.valueOf and shown without grouping or units.
        String personCount = String.valueOf(item.getLookPerson());
        TextView tvPerson = helper.getView(R.id.tv_see_person);
        tvPerson.setText(personCount);
        String lookCount = String.valueOf(item.getLookNum());
        TextView tvLook = helper.getView(R.id.tv_see_count);
        tvLook.setText(lookCount);
        String shareCount = String.valueOf(item.getShareNum());
        TextView tvShare = helper.getView(R.id.tv_share_count);
        tvShare.setText(shareCount);
    }
}
