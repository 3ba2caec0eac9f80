/*
 * Shows uploaded certificate pictures, each with its number, image and certificate type label. The
 * label starts as the certificate's own name and is replaced by a fixed name when typeCode is
 * between 1 and 16. Taps on the delete button and on the picture reach the caller through the
 * child-click callback.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.UploadCerPicEntity;

import me.jessyan.art.utils.LogUtils;

public class CertificatePicAdapter extends BaseQuickAdapter<UploadCerPicEntity.DataBean.CertificateBean, BaseViewHolder> {
    public CertificatePicAdapter() {
        super(R.layout.item_certificate_pic_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadCerPicEntity.DataBean.CertificateBean item) {
        // Logs the layout position at debug level on each bind. Below, the certificate number gets
        // + "" so that a numeric value reaches setText as text rather than as a resource id.
        LogUtils.debugInfo("pos" + helper.getLayoutPosition());
        ((TextView) helper.getView(R.id.tv_cer_number)).setText(item.getCeNumber() + "");
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_cer_pic));
        // Both ids are registered, so the caller can tell a delete tap from a picture tap by view
        // id.
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_cer_pic);
        ((TextView) helper.getView(R.id.tv_user_type)).setText(item.getCeName());
        // For any typeCode outside 1 to 16 the name set just above stays; for example typeCode 4
        // shows 基金从业资格证 in place of the name, while 17 keeps the name.
        switch (item.getTypeCode()) {
            case 1:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("AFP金融理财师");
                break;
            case 2:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("CFP国际金融理财师");
                break;
            case 3:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("CHFP国家理财规划师");
                break;
            case 4:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("基金从业资格证");
                break;
            case 5:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("证券从业资格证");
                break;
            case 6:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("期货从业资格证");
                break;
            case 7:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("黄金从业资格证");
                break;
            case 8:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("贵金属分析师资格证");
                break;
            case 9:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("贵金属分析师");
                break;
            case 10:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("银行从业资格证");
                break;
            case 11:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("会计从业资格证");
                break;
            case 12:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("CPA注册会计师");
                break;
            case 13:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("CFA特许金融分析师");
                break;
            case 14:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("FRM金融风险管理师");
                break;
            case 15:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("CPB认证私人银行家");
                break;
            case 16:
                ((TextView) helper.getView(R.id.tv_user_type)).setText("其他");
                break;
        }

    }
}
