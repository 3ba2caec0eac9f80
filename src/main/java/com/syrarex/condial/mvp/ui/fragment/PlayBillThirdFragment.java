/*
 * Shows a fixed playbill page: the layout is inflated in initView, while initData and setData do
 * nothing and obtainPresenter returns null, so no loading or presenter work happens.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrarex.condial.R;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;

public class PlayBillThirdFragment extends BaseFragment {
    public static PlayBillThirdFragment newInstance() {
        return new PlayBillThirdFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the view unattached here, because the fragment machinery adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.fragment_third_play_bill, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 这个 {@link Fragment} 不需要创建 {@link IPresenter} 所以这里不需要实现它
     */
    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
