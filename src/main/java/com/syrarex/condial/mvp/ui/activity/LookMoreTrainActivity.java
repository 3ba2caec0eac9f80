/*
 * Shows a two-column grid of either video courses or books, chosen by the "type" intent extra
 * ("video" or any other value), with category tabs above it. initData reads the cached user and
 * the type, builds the matching adapter, then asks the presenter for category names; getBookType
 * or getVideoType turn those into tabs headed by an "all" tab. Tab selection, onResume and, for
 * videos only, load-more each request a list for the current tab and user id, and the presenter
 * answers through getBookList or getVideoList. Tapping an item works out a price string and opens
 * a web page for videos or BookInfoActivity for books. The callbacks share type, currentPos,
 * pageNo and dataBean.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.TabUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.BookListEntity;
import com.syrarex.condial.mvp.model.entity.CertificateTypeEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.VideoCourseTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.presenter.LookMoreTrainPresenter;
import com.syrarex.condial.mvp.ui.adapter.LookMoreTrainAdapter;
import com.syrarex.condial.mvp.ui.adapter.LookMoreTrainVideoAdapter;
import com.syrarex.condial.mvp.ui.contract.LookMoreTrainContract;
import com.syrarex.condial.mvp.ui.widget.SpacesItemDecoration;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * Acts as the presenter's view, the item-click listener and the load-more listener, so presenter
 * results and adapter events all arrive at this one object.
 */
public class LookMoreTrainActivity extends BaseActivity<LookMoreTrainPresenter> implements LookMoreTrainContract, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;

    @BindView(R.id.tab_lay_out)
    TabLayout mTab;
    /**
     * Only one of the two adapters is created, depending on type; the other stays null.
     */
    private LookMoreTrainAdapter mAdapter;
    private LookMoreTrainVideoAdapter mVideoAdaper;
    /**
     * Index of the selected tab; 0 is the "all" tab, and other positions become the category value
     * sent to the presenter.
     */
    private int currentPos = 0;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;

    private List<BookListEntity.DataBean.BookListBean> mList = new ArrayList<>();
    private List<VideoListEntity.DataBean.VideoListBean> mVideoList = new ArrayList<>();
    /**
     * Page of the video list last requested: set to 1 on tab change and in onResume, raised by
     * onLoadMoreRequested. The book list is never paged.
     */
    private int pageNo = 1;
    /**
     * Login info cached on the device; when it is null, "-1" is sent as the user id in every list
     * request.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.btn_go_login)
    TextView mTvGoLogin;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    /**
     * "video" selects course mode and any other non-empty value selects book mode; when empty or
     * missing, no adapter is set and no category request is made.
     */
    private String type;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_look_more_train;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
        // type has to be read before initRecycleView, because that method picks the adapter from
        // it.
        type = getIntent().getStringExtra("type");
        initRecycleView();
        initTab();
        mTvNoData.setText("暂无数据");
        mTvGoLogin.setVisibility(View.GONE);
        // This request only fills the tabs; list contents come from tab selection and onResume.
        if (!IsEmpty.string(type)) {
            if ("video".equals(type)) {
                tvTitle.setText("视频课程");
                mPresenter.getVideoType();
            } else {
                tvTitle.setText("财经书籍");
                mPresenter.getBookType();
            }
        }
    }

    private void initRecycleView() {
        // Passes 16 to SpacesItemDecoration as item spacing; the grid has two columns per row.
        mRvContent.addItemDecoration(new SpacesItemDecoration(16));
        mRvContent.setLayoutManager(new GridLayoutManager(this, 2));
        if (!IsEmpty.string(type)) {
            if ("video".equals(type)) {
                mVideoAdaper = new LookMoreTrainVideoAdapter();
                mRvContent.setAdapter(mVideoAdaper);
                mVideoAdaper.setNewData(mVideoList);
                // Load-more starts disabled, and only the video adapter gets a load-more listener,
                // so books always arrive as one whole list.
                mVideoAdaper.setEnableLoadMore(false);
                mVideoAdaper.setOnLoadMoreListener(this, mRvContent);
                //监听
                mVideoAdaper.setOnItemClickListener(this);
            } else {
                mAdapter = new LookMoreTrainAdapter();
                mRvContent.setAdapter(mAdapter);
                mAdapter.setNewData(mList);
                //监听
                mAdapter.setOnItemClickListener(this);
            }
        }
        // Tells the RecyclerView that its own size does not depend on the adapter's contents.
        mRvContent.setHasFixedSize(true);
        mRvContent.setNestedScrollingEnabled(false);
    }

    private void initTab() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab change restarts paging at page 1, so the reply replaces the grid instead
                // of being appended.
                currentPos = tab.getPosition();
                pageNo = 1;
                LogUtils.debugInfo("currentPos-" + currentPos);
                if (!IsEmpty.string(type)) {
                    if ("video".equals(type)) {
                        // Video categories are sent as the tab position itself, e.g. tab 2 sends
                        // "2"; the "all" tab sends an empty string.
                        if (currentPos > 0) {
                            if (dataBean == null) {
                                mPresenter.getVideoList("" + (currentPos), "-1", pageNo);
                            } else {
                                mPresenter.getVideoList("" + (currentPos), dataBean.getId() + "", pageNo);
                            }
                        } else {
                            if (dataBean == null) {
                                mPresenter.getVideoList("", "-1", pageNo);
                            } else {
                                mPresenter.getVideoList("", dataBean.getId() + "", pageNo);
                            }
                        }
                    } else {
                        // Book categories are sent as position minus one, e.g. tab 2 sends "1";
                        // the "all" tab sends an empty string.
                        if (currentPos > 0) {
                            if (dataBean == null) {
                                mPresenter.getBookList("" + (currentPos - 1), "-1");
                            } else {
                                mPresenter.getBookList("" + (currentPos - 1), dataBean.getId() + "");
                            }
                        } else {
                            if (dataBean == null) {
                                mPresenter.getBookList("", "-1");
                            } else {
                                mPresenter.getBookList("", dataBean.getId() + "");
                            }
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Sets the tab indicator, passing 35 and 35 to TabUtil.
        TabUtil.setIndicator(this, mTab, 35, 35);
    }

    @Nullable
    @Override
    public LookMoreTrainPresenter obtainPresenter() {
        return new LookMoreTrainPresenter(ArtUtils.obtainAppComponentFromContext(this),this);
    }

    @Override
    public void getBookList(BookListEntity bookListEntity) {
        // A codeType of "200" adopts the server's list; otherwise any message is shown in a
        // snackbar and the list is emptied, which leads to the no-data panel below.
        if (bookListEntity.getData().getCodeType().equals("200")) {
            mList = bookListEntity.getData().getBookList();
        } else {
            if (bookListEntity.getData().getMessage() != null) {
                ArtUtils.snackbarText(bookListEntity.getData().getMessage());
            }
            mList.clear();
        }
        // An empty list shows the no-data panel; the adapter only receives the list when it has
        // entries.
        if (IsEmpty.list(mList)) {
            mRvContent.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mTvNoData.setText("暂无数据");
            mTvGoLogin.setVisibility(View.GONE);
        } else {
            mRvContent.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void getBookType(List<CertificateTypeEntity.DataBean.SysDictListBean> sysDictListBean) {
        // Tab 0 is "all", and dictionary entry i-1 becomes tab i, so 3 entries give 4 tabs; a null
        // or empty list adds no tabs at all.
        if (!IsEmpty.list(sysDictListBean) && sysDictListBean.size()>0) {
            for (int i = 0; i < sysDictListBean.size() + 1; i++) {
                if (i == 0) {
                    mTab.addTab(mTab.newTab().setText("全部"));
                } else {
                    mTab.addTab(mTab.newTab().setText(sysDictListBean.get(i -1).getDictName()));
                }
            }
        }

    }

    @Override
    public void getVideoType(List<VideoCourseTypeEntity.DataBean.SysDictListBean> sysDictListBean) {
        // Same layout as the book tabs: "all" first, then one tab per dictionary name, in list
        // order.
        if (!IsEmpty.list(sysDictListBean) && sysDictListBean.size()>0) {
            for (int i = 0; i < sysDictListBean.size() + 1; i++) {
                if (i == 0) {
                    mTab.addTab(mTab.newTab().setText("全部"));
                } else {
                    mTab.addTab(mTab.newTab().setText(sysDictListBean.get(i -1).getDictName()));
                }
            }
        }
    }

    @Override
    public void getVideoList(VideoListEntity videoListEntity) {
        // A reply whose codeType is not "200" is handled as an empty page.
        if (videoListEntity.getData().getCodeType().equals("200")) {
            mVideoList = videoListEntity.getData().getCourseList();
        } else {
            mVideoList = new ArrayList<>();
        }
        // Three cases: an empty later page ends load-more and keeps what is shown; an empty first
        // page shows the no-data panel; a non-empty page replaces the grid on page 1 or is
        // appended on later pages.
        if (IsEmpty.list(mVideoList) && pageNo > 1) {
            mVideoAdaper.loadMoreEnd(false);
        } else if (IsEmpty.list(mVideoList)) {
            mRvContent.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mTvNoData.setText("暂无数据");
            mTvGoLogin.setVisibility(View.GONE);
        }else {
            mRvContent.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            if (pageNo == 1) {
                mVideoAdaper.setNewData(mVideoList);
            } else if (pageNo > 1) {
                mVideoAdaper.addData(videoListEntity.getData().getCourseList());
                mVideoAdaper.loadMoreComplete();
            }
            // A page of fewer than 10 is the last one, so no further page is asked for.
            if (mVideoList.size() < 10) {
                // On page 1 the footer is hidden (gone = true), e.g. 7 items on page 1; on later
                // pages it stays to mark the end, e.g. 4 items on page 3.
                mVideoAdaper.loadMoreEnd(pageNo == 1);
            }
        }
    }

    /**
     * Price text passed to the next screen. onItemClick sets it on each tap, and it keeps the
     * previous tap's value when no branch assigns it.
     */
    private String money;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // DoubleClickUtil.isFastClick filters repeat taps, so a quick second tap opens nothing.
        if ("video".equals(type)) {
            if (!DoubleClickUtil.isFastClick()) {
                VideoListEntity.DataBean.VideoListBean  books = (VideoListEntity.DataBean.VideoListBean) adapter.getData().get(position);
                // For videos, a positive preferential price applies while isDateOneBigger(now,
                // endTime) returns false. Once it returns true, or when the end time is 0, the
                // regular price applies instead. "######0.00" formats 9.9 as "9.90", and a price
                // of 0 or less gives "0".
                if (books.getPreferentialGold() > 0) {
                    if (books.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(books.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            money = new DecimalFormat("######0.00").format(books.getPreferentialGold());
                        } else {
                            if (books.getPrice() > 0) {
                                money = new DecimalFormat("######0.00").format(books.getPrice());
                            } else {
                                money = "0";
                            }
                        }
                    }else {
                        if (books.getPrice() > 0) {
                            money = new DecimalFormat("######0.00").format(books.getPrice());
                        } else {
                            money = "0";
                        }
                    }

                } else if (books.getPreferentialGold() == 0) {
                    if (books.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(books.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            money = "0";
                        } else {
                            if (books.getPrice() > 0) {
                                money = new DecimalFormat("######0.00").format(books.getPrice());
                            } else {
                                money = "0";
                            }
                        }
                    }else {
                        if (books.getPrice() > 0) {
                            money = new DecimalFormat("######0.00").format(books.getPrice());
                        } else {
                            money = "0";
                        }
                    }

                }

                // User info is read again here, not taken from the field, so a login made since
                // the screen opened is reflected in the URL; the field is also updated for later
                // list requests.
                dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(this, "user_info");
                String mUrl;
                if (dataBean == null) {
                    // URL path segments are the current time in millis, the user id (or -1 when
                    // logged out), the course id of the clicked item, then two
                    // fixed -1 segments.
                    mUrl = "https://www.app.example/WMSPro/index.html#/videoCourse/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/-1/" + books.getId() + "/-1/-1";
                } else {
                    mUrl = "https://www.app.example/WMSPro/index.html#/videoCourse/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/" + books.getId() + "/-1/-1";
                }
                // The bundle carries the URL, the fixed type code 76, the clicked item and the
                // computed price to WebviewActivity.
                Bundle bundle = new Bundle();
                bundle.putString("url", mUrl);
                bundle.putInt("type", 76);
                bundle.putSerializable("book", books);
                bundle.putString("money", money);
                GotoActivity.gotoActiviy(this, WebviewActivity.class, bundle);
            }
        }else {
            if (!DoubleClickUtil.isFastClick()) {
                BookListEntity.DataBean.BookListBean books = (BookListEntity.DataBean.BookListBean) adapter.getData().get(position);
                // Books follow the same price rules as videos but fall back to getGold instead of
                // getPrice; e.g. preferential 5 with the offer over and gold 12 gives "12.00".
                if (books.getPreferentialGold() > 0) {
                    if (books.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(books.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            money = new DecimalFormat("######0.00").format(books.getPreferentialGold());
                        } else {
                            if (books.getGold() > 0) {
                                money = new DecimalFormat("######0.00").format(books.getGold());
                            } else {
                                money = "0";
                            }
                        }
                    }else {
                        if (books.getGold() > 0) {
                            money = new DecimalFormat("######0.00").format(books.getGold());
                        } else {
                            money = "0";
                        }
                    }

                } else if (books.getPreferentialGold() == 0) {
                    if (books.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(books.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            money = "0";
                        } else {
                            if (books.getGold() > 0) {
                                money = new DecimalFormat("######0.00").format(books.getGold());
                            } else {
                                money = "0";
                            }
                        }
                    }else {
                        if (books.getGold() > 0) {
                            money = new DecimalFormat("######0.00").format(books.getGold());
                        } else {
                            money = "0";
                        }
                    }

                }

                // Books open BookInfoActivity with only the item and the price; no URL is built.
                Bundle bundle = new Bundle();
                bundle.putSerializable("book", books);
                bundle.putString("money", money);
                GotoActivity.gotoActiviy(this, BookInfoActivity.class, bundle);
            }
        }

    }

    @Override
    protected void onResume() {
        // Reloads the current tab every time the screen becomes visible, including the first time.
        // The video list restarts from page 1, so the result replaces the grid.
        super.onResume();

        if ("video".equals(type)) {
            pageNo = 1;
            if (currentPos > 0) {
                if (dataBean == null) {
                    mPresenter.getVideoList("" + (currentPos), "-1", pageNo);
                } else {
                    mPresenter.getVideoList("" + (currentPos), dataBean.getId() + "", pageNo);
                }
            } else {
                if (dataBean == null) {
                    mPresenter.getVideoList("", "-1", pageNo);
                } else {
                    mPresenter.getVideoList("", dataBean.getId() + "", pageNo);
                }
            }
        }else {
            // Book mode reloads the whole list for the current tab; there is no page to reset.
            if (currentPos > 0) {
                if (dataBean == null) {
                    mPresenter.getBookList("" + (currentPos - 1), "-1");
                } else {
                    mPresenter.getBookList("" + (currentPos - 1), dataBean.getId() + "");
                }
            } else {
                if (dataBean == null) {
                    mPresenter.getBookList("", "-1");
                } else {
                    mPresenter.getBookList("", dataBean.getId() + "");
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so the first load-more asks for page 2, and
        // getVideoList then appends that page or ends load-more if it comes back empty.
        pageNo ++;
        // Only video mode sends a paged request; in book mode the increment reaches no request.
        if ("video".equals(type)) {
            if (currentPos > 0) {
                if (dataBean == null) {
                    mPresenter.getVideoList("" + (currentPos), "-1", pageNo);
                } else {
                    mPresenter.getVideoList("" + (currentPos), dataBean.getId() + "", pageNo);
                }
            } else {
                if (dataBean == null) {
                    mPresenter.getVideoList("", "-1", pageNo);
                } else {
                    mPresenter.getVideoList("", dataBean.getId() + "", pageNo);
                }
            }
        }
    }
}
