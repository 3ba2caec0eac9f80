/*
 * Binds selectable modules with a row layout chosen by the caller and styles each row by its
 * selection flag. Unselected rows get the black2 background, text_title_black1 text and the
 * icon_sel icon. Selected rows get a white background, black text and the del icon.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ModuleSelectEntity;

import me.jessyan.art.utils.LogUtils;

public class CompileModuleAdapter  extends BaseQuickAdapter<ModuleSelectEntity, BaseViewHolder> {
    /**
     * The caller picks the layout, which must contain tv_module_name and iv_select_state, since
     * convert looks both up.
     */
    public CompileModuleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleSelectEntity item) {

        helper.setText(R.id.tv_module_name,item.getTitle());

        // Both branches below replace this background on iv_select_state, so the row ends up
        // showing the branch's icon.
        helper.setBackgroundRes(R.id.iv_select_state,R.drawable.play_bill_picture_item_bg);
        LogUtils.debugInfo("isSelect"+item.isSelect());
        if(!item.isSelect()){
            // API 23 and up use the getColor overload that takes a theme, passing null; older
            // versions use the one-argument form, and both branches apply the same colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                ((TextView) helper.getView(R.id.tv_module_name)).setBackgroundColor(mContext.getResources().getColor(R.color.black2,null));
                ((TextView) helper.getView(R.id.tv_module_name)).setTextColor(mContext.getResources().getColor(R.color.text_title_black1,null));
                ((ImageView)helper.getView(R.id.iv_select_state)).setBackgroundResource(R.drawable.icon_sel);
            }else{
                ((TextView) helper.getView(R.id.tv_module_name)).setBackgroundColor(mContext.getResources().getColor(R.color.black2));
                ((TextView) helper.getView(R.id.tv_module_name)).setTextColor(mContext.getResources().getColor(R.color.text_title_black1));
                ((ImageView)helper.getView(R.id.iv_select_state)).setBackgroundResource(R.drawable.icon_sel);
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((TextView) helper.getView(R.id.tv_module_name)).setBackgroundColor(mContext.getResources().getColor(R.color.white,null));
                ((TextView) helper.getView(R.id.tv_module_name)).setTextColor(mContext.getResources().getColor(R.color.black,null));
                ((ImageView)helper.getView(R.id.iv_select_state)).setBackgroundResource(R.drawable.del);
            }else{
                ((TextView) helper.getView(R.id.tv_module_name)).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                ((TextView) helper.getView(R.id.tv_module_name)).setTextColor(mContext.getResources().getColor(R.color.black));
                ((ImageView)helper.getView(R.id.iv_select_state)).setBackgroundResource(R.drawable.del);
            }
        }

    }
}
