/*
 * Full-screen drop-down popup listing ProductAllEntity items. Item taps go to the listener set by
 * setOnItemStatuClickListener with view and position, and taps on the ll_pop_bg area go to the
 * itemsOnClick listener passed in.
 */
package com.syrarex.condial.mvp.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.ProductAllEntity;
import com.syrarex.condial.mvp.ui.adapter.ProductAllAdapter;

import java.util.List;

/**
 * 产品类型/排序的下拉选择弹窗。选中项由调用方改 allId 后刷新 mAllAdapter；点列表下方的阴影区域走 itemsOnClick。
 */
public class ProductAllPopwindow extends PopupWindow {
    /**
     * Public so the caller can change the selection and refresh the list.
     */
    public ProductAllAdapter mAllAdapter;
    private OnItemStatuClickListener mOnItemStatuClickListener;

    public ProductAllPopwindow(Context context, View.OnClickListener itemsOnClick, List<ProductAllEntity> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.product_all_popwindow, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_product_all);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAllAdapter = new ProductAllAdapter();
        recyclerView.setAdapter(mAllAdapter);
        mAllAdapter.setNewData(list);
        // The listener is looked up on each tap, so it may be set after construction; with none
        // set, taps do nothing.
        mAllAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (mOnItemStatuClickListener != null) {
                mOnItemStatuClickListener.onItemClick(itemView, position);
            }
        });
        view.findViewById(R.id.ll_pop_bg).setOnClickListener(itemsOnClick);
        setContentView(view);
        // Covers the whole window, so ll_pop_bg fills the space around the list.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input, including back to close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set, here fully transparent, so that outside touches and the
        // back key can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setOnItemStatuClickListener(OnItemStatuClickListener listener) {
        mOnItemStatuClickListener = listener;
    }

    public interface OnItemStatuClickListener {
        void onItemClick(View view, int position);
    }
}
