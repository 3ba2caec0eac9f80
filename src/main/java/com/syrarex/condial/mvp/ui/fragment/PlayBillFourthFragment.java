/*
 * Shows a fixed layout and has no other behavior: onCreateView-style inflation of
 * fragment_fourth_play_bill, empty data hooks and no presenter.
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

public class PlayBillFourthFragment extends BaseFragment {

    public static PlayBillFourthFragment newInstance() {
        return new PlayBillFourthFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself. Passing the container still lets the root's layout parameters resolve.
        return inflater.inflate(R.layout.fragment_fourth_play_bill, container, false);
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
        // Returning null means no presenter is supplied for this screen.
        return null;
    }
}
