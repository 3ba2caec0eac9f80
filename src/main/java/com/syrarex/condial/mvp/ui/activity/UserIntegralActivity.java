package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.presenter.UserIntegralPresenter;
import com.syrarex.condial.mvp.ui.contract.UserIntegralContract;

import me.jessyan.art.utils.ArtUtils;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 我的积分：金币数、每日签到、完善资料的奖励和积分规则。任务状态 0：去完成 1：领取 2：已领取
 */
public class UserIntegralActivity extends BaseActivity<UserIntegralPresenter> implements UserIntegralContract, View.OnClickListener {
    private TextView tvCorn, tvCompleteness, btnDailySign, btnPersonInfo;
    private int userId;
    private String signState = "0";
    private String infoState = "0";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_integral;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getIntExtra("userid", 0);
        findViewById(R.id.toolbar_back).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_left).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.my_integral);
        tvCorn = findViewById(R.id.tv_corn);
        tvCompleteness = findViewById(R.id.tv_completeness);
        btnDailySign = findViewById(R.id.btn_daily_sign);
        btnPersonInfo = findViewById(R.id.btn_person_info);
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.iv_integral_rule).setOnClickListener(this);
        btnDailySign.setOnClickListener(this);
        btnPersonInfo.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getIntagralInfo(userId);
    }

    @Nullable
    @Override
    public UserIntegralPresenter obtainPresenter() {
        return new UserIntegralPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_integral_rule:
                GotoActivity.gotoActiviy(this, IntegralRuleActivity.class);
                break;
            case R.id.btn_daily_sign:
                if ("0".equals(signState)) {
                    mPresenter.appSign(userId);
                }
                break;
            case R.id.btn_person_info:
                if ("0".equals(infoState)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userid", userId);
                    GotoActivity.gotoActiviy(this, UserCardActivity.class, bundle);
                } else if ("1".equals(infoState)) {
                    mPresenter.addIntagral(userId, 100, "1");
                }
                break;
        }
    }

    @Override
    public void onGetTaskType(UserIntegralEntity entity) {
        UserIntegralEntity.DataBean.NewIntegralBean task = entity.getData().getNewIntegral();
        tvCorn.setText(String.valueOf(entity.getData().getGold()));
        tvCompleteness.setText(task.getUserInfoPercentage());
        signState = task.getSignInState();
        infoState = task.getUserInfoState();
        btnDailySign.setText("0".equals(signState) ? "去签到" : "已签到");
        btnPersonInfo.setText("0".equals(infoState) ? "去完善" : "1".equals(infoState) ? "领取" : "已领取");
    }

    @Override
    public void onDailySign(UserIntegralEntity entity) {
        UniversalToast.makeText(this, "签到成功，获取" + entity.getData().getGold() + "个金币", Toast.LENGTH_SHORT, 1).show();
        mPresenter.getIntagralInfo(userId);
    }

    @Override
    public void getIntegral(UserIntegralEntity entity) {
        UniversalToast.makeText(this, "个人信息完善成功，获取" + entity.getData().getGold() + "金币", Toast.LENGTH_SHORT, 1).show();
        mPresenter.getIntagralInfo(userId);
    }
}
