/*
 * Shows the live-stream application screen. initView supplies the layout, and initData loads the
 * stored user and wires the apply button. A tap asks the presenter to create a live room for that
 * user's id. On success the presenter calls creatLiveRoomSuccess, which opens
 * LiveRadioSettingActivity with the new room id and the type custom.
 */
package com.syrarex.condial.mvp.ui.activity.liveradio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.liveradio.LiveRadioApplyPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.contract.liveradio.LiveRadioApplyContract;
import com.zhy.autolayout.AutoRelativeLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

public class LiveRadioApplyActivity extends BaseActivity<LiveRadioApplyPresenter> implements LiveRadioApplyContract {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.cb_person_delete)
    CheckBox mCb;
    @BindView(R.id.tv_apply)
    TextView mTvApply;

    /**
     * Read from device storage in initData. onJump reads its id, so it must be loaded before the
     * button is tapped.
     */
    private LoginEntity.DataBean.UserInfoBean userInfoBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        //初始化View

        return R.layout.activity_live_radio_apply;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userInfoBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(LiveRadioApplyActivity.this, "user_info");
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请直播");
        mTvApply.setBackground(getResources().getDrawable(R.drawable.set_login_off));
        // The apply button is enabled on entry, and its listener does not depend on the checkbox.
        mTvApply.setEnabled(true);
        mTvApply.setOnClickListener(v -> onJump());
    }

    private void onJump() {
        // The presenter is called only when DoubleClickUtil.isFastClick returns false.
        if (!DoubleClickUtil.isFastClick()) {
            mPresenter.createLiveRoom(userInfoBean.getId());
        }
    }

    @Nullable
    @Override
    public LiveRadioApplyPresenter obtainPresenter() {
        // The presenter gets the app component taken from this context, and this activity as the
        // contract it reports back to.
        return new LiveRadioApplyPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void creatLiveRoomSuccess(ResultEntity resultEntity) {
        Intent intent = new Intent(LiveRadioApplyActivity.this, LiveRadioSettingActivity.class);
        // Concatenating with an empty literal turns the room id into a String extra, so a room id
        // 42 is sent as "42".
        intent.putExtra("roomId", (resultEntity.getData().getRoomId()) + "");
        intent.putExtra("type", "custom");
        startActivity(intent);
    }
}
