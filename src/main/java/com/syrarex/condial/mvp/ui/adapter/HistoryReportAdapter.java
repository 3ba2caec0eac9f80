/*
 * Lists broadcast report titles and marks the one row chosen with setSelectPosition with red text
 * and a check icon.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.NightReportEntity;

public class HistoryReportAdapter extends BaseQuickAdapter<NightReportEntity.DataBean.NewBroadCastListBean, BaseViewHolder> {

    /**
     * The layout position of the marked row. It stays 0 until set, so the first row is marked by
     * default.
     */
    private int pos;


    public HistoryReportAdapter(){
        super(R.layout.item_history_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, NightReportEntity.DataBean.NewBroadCastListBean item) {
        // Holders are never reused, so the red colour and icon, which are never reset here, cannot
        // carry over to a different item.
        helper.setIsRecyclable(false);
        if (item != null )  {
            TextView tv_title = helper.getView(R.id.tv_report);
            tv_title.setText(item.getBroadTitle());
        }
        if(pos == helper.getLayoutPosition()) {

            TextView textView = helper.getView(R.id.tv_report);
            textView.setTextColor(0xFFB90901);

            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the position. Callers refresh the list to redraw the rows.
     */
    public void setSelectPosition(int position){
        pos = position;
    }

}
