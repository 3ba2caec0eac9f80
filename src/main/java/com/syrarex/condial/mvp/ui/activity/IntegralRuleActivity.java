/*
 * Shows a static points-rules layout whose back control closes the screen; obtainPresenter returns
 * null, so this screen has no presenter and loads no data.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;

import me.jessyan.art.mvp.IPresenter;

public class IntegralRuleActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_integral_rule;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Tapping the back area simply finishes the activity.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }
}
