/*
 * Displays the static fragment_h5 layout with no presenter and no data handling.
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

public class H5Fragment extends BaseFragment{
    public static H5Fragment newInstance() {
        return new H5Fragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_h5, container,false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returning null leaves this fragment without a presenter, so nothing here may call
        // mPresenter.
        return null;
    }


}
