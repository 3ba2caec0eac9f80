/*
 * Shows a fixed poster layout: it only inflates fragment_sixth_play_bill and loads no data.
 * obtainPresenter returns null, so it has no presenter and no callbacks. newInstance creates it
 * without arguments.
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

public class PlayBillSixthFragment extends BaseFragment {


    public static PlayBillSixthFragment newInstance() {
        return new PlayBillSixthFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sixth_play_bill, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        // Returning null leaves the base fragment with no presenter to attach or release.
        return null;
    }
}
