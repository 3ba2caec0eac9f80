/*
 * Shows a search screen that lists saved search terms as tappable chips and loads paged search
 * results into one recycler list. initData reads the search kind from the "tag" extra and builds
 * the history chips from the greenDAO table. It also wires the search box, cancel, clear-history
 * and load-more callbacks. Every search path sets pageNo and calls searchData, which remembers the
 * term and asks the presenter for daily news (searchType 1) or flash news (any other value). The
 * presenter answers through onSucess or onFlashSucess, which use the shared isRefresh flag to
 * replace or append rows and to end or continue paging.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.greendao.gen.HistorySearchEntityDao;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DbCore;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.FlashNewsEntity;
import com.syrarex.condial.mvp.model.entity.HistorySearchEntity;
import com.syrarex.condial.mvp.presenter.SearchNewsPresenter;
import com.syrarex.condial.mvp.ui.adapter.DailyNewAdapter;
import com.syrarex.condial.mvp.ui.adapter.FlashNewAdapter;
import com.syrarex.condial.mvp.ui.contract.SearchNewsContract;
import com.syrarex.condial.mvp.ui.widget.CancelOrOkDialog;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.syrarex.condial.mvp.ui.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

/**
 * Describe :  搜索页面
 */
public class SearchViewActivity extends BaseActivity<SearchNewsPresenter> implements SearchNewsContract, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rlv_search)
    RecyclerView rlvSearch;

    //数据库操作类
    private HistorySearchEntityDao mUserDao;
    /**
     * Shown by showLoading and hidden by hideLoading while the presenter's request runs.
     */
    private LoadingDialog loadingDialog;
    private DailyNewAdapter adapter;
    /**
     * Replaced by each daily-news response, so it holds the last page received rather than every
     * row on screen.
     */
    private List<DailyNewEntity.DataBean.NewWorldWideListBean> newWorldWideList = new ArrayList<>();
    //搜索类型
    private int searchType = 1;

    /**
     * Last non-empty term; load-more passes an empty string, so this is what page 2 and later
     * pages search for.
     */
    private String searchCondition;
    private FlashNewAdapter flashAdapter;
    private List<FlashNewsEntity.DataBean.NewsFlashListBean> newFlashWideList = new ArrayList<>();
    /**
     * 1-based page index; reset to 1 before every fresh search and incremented by
     * onLoadMoreRequested.
     */
    private int pageNo = 1;
    /**
     * Set by searchData from pageNo: true for page 1 so the response replaces the list, false so
     * it is appended.
     */
    private boolean isRefresh = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without "tag" yields 0, which is not 1 and so selects the flash-news path.
            searchType = bundle.getInt("tag");
        }

        mUserDao = DbCore.getDaoSession().getHistorySearchEntityDao();

        // Rows come back ordered by descending id, so the first chips are the most recently stored
        // terms.
        List<HistorySearchEntity> list = mUserDao.queryBuilder().orderDesc(HistorySearchEntityDao.Properties.Id).list();
        //如果是空的,不显示历史搜索
        if (list.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        } else {
            //如果大于10个,只显示10个
            if (list.size() < 11) {
                flowLayout.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tv_search, flowLayout, false);
                        tv.setTextSize(16);
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tv.setBackgroundResource(R.drawable.bg_shape_gray2);
                        tv.setText(list.get(i).getSearchString());
                    // Tapping a chip copies its text into the search box and starts page 1 of a
                    // search without storing a new history row.
                    tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.debugInfo("String:" + tv.getText());
                                searchView.getEtSearch().setText(tv.getText().toString());
                                pageNo = 1;
                                searchData(tv.getText().toString());
                            }
                        });
                        flowLayout.addView(tv);
                }
            } else {
                flowLayout.removeAllViews();
                // Only indexes 0 to 9 are read, which the size check above keeps in range; these
                // chips use a larger text size and centred gravity than the short-list branch.
                for (int i = 0; i < 10; i++) {
                        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tv_search, flowLayout, false);
                        LogUtils.debugInfo("id" + list.get(i).getId());
                        tv.setTextSize(19);
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tv.setBackgroundResource(R.drawable.bg_shape_gray2);
                        tv.setGravity(Gravity.CENTER);
                        tv.setText(list.get(i).getSearchString());
                    tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //                            刷新数据
                                searchView.getEtSearch().setText(tv.getText().toString());
                                pageNo = 1;
                                searchData(tv.getText().toString());
                            }
                        });
                    flowLayout.addView(tv);
                }
            }
        }

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String condition) {
                // Blank input is ignored: nothing is stored and no request is sent.
                if (!TextUtils.isEmpty(condition)) {
                    // Looks for an exact match so a repeated term is stored once; searching "gold"
                    // twice leaves a single row.
                    List<HistorySearchEntity> list = mUserDao.queryBuilder().where(HistorySearchEntityDao.Properties.SearchString.eq(condition)).list();
                    LogUtils.debugInfo("list" + list.size());
                    //如果为空,则插入
                    if (list == null || list.size() == 0) {
                        HistorySearchEntity entity = new HistorySearchEntity();
                        entity.setSearchString(condition);
                        mUserDao.insert(entity);
                    }
                    pageNo = 1;
                    searchData(condition);

                }
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSearch.setLayoutManager(manager);
        adapter = new DailyNewAdapter();
        // Load-more from both adapters is routed to onLoadMoreRequested; only the adapter attached
        // below receives the list's scrolling.
        adapter.setOnLoadMoreListener(this, rlvSearch);
        // Each result row opens WebviewActivity with type 2, the row's title, its id as a string
        // and a fixed page address.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                DailyNewEntity.DataBean.NewWorldWideListBean listBean = (DailyNewEntity
                        .DataBean.NewWorldWideListBean) adapter.getData().get(position);
                bundle.putInt("type", 2);
                bundle.putString("title", listBean.getTitle());
                bundle.putString("id", listBean.getId() + "");
                bundle.putString("url","https://app.example/WMSPro/index.html#/componentTwo/-1");
                GotoActivity.gotoActiviy(SearchViewActivity.this, WebviewActivity.class, bundle);
            }
        });
        flashAdapter = new FlashNewAdapter();
        // The adapter is chosen once here and searchType is not changed later, so the list type
        // stays fixed for this activity.
        if (searchType == 1) {
            rlvSearch.setAdapter(adapter);
        } else {
            rlvSearch.setAdapter(flashAdapter);
        }

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CancelOrOkDialog(SearchViewActivity.this, "确定清空历史搜索吗?") {
                    @Override
                    public void ok() {
                        // Deletes every stored term and hides the whole history section; the chips
                        // already added stay inside the hidden layout.
                        mUserDao.deleteAll();
                        llSearchHistory.setVisibility(View.GONE);
                        dismiss();
                    }
                }.show();
            }
        });
        flashAdapter.setOnLoadMoreListener(this, rlvSearch);
    }

    /**
     * 根据搜索条件搜索列表
     *
     * @param searchCondition
     */
    private void searchData(String searchCondition) {
        if (pageNo == 1) {
            isRefresh = true;
        } else {
            isRefresh = false;
        }
        // An empty argument keeps the previous term, which is how load-more repeats the last
        // search with the next page number.
        if (!TextUtils.isEmpty(searchCondition)) {
            this.searchCondition = searchCondition;
        }

//                            搜索数据
        llSearchHistory.setVisibility(View.GONE);
        // Same switch as the adapter choice in initData, so each response reaches the adapter that
        // is on screen.
        if (searchType == 1) {
            mPresenter.searchNews(this.searchCondition,pageNo);
        } else {
            mPresenter.searchFlashNews(this.searchCondition,pageNo);
        }
    }

    @Nullable
    @Override
    public SearchNewsPresenter obtainPresenter() {
        return new SearchNewsPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_view;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onSucess(DailyNewEntity entity) {
        // Only a data code of "200" counts as success; any other code goes to the failure branch.
        if (entity.getData().getCodeType().equals("200")) {
            newWorldWideList = entity.getData().getNewWorldWideList();
            // A null list counts as 0 rows so the paging check below still runs.
            int newsize = newWorldWideList == null ? 0 : newWorldWideList.size();
            if (isRefresh) {
                adapter.setNewData(newWorldWideList);
                rlvSearch.scrollToPosition(0);
            } else {
                if (newsize > 0) {
                    adapter.addData(newWorldWideList);
                }
            }

            // Fewer than 10 rows means the last page: 7 rows on page 3 ends loading, while exactly
            // 10 keeps load-more active and page 4 will be requested. Passing isRefresh hides the
            // end footer when the first page itself is short.
            if (newsize < 10) {
                adapter.loadMoreEnd(isRefresh);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A failed first page shows the server message, or the entity's error message when
            // that is null, and empties the list; a failed later page only stops paging.
            if (pageNo == 1) {
                if(entity.getData().getMessage()!=null){
                    ArtUtils.snackbarText(entity.getData().getMessage());
                }else{
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
                newWorldWideList = new ArrayList<>();
                adapter.setNewData(newWorldWideList);
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd(isRefresh);
            }
        }
    }

    @Override
    public void onFlashSucess(FlashNewsEntity entity) {
        // Unlike onSucess, a null data object is checked here and sent to the failure branch.
        if (entity.getData() != null && entity.getData().getCodeType().equals("200")) {
            newFlashWideList = entity.getData().getNewsFlashList();
            int newFlashWideListsize = newFlashWideList == null ? 0 : newFlashWideList.size();
            if (isRefresh) {
                flashAdapter.setNewData(newFlashWideList);
                rlvSearch.scrollToPosition(0);
            } else {
                if (newFlashWideListsize > 0) {
                    flashAdapter.addData(newFlashWideList);
                }
            }
            if (newFlashWideListsize < 10) {
                flashAdapter.loadMoreEnd(isRefresh);
            } else {
                flashAdapter.loadMoreComplete();
            }
        } else {
            if (pageNo == 1) {
                // With data present but a non-200 code a fixed no-data message is shown; with no
                // data the entity's error message is shown.
                if(entity.getData() !=null){
                    ArtUtils.snackbarText("无数据");
                }else{
                    ArtUtils.snackbarText(entity.getErrorMsg());
                }
                newFlashWideList = new ArrayList<>();
                flashAdapter.setNewData(newFlashWideList);
                flashAdapter.notifyDataSetChanged();
            } else {
                flashAdapter.loadMoreEnd(isRefresh);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page with an empty term, so searchData reuses the stored
        // searchCondition.
        pageNo++;
        searchData("");
    }
}
