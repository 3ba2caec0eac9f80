/*
 * Drives a news search screen where a term can come from the keyboard, a hot tag, a history entry
 * or a fuzzy match. Each path stores the term in searchKey, resets paging to page 1 and asks the
 * presenter for results. Search history lives in a greenDAO table: setData reloads it into the
 * history list (newest ten) and into the fuzzy adapter, with pinyin lists built by fillData.
 * getHotTagSuccess fills the tag flow layout and starts a one-minute timer that rotates the search
 * hint through the tags, and field i tracks which tag is shown so an empty keyboard search can use
 * it. getSearchListSuccess swaps the panels for the result list and either replaces or appends a
 * page, and onLoadMoreRequested asks for the next page.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.greendao.gen.HistorySearchEntityDao;
import com.tendcloud.tenddata.TCAgent;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DbCore;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.PinyinUtil;
import com.syrarex.condial.mvp.model.entity.DailyNewEntity;
import com.syrarex.condial.mvp.model.entity.HistorySearchEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.SearchItemEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.presenter.NewSearchPresenter;
import com.syrarex.condial.mvp.ui.adapter.DailyNewAdapter;
import com.syrarex.condial.mvp.ui.adapter.FuzzySearchAdapter;
import com.syrarex.condial.mvp.ui.adapter.SearchHistoryAdapter;
import com.syrarex.condial.mvp.ui.adapter.SearchHotAdapter;
import com.syrarex.condial.mvp.ui.contract.NewSearchContract;
import com.syrarex.condial.mvp.ui.widget.AutoHintLayout;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 desc:新闻搜索
 */

public class NewSearchActivity extends BaseActivity<NewSearchPresenter> implements NewSearchContract, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.hint_layout)
    AutoHintLayout mHintLayout;
    @BindView(R.id.rv_history_content)
    RecyclerView mRvHistory;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.rv_hot)
    RecyclerView mRvHot;
    @BindView(R.id.tv_all_delete)
    TextView mTvAllDelete;
    @BindView(R.id.rlv_search)
    RecyclerView mRvSearchList;
    @BindView(R.id.rv_history_search_content)
    RecyclerView mRvSearch;
    @BindView(R.id.rl_history)
    RelativeLayout mRlHistory;
    @BindView(R.id.ll_hot)
    LinearLayout mLlHot;
    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;

    /**
     * Rotation cursor into mList for the hint. After getHotTagSuccess shows tag 0 it is still 1,
     * so i - 1 names the tag on screen; once the timer wraps it to 0, the tag on screen is the
     * last one.
     */
    private int i = 1;
    /**
     * Main-looper handler that carries timer ticks onto the UI thread; getHotTagSuccess recreates
     * it before calling startTimer.
     */
    private Handler handler;
    /**
     * Background timer that drives hint rotation; timeCancle stops it in onDestroy.
     */
    private Timer timer = new Timer();
    private FuzzySearchAdapter mFuzzySearchAdapter;

    private SearchHotAdapter mAdapter;
    /**
     * Holds the newest ten history rows when more than ten are stored; the history adapter is
     * given this list in that case.
     */
    private List<HistorySearchEntity> mHistoryList = new ArrayList<>();
    /**
     * Plain strings copied from the history rows by setData; fillData turns them into fuzzy
     * entries.
     */
    private List<String> mSearchList = new ArrayList<>();
    private String[] arr;
    private SearchHistoryAdapter mHistoryAdapter;
    private HistorySearchEntityDao mUserDao;

    /**
     * Hot tags from the presenter; they fill the flow layout, feed the rotating hint and supply
     * the term for an empty keyboard search.
     */
    private List<SelectTagEntity.SelectTagBody> mList = new ArrayList<>();
    private DailyNewAdapter adapter;
    /**
     * Page sent to the presenter; every new search resets it to 1 and onLoadMoreRequested
     * increments it.
     */
    private int pageNo = 1;
    private List<DailyNewEntity.DataBean.NewWorldWideListBean> newWorldWideList = new ArrayList<>();
    /**
     * True when the next reply must replace the result list, false when it must be appended.
     */
    private boolean isRefresh = false;

    private List<SearchItemEntity> dateList = new ArrayList<>();
    /**
     * Term of the current search, reused unchanged by load-more requests.
     */
    private String searchKey;
    /**
     * Logged-in user read from device storage; when null, buryingPoint is skipped because it reads
     * this object's id.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;

    private LoadingDialog loadingDialog;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_new_search;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created once, so showLoading and hideLoading always reuse the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Requests the hot tags; the reply arrives in getHotTagSuccess.
        mPresenter.selectTopTag();
        mRvHistory.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new SearchHistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);

        mUserDao = DbCore.getDaoSession().getHistorySearchEntityDao();
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");

        handler = new Handler(getMainLooper());

        /**
         * 提交键盘上的搜索事件
         */
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With an empty box the search uses the tag shown as hint. Example with tags A, B,
                // C: before the first tick i is 1, so A is used; after ticks showing B then C, i
                // has wrapped to 0, so the last tag, C, is used.
                if (TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    if (IsEmpty.list(mList)) {
                        return false;
                    }
                    if (i == 0) {
                        searchKey = mList.get(mList.size() - 1).getTallWord();
                    } else {
                        searchKey = mList.get(i - 1).getTallWord();
                    }

                } else {
                    searchKey = mEtSearch.getText().toString().trim();
                }
                // Only the IME search action saves history and queries; other actions just set
                // searchKey. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Exact-match lookup, so each term is stored at most once however often it is
                    // searched.
                    List<HistorySearchEntity> list = mUserDao.queryBuilder().where(HistorySearchEntityDao.Properties.SearchString.eq(searchKey)).list();
                    LogUtils.debugInfo("list" + list.size());
                    //如果存在，就不插入，防止保存多条数据
                    if (list == null || list.size() == 0) {
                        HistorySearchEntity historySearchEntity = new HistorySearchEntity();
                        historySearchEntity.setSearchString(searchKey);
                        mUserDao.insert(historySearchEntity);
                    }
                    closeSoft();
                    if (dataBean != null) {
                        buryingPoint();
                    }
                    // A new search always restarts at page 1 and replaces the current results.
                    pageNo = 1;
                    isRefresh = true;
                    mPresenter.getSeachList(searchKey, pageNo);
                }
                return false;
            }
        });

        /**
         * 做模糊搜索的
         */
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the fuzzy entries by the typed text. The match count is read 50 ms later
                // instead of right away, and the panels are chosen from it.
                mFuzzySearchAdapter.getFilter().filter(s);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No matches (for example after clearing the box) restores history through
                        // setData; otherwise history is hidden and the matches are shown. Both
                        // branches hide the result list.
                        if (mFuzzySearchAdapter.getSize() == 0) {
                            setData();
                            mLlHot.setVisibility(View.VISIBLE);
                            flowLayout.setVisibility(View.VISIBLE);
                            mRvSearchList.setVisibility(View.GONE);
                            mRvSearch.setVisibility(View.GONE);
                        } else {
                            mLlHot.setVisibility(View.VISIBLE);
                            flowLayout.setVisibility(View.VISIBLE);
                            mRlHistory.setVisibility(View.GONE);
                            mRvHistory.setVisibility(View.GONE);
                            mRvSearchList.setVisibility(View.GONE);
                            mRvSearch.setVisibility(View.VISIBLE);
                        }
                    }
                }, 50);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Hot keywords are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvHot.setLayoutManager(gridLayoutManager);

        mAdapter = new SearchHotAdapter();
        mRvHot.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // DoubleClickUtil drops a tap that follows the previous one too closely.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                pageNo = 1;
                isRefresh = true;
                SelectTagEntity.SelectTagBody searchResultEntity = (SelectTagEntity.SelectTagBody) adapter.getData().get(position);
                searchKey = searchResultEntity.getTallWord();
                // Writing the term into the box also fires onTextChanged, which re-runs the fuzzy
                // filter; the cursor is then placed at the end.
                mEtSearch.setText(searchKey);
                mEtSearch.setSelection(searchKey.length());
                if (dataBean != null) {
                    buryingPoint();
                }
                mPresenter.getSeachList(searchKey, pageNo);
                List<HistorySearchEntity> list = mUserDao.queryBuilder().where(HistorySearchEntityDao.Properties.SearchString.eq(searchKey)).list();
                LogUtils.debugInfo("list" + list.size());
                //如果存在，就不插入，防止保存多条数据
                if (list == null || list.size() == 0) {
                    HistorySearchEntity historySearchEntity = new HistorySearchEntity();
                    historySearchEntity.setSearchString(searchKey);
                    mUserDao.insert(historySearchEntity);
                }
            }
        });
        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                HistorySearchEntity historySearchEntity = (HistorySearchEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    // Deletes the row by its key, then setData rebuilds both the history list and
                    // the fuzzy data.
                    case R.id.iv_close://删除item
                        mUserDao.deleteByKey(mUserDao.getKey(historySearchEntity));
                        setData();
                        break;
                    // Runs a stored term again. No insert is needed because the term came from the
                    // table.
                    case R.id.rl_history_item://点击item
                        searchKey = historySearchEntity.getSearchString();
                        pageNo = 1;
                        isRefresh = true;
                        mEtSearch.setText(searchKey);
                        if (dataBean != null) {
                            buryingPoint();
                        }
                        mPresenter.getSeachList(searchKey, pageNo);
                        break;
                }
            }
        });
        mTvAllDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // Removes every stored term; setData then hides the history panel and empties the
                // fuzzy data.
                mUserDao.deleteAll();
                setData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSearchList.setLayoutManager(manager);
        adapter = new DailyNewAdapter();
        mRvSearchList.setAdapter(adapter);
        // Scrolling to the end of mRvSearchList calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRvSearchList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                DailyNewEntity.DataBean.NewWorldWideListBean listEntity = (DailyNewEntity.DataBean.NewWorldWideListBean) adapter.getData().get(position);
                bundle.putString("title", listEntity.getTitle());
                bundle.putString("id", listEntity.getId() + "");

                // A logo value of 1 opens the web page with type 2 and the first URL, anything
                // else with type 7 and the second URL. The title and the id as a string are passed
                // in both cases.
                if (listEntity.getLogo() == 1) {
                    bundle.putInt("type", 2);
                    bundle.putString("url", "https://www.news.example/WMSPro/index.html#/componentTwo/-1");
                } else {
                    bundle.putInt("type", 7);
                    bundle.putString("url", "https://www.news.example/WMSPro/index.html#/componentThree/-1");
                }
                GotoActivity.gotoActiviy(NewSearchActivity.this, WebviewActivity.class, bundle);
            }
        });
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    finish();
                }
            }
        });
        // dateList is still empty here; setData at the end of initData fills it.
        mFuzzySearchAdapter = new FuzzySearchAdapter(dateList);
        mRvSearch.setAdapter(mFuzzySearchAdapter);
        mFuzzySearchAdapter.setOnItemClickListener(new FuzzySearchAdapter.OnItemClick() {
            @Override
            public void ItemClick(View view, int position) {
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                // The clicked view is cast to TextView and its text becomes the term.
                searchKey = ((TextView) view).getText().toString();
                mEtSearch.setText(searchKey);
                mEtSearch.setSelection(searchKey.length());
                pageNo = 1;
                isRefresh = true;
                if (dataBean != null) {
                    buryingPoint();
                }
                mPresenter.getSeachList(searchKey, pageNo);
            }
        });

        // Initial fill of the history panel and fuzzy data from the database.
        setData();
    }


    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * First tick after 60 s, then one every 60 s. With three tags and i = 1 the ticks show tag 1
     * (i becomes 2), tag 2 (i becomes 3, which exceeds 2, so 0), then tag 0 (i becomes 1). If i is
     * past the end, the last tag is shown.
     */
    private void startTimer() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the hint view is changed only
                // inside the handler post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (i > (mList.size() - 1)) {
                            mHintLayout.setHint(mList.get(mList.size() - 1).getTallWord(), true);

                        } else {
                            mHintLayout.setHint(mList.get(i).getTallWord(), true);
                        }
                        i++;
                        if (i > mList.size() - 1) {
                            i = 0;
                        }
                    }
                });
            }
        }, 1000 * 60, 1000 * 60);
    }

    /**
     * Stops further ticks and discards hint updates already queued on the handler.
     */
    private void timeCancle() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    private void closeSoft() {
        // The keyboard is hidden only while the box has a window token, because
        // hideSoftInputFromWindow needs it.
        if (mEtSearch.getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mEtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down; the timer is stopped after
        // super.onDestroy.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        timeCancle();
    }

    @Nullable
    @Override
    public NewSearchPresenter obtainPresenter() {
        return new NewSearchPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }


    private void setData() {
        // Rows sorted by descending Id, so the first rows are those with the highest Ids.
        List<HistorySearchEntity> historySearchEntityList = mUserDao.queryBuilder().orderDesc(HistorySearchEntityDao.Properties.Id).list();
        if (!IsEmpty.list(historySearchEntityList)) {
            mRvSearch.setVisibility(View.GONE);
            mSearchList.clear();
            for (int i = 0; i < historySearchEntityList.size(); i++) {
                mSearchList.add(i, historySearchEntityList.get(i).getSearchString());
            }
            arr = mSearchList.toArray(new String[mSearchList.size()]);

            // dateList is replaced with a new list and handed to the fuzzy adapter, so typing
            // matches only current history.
            dateList = fillData(arr);
            mFuzzySearchAdapter.setDataList(dateList);

            mRlHistory.setVisibility(View.VISIBLE);
            mRvHistory.setVisibility(View.VISIBLE);
            // Example: with 15 stored terms the first ten are copied into mHistoryList and shown;
            // with 10 terms all are shown directly.
            if (historySearchEntityList.size() < 11) {
                mHistoryAdapter.setNewData(historySearchEntityList);
            } else {
                mHistoryList.clear();
                for (int i = 0; i < 10; i++) {
                    mHistoryList.add(historySearchEntityList.get(i));
                }
                mHistoryAdapter.setNewData(mHistoryList);
            }
        } else {
            // With no history the fuzzy data is emptied, so any typed text yields zero matches and
            // the hot panels stay.
            dateList = new ArrayList<>();
            mFuzzySearchAdapter.setDataList(dateList);
            mRlHistory.setVisibility(View.GONE);
            mRvHistory.setVisibility(View.GONE);
        }
    }


    /**
     * Pairs each term with its pinyin list from PinyinUtil, in input order, so the fuzzy filter
     * can match on both forms.
     */
    private List<SearchItemEntity> fillData(String[] date) {
        List<SearchItemEntity> searchItemEntityList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            List<String> list = PinyinUtil.getPinYinList(date[i]);
            LogUtils.debugInfo(list.toString());
            searchItemEntityList.add(new SearchItemEntity(date[i], list));
        }

        return searchItemEntityList;
    }

    @Override
    public void getHotTagSuccess(SelectTagEntity entity) {
        // Replaces the tag list. If the reply has no tags, nothing is drawn and the timer is not
        // started.
        mList = entity.getData().getTagList();
        if (!IsEmpty.list(mList)) {
            // Old tag views are removed first, so a repeated reply does not duplicate tags.
            flowLayout.removeAllViews();
            for (int j = 0; j < mList.size(); j++) {
                //首先填充一个标签出来
                View view = LayoutInflater.from(this).inflate(R.layout.item_search_hot, flowLayout, false);
                final TextView tv = view.findViewById(R.id.tv_content);
                tv.setText(mList.get(j).getTallWord());
                // Tapping a tag searches its text and stores it in history if it is not there yet.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.debugInfo("String:" + tv.getText());
                        if (DoubleClickUtil.isFastClick()) {
                            return;
                        }
                        pageNo = 1;
                        isRefresh = true;
                        searchKey = tv.getText().toString();
                        mEtSearch.setText(searchKey);
                        mEtSearch.setSelection(searchKey.length());
                        if (dataBean != null) {
                            buryingPoint();
                        }
                        mPresenter.getSeachList(searchKey, pageNo);
                        List<HistorySearchEntity> list = mUserDao.queryBuilder().where(HistorySearchEntityDao.Properties.SearchString.eq(searchKey)).list();
                        LogUtils.debugInfo("list" + list.size());
                        //如果存在，就不插入，防止保存多条数据
                        if (list == null || list.size() == 0) {
                            HistorySearchEntity historySearchEntity = new HistorySearchEntity();
                            historySearchEntity.setSearchString(searchKey);
                            mUserDao.insert(historySearchEntity);
                        }
                    }
                });
                flowLayout.addView(view);
            }
            // Shows the first tag at once; i keeps its initial 1, which matches the rule that i -
            // 1 is the shown tag.
            mHintLayout.setHint(entity.getData().getTagList().get(0).getTallWord(), false);

            handler = new Handler(getMainLooper());
            startTimer();
        }
    }

    @Override
    public void getSearchListSuccess(DailyNewEntity entity) {
        // Any reply hides the history, hot and fuzzy panels and shows the result list, even on
        // failure.
        mRlHistory.setVisibility(View.GONE);
        mLlHot.setVisibility(View.GONE);
        mRvHistory.setVisibility(View.GONE);
        flowLayout.setVisibility(View.GONE);
        mRvSearch.setVisibility(View.GONE);
        mRvSearchList.setVisibility(View.VISIBLE);
        // Success is signalled by the code type string "200", compared as text.
        if (entity.getData().getCodeType().equals("200")) {
            newWorldWideList = entity.getData().getNewWorldWideList();
            int size = 0;
            // A null page counts as zero items.
            if (newWorldWideList == null) {
                size = 0;
            } else {
                size = newWorldWideList.size();
            }
            // On refresh the page replaces the list and the view scrolls to the top; otherwise
            // only a non-empty page is appended.
            if (isRefresh) {
                adapter.setNewData(newWorldWideList);
                mRvSearchList.scrollToPosition(0);
            } else {
                if (size > 0) {
                    adapter.addData(newWorldWideList);
                }
            }
            // A page with fewer than ten items is treated as the last. Example: a refresh
            // returning 7 items calls loadMoreEnd(true); page 3 with 10 items calls
            // loadMoreComplete, so the next scroll requests page 4.
            if (size < 10) {
                adapter.loadMoreEnd(isRefresh);
            } else {
                adapter.loadMoreComplete();
            }

        } else {
            // A failure on page 1 shows the server message, or the error message when that is
            // null, and clears the list; a failure on a later page only ends loading more.
            if (pageNo == 1) {
                if (entity.getData().getMessage() != null) {
                    ArtUtils.snackbarText(entity.getData().getMessage());
                } else {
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
    public void onLoadMoreRequested() {
        // Requests the next page of the same term and appends the result.
        pageNo++;
        isRefresh = false;
        mPresenter.getSeachList(searchKey, pageNo);
    }

    /**
     * Sends the newSearch analytics event through TCAgent with the user id as searchUserId.
     * Callers check that dataBean is non-null first, since this method reads its id.
     */
    public void buryingPoint() {
        String ID = dataBean.getId() + "";
        Map<String,String> map = new HashMap<>();
        map.put("searchUserId",ID+"");
        TCAgent.onEvent(this,"newSearch","搜索新闻",map);

    }

}
