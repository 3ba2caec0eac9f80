/*
 * Drives a training home screen with an auto-playing image banner, two rows of category tabs, two
 * preview slots each for e-books and video courses, and shortcut entries to certificate,
 * courseware, tools and enrolment pages. initData asks TrainPresenter for both category lists and
 * the banner. The presenter answers through getBookType, getVideoType and getBanner, which build
 * the tabs and the banner. Every onResume and every tab selection requests the book and video
 * lists again, and getBookList and getVideoList then fill the slots. Each list callback works out
 * a price label per slot and keeps the formatted amount in a field that the slot's click handler
 * passes on.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.syrarex.condial.mvp.model.entity.TrainBannerEntity;
import com.syrarex.condial.mvp.model.entity.VideoCourseTypeEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.presenter.TrainPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.BookInfoActivity;
import com.syrarex.condial.mvp.ui.activity.CertificateActivity;
import com.syrarex.condial.mvp.ui.activity.CoursewareActivity;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.LookMoreTrainActivity;
import com.syrarex.condial.mvp.ui.activity.ToolsActivity;
import com.syrarex.condial.mvp.ui.activity.TrainWebViewActivity;
import com.syrarex.condial.mvp.ui.activity.WebviewActivity;
import com.syrarex.condial.mvp.ui.contract.TrainContract;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * Serves as the TrainContract view for TrainPresenter and also as the listener for view clicks,
 * banner clicks and adapter item clicks, so one set of fields ties the callbacks together.
 * Although it extends BaseActivity, it supplies its layout through initView and its presenter
 * through obtainPresenter. The lists, price strings and user info kept in fields are written by
 * the presenter callbacks and read later by the click handlers, so a click shows whatever the last
 * response left behind.
 */
public class TrainFragment extends BaseActivity<TrainPresenter> implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, TrainContract, OnBannerListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Book category row. Its selected position is mirrored in bookCurrentPos, and any position n
     * above 0 is sent to the book list request as category n - 1.
     */
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    /**
     * Video category row. Its selected position is mirrored in currentPos and is sent unchanged as
     * the category, so tab 2 requests category "2".
     */
    @BindView(R.id.tl_video)
    TabLayout mTablayoutVideo;
    /**
     * Views of the first book slot: the cover, the creation time line, the title, the text label
     * used for the free or purchased states, and the container plus amount text used for a paid
     * price. Each price decision makes one of mTvBookPrice and mRlBookMoney visible and hides the
     * other, so both are never meant to show together.
     */
    @BindView(R.id.iv_book)
    ImageView mIvBook;
    @BindView(R.id.tv_book_describe)
    TextView mTvBookDescribe;
    @BindView(R.id.tv_title_book)
    TextView mTvTitleBook;
    @BindView(R.id.tv_book_price)
    TextView mTvBookPrice;
    @BindView(R.id.rl_book_money)
    RelativeLayout mRlBookMoney;
    @BindView(R.id.tv_money_book)
    TextView mTvMoneyBook;
    /**
     * The second book slot uses the same set of views as the first. It is filled from mList.get(1)
     * and priced into bookMoney1.
     */
    @BindView(R.id.iv_book2)
    ImageView mIvBook2;
    @BindView(R.id.tv_book2_describe)
    TextView mTvBookDescribe2;
    @BindView(R.id.tv_title_book2)
    TextView mTvTitleBook2;
    @BindView(R.id.tv_book2_price)
    TextView mTvBookPrice2;
    @BindView(R.id.rl_book_money2)
    RelativeLayout mRlBookMoney2;
    @BindView(R.id.tv_money_book2)
    TextView mTvMoneyBook2;
    /**
     * Views of the first video slot: the thumbnail, the publish time line, the title, the text
     * label for the free or purchased states, and the container plus amount text for a paid price.
     */
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.tv_aticle_describe)
    TextView mTvVideoDescribe;
    @BindView(R.id.tv_title_video)
    TextView mTvTitleVideo;
    @BindView(R.id.tv_aticle_price)
    TextView mTvVideoPrice;
    @BindView(R.id.rl_video_free)
    RelativeLayout mRlFree;
    @BindView(R.id.rl_video_money)
    RelativeLayout mRlVideoMoney;
    @BindView(R.id.tv_money_video)
    TextView mTvMoneyVideo;
    /**
     * The second video slot mirrors the first. It is filled from mVideoList.get(1) and priced into
     * money1.
     */
    @BindView(R.id.iv_video2)
    ImageView mIvVideo2;
    @BindView(R.id.tv_aticle2_describe)
    TextView mTvVideoDescribe2;
    @BindView(R.id.tv_title2_video)
    TextView mTvTitleVideo2;
    @BindView(R.id.tv_aticle2_price)
    TextView mTvVideoPrice2;
    @BindView(R.id.rl_money_free_2)
    RelativeLayout mRlFree2;
    @BindView(R.id.rl_video_money_2)
    RelativeLayout mRlVideoMoney2;
    @BindView(R.id.tv_money_video_2)
    TextView mTvMoneyVideo2;
    /**
     * Clickable containers of the two book slots. getBookList shows both when at least two books
     * arrive and hides the second when exactly one arrives.
     */
    @BindView(R.id.ll_book1)
    LinearLayout mLlBook;
    @BindView(R.id.ll_book2)
    LinearLayout mLlBook2;
    @BindView(R.id.rl_book_free)
    LinearLayout mRlFreeBook;
    @BindView(R.id.rl_free_book2)
    LinearLayout mRlFreeBook2;
    /**
     * "Look more" links. initData wires them to onJump with "book" or "video" instead of going
     * through onClick.
     */
    @BindView(R.id.ll_look_more_book)
    TextView mLlLookMoreBook;
    @BindView(R.id.ll_look_more_video)
    TextView mLlLookMoreVideo;
    /**
     * Clickable containers of the two video slots. Their clicks open the course page in
     * WebviewActivity from onClick.
     */
    @BindView(R.id.ll_video)
    RelativeLayout mLlVideo;
    @BindView(R.id.ll_video2)
    RelativeLayout mLlVideo2;
    /**
     * Auto-playing banner. It stays unconfigured until getBanner delivers entries and initPageView
     * sets it up.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    /**
     * Shortcut entries handled in onClick: tv1 opens the enrolment list page or login, tv3 opens
     * courseware and tv4 opens tools, the last two without a login check.
     */
    @BindView(R.id.tv1)
    LinearLayout tv1;
    private LinearLayout tv2;
    @BindView(R.id.tv3)
    LinearLayout tv3;
    @BindView(R.id.tv4)
    LinearLayout tv4;
    /**
     * Both indexes start at 0, so the first onResume requests the full lists before any tab has
     * been touched.
     */
    private int currentPos = 0; //视频当前的tab索引
    private int bookCurrentPos = 0; //电子书当前的tab索引
    /**
     * Books of the selected category from the last getBookList call. A successful response
     * replaces this reference with the response's own list. Indexes 0 and 1 feed the two slots and
     * their clicks, and onItemClick indexes it by adapter position.
     */
    private List<BookListEntity.DataBean.BookListBean> mList = new ArrayList<>();
    /**
     * Video courses of the selected category from the last getVideoList call. Items 0 and 1 back
     * the two video slots and the course beans passed to WebviewActivity.
     */
    private List<VideoListEntity.DataBean.VideoListBean> mVideoList = new ArrayList<>();
    /**
     * Logged-in user read from DataHelper under "user_info". Null means guest, which switches the
     * price display to the guest rules and the user id sent to the server and page addresses to
     * "-1". Several handlers re-read it just before use, so a login made on another screen is
     * picked up.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Set to "book" or "video" by onJump and by the slot clicks just before navigating.
     */
    private String type = "";
    /**
     * Banner image sources, one per courseList entry in the same order. A banner position can
     * therefore index courseList directly in OnBannerClick.
     */
    private ArrayList<Object> imagePath;
    private List<TrainBannerEntity.TrainBannerResult> courseList;
    /**
     * Formatted price strings for video slots 1 and 2 (money, money1) and book slots 1 and 2
     * (bookMoney, bookMoney1). The price logic in getVideoList and getBookList writes them, using
     * "0" whenever the free label is shown, and the slot clicks pass them on as the "money" extra.
     */
    private String money;
    private String money1;
    private String bookMoney;
    private String bookMoney1;
    /**
     * Glide-backed loader handed to the banner. initPageView recreates it on every banner
     * response.
     */
    private MyImageLoader mMyImageLoader;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // onResume reads the user info again before it sends the id.
        dataBean = DataHelper.getDeviceData(this, "user_info");
        // The three presenter requests go out before the tab listeners are registered. Their
        // answers arrive through getBookType, getVideoType and getBanner. The book and video lists
        // are not requested here but from onResume and from tab selection.
        mPresenter.getBookType();
        mPresenter.getVideoType();
        mPresenter.selectBannerImage();
        // Registers both tab listeners. Adding the first tab to an empty TabLayout selects it, so
        // if a category response arrives after this call, the listener fires a list request for
        // position 0.
        initTab();
        // The look-more links bypass onClick and its switch. They go straight to onJump, which
        // does its own fast-click check.
        mLlLookMoreVideo.setOnClickListener(view -> onJump("video"));
        mLlLookMoreBook.setOnClickListener(view -> onJump("book"));
        mLlVideo.setOnClickListener(this);
        mLlVideo2.setOnClickListener(this);
        mLlBook.setOnClickListener(this);
        mLlBook2.setOnClickListener(this);
        // tv2 has no @BindView. Setting the listener here is what routes its clicks into onClick,
        // where the R.id.tv_two case handles them.
        tv2 = (LinearLayout) findViewById(R.id.tv_two);
        tv2.setOnClickListener(this);
    }



    private void onJump(String type) {
        // A click that DoubleClickUtil treats as too fast is dropped, so a quick double tap does
        // not start LookMoreTrainActivity twice. The accepted kind is stored in type and passed as
        // the "type" extra.
        if (!DoubleClickUtil.isFastClick()) {
            this.type = type;
            Intent intent = new Intent(this, LookMoreTrainActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource inflated for this screen. The @BindView fields above must exist in it.
        return R.layout.fragment_train;
    }

    @Nullable
    @Override
    public TrainPresenter obtainPresenter() {
        // Builds the presenter with the app component from ArtUtils and passes this instance,
        // which implements TrainContract, as its view.
        return new TrainPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @OnClick({R.id.ll_back, R.id.ll_book1, R.id.ll_book2, R.id.ll_video, R.id.ll_video2})
    @Override
    public void onClick(View v) {
        // The fast-click guard runs before the switch, so it covers every case, including back.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens the first book with its price string. The empty check keeps mList.get(0) from
            // failing when no book has been delivered.
            case R.id.ll_book1://电子书1的点击
                if (!IsEmpty.list(mList)) {
                    type = "book";
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book", mList.get(0));
                    bundle.putString("money", bookMoney);
                    GotoActivity.gotoActiviy(this, BookInfoActivity.class, bundle);
                }
                break;
            // "size > 2 || size == 2" amounts to size >= 2, which get(1) needs. bookMoney1, the
            // price worked out for the second slot, goes with it.
            case R.id.ll_book2://电子书2的点击
                if (mList.size() > 2 || mList.size() == 2) {
                    type = "book";
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book", mList.get(1));
                    bundle.putString("money", bookMoney1);
                    GotoActivity.gotoActiviy(this, BookInfoActivity.class, bundle);
                }
                break;
            case R.id.ll_video://视频1的点击
                // User info is re-read here so a login made elsewhere changes the address. The
                // address is the video course page path followed by the current time as
                // milliseconds, the user id (or "-1" for a guest), the course id and two trailing
                // "-1" segments. For user 42 and course 7, it ends in /42/7/-1/-1.
                dataBean = DataHelper.getDeviceData(this, "user_info");
                if (!IsEmpty.list(mVideoList)) {
                    String url;
                    if (dataBean != null) {
                        // TimeUtils formats the current time as a string and parses it back to
                        // milliseconds, so the timestamp segment is a number rather than a date
                        // text.
                        url = "https://www.training.example/WMSPro/index.html#/videoCourse/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/" + mVideoList.get(0).getId() + "/-1/-1";
                    } else {
                        url = "https://www.training.example/WMSPro/index.html#/videoCourse/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + "-1" + "/" + mVideoList.get(0).getId() + "/-1/-1";
                    }
                    type = "video";
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // WebviewActivity receives the fixed type 76, the first slot's price string,
                    // and the course bean under the "book" key, which is the same key the book
                    // slots use for BookInfoActivity.
                    bundle.putInt("type", 76);
                    bundle.putString("money", money);
                    bundle.putSerializable("book", mVideoList.get(0));
                    bundle.putString("imageUrl",mVideoList.get(0).getImage());
                    LogUtils.debugInfo("url__" + url);
                    GotoActivity.gotoActiviy(this, WebviewActivity.class, bundle);
                }
                break;
            case R.id.ll_video2://视频2的点击
                // Same steps as the first video slot, but using item 1 behind a
                // size-of-at-least-two guard, and passing money1 instead of money.
                dataBean = DataHelper.getDeviceData(this, "user_info");
                if (mVideoList.size() > 2 || mVideoList.size() == 2) {
                    String url1;
                    if (dataBean != null) {
                        url1 = "https://www.training.example/WMSPro/index.html#/videoCourse/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/" + mVideoList.get(1).getId() + "/-1/-1";
                    } else {
                        url1 = "https://www.training.example/WMSPro/index.html#/videoCourse/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + "-1" + "/" + mVideoList.get(1).getId() + "/-1/-1";
                    }
                    type = "video";
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url1);
                    bundle.putInt("type", 76);
                    bundle.putString("imageUrl", mVideoList.get(1).getImage());
                    bundle.putString("money", money1);
                    bundle.putSerializable("book", mVideoList.get(1));
                    GotoActivity.gotoActiviy(this, WebviewActivity.class, bundle);
                }
                break;
            // Uses dataBean as last stored by onResume or another handler, without reading it
            // again. A guest goes to LoginActivity. Otherwise, the enrolment list page for the
            // user id opens in TrainWebViewActivity.
            case R.id.tv1:
                if (dataBean == null) {
                    GotoActivity.gotoActiviy(this, LoginActivity.class);
                } else {
                    Intent intent6 = new Intent(this, TrainWebViewActivity.class);
                    intent6.putExtra("url", "https://www.training.example/WMSPro/index.html#/TrainingEnrolmentList/" + dataBean.getId());
                    startActivity(intent6);
                }
                break;
            case R.id.tv_two: //查询证书
                // The certificate query needs a login, so the stored user info is read fresh and a
                // guest is sent to LoginActivity instead.
                dataBean = DataHelper.getDeviceData(this, "user_info");
                if (dataBean != null) {
                    GotoActivity.gotoActiviy(this, CertificateActivity.class);
                } else {
                    GotoActivity.gotoActiviy(this, LoginActivity.class);
                }
                break;
            // Courseware and tools open directly, whatever the login state.
            case R.id.tv3:
                GotoActivity.gotoActiviy(this, CoursewareActivity.class);
                break;
            case R.id.tv4:
                GotoActivity.gotoActiviy(this, ToolsActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both lists are requested again on every resume with the currently selected tabs, so
        // prices and purchase labels reflect anything that changed while another screen was open.
        // Tab 0 is the "全部" tab and sends an empty category. A guest sends "-1" as the user id.
        // dataBean is re-read here first, so a login made on another screen is used.
        dataBean = DataHelper.getDeviceData(this, "user_info");
        // Example: with video tab 3 and book tab 3 selected for user 42, this sends
        // getVideoList("3", "42") and getBookList("2", "42"), because the book index is shifted
        // down by one and the video index is not.
        if (currentPos > 0) {
            if (dataBean == null) {
                mPresenter.getVideoList(currentPos + "", "-1");//获取视频列表
            } else {
                mPresenter.getVideoList(currentPos + "", dataBean.getId() + "");//获取视频列表
            }

        } else {
            if (dataBean == null) {
                mPresenter.getVideoList("", "-1");//获取视频列表
            } else {
                mPresenter.getVideoList("", dataBean.getId() + "");//获取视频列表
            }

        }
        if (bookCurrentPos > 0) {
            if (dataBean == null) {
                mPresenter.getBookList((bookCurrentPos - 1) + "", "-1");//获取电子书列表
            } else {
                mPresenter.getBookList((bookCurrentPos - 1) + "", dataBean.getId() + "");//获取电子书列表
            }
        } else {
            if (dataBean == null) {
                mPresenter.getBookList("", "-1");//获取电子书列表
            } else {
                mPresenter.getBookList("", dataBean.getId() + "");//获取电子书列表
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // Book row listener. On selection, it stores the position, enlarges and colours the tab's
        // custom view, and requests that category's books with the current dataBean.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                bookCurrentPos = tab.getPosition();
                LogUtils.debugInfo("currentPos-" + bookCurrentPos);
                // The custom view is attached only after getBookType has added all tabs. On the
                // automatic first selection it is still null, so the instanceof check skips the
                // styling, and getBookType styles that tab itself afterwards.
                View mTabChild = tab.getCustomView();
                if (mTabChild instanceof TextView) {
                    ((TextView) mTabChild).setTextSize(18);
                    ((TextView) mTabChild).setTextColor(getResources().getColor(R.color.all_book_page));
                }
                // Position 1 sends "0" and position 3 sends "2", the same mapping onResume uses.
                // Using the field dataBean here means the guest or user id is whatever onResume or
                // a click last read.
                if (bookCurrentPos > 0) {
                    if (dataBean == null) {
                        mPresenter.getBookList((bookCurrentPos - 1) + "", "-1");//获取电子书列表
                    } else {
                        mPresenter.getBookList((bookCurrentPos - 1) + "", dataBean.getId() + "");//获取电子书列表
                    }
                } else {
                    if (dataBean == null) {
                        mPresenter.getBookList("", "-1");//获取电子书列表
                    } else {
                        mPresenter.getBookList("", dataBean.getId() + "");//获取电子书列表
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected look (size 16, text_black) so that only the current tab
                // keeps the larger highlighted text.
                View mTabChild = tab.getCustomView();
                if (mTabChild instanceof TextView) {
                    ((TextView) mTabChild).setTextSize(16);
                    ((TextView) mTabChild).setTextColor(getResources().getColor(R.color.text_black));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The indicator is adjusted after the listener is registered. The same call with the same
        // arguments follows for the video row.
        TabUtil.setIndicator(this, mTablayout, 35, 35);

        // Video row listener, identical to the book one except that the position goes into
        // currentPos and is sent as the category unchanged: tab 0 sends "", tab 2 sends "2".
        mTablayoutVideo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPos = tab.getPosition();
                LogUtils.debugInfo("currentPos-" + currentPos);
                View mTabChild = tab.getCustomView();
                if (mTabChild instanceof TextView) {
                    ((TextView) mTabChild).setTextSize(18);
                    ((TextView) mTabChild).setTextColor(getResources().getColor(R.color.all_book_page));
                }
                if (currentPos > 0) {
                    if (dataBean == null) {
                        mPresenter.getVideoList(currentPos + "", "-1");//获取视频列表
                    } else {
                        mPresenter.getVideoList(currentPos + "", dataBean.getId() + "");//获取视频列表
                    }
                } else {
                    if (dataBean == null) {
                        mPresenter.getVideoList("", "-1");//获取视频列表
                    } else {
                        mPresenter.getVideoList("", dataBean.getId() + "");//获取视频列表
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View mTabChild = tab.getCustomView();
                if (mTabChild instanceof TextView) {
                    ((TextView) mTabChild).setTextSize(16);
                    ((TextView) mTabChild).setTextColor(getResources().getColor(R.color.text_black));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabUtil.setIndicator(this, mTablayoutVideo, 35, 35);
    }


    /**
     * Opens BookInfoActivity for mList.get(position), and only for a logged-in user; a guest is
     * sent to login. The adapter position is used directly as an index into mList, and unlike the
     * slot clicks, no "money" extra is sent. The name is logged before the fast-click check runs.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.debugInfo("-------" + mList.get(position).getName());
        if (!DoubleClickUtil.isFastClick()) {
            dataBean = DataHelper.getDeviceData(this, "user_info");
            if (dataBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("book", mList.get(position));
                GotoActivity.gotoActiviy(this, BookInfoActivity.class, bundle);
            } else {
                GotoActivity.gotoActiviy(this, LoginActivity.class);
            }
        }
    }

    /**
     * Rebuilds imagePath from courseList on every call, so the banner pages and courseList share
     * one order. When IsEmpty reports courseList empty, the banner is given an empty image list.
     */
    private void initPageView() {
        imagePath = new ArrayList<>();
        if (!IsEmpty.list(courseList)) {
            for (int i = 0; i < courseList.size(); i++) {
                imagePath.add(courseList.get(i).getBannerImage());
            }
        }
        // The loader only forwards each path to Glide. Style 1, the ZoomOutSlide animation and
        // indicator gravity 6 are passed straight to the banner library.
        mMyImageLoader = new MyImageLoader();
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(mMyImageLoader);
        mBanner.setBannerAnimation(Transformer.ZoomOutSlide);
        // Pages advance every 3000 ms with auto-play on. start is chained last, after the images
        // and the click listener are set, so the banner begins with both in place.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        mBanner.setImages(imagePath).setOnBannerListener(this).start();
    }

    @Override
    public void OnBannerClick(int position) {
        // position comes from the banner and indexes courseList, whose order matches imagePath as
        // built in initPageView.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        String url = courseList.get(position).getBannerUrl();
        // The banner URL field is read as comma-separated values. Field 1 picks the target and
        // field 2 is an id, while field 0 is not used. A value without a comma does nothing, and
        // one with a comma needs at least three fields so arr[2] exists.
        if (!IsEmpty.string(url) && url.contains(",")) {
            String[] arr = url.split(",");
            String jumpType = arr[1];
            String id = arr[2];
            // Login is checked only after the value is parsed. A guest goes to LoginActivity
            // whatever the target type.
            dataBean = DataHelper.getDeviceData(this, "user_info");
            if (dataBean == null) {
                GotoActivity.gotoActiviy(this, LoginActivity.class);
            } else {
                Intent intent;
                // Type "1" opens the training detail page with the user id, the banner id and a
                // fixed trailing 3 segment in TrainWebViewActivity.
                if ("1".equals(jumpType)) {
                    intent = new Intent(this, TrainWebViewActivity.class);
                    intent.putExtra("url", "https://www.training.example/WMSPro/index.html#/TrainingDetail/" + dataBean.getId() + "/" + id + "/" + 3);
                    startActivity(intent);
                } else if ("2".equals(jumpType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://www.training.example/WMSPro/index.html#/videoCourse/" + TimeUtils.string2Millis(TimeUtils.getNowString()) + "/" + dataBean.getId() + "/" + id + "/-1/-1");
                    bundle.putInt("type", 76);
                    GotoActivity.gotoActiviy(this, WebviewActivity.class, bundle);
                } else if ("3".equals(jumpType)) {
                    url = id + "/" + dataBean.getId();
                    intent = new Intent(this, TrainWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Rebuilds both book slots from one response. A code other than "200" empties the list and
     * shows the server message if there is one. With two or more books, both slots are filled.
     * With exactly one, the second container is hidden and its views are blanked. With none, both
     * slots are blanked. Only items 0 and 1 are displayed.
     */
    @Override
    public void getBookList(BookListEntity bookListEntity) {
        // Clearing first empties the list the slot clicks read. A failed response therefore leaves
        // those clicks with nothing to open, while on "200" the reference is replaced by the
        // response list.
        mList.clear();
        if (bookListEntity.getData().getCodeType().equals("200")) {
            mList = bookListEntity.getData().getBookList();
        } else {
            if (bookListEntity.getData().getMessage() != null) {
                ArtUtils.snackbarText(bookListEntity.getData().getMessage());
            }
            mList.clear();
        }
        // Two or more books: all slot containers, both covers and the look-more link are made
        // visible, since an earlier response may have hidden or blanked them.
        if (mList.size() > 2 || mList.size() == 2) {
            mLlBook2.setVisibility(View.VISIBLE);
            mLlBook.setVisibility(View.VISIBLE);
            mLlLookMoreBook.setVisibility(View.VISIBLE);
            mIvBook.setVisibility(View.VISIBLE);
            mIvBook2.setVisibility(View.VISIBLE);
            // Price rules for slot 1, repeated for slot 2 and the one-book case. Guest: if
            // preferentialGold > 0 and an end time is set that isDateOneBigger does not report as
            // passed, the discounted amount shows; otherwise gold shows when above 0, else the
            // free label. preferentialGold == 0 with a running end time shows free. A negative
            // preferentialGold matches neither branch and leaves the slot as it was.
            BookListEntity.DataBean.BookListBean bookName = mList.get(0);//书籍1
            BookListEntity.DataBean.BookListBean bookName2 = mList.get(1);//书籍2
            Glide.with(this).load(bookName.getCoverUrl()).into(mIvBook);
            mTvTitleBook.setText(bookName.getName());
            // The description line shows the creation time converted by TimeUtils, not a text
            // summary of the book.
            mTvBookDescribe.setText(TimeUtils.millis2String(bookName.getCreateTime()));
            if (dataBean == null) {
                if (bookName.getPreferentialGold() > 0) {
                    if (bookName.getPreferentialEndTime() != 0.0) {
                        // The end time is turned into a date string and compared with today's date
                        // string from DateUtil. While isDateOneBigger(now, endTime) is false, the
                        // offer counts as running.
                        String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlBookMoney.setVisibility(View.VISIBLE);
                            mTvBookPrice.setVisibility(View.GONE);
                            // DecimalFormat "######0.00" prints two decimals and at least one
                            // integer digit: 12.5 becomes "12.50", 0.5 becomes "0.50" and 1234.567
                            // rounds to "1234.57". The same string goes on screen and into
                            // bookMoney for the click.
                            DecimalFormat df = new DecimalFormat("######0.00");
                            bookMoney = df.format(bookName.getPreferentialGold());
                            mTvMoneyBook.setText(bookMoney);
                        } else {
                            // The offer has ended, so the regular gold price takes over. Example:
                            // gold 20 shows "20.00", and gold 0 falls through to the free label.
                            if (bookName.getGold() > 0) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                // Free-label path: the amount container is hidden, the text label
                                // shows the limit_time_free string in pic_green, and bookMoney
                                // becomes "0".
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }

                    } else {
                        // No end time is set, so the preferential amount is ignored and only gold
                        // decides between a price and the free label. Example: preferentialGold 5,
                        // end time 0 and gold 20 show "20.00".
                        if (bookName.getGold() > 0) {
                            mRlBookMoney.setVisibility(View.VISIBLE);
                            mTvBookPrice.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            bookMoney = df.format(bookName.getGold());
                            mTvMoneyBook.setText(bookMoney);
                        } else {
                            mRlBookMoney.setVisibility(View.GONE);
                            mTvBookPrice.setVisibility(View.VISIBLE);
                            bookMoney = "0";
                            mTvBookPrice.setText(getString(R.string.limit_time_free));
                            mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                } else if (bookName.getPreferentialGold() == 0) {
                    // A zero preferential amount with a running end time means the book is free
                    // for now. Once isDateOneBigger says the end has passed, gold applies again;
                    // for example, gold 30 then shows "30.00".
                    if (bookName.getPreferentialEndTime() != 0.0) {
                        String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlBookMoney.setVisibility(View.GONE);
                            mTvBookPrice.setVisibility(View.VISIBLE);
                            bookMoney = "0";
                            mTvBookPrice.setText(getString(R.string.limit_time_free));
                            mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                        } else {
                            if (bookName.getGold() > 0) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else {
                        // Zero preferential amount and no end time: this is the same gold-or-free
                        // choice as when no offer exists.
                        if (bookName.getGold() > 0) {
                            mRlBookMoney.setVisibility(View.VISIBLE);
                            mTvBookPrice.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            bookMoney = df.format(bookName.getGold());
                            mTvMoneyBook.setText(bookMoney);
                        } else {
                            mRlBookMoney.setVisibility(View.GONE);
                            mTvBookPrice.setVisibility(View.VISIBLE);
                            bookMoney = "0";
                            mTvBookPrice.setText(getString(R.string.limit_time_free));
                            mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                }
            } else {
                // For a logged-in user, payStatus "1" shows the purchased text "已购买" in the
                // all_book_page colour and skips the price tree. bookMoney is not reassigned on
                // this path, so a later click passes whatever it held before.
                if ("1".equals(bookName.getPayStatus())) {
                    mRlBookMoney.setVisibility(View.GONE);
                    mTvBookPrice.setVisibility(View.VISIBLE);
                    mTvBookPrice.setText("已购买");
                    mTvBookPrice.setTextColor(getResources().getColor(R.color.all_book_page));
                } else {
                    // A logged-in user who has not paid goes through the same discount, end-time
                    // and gold tree as a guest.
                    if (bookName.getPreferentialGold() > 0) {
                        if (bookName.getPreferentialEndTime() != 0.0) {
                            String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getPreferentialGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                if (bookName.getGold() > 0) {
                                    mRlBookMoney.setVisibility(View.VISIBLE);
                                    mTvBookPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney = df.format(bookName.getGold());
                                    mTvMoneyBook.setText(bookMoney);
                                } else {
                                    mRlBookMoney.setVisibility(View.GONE);
                                    mTvBookPrice.setVisibility(View.VISIBLE);
                                    bookMoney = "0";
                                    mTvBookPrice.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }

                        } else {
                            if (bookName.getGold() > 0) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else if (bookName.getPreferentialGold() == 0) {
                        if (bookName.getPreferentialEndTime() != 0.0) {
                            String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            } else {
                                if (bookName.getGold() > 0) {
                                    mRlBookMoney.setVisibility(View.VISIBLE);
                                    mTvBookPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney = df.format(bookName.getGold());
                                    mTvMoneyBook.setText(bookMoney);
                                } else {
                                    mRlBookMoney.setVisibility(View.GONE);
                                    mTvBookPrice.setVisibility(View.VISIBLE);
                                    bookMoney = "0";
                                    mTvBookPrice.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else {
                            if (bookName.getGold() > 0) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    }

                }

            }
            // Slot 2 is filled from mList.get(1) with its own cover, title and creation time. It
            // is then priced by the same rules into mTvBookPrice2, mRlBookMoney2 and bookMoney1.
            Glide.with(this).load(bookName2.getCoverUrl()).into(mIvBook2);
            mTvTitleBook2.setText(bookName2.getName());
            mTvBookDescribe2.setText(TimeUtils.millis2String(bookName2.getCreateTime()));

            // Guest pricing for the second book. It reads only bookName2 and writes only the
            // second slot's views and bookMoney1.
            if (dataBean == null) {
                if (bookName2.getPreferentialGold() > 0) {
                    if (bookName2.getPreferentialEndTime() != 0.0) {
                        String endTime = DateUtil.getDateToString(bookName2.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlBookMoney2.setVisibility(View.VISIBLE);
                            mTvBookPrice2.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            bookMoney1 = df.format(bookName2.getPreferentialGold());
                            mTvMoneyBook2.setText(bookMoney1);
                        } else {
                            if (bookName2.getGold() > 0) {
                                mRlBookMoney2.setVisibility(View.VISIBLE);
                                mTvBookPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney1 = df.format(bookName2.getGold());
                                mTvMoneyBook2.setText(bookMoney1);
                            } else {
                                mRlBookMoney2.setVisibility(View.GONE);
                                mTvBookPrice2.setVisibility(View.VISIBLE);
                                bookMoney1 = "0";
                                mTvBookPrice2.setText(getString(R.string.limit_time_free));
                                mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }

                    } else {
                        if (bookName2.getGold() > 0) {
                            mRlBookMoney2.setVisibility(View.VISIBLE);
                            mTvBookPrice2.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            bookMoney1 = df.format(bookName2.getGold());
                            mTvMoneyBook2.setText(bookMoney1);
                        } else {
                            mRlBookMoney2.setVisibility(View.GONE);
                            mTvBookPrice2.setVisibility(View.VISIBLE);
                            bookMoney1 = "0";
                            mTvBookPrice2.setText(getString(R.string.limit_time_free));
                            mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                } else if (bookName2.getPreferentialGold() == 0) {
                    if (bookName2.getPreferentialEndTime() != 0.0) {
                        String endTime = DateUtil.getDateToString(bookName2.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlBookMoney2.setVisibility(View.GONE);
                            mTvBookPrice2.setVisibility(View.VISIBLE);
                            bookMoney1 = "0";
                            mTvBookPrice2.setText(getString(R.string.limit_time_free));
                            mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                        } else {
                            if (bookName2.getGold() > 0) {
                                mRlBookMoney2.setVisibility(View.VISIBLE);
                                mTvBookPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney1 = df.format(bookName2.getGold());
                                mTvMoneyBook2.setText(bookMoney1);
                            } else {
                                mRlBookMoney2.setVisibility(View.GONE);
                                mTvBookPrice2.setVisibility(View.VISIBLE);
                                bookMoney1 = "0";
                                mTvBookPrice2.setText(getString(R.string.limit_time_free));
                                mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else {
                        if (bookName2.getGold() > 0) {
                            mRlBookMoney2.setVisibility(View.VISIBLE);
                            mTvBookPrice2.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            bookMoney1 = df.format(bookName2.getGold());
                            mTvMoneyBook2.setText(bookMoney1);
                        } else {
                            mRlBookMoney2.setVisibility(View.GONE);
                            mTvBookPrice2.setVisibility(View.VISIBLE);
                            bookMoney1 = "0";
                            mTvBookPrice2.setText(getString(R.string.limit_time_free));
                            mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                }
            } else {

                // Purchased check for the second book, as for the first. bookMoney1 is left
                // unchanged on this path.
                if ("1".equals(bookName2.getPayStatus())) {
                    mRlBookMoney2.setVisibility(View.GONE);
                    mTvBookPrice2.setVisibility(View.VISIBLE);
                    mTvBookPrice2.setText("已购买");
                    mTvBookPrice2.setTextColor(getResources().getColor(R.color.all_book_page));
                } else {
                    // Unpaid logged-in pricing for the second book, using the same thresholds: a
                    // discount above 0 while the offer runs, otherwise gold above 0, otherwise
                    // free.
                    if (bookName2.getPreferentialGold() > 0) {
                        if (bookName2.getPreferentialEndTime() != 0.0) {
                            String endTime = DateUtil.getDateToString(bookName2.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlBookMoney2.setVisibility(View.VISIBLE);
                                mTvBookPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney1 = df.format(bookName2.getPreferentialGold());
                                mTvMoneyBook2.setText(bookMoney1);
                            } else {
                                if (bookName2.getGold() > 0) {
                                    mRlBookMoney2.setVisibility(View.VISIBLE);
                                    mTvBookPrice2.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney1 = df.format(bookName2.getGold());
                                    mTvMoneyBook2.setText(bookMoney1);
                                } else {
                                    mRlBookMoney2.setVisibility(View.GONE);
                                    mTvBookPrice2.setVisibility(View.VISIBLE);
                                    bookMoney1 = "0";
                                    mTvBookPrice2.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }

                        } else {
                            if (bookName2.getGold() > 0) {
                                mRlBookMoney2.setVisibility(View.VISIBLE);
                                mTvBookPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney1 = df.format(bookName2.getGold());
                                mTvMoneyBook2.setText(bookMoney1);
                            } else {
                                mRlBookMoney2.setVisibility(View.GONE);
                                mTvBookPrice2.setVisibility(View.VISIBLE);
                                bookMoney1 = "0";
                                mTvBookPrice2.setText(getString(R.string.limit_time_free));
                                mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else if (bookName2.getPreferentialGold() == 0) {
                        if (bookName2.getPreferentialEndTime() != 0.0) {
                            String endTime = DateUtil.getDateToString(bookName2.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlBookMoney2.setVisibility(View.GONE);
                                mTvBookPrice2.setVisibility(View.VISIBLE);
                                bookMoney1 = "0";
                                mTvBookPrice2.setText(getString(R.string.limit_time_free));
                                mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            } else {
                                if (bookName2.getGold() > 0) {
                                    mRlBookMoney2.setVisibility(View.VISIBLE);
                                    mTvBookPrice2.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney1 = df.format(bookName2.getGold());
                                    mTvMoneyBook2.setText(bookMoney1);
                                } else {
                                    mRlBookMoney2.setVisibility(View.GONE);
                                    mTvBookPrice2.setVisibility(View.VISIBLE);
                                    bookMoney1 = "0";
                                    mTvBookPrice2.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else {
                            if (bookName2.getGold() > 0) {
                                mRlBookMoney2.setVisibility(View.VISIBLE);
                                mTvBookPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney1 = df.format(bookName2.getGold());
                                mTvMoneyBook2.setText(bookMoney1);
                            } else {
                                mRlBookMoney2.setVisibility(View.GONE);
                                mTvBookPrice2.setVisibility(View.VISIBLE);
                                bookMoney1 = "0";
                                mTvBookPrice2.setText(getString(R.string.limit_time_free));
                                mTvBookPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    }
                }
            }
        } else {
            // Exactly one book: the second container is hidden, the first cover is made visible,
            // and slot 1 is filled and priced by the same rules as the two-book case.
            if (mList.size() == 1) {
                mIvBook.setVisibility(View.VISIBLE);
                mLlBook2.setVisibility(View.GONE);
                BookListEntity.DataBean.BookListBean bookName = mList.get(0);
                Glide.with(this).load(bookName.getCoverUrl()).into(mIvBook);
                mTvBookDescribe.setText(TimeUtils.millis2String(bookName.getCreateTime()));
                mTvTitleBook.setText(bookName.getName());
                // The guest and logged-in branches below repeat slot 1's tree exactly and write to
                // bookMoney.
                if (dataBean == null) {
                    if (bookName.getPreferentialGold() > 0) {
                        if (bookName.getPreferentialEndTime() != 0.0) {
                            String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getPreferentialGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                if (bookName.getGold() > 0) {
                                    mRlBookMoney.setVisibility(View.VISIBLE);
                                    mTvBookPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney = df.format(bookName.getGold());
                                    mTvMoneyBook.setText(bookMoney);
                                } else {
                                    mRlBookMoney.setVisibility(View.GONE);
                                    mTvBookPrice.setVisibility(View.VISIBLE);
                                    bookMoney = "0";
                                    mTvBookPrice.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }

                        } else {
                            if (bookName.getGold() > 0) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else if (bookName.getPreferentialGold() == 0) {
                        if (bookName.getPreferentialEndTime() != 0.0) {
                            String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            } else {
                                if (bookName.getGold() > 0) {
                                    mRlBookMoney.setVisibility(View.VISIBLE);
                                    mTvBookPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney = df.format(bookName.getGold());
                                    mTvMoneyBook.setText(bookMoney);
                                } else {
                                    mRlBookMoney.setVisibility(View.GONE);
                                    mTvBookPrice.setVisibility(View.VISIBLE);
                                    bookMoney = "0";
                                    mTvBookPrice.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else {
                            if (bookName.getGold() > 0) {
                                mRlBookMoney.setVisibility(View.VISIBLE);
                                mTvBookPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                bookMoney = df.format(bookName.getGold());
                                mTvMoneyBook.setText(bookMoney);
                            } else {
                                mRlBookMoney.setVisibility(View.GONE);
                                mTvBookPrice.setVisibility(View.VISIBLE);
                                bookMoney = "0";
                                mTvBookPrice.setText(getString(R.string.limit_time_free));
                                mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    }
                } else {
                    // Purchased single book: "已购买" is shown and bookMoney keeps its earlier value.
                    if ("1".equals(bookName.getPayStatus())) {
                        mRlBookMoney.setVisibility(View.GONE);
                        mTvBookPrice.setVisibility(View.VISIBLE);
                        mTvBookPrice.setText("已购买");
                        mTvBookPrice.setTextColor(getResources().getColor(R.color.all_book_page));
                    } else {
                        if (bookName.getPreferentialGold() > 0) {
                            if (bookName.getPreferentialEndTime() != 0.0) {
                                String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                                LogUtils.debugInfo("endTime" + endTime);
                                if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                    mRlBookMoney.setVisibility(View.VISIBLE);
                                    mTvBookPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney = df.format(bookName.getPreferentialGold());
                                    mTvMoneyBook.setText(bookMoney);
                                } else {
                                    if (bookName.getGold() > 0) {
                                        mRlBookMoney.setVisibility(View.VISIBLE);
                                        mTvBookPrice.setVisibility(View.GONE);
                                        DecimalFormat df = new DecimalFormat("######0.00");
                                        bookMoney = df.format(bookName.getGold());
                                        mTvMoneyBook.setText(bookMoney);
                                    } else {
                                        mRlBookMoney.setVisibility(View.GONE);
                                        mTvBookPrice.setVisibility(View.VISIBLE);
                                        bookMoney = "0";
                                        mTvBookPrice.setText(getString(R.string.limit_time_free));
                                        mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                    }
                                }

                            } else {
                                if (bookName.getGold() > 0) {
                                    mRlBookMoney.setVisibility(View.VISIBLE);
                                    mTvBookPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney = df.format(bookName.getGold());
                                    mTvMoneyBook.setText(bookMoney);
                                } else {
                                    mRlBookMoney.setVisibility(View.GONE);
                                    mTvBookPrice.setVisibility(View.VISIBLE);
                                    bookMoney = "0";
                                    mTvBookPrice.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else if (bookName.getPreferentialGold() == 0) {
                            if (bookName.getPreferentialEndTime() != 0.0) {
                                String endTime = DateUtil.getDateToString(bookName.getPreferentialEndTime());
                                LogUtils.debugInfo("endTime" + endTime);
                                if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                    mRlBookMoney.setVisibility(View.GONE);
                                    mTvBookPrice.setVisibility(View.VISIBLE);
                                    bookMoney = "0";
                                    mTvBookPrice.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                } else {
                                    if (bookName.getGold() > 0) {
                                        mRlBookMoney.setVisibility(View.VISIBLE);
                                        mTvBookPrice.setVisibility(View.GONE);
                                        DecimalFormat df = new DecimalFormat("######0.00");
                                        bookMoney = df.format(bookName.getGold());
                                        mTvMoneyBook.setText(bookMoney);
                                    } else {
                                        mRlBookMoney.setVisibility(View.GONE);
                                        mTvBookPrice.setVisibility(View.VISIBLE);
                                        bookMoney = "0";
                                        mTvBookPrice.setText(getString(R.string.limit_time_free));
                                        mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                    }
                                }
                            } else {
                                if (bookName.getGold() > 0) {
                                    mRlBookMoney.setVisibility(View.VISIBLE);
                                    mTvBookPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    bookMoney = df.format(bookName.getGold());
                                    mTvMoneyBook.setText(bookMoney);
                                } else {
                                    mRlBookMoney.setVisibility(View.GONE);
                                    mTvBookPrice.setVisibility(View.VISIBLE);
                                    bookMoney = "0";
                                    mTvBookPrice.setText(getString(R.string.limit_time_free));
                                    mTvBookPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        }
                    }
                }
                // The second slot's inner views are also emptied, so no cover, title or price from
                // an earlier two-book response stays in them.
                mIvBook2.setVisibility(View.INVISIBLE);
                mTvTitleBook2.setText("");
                mTvBookPrice2.setVisibility(View.VISIBLE);
                mRlBookMoney2.setVisibility(View.GONE);
                mTvBookDescribe2.setText("");
                mTvBookPrice2.setText("");
            } else if (IsEmpty.list(mList)) {
                mIvBook.setVisibility(View.INVISIBLE);
                mTvTitleBook.setText("");
                mTvBookPrice.setVisibility(View.VISIBLE);
                mRlBookMoney.setVisibility(View.GONE);
                mTvBookDescribe.setText("");
                mTvBookPrice.setText("");
                mIvBook2.setVisibility(View.INVISIBLE);
                mTvTitleBook2.setText("");
                mTvBookPrice2.setVisibility(View.VISIBLE);
                mRlBookMoney2.setVisibility(View.GONE);
                mTvBookDescribe2.setText("");
                mTvBookPrice2.setText("");
            }
        }
    }

    /**
     * Builds the book tabs from the category list: one "全部" tab, then one per entry. Three
     * categories give four tabs, with tab i labelled list.get(i - 1). Each tab then gets an
     * inflated custom view with the same text. The selected tab is styled at the end, because a
     * selection event fired while the tabs were being added ran before any custom view existed.
     */
    @Override
    public void getBookType(List<CertificateTypeEntity.DataBean.SysDictListBean> list) {
        if (!IsEmpty.list(list)) {
            if (list.size() > 0) {
                // The loop runs list.size() + 1 times, and the extra first pass adds the "全部" tab.
                // That extra tab is why the book request subtracts one from the position.
                for (int i = 0; i < list.size() + 1; i++) {
                    if (i == 0) {
                        mTablayout.addTab(mTablayout.newTab().setText("全部"));
                    } else {
                        mTablayout.addTab(mTablayout.newTab().setText(list.get(i - 1).getDictName()));
                    }
                }
                // Custom views are attached in a second pass over the finished tab row, so the
                // view index matches the tab position used by getTabViewBook.
                for (int i = 0; i < mTablayout.getTabCount(); i++) {
                    TabLayout.Tab tab = mTablayout.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(getTabViewBook(i, list));
                    }
                }
            }
            // Styles the selected tab (size 18, all_book_page) through its custom view, matching
            // what onTabSelected does for later selections.
            TextView mTabChild = (TextView) Objects.requireNonNull(mTablayout.getTabAt(mTablayout.getSelectedTabPosition())).getCustomView();
            if (mTabChild != null) {
                mTabChild.setTextSize(18);
                mTabChild.setTextColor(getResources().getColor(R.color.all_book_page));
            }
        }
    }

    /**
     * Video counterpart of getBookType, using getTabView for the custom views. Here the tab
     * position is sent to the video request without the minus-one shift.
     */
    @Override
    public void getVideoType(List<VideoCourseTypeEntity.DataBean.SysDictListBean> list) {
        if (!IsEmpty.list(list)) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size() + 1; i++) {
                    if (i == 0) {
                        mTablayoutVideo.addTab(mTablayoutVideo.newTab().setText("全部"));
                    } else {
                        mTablayoutVideo.addTab(mTablayoutVideo.newTab().setText(list.get(i - 1).getDictName()));
                    }
                }
                for (int i = 0; i < mTablayoutVideo.getTabCount(); i++) {
                    TabLayout.Tab tab = mTablayoutVideo.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(getTabView(i, list));
                    }
                }
            }
            // Gives the initially selected video tab the highlighted look that the listener could
            // not apply before the custom view was set.
            TextView mTabChild = (TextView) Objects.requireNonNull(mTablayoutVideo.getTabAt(mTablayoutVideo.getSelectedTabPosition())).getCustomView();
            if (mTabChild != null) {
                mTabChild.setTextSize(18);
                mTabChild.setTextColor(getResources().getColor(R.color.all_book_page));
            }
        }
    }

    /**
     * Inflates the shared tab layout without a parent. It puts "全部" on position 0 and
     * list.get(position - 1) on the others, matching the tab texts added in getVideoType, and
     * returns the inflated root as the tab's custom view.
     */
    private View getTabView(int position, List<VideoCourseTypeEntity.DataBean.SysDictListBean> list) {
        View view = getLayoutInflater().inflate(R.layout.layout_tab_train, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        if (position == 0) {
            textView.setText("全部");
        } else {
            textView.setText(list.get(position - 1).getDictName());
        }
        return view;
    }

    /**
     * Book counterpart of getTabView; the two differ only in the element type of the list.
     */
    private View getTabViewBook(int position, List<CertificateTypeEntity.DataBean.SysDictListBean> list) {
        View view = getLayoutInflater().inflate(R.layout.layout_tab_train, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        if (position == 0) {
            textView.setText("全部");
        } else {
            textView.setText(list.get(position - 1).getDictName());
        }
        return view;
    }

    /**
     * Video counterpart of getBookList. A code other than "200" empties the list without showing a
     * message. Two or more items fill both slots, one item hides the second container, and none
     * blanks both. Prices use getPrice where books use getGold, and the results land in money and
     * money1.
     */
    @Override
    public void getVideoList(VideoListEntity videoListEntity) {
        mVideoList.clear();
        if (videoListEntity.getData().getCodeType().equals("200")) {
            // On success, the field points at the response's course list, which the slot clicks
            // later read for ids and images.
            mVideoList = videoListEntity.getData().getCourseList();
        } else {
            mVideoList.clear();
        }
        // Two or more videos: both containers, both thumbnails and the look-more link are made
        // visible before filling.
        if (mVideoList.size() > 2 || mVideoList.size() == 2) {
            mLlVideo2.setVisibility(View.VISIBLE);
            mLlVideo.setVisibility(View.VISIBLE);
            mLlLookMoreVideo.setVisibility(View.VISIBLE);
            mIvVideo.setVisibility(View.VISIBLE);
            mIvVideo2.setVisibility(View.VISIBLE);
            // Slot 1 follows the book slot rules, with getPrice as the regular price, and the
            // description shows getPubTime as returned. Example: a guest with preferentialGold 9.9
            // and a running end time sees "9.90". After the end, with price 0, the free label
            // shows and money becomes "0".
            VideoListEntity.DataBean.VideoListBean videoName = mVideoList.get(0);//视频1
            VideoListEntity.DataBean.VideoListBean videoName2 = mVideoList.get(1);//视频2
            Glide.with(this).load(videoName.getImage()).into(mIvVideo);
            mTvTitleVideo.setText(videoName.getName());
            mTvVideoDescribe.setText(videoName.getPubTime());
            if (dataBean == null) {
                if (videoName.getPreferentialGold() > 0) {
                    // An end time of 0 means no offer window, so only the regular price decides
                    // between the amount and the free label.
                    if (videoName.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlVideoMoney.setVisibility(View.VISIBLE);
                            mTvVideoPrice.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(videoName.getPreferentialGold());
                            mTvMoneyVideo.setText(money);
                        } else {
                            // The offer has ended, so the regular price takes over when above 0.
                            // For example, price 15 shows "15.00" and sets money to that string.
                            if (videoName.getPrice() > 0) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPrice());
                                mTvMoneyVideo.setText(money);
                            } else {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }

                    } else {
                        if (videoName.getPrice() > 0) {
                            mRlVideoMoney.setVisibility(View.VISIBLE);
                            mTvVideoPrice.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(videoName.getPrice());
                            mTvMoneyVideo.setText(money);
                        } else {
                            mRlVideoMoney.setVisibility(View.GONE);
                            mTvVideoPrice.setVisibility(View.VISIBLE);
                            money = "0";
                            mTvVideoDescribe.setText(videoName.getPubTime());
                            mTvVideoPrice.setText(getString(R.string.limit_time_free));
                            mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                } else if (videoName.getPreferentialGold() == 0) {
                    // A zero discount with a running end time shows the video as free and sets
                    // money to "0". After the end time, the regular price is shown again.
                    if (videoName.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlVideoMoney.setVisibility(View.GONE);
                            mTvVideoPrice.setVisibility(View.VISIBLE);
                            money = "0";
                            mTvVideoPrice.setText(getString(R.string.limit_time_free));
                            mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                        } else {
                            if (videoName.getPrice() > 0) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPrice());
                                mTvMoneyVideo.setText(money);
                            } else {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else {
                        if (videoName.getPrice() > 0) {
                            mRlVideoMoney.setVisibility(View.VISIBLE);
                            mTvVideoPrice.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money = df.format(videoName.getPrice());
                            mTvMoneyVideo.setText(money);
                        } else {
                            mRlVideoMoney.setVisibility(View.GONE);
                            mTvVideoPrice.setVisibility(View.VISIBLE);
                            money = "0";
                            mTvVideoDescribe.setText(videoName.getPubTime());
                            mTvVideoPrice.setText(getString(R.string.limit_time_free));
                            mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                }
            } else {
                // A purchased video (payStatus "1") shows "已购买" in the all_book_page colour. money
                // keeps its earlier value on this path.
                if ("1".equals(videoName.getPayStatus())) {
                    mRlVideoMoney.setVisibility(View.GONE);
                    mTvVideoPrice.setVisibility(View.VISIBLE);
                    mTvVideoDescribe.setText(videoName.getPubTime());
                    mTvVideoPrice.setText("已购买");
                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.all_book_page));
                } else {
                    // Unpaid logged-in pricing for the first video follows the guest tree step for
                    // step.
                    if (videoName.getPreferentialGold() > 0) {
                        if (videoName.getPreferentialEndTime() != 0) {
                            String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPreferentialGold());
                                mTvMoneyVideo.setText(money);
                            } else {
                                if (videoName.getPrice() > 0) {
                                    mRlVideoMoney.setVisibility(View.VISIBLE);
                                    mTvVideoPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money = df.format(videoName.getPrice());
                                    mTvMoneyVideo.setText(money);
                                } else {
                                    mRlVideoMoney.setVisibility(View.GONE);
                                    mTvVideoPrice.setVisibility(View.VISIBLE);
                                    money = "0";
                                    mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }

                        } else {
                            if (videoName.getPrice() > 0) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPrice());
                                mTvMoneyVideo.setText(money);
                            } else {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoDescribe.setText(videoName.getPubTime());
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else if (videoName.getPreferentialGold() == 0) {
                        if (videoName.getPreferentialEndTime() != 0) {
                            String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            } else {
                                if (videoName.getPrice() > 0) {
                                    mRlVideoMoney.setVisibility(View.VISIBLE);
                                    mTvVideoPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money = df.format(videoName.getPrice());
                                    mTvMoneyVideo.setText(money);
                                } else {
                                    mRlVideoMoney.setVisibility(View.GONE);
                                    mTvVideoPrice.setVisibility(View.VISIBLE);
                                    money = "0";
                                    mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else {
                            if (videoName.getPrice() > 0) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPrice());
                                mTvMoneyVideo.setText(money);
                            } else {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoDescribe.setText(videoName.getPubTime());
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    }
                }
            }
            // Slot 2 is filled from mVideoList.get(1) and priced by the same rules into
            // mTvVideoPrice2, mRlVideoMoney2 and money1.
            Glide.with(this).load(videoName2.getImage()).into(mIvVideo2);
            mTvTitleVideo2.setText(videoName2.getName());
            mTvVideoDescribe2.setText(videoName2.getPubTime());
            // Guest pricing for the second video. It reads only videoName2 and writes only the
            // second slot and money1.
            if (dataBean == null) {
                if (videoName2.getPreferentialGold() > 0) {
                    if (videoName2.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(videoName2.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlVideoMoney2.setVisibility(View.VISIBLE);
                            mTvVideoPrice2.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money1 = df.format(videoName2.getPreferentialGold());
                            mTvMoneyVideo2.setText(money1);
                        } else {
                            if (videoName2.getPrice() > 0) {
                                mRlVideoMoney2.setVisibility(View.VISIBLE);
                                mTvVideoPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money1 = df.format(videoName2.getPrice());
                                mTvMoneyVideo2.setText(money1);
                            } else {
                                mRlVideoMoney2.setVisibility(View.GONE);
                                mTvVideoPrice2.setVisibility(View.VISIBLE);
                                money1 = "0";
                                mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }

                    } else {
                        if (videoName2.getPrice() > 0) {
                            mRlVideoMoney2.setVisibility(View.VISIBLE);
                            mTvVideoPrice2.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money1 = df.format(videoName2.getPrice());
                            mTvMoneyVideo2.setText(money1);
                        } else {
                            mRlVideoMoney2.setVisibility(View.GONE);
                            mTvVideoPrice2.setVisibility(View.VISIBLE);
                            money1 = "0";
                            mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                            mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                } else if (videoName2.getPreferentialGold() == 0) {
                    if (videoName2.getPreferentialEndTime() != 0) {
                        String endTime = DateUtil.getDateToString(videoName2.getPreferentialEndTime());
                        LogUtils.debugInfo("endTime" + endTime);
                        if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                            mRlVideoMoney2.setVisibility(View.GONE);
                            mTvVideoPrice2.setVisibility(View.VISIBLE);
                            money1 = "0";
                            mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                            mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                        } else {
                            if (videoName2.getPrice() > 0) {
                                mRlVideoMoney2.setVisibility(View.VISIBLE);
                                mTvVideoPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money1 = df.format(videoName2.getPrice());
                                mTvMoneyVideo2.setText(money1);
                            } else {
                                mRlVideoMoney2.setVisibility(View.GONE);
                                mTvVideoPrice2.setVisibility(View.VISIBLE);
                                money1 = "0";
                                mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else {
                        if (videoName2.getPrice() > 0) {
                            mRlVideoMoney2.setVisibility(View.VISIBLE);
                            mTvVideoPrice2.setVisibility(View.GONE);
                            DecimalFormat df = new DecimalFormat("######0.00");
                            money1 = df.format(videoName2.getPrice());
                            mTvMoneyVideo2.setText(money1);
                        } else {
                            mRlVideoMoney2.setVisibility(View.GONE);
                            mTvVideoPrice2.setVisibility(View.VISIBLE);
                            money1 = "0";
                            mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                            mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                        }
                    }
                }
            } else {
                // Purchased second video: "已购买" is shown and money1 is left as it was.
                if ("1".equals(videoName2.getPayStatus())) {
                    mRlVideoMoney2.setVisibility(View.GONE);
                    mTvVideoPrice2.setVisibility(View.VISIBLE);
                    mTvVideoPrice2.setText("已购买");
                    mTvVideoPrice2.setTextColor(getResources().getColor(R.color.all_book_page));
                } else {
                    // Unpaid logged-in pricing for the second video: a discount above 0 while the
                    // offer runs, otherwise a price above 0, otherwise the free label with money1
                    // "0".
                    if (videoName2.getPreferentialGold() > 0) {
                        if (videoName2.getPreferentialEndTime() != 0) {
                            String endTime = DateUtil.getDateToString(videoName2.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlVideoMoney2.setVisibility(View.VISIBLE);
                                mTvVideoPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money1 = df.format(videoName2.getPreferentialGold());
                                mTvMoneyVideo2.setText(money1);
                            } else {
                                if (videoName2.getPrice() > 0) {
                                    mRlVideoMoney2.setVisibility(View.VISIBLE);
                                    mTvVideoPrice2.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money1 = df.format(videoName2.getPrice());
                                    mTvMoneyVideo2.setText(money1);
                                } else {
                                    mRlVideoMoney2.setVisibility(View.GONE);
                                    mTvVideoPrice2.setVisibility(View.VISIBLE);
                                    money1 = "0";
                                    mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }

                        } else {
                            if (videoName2.getPrice() > 0) {
                                mRlVideoMoney2.setVisibility(View.VISIBLE);
                                mTvVideoPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money1 = df.format(videoName2.getPrice());
                                mTvMoneyVideo2.setText(money1);
                            } else {
                                mRlVideoMoney2.setVisibility(View.GONE);
                                mTvVideoPrice2.setVisibility(View.VISIBLE);
                                money1 = "0";
                                mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else if (videoName2.getPreferentialGold() == 0) {
                        if (videoName2.getPreferentialEndTime() != 0) {
                            String endTime = DateUtil.getDateToString(videoName2.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlVideoMoney2.setVisibility(View.GONE);
                                mTvVideoPrice2.setVisibility(View.VISIBLE);
                                money1 = "0";
                                mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            } else {
                                if (videoName2.getPrice() > 0) {
                                    mRlVideoMoney2.setVisibility(View.VISIBLE);
                                    mTvVideoPrice2.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money1 = df.format(videoName2.getPrice());
                                    mTvMoneyVideo2.setText(money1);
                                } else {
                                    mRlVideoMoney2.setVisibility(View.GONE);
                                    mTvVideoPrice2.setVisibility(View.VISIBLE);
                                    money1 = "0";
                                    mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else {
                            if (videoName2.getPrice() > 0) {
                                mRlVideoMoney2.setVisibility(View.VISIBLE);
                                mTvVideoPrice2.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money1 = df.format(videoName2.getPrice());
                                mTvMoneyVideo2.setText(money1);
                            } else {
                                mRlVideoMoney2.setVisibility(View.GONE);
                                mTvVideoPrice2.setVisibility(View.VISIBLE);
                                money1 = "0";
                                mTvVideoPrice2.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice2.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    }

                }
            }
        } else {
            // Exactly one video: the second container is hidden, the first thumbnail is made
            // visible, and slot 1 is filled and priced as in the two-video case.
            if (mVideoList.size() == 1) {
                mLlVideo2.setVisibility(View.GONE);
                mIvVideo.setVisibility(View.VISIBLE);
                VideoListEntity.DataBean.VideoListBean videoName = mVideoList.get(0);//视频1
                Glide.with(this).load(videoName.getImage()).into(mIvVideo);
                mTvTitleVideo.setText(videoName.getName());
                mTvVideoDescribe.setText(videoName.getPubTime());
                if (dataBean == null) {
                    if (videoName.getPreferentialGold() > 0) {
                        if (videoName.getPreferentialEndTime() != 0) {
                            String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPreferentialGold());
                                mTvMoneyVideo.setText(money);
                            } else {
                                if (videoName.getPrice() > 0) {
                                    mRlVideoMoney.setVisibility(View.VISIBLE);
                                    mTvVideoPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money = df.format(videoName.getPrice());
                                    mTvMoneyVideo.setText(money);
                                } else {
                                    mRlVideoMoney.setVisibility(View.GONE);
                                    mTvVideoPrice.setVisibility(View.VISIBLE);
                                    money = "0";
                                    mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }

                        } else {
                            if (videoName.getPrice() > 0) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPrice());
                                mTvMoneyVideo.setText(money);
                            } else {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    } else if (videoName.getPreferentialGold() == 0) {
                        if (videoName.getPreferentialEndTime() != 0) {
                            String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                            LogUtils.debugInfo("endTime" + endTime);
                            if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            } else {
                                if (videoName.getPrice() > 0) {
                                    mRlVideoMoney.setVisibility(View.VISIBLE);
                                    mTvVideoPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money = df.format(videoName.getPrice());
                                    mTvMoneyVideo.setText(money);
                                } else {
                                    mRlVideoMoney.setVisibility(View.GONE);
                                    mTvVideoPrice.setVisibility(View.VISIBLE);
                                    money = "0";
                                    mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else {
                            if (videoName.getPrice() > 0) {
                                mRlVideoMoney.setVisibility(View.VISIBLE);
                                mTvVideoPrice.setVisibility(View.GONE);
                                DecimalFormat df = new DecimalFormat("######0.00");
                                money = df.format(videoName.getPrice());
                                mTvMoneyVideo.setText(money);
                            } else {
                                mRlVideoMoney.setVisibility(View.GONE);
                                mTvVideoPrice.setVisibility(View.VISIBLE);
                                money = "0";
                                mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                            }
                        }
                    }
                } else {
                    // Purchased single video: the purchased label is shown and money is not
                    // reassigned.
                    if ("1".equals(videoName.getPayStatus())) {
                        mRlVideoMoney.setVisibility(View.GONE);
                        mTvVideoPrice.setVisibility(View.VISIBLE);
                        mTvVideoPrice.setText("已购买");
                        mTvVideoPrice.setTextColor(getResources().getColor(R.color.all_book_page));
                    } else {
                        if (videoName.getPreferentialGold() > 0) {
                            if (videoName.getPreferentialEndTime() != 0) {
                                String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                                LogUtils.debugInfo("endTime" + endTime);
                                if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                    mRlVideoMoney.setVisibility(View.VISIBLE);
                                    mTvVideoPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money = df.format(videoName.getPreferentialGold());
                                    mTvMoneyVideo.setText(money);
                                } else {
                                    if (videoName.getPrice() > 0) {
                                        mRlVideoMoney.setVisibility(View.VISIBLE);
                                        mTvVideoPrice.setVisibility(View.GONE);
                                        DecimalFormat df = new DecimalFormat("######0.00");
                                        money = df.format(videoName.getPrice());
                                        mTvMoneyVideo.setText(money);
                                    } else {
                                        mRlVideoMoney.setVisibility(View.GONE);
                                        mTvVideoPrice.setVisibility(View.VISIBLE);
                                        money = "0";
                                        mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                        mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                    }
                                }
                            } else {
                                if (videoName.getPrice() > 0) {
                                    mRlVideoMoney.setVisibility(View.VISIBLE);
                                    mTvVideoPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money = df.format(videoName.getPrice());
                                    mTvMoneyVideo.setText(money);
                                } else {
                                    mRlVideoMoney.setVisibility(View.GONE);
                                    mTvVideoPrice.setVisibility(View.VISIBLE);
                                    money = "0";
                                    mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        } else if (videoName.getPreferentialGold() == 0) {
                            if (videoName.getPreferentialEndTime() != 0) {
                                String endTime = DateUtil.getDateToString(videoName.getPreferentialEndTime());
                                LogUtils.debugInfo("endTime" + endTime);
                                if (!DateUtil.isDateOneBigger(DateUtil.getNowData(), endTime)) {
                                    mRlVideoMoney.setVisibility(View.GONE);
                                    mTvVideoPrice.setVisibility(View.VISIBLE);
                                    money = "0";
                                    mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                } else {
                                    if (videoName.getPrice() > 0) {
                                        mRlVideoMoney.setVisibility(View.VISIBLE);
                                        mTvVideoPrice.setVisibility(View.GONE);
                                        DecimalFormat df = new DecimalFormat("######0.00");
                                        money = df.format(videoName.getPrice());
                                        mTvMoneyVideo.setText(money);
                                    } else {
                                        mRlVideoMoney.setVisibility(View.GONE);
                                        mTvVideoPrice.setVisibility(View.VISIBLE);
                                        money = "0";
                                        mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                        mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                    }
                                }
                            } else {
                                if (videoName.getPrice() > 0) {
                                    mRlVideoMoney.setVisibility(View.VISIBLE);
                                    mTvVideoPrice.setVisibility(View.GONE);
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    money = df.format(videoName.getPrice());
                                    mTvMoneyVideo.setText(money);
                                } else {
                                    mRlVideoMoney.setVisibility(View.GONE);
                                    mTvVideoPrice.setVisibility(View.VISIBLE);
                                    money = "0";
                                    mTvVideoPrice.setText(getString(R.string.limit_time_free));
                                    mTvVideoPrice.setTextColor(getResources().getColor(R.color.pic_green));
                                }
                            }
                        }
                    }
                }
            } else if (IsEmpty.list(mVideoList)) {
                mIvVideo.setVisibility(View.INVISIBLE);
                mTvTitleVideo.setText("");
                mRlVideoMoney.setVisibility(View.GONE);
                mTvVideoPrice.setVisibility(View.VISIBLE);
                mTvVideoDescribe.setText("");
                mTvVideoPrice.setText("");
                mIvVideo2.setVisibility(View.INVISIBLE);
                mTvTitleVideo2.setText("");
                mRlVideoMoney2.setVisibility(View.GONE);
                mTvVideoPrice2.setVisibility(View.VISIBLE);
                mTvVideoDescribe2.setText("");
                mTvVideoPrice2.setText("");
            }
        }
    }

    /**
     * Multiplies through BigDecimal values built from each double's Double.toString text. The
     * product is exact in decimal before it is converted back: mul(0.1, 3) gives 0.3, where 0.1 *
     * 3 gives 0.30000000000000004.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * courseList has to be set before initPageView, which reads it to build the image list.
     * OnBannerClick later indexes this same list by banner position.
     */
    @Override
    public void getBanner(TrainBannerEntity trainBannerEntity) {
        courseList = trainBannerEntity.getData().getBannerImage();
        initPageView();
    }


    /**
     * Banner image loader that passes each path, as the banner supplies it, to Glide.
     */
    private class MyImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Using the application context ties the Glide requests to the application rather than
            // to this screen's lifecycle.
            Glide.with(context.getApplicationContext())
                    .load(path)
                    .into(imageView);
        }
    }

    /**
     * Replaces stray double quotes inside string values with the character ” so they no longer end
     * a value early. After each ':' directly followed by '"', it scans forward: a '"' followed by
     * ',' or '}' ends the value, and any other '"' is swapped. Example: {"a":"say "hi"","b":1}
     * becomes {"a":"say ”hi”","b":1}. Quotes in keys are left alone.
     */
    private static String jsonString(final String inputParam) {
        char[] str = inputParam.toCharArray();
        int len = str.length;
        for (int i = 0; i < len; i++) {
            if (str[i] == ':') {
                // The value scan starts at i + 2, the first character after the opening quote.
                // Values not opened by a quote right after the colon, such as numbers, are never
                // scanned.
                if (str[i + 1] == '"') {
                    for (int j = i + 2; j < len; j++) {
                        // A quote counts as the closing one only when the next character is ',' or
                        // '}'. A value like "a"b" therefore has its middle quote replaced, and the
                        // scan stops at the quote before the separator.
                        if (str[j] == '"' && (str[j + 1] == ',' || str[j + 1] == '}')) {
                            break;
                        } else if ((str[j] == '"') && (str[j + 1] != ',' && str[j + 1] != '}')) {
                            str[j] = '”';
                        }
                    }
                }
            }
        }
        // The modified character array becomes a new string. The input string itself is not
        // changed, since toCharArray returns a copy.
        return new String(str);
    }
}
