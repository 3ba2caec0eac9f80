/*
 * Shows the 我的课件 screen: the toolbar's back area and title over the activity_courseware1 layout,
 * with no presenter or other logic.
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

/**
 * 我的课件
 */
public class CoursewareActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack; //返回
    @BindView(R.id.toolbar_title)
    TextView tvTitle; //标题

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);//设置可见
        // Takes the title from the my_courseware string resource rather than a literal.
        tvTitle.setText(getString(R.string.my_courseware));//设置titleText
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_courseware1;
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

}
