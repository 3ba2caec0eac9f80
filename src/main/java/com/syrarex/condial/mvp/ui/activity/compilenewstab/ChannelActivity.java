/*
 * Edits the user's news channels in two grids: a DragAdapter for chosen channels and an
 * OtherAdapter for the rest, both filled from the "tag" extra. Taps move channels between the
 * grids, and a long press followed by a release over another cell swaps two chosen channels. The
 * right toolbar button toggles edit mode. When pressed in edit mode with a changed list, it sends
 * the channel values to updateTabList, and onUpdateSucess returns the result.
 */
package com.syrarex.condial.mvp.ui.activity.compilenewstab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.ChannelItemEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.model.entity.UserTabEntity;
import com.syrarex.condial.mvp.presenter.DayNewsPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.adapter.DragAdapter;
import com.syrarex.condial.mvp.ui.adapter.OtherAdapter;
import com.syrarex.condial.mvp.ui.contract.DayNewsContract;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/**
 * 频道管理。"tag" 带来首页的频道数据，"data" 是首页当前选中的位置。我的频道前三个固定，其余可长按拖动排序、
 * 编辑时点击移出；更多频道点击加入。完成时保存，结果码 1 带 "currentPos"；不编辑时点我的频道，结果码 3 带 "pos"。
 */
public class ChannelActivity extends BaseActivity<DayNewsPresenter> implements DayNewsContract {
    /**
     * Chosen channels. Its update flag is the edit mode that the click handlers check.
     */
    private DragAdapter userAdapter;
    private OtherAdapter otherAdapter;
    private TextView mTvRight;
    /**
     * Position where the latest long press started, or -1 when no drag is under way. It is reset
     * on every finger-up.
     */
    private int dragPos = -1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_channel;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        View back = findViewById(R.id.toolbar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        findViewById(R.id.tv_left).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.toolbar_title)).setText("频道管理");
        mTvRight = findViewById(R.id.tv_right);
        mTvRight.setText("编辑");
        // The "tag" extra must be present; a null here fails on the next line.
        UserTabEntity.DataBean data = (UserTabEntity.DataBean) getIntent().getSerializableExtra("tag");
        // The "data" extra, or -1 when it is absent, is passed in as the currently selected
        // position.
        userAdapter = new DragAdapter(this, items(data.getUserLabelsList()), getIntent().getIntExtra("data", -1));
        // 没有拖动动画，放下的频道直接显示
        userAdapter.setShowDropItem(true);
        otherAdapter = new OtherAdapter(this, items(data.getNoUserLabelsList()));
        GridView userGrid = findViewById(R.id.gv_user_channel);
        GridView otherGrid = findViewById(R.id.gv_other_channel);
        userGrid.setAdapter(userAdapter);
        otherGrid.setAdapter(otherAdapter);
        mTvRight.setOnClickListener(v -> {
            // Saving happens only in edit mode with a changed list. Example: the first tap turns
            // edit on and shows "完成"; a second tap with no changes turns it off and shows "编辑".
            if (userAdapter.isUpdate() && userAdapter.isListChanged()) {
                List<String> labels = new ArrayList<>();
                for (ChannelItemEntity channel : userAdapter.getChannnelLst()) {
                    // The channel value is sent, not the display name.
                    labels.add(channel.getValue());
                }
                LoginEntity.DataBean.UserInfoBean user = DataHelper.getDeviceData(this, "user_info");
                // Example: values "a", "b" and "c" are sent as "a,b,c". The success arrives in
                // onUpdateSucess.
                mPresenter.updateTabList(user.getId(), TextUtils.join(",", labels));
            } else {
                setEdit(!userAdapter.isUpdate());
            }
        });
        userGrid.setOnItemClickListener((parent, view, position, id) -> {
            if (!userAdapter.isUpdate()) {
                // Outside edit mode a tap picks that channel: result code 3 with its position.
                setResult(3, new Intent().putExtra("pos", position));
                finish();
            } else if (position > 2) {
                // The first three positions are fixed, so only positions above 2 move to the other
                // grid. The item is read before setRemove marks the position and remove() drops
                // it.
                otherAdapter.addItem(userAdapter.getItem(position));
                userAdapter.setRemove(position);
                userAdapter.remove();
            }
        });
        otherGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Adding a channel switches on edit mode, so the next button press can save.
            setEdit(true);
            userAdapter.addItem(otherAdapter.getItem(position));
            otherAdapter.setRemove(position);
            otherAdapter.remove();
        });
        // The long press is consumed, so no item click follows it. It only turns on edit mode and
        // records the drag start.
        userGrid.setOnItemLongClickListener((parent, view, position, id) -> {
            setEdit(true);
            dragPos = position;
            return true;
        });
        userGrid.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // pointToPosition returns -1 (INVALID_POSITION) when the finger is not over a
                // cell, and -1 fails the check below.
                int drop = userGrid.pointToPosition((int) event.getX(), (int) event.getY());
                // Both ends must lie outside the fixed first three. Example: a drag from 5
                // released on 3 swaps them, while a drag starting at 1 changes nothing.
                if (dragPos > 2 && drop > 2) {
                    userAdapter.exchange(dragPos, drop);
                }
                dragPos = -1;
            }
            // Returning false leaves the touch to the GridView, so clicks, long presses and
            // scrolling still work.
            return false;
        });
    }

    /**
     * Turns label beans into ChannelItemEntity(name, value). The chosen and the other labels share
     * this bean type, so one converter serves both.
     */
    private List<ChannelItemEntity> items(List<UserTabEntity.DataBean.NoUserLabelsListBean> labels) {
        List<ChannelItemEntity> list = new ArrayList<>();
        for (UserTabEntity.DataBean.NoUserLabelsListBean label : labels) {
            list.add(new ChannelItemEntity(label.getDictName(), label.getDictValue()));
        }
        return list;
    }

    /**
     * Keeps the adapter's edit flag and the button text in step.
     */
    private void setEdit(boolean edit) {
        userAdapter.setUpdate(edit);
        mTvRight.setText(edit ? "完成" : "编辑");
    }

    @Nullable
    @Override
    public DayNewsPresenter obtainPresenter() {
        return new DayNewsPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onUpdateSucess(LoginEntity entity) {
        // Result code 1 tells the caller that the saved list changed, and "currentPos" is the
        // selection position taken from the adapter after editing.
        setResult(1, new Intent().putExtra("currentPos", userAdapter.getCurrentPos()));
        finish();
    }

    /**
     * The other DayNewsContract callbacks have nothing to do on this screen.
     */
    @Override
    public void onGetDateSucess(UserTabEntity entity) {
    }

    @Override
    public void onGetNoticeSucess(AppNoticeEntity entity) {
    }

    @Override
    public void onGetActSucess(AppNoticeEntity entity) {
    }

    @Override
    public void getHotTagSuccess(SelectTagEntity entity) {
    }

    @Override
    public void getIntegral(UserIntegralEntity entity) {
    }

    @Override
    public void onDailySign(UserIntegralEntity entity) {
    }

    @Override
    public void onGetTaskType(UserIntegralEntity entity) {
    }

    @Override
    public void onGetLookerList(LookPersonEntity entity) {
    }

    @Override
    public void onUpdateSucess() {
    }
}
