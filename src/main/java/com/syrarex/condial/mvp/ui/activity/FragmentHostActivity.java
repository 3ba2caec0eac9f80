package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.jessyan.art.mvp.IPresenter;

/**
 * Shows a screen that is written as a fragment (TelphoneActivity) as a screen of its own: the
 * fragment's class is named by the extra FRAGMENT, the other extras are its arguments.
 * GotoActivity starts this for such a class.
 */
public class FragmentHostActivity extends BaseActivity<IPresenter> {
    public static final String FRAGMENT = "fragment";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
