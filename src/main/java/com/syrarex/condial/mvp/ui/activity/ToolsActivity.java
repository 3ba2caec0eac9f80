/*
 * Shows a five-column grid of market tools under one section header and opens a screen for the
 * tapped tool. initData shows the back button, sets the title and calls initRlv. initRlv builds
 * the section list, attaches ToolsListAdapter with separate item and header layouts, and registers
 * a child-click listener. The listener maps the adapter position to a destination: positions 1 to
 * 3 open PrivacyPolicyActivity with a numeric tag, and position 4 opens TrainWebViewActivity with
 * a web address. The screen creates no presenter and fetches no data.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.ToolEntity;
import com.syrarex.condial.mvp.model.entity.ToolsSection;
import com.syrarex.condial.mvp.ui.adapter.ToolsListAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.LogUtils;

public class ToolsActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rlv_tools)
    RecyclerView rlvTools;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_tools;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.tools_list);
        initRlv();
    }

    private void initRlv() {
        // The section header is added first, so it takes adapter position 0. The four tools then
        // take positions 1 to 4 in the order added, and the switch below relies on that order.
        List<ToolsSection> list = new ArrayList<>();
        list.add(new ToolsSection(true, "市场指数", false, ""));
        list.add(new ToolsSection("", new ToolEntity(R.drawable.icon_quanqiu, "全球市场", "")));
        list.add(new ToolsSection("", new ToolEntity(R.drawable.icon_waihui, "外汇市场", "")));
        list.add(new ToolsSection("", new ToolEntity(R.drawable.icon_qihuo, "期货市场", "")));
        list.add(new ToolsSection("", new ToolEntity(R.drawable.icon_share, "精选股票", "")));
        rlvTools.setLayoutManager(new GridLayoutManager(this, 5));
        ToolsListAdapter stageListAdapter = new ToolsListAdapter(R.layout.item_tools_content, R.layout.tools_head, list);
        rlvTools.setAdapter(stageListAdapter);
        stageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns before any navigation whenever DoubleClickUtil.isFastClick() reports
                // true, so taps it flags as fast start no screen.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                LogUtils.debugInfo("position" + position);
                Bundle bundle = new Bundle();
                // Position 0 is the header and has no case, so tapping it does nothing. Positions
                // 1 to 3 pass the position itself as the "tag" extra; for example, tapping the
                // third tool (position 3) sends tag 3.
                switch (position) {
                    //全球市场
                    case 1:
                        bundle.putInt("tag", 1);
                        GotoActivity.gotoActiviy(ToolsActivity.this, PrivacyPolicyActivity.class, bundle);
                        break;
                    //外汇市场
                    case 2:
                        bundle.putInt("tag", 2);
                        GotoActivity.gotoActiviy(ToolsActivity.this, PrivacyPolicyActivity.class, bundle);
                        break;
                    //期货市场
                    case 3:
                        bundle.putInt("tag", 3);
                        GotoActivity.gotoActiviy(ToolsActivity.this, PrivacyPolicyActivity.class, bundle);
                        break;
                    //精选股票
                    case 4:
                        // The selected-stocks entry opens a web view activity instead and hands it
                        // the page address in the "url" extra.
                        Intent intent = new Intent(ToolsActivity.this, TrainWebViewActivity.class);
                        intent.putExtra("url", "https://www.vendor.example/WMSPro/index.html#/recomentStack");
                        startActivity(intent);
                        break;
                    case 5:
                        bundle.putInt("tag", 5);
                        GotoActivity.gotoActiviy(ToolsActivity.this, PrivacyPolicyActivity.class, bundle);
                        break;
                    case 6:
                        bundle.putInt("tag", 6);
                        GotoActivity.gotoActiviy(ToolsActivity.this, PrivacyPolicyActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // Returning null leaves this screen without a presenter.
        return null;
    }
}
