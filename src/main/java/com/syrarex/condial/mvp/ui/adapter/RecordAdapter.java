/*
 * Shows each stored record as a row with its name, an upload status line and a start time
 * formatted as yyyy-MM-dd HH:mm:ss. One Calendar and one formatter are created per bind and reused
 * for both timestamps; each setTimeInMillis call replaces the previous value.
 */
package com.syrarex.condial.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.RecordEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RecordAdapter extends BaseQuickAdapter<RecordEntity,BaseViewHolder>{

    public RecordAdapter() {
        super(R.layout.item_record_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder help, RecordEntity item) {
        System.out.println("getLocalRecordDbSuccess:--------------");
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        help.setText(R.id.record_name,item.getRecord_name());
        // Status 2 or 4 extends the text with the upload count and upload time: a count of 3 gives
        // the status + "|3|UP" + the formatted upload time. Any other status shows the bare status
        // text.
        if(item.getStatus()==2||item.getStatus()==4){
            calendar.setTimeInMillis(item.getUpload_time());
            help.setText(R.id.upload_status,item.getUpload_status()+"|"+String.valueOf(item.getUpload_cnt())+"|UP"+sdf.format(calendar.getTime()));
        }else{
            help.setText(R.id.upload_status,item.getUpload_status());
        }
        if(!IsEmpty.string(item.getStart_time()+"")){
            calendar.setTimeInMillis(item.getStart_time());
            help.setText(R.id.start_time,sdf.format(calendar.getTime()));
        }
    }
}
