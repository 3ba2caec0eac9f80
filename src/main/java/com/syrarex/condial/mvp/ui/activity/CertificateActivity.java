/*
 * Shows the qualification-certificate screen as a three-column grid, where each subject is a
 * header row followed by its topic tiles. initData binds the toolbar, builds the adapter over the
 * shared mList and asks the presenter for the subjects. The presenter answers through
 * getOnSelectExam, which rebuilds mList in setDate and hands it to the adapter via onSuccess.
 * Pull-to-refresh sends the same request again. Tapping a tile writes its subject value, tile
 * value and name to shared preferences and opens TopicActivity with the same three values as
 * extras.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.SelectExamSubEntity;
import com.syrarex.condial.mvp.model.entity.ToolEntity;
import com.syrarex.condial.mvp.model.entity.ToolsSection;
import com.syrarex.condial.mvp.presenter.CertificatePresenter;
import com.syrarex.condial.mvp.ui.adapter.CertificateAdapter;
import com.syrarex.condial.mvp.ui.contract.CertificateContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/**
 * 资格证书
 */
public class CertificateActivity extends BaseActivity<CertificatePresenter> implements SwipeRefreshLayout.OnRefreshListener, CertificateContract {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;   //返回按钮

    @BindView(R.id.toolbar_title)
    TextView tvTitle;  //中间title

    @BindView(R.id.rlv_day_news)
    RecyclerView rlvPlan;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private int pageNo = 1;

    private LoadingDialog loadingDialog;

    // 模块
    private List<ToolsSection> mList = new ArrayList<>();

    /**
     * Built once in setRlv over mList itself, so the adapter and setDate work on one list instance
     * that is refilled in place.
     */
    private CertificateAdapter mAdapter;

    /**
     * 实现初始化
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The views bound above must exist in this layout, or binding fails before initData runs.
        return R.layout.activity_certificate1;  //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.certificate_qualification_title));
        loadingDialog = new LoadingDialog(this);
        // setRlv must run before the request so that mAdapter already exists when the response
        // reaches onSuccess.
        setRlv();

        // 数据请求
        mPresenter.selectExamSub();

    }

    /**
     * 设置数据
     *
     * @param mlist 科目列表
     */
    private void setDate(List<SelectExamSubEntity.SelectExamSubModel> mlist) {
        // Clearing first makes a refresh replace the rows instead of appending a second copy of
        // every subject.
        if (mList.size() > 0) {
            mList.clear();
        }
        // A null or empty subject list skips the loop entirely, so the grid ends up with no rows.
        if (!IsEmpty.list(mlist)){
            // Each subject adds one header section with its name and dict value, then one tile per
            // child.
            for (int i = 0; i < mlist.size(); i++) {
                //科目
                mList.add(new ToolsSection(true, mlist.get(i).getDictName(), false, mlist.get(i).getDictValue()));
                // A subject with a null or empty child list still gets its header, just with no
                // tiles under it.
                if (!IsEmpty.list(mlist.get(i).getDictList())){
                    // Only indexes 0 to 4 have a branch, so a subject with seven children shows
                    // five tiles and the sixth and seventh are never added.
                    for (int j = 0; j < mlist.get(i).getDictList().size(); j++) {
                        // The icon is picked by position alone, so reordering the children changes
                        // which icon each one gets; every tile also carries its parent subject's
                        // value.
                        if (j == 0) {
                            mList.add(new ToolsSection(mlist.get(i).getDictValue(),
                                    new ToolEntity(R.drawable.falvdaode, mlist.get(i).getDictList().get(j).getDictName(),
                                            mlist.get(i).getDictList().get(j).getDictValue())));
                        }
                        if (j == 1) {
                            mList.add(new ToolsSection(mlist.get(i).getDictValue(),
                                    new ToolEntity(R.drawable.jichuzhishi, mlist.get(i).getDictList().get(j).getDictName(),
                                            mlist.get(i).getDictList().get(j).getDictValue())));
                        }
                        if (j == 2) {
                            mList.add(new ToolsSection(mlist.get(i).getDictValue(),
                                    new ToolEntity(R.drawable.simuguquan, mlist.get(i).getDictList().get(j).getDictName(),
                                            mlist.get(i).getDictList().get(j).getDictValue())));
                        }
                        if (j == 3) {
                            mList.add(new ToolsSection(mlist.get(i).getDictValue(),
                                    new ToolEntity(R.drawable.zhangjielianxi, mlist.get(i).getDictList().get(j).getDictName(),
                                            mlist.get(i).getDictList().get(j).getDictValue())));
                        }
                        if (j == 4) {
                            mList.add(new ToolsSection(mlist.get(i).getDictValue(),
                                    new ToolEntity(R.drawable.zhentiyanlian, mlist.get(i).getDictList().get(j).getDictName(),
                                            mlist.get(i).getDictList().get(j).getDictValue())));
                        }
                    }
                }
            }
        }
        // Called once, after the whole list is rebuilt, even when it is empty. It stops the
        // refresh spinner and hands the list to the adapter.
        onSuccess();



    }

    /**
     * 设置adapter
     */
    private void setRlv() {
        // Three tiles per row.
        rlvPlan.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new CertificateAdapter(R.layout.item_certificate_content, R.layout.item_certificate_layout, mList);
        rlvPlan.setAdapter(mAdapter);
        // Pull-to-refresh calls onRefresh on this activity.
        swipeLayout.setOnRefreshListener(this);

        // A child-click listener fires for clicks on views the adapter marks clickable inside an
        // item, not for a tap on the item as a whole.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast and the reads of item.t require a tile row; item.t must be non-null for
                // name and itemValue to be read.
                ToolsSection item = (ToolsSection) adapter.getItem(position);
                String value = item.getValue();
                String itemValue = item.t.getValue();
                String name = item.t.getName();
                // The same three keys are written to preferences and to the intent, so the values
                // stay readable after this intent is gone.
                DataHelper.setStringSF(CertificateActivity.this, "value", value);
                DataHelper.setStringSF(CertificateActivity.this, "itemValue", itemValue);
                DataHelper.setStringSF(CertificateActivity.this, "name", name);
                Intent intent = new Intent(CertificateActivity.this, TopicActivity.class);
                intent.putExtra("value",value);
                intent.putExtra("itemValue",itemValue);
                intent.putExtra("name",name);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求成功后，刷新列表数据
     */
    private void onSuccess() {
        // Stops the spinner for both the first load and a pull-to-refresh.
        swipeLayout.setRefreshing(false);
        // Passes the same list the adapter already holds, so the effect is a full redraw of the
        // rebuilt rows.
        mAdapter.setNewData(mList);
    }

    @Nullable
    @Override
    public CertificatePresenter obtainPresenter() {
        // The presenter gets this activity as its view, which is how its response reaches
        // getOnSelectExam.
        return new CertificatePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void onRefresh() {
        // The spinner stays on until onSuccess runs after the response arrives.
        swipeLayout.setRefreshing(true);
        pageNo = 1;

        // 数据请求
        mPresenter.selectExamSub();
    }

    @Override
    public void getOnSelectExam(SelectExamSubEntity selectExamSubEntity) {
        // getData() must be non-null. A null subject list leaves mList empty, and onSuccess still
        // runs.
        setDate(selectExamSubEntity.getData().getSysDictList());
    }

}
