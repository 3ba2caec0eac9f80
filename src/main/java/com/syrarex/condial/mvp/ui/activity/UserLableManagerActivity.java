package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LableSelfEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.TagSuccessEntity;
import com.syrarex.condial.mvp.presenter.UserLableManagerPresenter;
import com.syrarex.condial.mvp.ui.contract.UserLableManagerContract;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * A client's labels: the system tags, and the custom labels, which are removed with a tap and
 * deleted on the server when saved.
 */
public class UserLableManagerActivity extends BaseActivity<UserLableManagerPresenter> implements UserLableManagerContract {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.flowlayout)
    FlowLayout mFlSystemLable;
    @BindView(R.id.flowlayout_hand)
    FlowLayout mFlCustomizeLable;
    @BindView(R.id.tv_add_positions)
    TextView mTvSave;
    private String userId, mClientId, memberType;
    private List<String> removeLableId = new ArrayList<>();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_lable_manager;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        mClientId = getIntent().getStringExtra("mClientId");
        memberType = getIntent().getStringExtra("memberType");
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarBack.setOnClickListener(v -> finish());
        mToolbarTitle.setText("标签管理");
        mTvSave.setOnClickListener(v -> {
            if (IsEmpty.list(removeLableId)) {
                finish();
            } else {
                mPresenter.deleteCustomLabelById(IsEmpty.listToString(removeLableId, ','));
            }
        });
        mPresenter.getCustomerTag(getIntent().getStringExtra("unionId"));
    }

    @Nullable
    @Override
    public UserLableManagerPresenter obtainPresenter() {
        return new UserLableManagerPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void getTagSuuccess(TagSuccessEntity entity) {
        mFlSystemLable.removeAllViews();
        List<TagSuccessEntity.TagSuccessResult> tagList = entity.getData().getTagList();
        for (int i = 0; tagList != null && i < tagList.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_user_system_lable, mFlSystemLable, false);
            tv.setText(tagList.get(i).getTagName());
            mFlSystemLable.addView(tv);
        }
        mPresenter.selectCustomLabelListByCustId(userId, mClientId, memberType);
    }

    @Override
    public void getLabelSelfSuccess(LableSelfEntity entity) {
        mFlCustomizeLable.removeAllViews();
        List<LableSelfEntity.LableSelfResult> labelList = entity.getData().getLabelList();
        for (int i = 0; labelList != null && i < labelList.size(); i++) {
            LableSelfEntity.LableSelfResult lable = labelList.get(i);
            View tagView = LayoutInflater.from(this).inflate(R.layout.item_user_customize_lable, mFlCustomizeLable, false);
            ((TextView) tagView.findViewById(R.id.tv_name)).setText(lable.getLabelName());
            tagView.setOnClickListener(v -> {
                removeLableId.add(lable.getId() + "");
                mFlCustomizeLable.removeView(v);
            });
            mFlCustomizeLable.addView(tagView);
        }
    }

    @Override
    public void getDeleteLableSuccess(ResultEntity entity) {
        ToastUtils.toasts(this, "删除成功");
        finish();
    }
}
