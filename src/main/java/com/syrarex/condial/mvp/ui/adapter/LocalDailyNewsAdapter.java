/*
 * Binds city news articles to rows that use the daily news layout. The article image is always
 * hidden, the title goes through TextUtil.toDBC, and up to two tags are shown. A final line joins
 * the source with the formatted publish time.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TextUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.CityNewsEntity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.jessyan.art.utils.LogUtils;

public class LocalDailyNewsAdapter extends BaseQuickAdapter<CityNewsEntity.DataBean.NewCityArticleListBean, BaseViewHolder> {

    public LocalDailyNewsAdapter() {
        super(R.layout.item_daynew_layout);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder Helper, CityNewsEntity.DataBean.NewCityArticleListBean item) {

        // This list never shows an article image.
        Helper.getView(R.id.iv_article).setVisibility(View.GONE);
        // With an empty title, the title text is cleared.
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView tvv = Helper.getView(R.id.tv_aticle_title);
            tvv.setText(TextUtil.toDBC(item.getTitle()));
        } else {
            Helper.setText(R.id.tv_aticle_title, "");
        }
        // 按标签数量显示一个或两个标签
        if (IsEmpty.list(item.getTagList())) {
            // With no tags, both labels are hidden.
            Helper.getView(R.id.tv_second_label).setVisibility(View.GONE);
            Helper.getView(R.id.tv_first_label).setVisibility(View.GONE);
        } else {
            // With more than two tags, only the first two are shown.
            if (item.getTagList().size() == 1) {
                // One tag shows the first label only; the second is hidden so a recycled row drops
                // its old text.
                Helper.getView(R.id.tv_second_label).setVisibility(View.GONE);
                Helper.getView(R.id.tv_first_label).setVisibility(View.VISIBLE);
                Helper.setText(R.id.tv_first_label, item.getTagList().get(0).getTagName());
            } else {
                Helper.getView(R.id.tv_second_label).setVisibility(View.VISIBLE);
                Helper.getView(R.id.tv_first_label).setVisibility(View.VISIBLE);
                Helper.setText(R.id.tv_first_label, item.getTagList().get(0).getTagName());
                Helper.setText(R.id.tv_second_label, item.getTagList().get(1).getTagName());
            }
        }

        // The publish time in millis is formatted into this pattern and parsed back into a Date,
        // which TimeUtils.format then turns into the shown text.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // One formatter is used for both directions, so both use the same default locale and time
        // zone; it is created afresh for each bind.
        SimpleDateFormat inputFormat = new SimpleDateFormat(pattern);

        try {
            String tempTime = TimeUtils.millis2String(item.getPubTime(), inputFormat);
            Date date = inputFormat.parse(tempTime);
            TextView tv = Helper.getView(R.id.tv_aticle_time);
            // If parsing throws, this line is skipped and the time view keeps whatever text it
            // already had.
            tv.setText(item.getSource() + "   " + TimeUtils.format(date));
        } catch (ParseException e) {
            LogUtils.debugInfo(e.getMessage());
        }
    }
}
