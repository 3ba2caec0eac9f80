/*
 * Shows a reading-task list of eight rows and opens BookInfoActivity when any row is tapped.
 * initData reveals the back button, sets the title and builds the list. The activity has no
 * presenter, because obtainPresenter returns null.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.ui.adapter.ReadTaskAdater;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;

public class ReadTaskActivity extends BaseActivity implements  BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rlv_materials)
    RecyclerView mRlvMaterials;
    private List<String> mList = new ArrayList<>();
    private ReadTaskAdater adapter;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_read_task;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("阅读任务");
        initRlv();
    }

    private void initRlv() {
        // The list holds eight empty strings, so the adapter shows eight rows.
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        mList.add("");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvMaterials.setLayoutManager(manager);
        adapter = new ReadTaskAdater();
        mRlvMaterials.setAdapter(adapter);
        // Attaches this activity as the load-more callback for mRlvMaterials before the rows are
        // supplied.
        adapter.setOnLoadMoreListener(this, mRlvMaterials);
        adapter.setNewData(mList);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is ignored: every row opens the same BookInfoActivity with no extras.
        GotoActivity.gotoActiviy(this, BookInfoActivity.class);
    }
    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returning null leaves this screen without a presenter, so nothing here may call
        // mPresenter.
        return null;
    }
}
