/*
 * Shows the fragment_fifith_play_bill layout with no presenter, no arguments and no data handling.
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

public class PlayBillFifthFragment extends BaseFragment {

    public PlayBillFifthFragment(){
    }

    /**
     * Takes no arguments, so the fragment needs no Bundle and its behaviour depends only on the
     * layout.
     */
    public static PlayBillFifthFragment newInstance() {
        return new PlayBillFifthFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fifith_play_bill, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // A null result means no presenter is attached to this fragment.
        return null;
    }
}
