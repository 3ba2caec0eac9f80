/*
 * Shows an About screen: initView supplies the layout id, and initData, which uses the bound
 * toolbar and version views, reveals the back controls, sets the title and prints the installed
 * version name after a localized prefix. No presenter is needed, so obtainPresenter returns null.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.DeviceUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.about));
        String version = DeviceUtils.getVersionName(AboutActivity.this);
        // The label is the now_version string followed directly by the version name, with no
        // separator added here.
        tvVersion.setText(getString(R.string.now_version)+version);
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
