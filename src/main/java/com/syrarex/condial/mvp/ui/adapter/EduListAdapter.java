/*
 * Shows one editable text box per string in the list, titled as work history when type is 1 and as
 * education history otherwise, numbered from 1. The constructor's list is the same object the
 * adapter writes to. Each edit stores its trimmed text at that row's layout position, so the
 * caller reads the entered values from its own list.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.LogUtils;

public class EduListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int type;
    private List<String> mPicList=new ArrayList<>();


    public EduListAdapter(int type, List<String> mList) {
        super(R.layout.item_edu_list_layout);
        this.type=type;
        mPicList=mList;
    }

    @Override
    protected void convert( BaseViewHolder helper, String item) {
        LogUtils.debugInfo(getItemCount() + "pos" + helper.getLayoutPosition());
        if (type==1){
            ((TextView)helper.getView(R.id.tv_title)).setText("工作履历" + (helper.getLayoutPosition() + 1));
            ((EditText)helper.getView(R.id.edit_work)).setHint("请填写工作履历");
        }else {
            ((TextView)helper.getView(R.id.tv_title)).setText("教育经历" + (helper.getLayoutPosition() + 1));
            ((EditText)helper.getView(R.id.edit_work)).setHint("请填写教育经历");
        }

        // An empty string leaves the box blank so the hint shows. The text is set before the
        // watcher is added, so this initial fill is not written back into the list.
        if (!TextUtils.isEmpty(item)){
            ((EditText)helper.getView(R.id.edit_work)).setText(item);
        }

        helper.addOnClickListener(R.id.iv_delete);
        helper.setIsRecyclable(false);
        ((EditText)helper.getView(R.id.edit_work)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (trim!=null){
                    mPicList.set(helper.getLayoutPosition(),trim);
                }
            }
        });

    }

}
