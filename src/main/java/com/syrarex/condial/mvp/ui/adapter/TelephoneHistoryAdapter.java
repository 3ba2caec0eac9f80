/*
 * Binds a contact's call and message history rows. The history type picks the call part or the
 * message part of the row, and the first row can also show how long it has been since contact.
 * Call rows turn comma-separated keyword content into chips in a FlowLayout, while message rows
 * show the content as plain text. A row's remark comes from the list given to setId when an entry
 * there has the row's id, and otherwise from the row's own remark; the add or edit remark label
 * follows from this. Each bind reads both name and the remark list, so setName and setId take
 * effect only on rows bound after the call.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.RemarkHistoryEntity;
import com.syrarex.condial.mvp.model.entity.RemarkResult;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TelephoneHistoryAdapter extends BaseQuickAdapter<RemarkHistoryEntity.RemarkBean, BaseViewHolder> {

    /**
     * Contact name inserted into the months-since-contact or years-since-contact banner.
     */
    private String name;


    /**
     * Remark results from setId; an entry whose id equals a row's id overrides that row's own
     * remark.
     */
    private List<RemarkResult> mList = new ArrayList<>();

    private boolean isUpload = false;

    /**
     * Stores the name. Call it before rows are bound so the banner includes it.
     */
    public void setName(String name) {
        this.name = name;
    }

    public TelephoneHistoryAdapter() {
        super(R.layout.item_telephone_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemarkHistoryEntity.RemarkBean item) {
        // These registrations let the owner's child-click listener handle the call and message
        // remark buttons and the row itself.
        helper.addOnClickListener(R.id.tv_add_design);
        helper.addOnClickListener(R.id.tv_message_add_design);
        helper.addOnClickListener(R.id.ll_item);


        // A new formatter on each bind parses the leading year-month-day of createTime, and parse
        // ignores any text after it. d1 stays null when createTime is empty or cannot be parsed,
        // and is passed on to differentDays as it is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        try {
            if (!IsEmpty.string(item.getCreateTime())) {
                d1 = sdf.parse(item.getCreateTime());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date d2 = new Date();

        // The division turns the day difference into whole 30-day periods, so days actually counts
        // months: 75 days gives 2, and 29 gives 0.
        int days = DateUtil.differentDays(d1, d2) / 30;
        // History type 1 is a call row and type 2 below is a message row; a row of any other type
        // has none of its views changed here, so it keeps whatever a recycled binding set.
        if ("1".equals(item.getHistoryType())) {//打电话


            // From 1 to 12 months the banner shows the month count. The banner line is made
            // visible only at layout position 0, so only the first row carries it.
            if (days >= 1 && days <= 12) {
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.ll_line1).setVisibility(View.VISIBLE);

                } else {
                    helper.getView(R.id.ll_line1).setVisibility(View.GONE);
                }
                // Call rows show the call block and hide the message block.
                helper.getView(R.id.ll_line2).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_line3).setVisibility(View.GONE);
                helper.setText(R.id.tv_design, "您已有" + days + "个月没联系" + name + "了");
            } else if (days > 12) {
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.ll_line1).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_line1).setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_line2).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_line3).setVisibility(View.GONE);
                helper.setText(R.id.tv_design, "您已有" + days / 12 + "年没联系" + name + "了");
            } else {
                // Under one month no row shows the banner.
                helper.getView(R.id.ll_line1).setVisibility(View.GONE);
                helper.getView(R.id.ll_line2).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_line3).setVisibility(View.GONE);
            }

            // secToTime formats the voice length for display, while the raw createTime string is
            // shown unparsed.
            helper.setText(R.id.tv_tele_length, DateUtil.secToTime(item.getVoiceLength()));
            helper.setText(R.id.tv_tele_time, item.getCreateTime());


            FlowLayout flowLayout = helper.getView(R.id.fl_content);
            // With no keyword content, the placeholder says the key information awaits an update
            // when updateTime is empty, and says there is none otherwise.
            if (IsEmpty.string(item.getContent())) {//无关键字
                helper.getView(R.id.fl_content).setVisibility(View.GONE);
                helper.getView(R.id.tv_no_important).setVisibility(View.VISIBLE);
                if (IsEmpty.string(item.getUpdateTime())) {
                    helper.setText(R.id.tv_no_important, "关键信息待更新");
                } else {
                    helper.setText(R.id.tv_no_important, "暂无关键信息");
                }
            } else {
                helper.getView(R.id.fl_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_no_important).setVisibility(View.GONE);

                // Keywords are comma-separated, so "price,delivery" yields two chips; String.split
                // drops trailing empty pieces, so a trailing comma adds no chip.
                String[] hotList = item.getContent().split(",");
                List<String> mList = new ArrayList<>();
                Collections.addAll(mList, hotList);

                // Clearing first keeps a recycled row from adding these chips to those of the item
                // it showed before.
                flowLayout.removeAllViews();
                if (!IsEmpty.list(mList)) {
                    for (int i = 0; i < mList.size(); i++) {
                        // Each chip is inflated with the FlowLayout as parent but not attached, so
                        // its layout params suit the FlowLayout before addView.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, flowLayout, false);
                        TextView textView = (TextView) view.findViewById(R.id.tv_content);
                        textView.setText(mList.get(i));
                        flowLayout.addView(view);
                    }
                }

            }

            // The local list above is scoped to its block, so mList here is the remark list from
            // setId.
            if(!IsEmpty.list(mList)){
                for(int i=0;i<mList.size();i++){
                    // When an entry matches, its remark is written and the loop stops. Each
                    // non-matching entry before it rewrites the row's own remark, so a match
                    // always wins, and without any match the row's own remark stays.
                    if(mList.get(i).getId() == item.getId()){
                        helper.getView(R.id.view_remark).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_remarket).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_remark,mList.get(i).getRemarket());
                        helper.setText(R.id.tv_add_design,"修改备注");
                        break;
                    }else {//还是显示开始的备注

                        // An empty own remark hides the remark area and labels the button as add;
                        // otherwise the remark is shown and the button reads as edit.
                        if(IsEmpty.string(item.getRemark())) {
                            helper.getView(R.id.view_remark).setVisibility(View.GONE);
                            helper.getView(R.id.ll_remarket).setVisibility(View.GONE);
                            helper.setText(R.id.tv_add_design,"添加备注");
                        }else {
                            helper.getView(R.id.view_remark).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_remarket).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_remark, item.getRemark());
                            helper.setText(R.id.tv_add_design ,"修改备注");
                        }
                    }
                }
            }else {
                if(IsEmpty.string(item.getRemark())){
                    helper.getView(R.id.view_remark).setVisibility(View.GONE);
                    helper.getView(R.id.ll_remarket).setVisibility(View.GONE);
                    helper.setText(R.id.tv_add_design,"添加备注");

                }else {
                    helper.getView(R.id.view_remark).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_remarket).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_remark, item.getRemark());
                    helper.setText(R.id.tv_add_design,"修改备注");

                }
            }

        } else if ("2".equals(item.getHistoryType())) {//短信


            // Message rows follow the same month and year banner rules, but they show the message
            // block and hide the call block.
            if (days >= 1 && days <= 12) {
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.ll_line1).setVisibility(View.VISIBLE);

                } else {
                    helper.getView(R.id.ll_line1).setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_line2).setVisibility(View.GONE);
                helper.getView(R.id.ll_line3).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_design, "您已有" + days + "个月没联系" + name + "了");
            } else if (days > 12) {
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.ll_line1).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_line1).setVisibility(View.GONE);
                }
                helper.getView(R.id.ll_line2).setVisibility(View.GONE);
                helper.getView(R.id.ll_line3).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_design, "您已有" + days / 12 + "年没联系" + name + "了");
            } else {
                helper.getView(R.id.ll_line1).setVisibility(View.GONE);
                helper.getView(R.id.ll_line2).setVisibility(View.GONE);
                helper.getView(R.id.ll_line3).setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.tv_message_time, item.getCreateTime());

            // Message content is shown as plain text, with a no-message placeholder when it is
            // empty.
            if(!IsEmpty.string(item.getContent())){
                ((TextView)helper.getView(R.id.tv_message_important)).setText(item.getContent());
            }else {
                ((TextView)helper.getView(R.id.tv_message_important)).setText("暂无消息");

            }

            // The remark is resolved the same way as for calls, using the message block's views.
            if(!IsEmpty.list(mList)){
                for(int i=0;i<mList.size();i++){
                    if(item.getId() == mList.get(i).getId()){
                        helper.getView(R.id.view_message_remark).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ll_remarket_message).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_message_design,mList.get(i).getRemarket());
                        helper.setText(R.id.tv_message_add_design ,"修改备注");
                        break;
                    }else {//还是显示开始的备注

                        if(IsEmpty.string(item.getRemark())) {
                            helper.getView(R.id.view_message_remark).setVisibility(View.GONE);
                            helper.getView(R.id.ll_remarket_message).setVisibility(View.GONE);
                            helper.setText(R.id.tv_message_add_design ,"添加备注");
                        }else {
                            helper.getView(R.id.view_message_remark).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ll_remarket_message).setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_message_design, item.getRemark());
                            helper.setText(R.id.tv_message_add_design ,"修改备注");
                        }
                    }
                }
            }else {
                if(IsEmpty.string(item.getRemark())){
                    helper.getView(R.id.view_message_remark).setVisibility(View.GONE);
                    helper.getView(R.id.ll_remarket_message).setVisibility(View.GONE);
                    helper.setText(R.id.tv_message_add_design ,"添加备注");
                }else {
                    helper.getView(R.id.view_message_remark).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_remarket_message).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_message_design, item.getRemark());
                    helper.setText(R.id.tv_message_add_design ,"修改备注");
                }
            }



        }


    }


    /**
     * Replaces the remark list with the caller's own list; rows pick it up only when they are next
     * bound.
     */
    public void setId(List<RemarkResult> mList) {
        this.mList = mList;
    }
}
