/*
 * Runs the home news screen. It loads the user's channel tabs through DayNewsPresenter and
 * rebuilds a ViewPager of child news fragments with custom tab views. It also shows a horizontal
 * strip of four integral tasks and a strip of recent visitors. Presenter callbacks fill shared
 * fields that the click listeners read later, such as the taskType state strings, mList/mList1 and
 * jumpType. The stored user under "user_info" is read again at many entry points, and a missing
 * user or a non-positive id routes to LoginActivity. A one-minute timer rotates search hints, a
 * local broadcast clears the visitor strip, and an activity check can show a red-packet popup at
 * most once per calendar day.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tendcloud.tenddata.TCAgent;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.BadgeUtils;
import com.syrarex.condial.app.utils.DateUtil;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.model.entity.TaskEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.model.entity.UserTabEntity;
import com.syrarex.condial.mvp.presenter.DayNewsPresenter;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.LookHistoryActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.NewSearchActivity;
import com.syrarex.condial.mvp.ui.activity.ProductManageActivity;
import com.syrarex.condial.mvp.ui.activity.ReceiveVisitorsActivity;
import com.syrarex.condial.mvp.ui.activity.TelphoneActivity;
import com.syrarex.condial.mvp.ui.activity.UserBalanceActivity;
import com.syrarex.condial.mvp.ui.activity.UserCardActivity;
import com.syrarex.condial.mvp.ui.activity.compilenewstab.ChannelActivity;
import com.syrarex.condial.mvp.ui.adapter.DayNewsTaskAdapter;
import com.syrarex.condial.mvp.ui.adapter.HomePageAdapter;
import com.syrarex.condial.mvp.ui.adapter.LookPersionListAdapter;
import com.syrarex.condial.mvp.ui.adapter.LookerAdapter;
import com.syrarex.condial.mvp.ui.contract.DayNewsContract;
import com.syrarex.condial.mvp.ui.receiver.PushMessageReceiver;
import com.syrarex.condial.mvp.ui.widget.AutoHintLayout;
import com.syrarex.condial.mvp.ui.widget.NestedScrollWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * Implements DayNewsContract so the presenter can deliver its results to the callbacks below, and
 * RxTimerUtil.IRxNext so that the delayed timer started in setShowPop comes back through doNext.
 */
public class NewDayNewsFragment extends BaseFragment<DayNewsPresenter> implements DayNewsContract, RxTimerUtil.IRxNext {

    /**
     * Used only as the log tag when scheduling the hint timer fails.
     */
    private String TAG = "NewDayNewsFragment";
    private ViewPager viewPager;
    private HomePageAdapter mViewpagerAdapter;
    /**
     * Set on every tab selection: 2 when the selected index equals flashPos, otherwise 1.
     */
    private int pageType = 1;
    /**
     * Child fragments for the ViewPager, kept index-aligned with userTitleList; initFragment
     * clears and refills it on every tab rebuild.
     */
    private ArrayList<Fragment> list;
    /**
     * Tab selection writes the selected tab index here. ChannelActivity also receives it as
     * "data".
     */
    private int currentPos = -1;
    /**
     * The task strip writes 1 or 3 just before addIntagral so that getIntegral can pick the
     * matching toast.
     */
    private int integralType = -1;
    private TabLayout mTablayout;
    private ImageView redPacket;
    private View view;
    /**
     * A value of 0 makes initFragment show the embedded web page instead of the tabs; any other
     * value builds the tab pager.
     */
    private int appProgramSwitch = 1;
    /**
     * Tab titles and values. onGetDateSucess replaces this with the server's user label list, with
     * three fixed entries inserted at indexes 0 to 2, so tab index, page index and list index all
     * refer to the same channel.
     */
    private List<UserTabEntity.DataBean.NoUserLabelsListBean> userTitleList = new ArrayList<>();
    /**
     * Cached logged-in user. It may be null, and most handlers reload it from "user_info" before
     * use so that a login or logout in another screen is picked up.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    /**
     * Request code passed to startActivityForResult for ChannelActivity; onActivityResult branches
     * only on the result code.
     */
    public int channelrequest = 1;
    /**
     * Last tab payload from the server, handed to ChannelActivity under "tag" so the channel
     * editor can see both label lists.
     */
    private UserTabEntity.DataBean data;
    private List<UserTabEntity.DataBean.NoUserLabelsListBean> noTitleList = new ArrayList<>();
    private LinearLayout ivCompileTab;
    private RelativeLayout mRlTel;
    private RecyclerView mRvWhoLook;
    private TextView mTvSeeNumber,mTvAll;
    private AutoHintLayout mHintLayout;
    /**
     * flashPos is the 快讯 tab's index in userTitleList, or -1 when absent. setTabPos is filled from
     * ChannelActivity results and shown when the tabs are rebuilt (-1 shows the first).
     */
    private int flashPos=-1,setTabPos=-1;
    private List<String> noticeData = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private ImageView mIvBanalce;
    /**
     * Visitors from the last onGetLookerList. Whether it is empty decides if the balance and "all"
     * clicks navigate directly or first go through updateMessage.
     */
    public List<LookPersonEntity.DataBean.WeChatUserListBean> mList = new ArrayList<>();
    /**
     * Backs mAdapter and the popup click handler; it is set to the same list object as mList, so
     * item positions index the displayed rows.
     */
    private List<LookPersonEntity.DataBean.WeChatUserListBean> mList1 = new ArrayList<>();
    /**
     * One Timer for the lifetime of the fragment; onDestroy cancels it, and a cancelled
     * java.util.Timer rejects further schedule calls.
     */
    private Timer timer = new Timer();
    private Handler handler;
    /**
     * Index of the next hint to show. It starts at 1 because getHotTagSuccess already shows tag 0
     * immediately.
     */
    private int i = 1;
    private List<SelectTagEntity.SelectTagBody> tagList;
    /**
     * Lets the first tab selection pass without collapsing the app bar.
     */
    private boolean isFirst = true;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout mCollapsing;
    private LinearLayout mLlWhoLook;
    private LookPersionListAdapter mAdapter;
    private RecyclerView mRvLook;
    /**
     * Chooses what onUpdateSucess opens: "look" for visitor history, "balance" for the balance
     * page, anything else just reloads visitors.
     */
    public String jumpType;

    public static NewDayNewsFragment newInstance() {
        return new NewDayNewsFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is kept in the view field because initFragment looks up the web view and the
        // shop row from it on each rebuild.
        view = inflater.inflate(R.layout.fragment_new_day_news, container, false);
        initView(view);
        // Registered here, after the view exists, and unregistered in onDestroyView so the
        // receiver's life matches the view that it updates.
        regist();
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Asks the presenter for the top search tags that drive the rotating search hint.
        mPresenter.selectTopTag();
        //taskType -> todayNews:转发今日资讯 userInfo:完善个人资料 signIn:每日签到 shareProduct:转发产品
        taskEntity = new TaskEntity();
        taskEntity.setId(1);
        taskEntity.setTaskName("转发今日资讯");
        taskEntity.setTaskDescribe("任意转发文章或我的名片");
        taskEntity.setTaskGold("10");
        taskEntity.setTaskType("todayNews");

        taskEntity1 = new TaskEntity();
        taskEntity1.setId(2);
        taskEntity1.setTaskName("每日签到");
        taskEntity1.setTaskDescribe("签到即可获得积分");
        taskEntity1.setTaskGold("2");
        taskEntity1.setTaskType("signIn");

        taskEntity2 = new TaskEntity();
        taskEntity2.setId(3);
        taskEntity2.setTaskName("个人信息完善");
        taskEntity2.setTaskDescribe("完善个人信息即可获得积分");
        taskEntity2.setTaskGold("100");
        taskEntity2.setTaskType("userInfo");

        taskEntity3 = new TaskEntity();
        taskEntity3.setId(4);
        taskEntity3.setTaskName("转发产品");
        taskEntity3.setTaskDescribe("转发产品即可获得积分");
        taskEntity3.setTaskGold("10");
        taskEntity3.setTaskType("shareProduct");

        // Default order, used until onGetTaskType reorders the list according to the server state.
        taskList.add(taskEntity);
        taskList.add(taskEntity1);
        taskList.add(taskEntity2);
        taskList.add(taskEntity3);
    }

    @Nullable
    @Override
    public DayNewsPresenter obtainPresenter() {
        // Builds the presenter from the app component of the host activity, with this fragment as
        // the contract that receives the results.
        return new DayNewsPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }

    @Override
    public void setData(@Nullable Object data) {
        // Reloads the visitor strip for the cached user; this needs dataBean to be non-null.
        mPresenter.getLookerList(dataBean.getId());
    }

    /**
     * One list object shared with mTaskAdapter. onGetTaskType clears and refills it in place and
     * then hands it over again with setNewData.
     */
    private List<TaskEntity> taskList = new ArrayList<>();
    /**
     * Each state is "0", "1" or "2" as the note in onGetTaskType explains. They start at "0", so a
     * click before the server answers takes the "not done yet" path.
     */
    private String taskType1 = "0";     //完善个人信息
    private String taskType2 = "0";     //每日签到
    private String taskType3 = "0";     //转发
    private String taskType4 = "0";     //转发产品
    private View cusView;
    private ImageView rlBg;
    private CustomPopupWindow customPopupWindow;
    private String showImageTime;
    /**
     * Ids of the tasks whose state is "2", passed to mTaskAdapter.setList on every refresh.
     */
    private List<Integer> mIdList = new ArrayList<>();
    private TaskEntity taskEntity;
    private TaskEntity taskEntity1;
    private TaskEntity taskEntity2;
    private TaskEntity taskEntity3;
    private DayNewsTaskAdapter mTaskAdapter;
    private LookerAdapter adapter;
    /**
     * The task clicked most recently; onDailySign appends its id after a successful sign-in.
     */
    private TaskEntity item;

    private void initView(View view) {
        // Read once here so the tab request in initRecycle can use the user id.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        redPacket = view.findViewById(R.id.imageView_red_packet);
        mTablayout = view.findViewById(R.id.tablayout);
        ivCompileTab = view.findViewById(R.id.iv_compile_tab);
        viewPager = view.findViewById(R.id.viewpager);
        // Links the tabs to the pager now; the tabs themselves appear later, when initFragment
        // sets an adapter whose titles come from userTitleList.
        mTablayout.setupWithViewPager(viewPager);
        mRlTel = view.findViewById(R.id.rl_tel);
        mRvWhoLook = view.findViewById(R.id.rv_who_look);
        mTvSeeNumber = view.findViewById(R.id.tv_number);
        mHintLayout = view.findViewById(R.id.hint_layout);
        mIvBanalce = view.findViewById(R.id.iv_banlance);
        appBarLayout = view.findViewById(R.id.appbar);
        mCollapsing = view.findViewById(R.id.collapsing);
        mRvLook = view.findViewById(R.id.rv_look);
        mLlWhoLook = view.findViewById(R.id.ll_look_who);
        mTvAll = view.findViewById(R.id.tv_all);
        //去掉阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With no outline provider the app bar casts no elevation shadow, while the collapsing
            // layout keeps a rectangular outline from its bounds.
            appBarLayout.setOutlineProvider(null);
            mCollapsing.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        Glide.with(getActivity()).load(R.drawable.my_banlance_home).into(mIvBanalce);
        mIvBanalce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttles rapid repeat taps so that one tap does not start two pages or two
                // requests.
                if (DoubleClickUtil.isFastClick()) return;
                // Re-read on each tap, because the user may have logged in or out since the view
                // was created.
                dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
                if (dataBean != null&&dataBean.getId()>0) {
                    // With visitors present, the message state is updated first and
                    // onUpdateSucess opens the balance page.
                    if (IsEmpty.list(mList)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("userid", dataBean.getId());
                        GotoActivity.gotoActiviy(getActivity(), UserBalanceActivity.class, bundle);
                    } else {
                        // Remembered so that onUpdateSucess, which runs after the message update,
                        // knows to open the balance page.
                        jumpType = "balance";
                        mPresenter.updateMessage(dataBean.getId());
                    }
                } else {
                    GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                }
            }
        });
        view.findViewById(R.id.et_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) return;
                GotoActivity.gotoActiviy(getActivity(), NewSearchActivity.class);
            }
        });
        // Opens the visitor history with the same two paths as the balance button: directly when
        // no visitors are listed, otherwise through updateMessage with jumpType "look".
        mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastClick()) return;
                dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
                if (dataBean != null&&dataBean.getId()>0) {
                    if (IsEmpty.list(mList)) {
                        Intent intent = new Intent(getContext(), LookHistoryActivity.class);
                        intent.putExtra("type", "look");
                        startActivity(intent);
                    } else {
                        jumpType = "look";
                        mPresenter.updateMessage(dataBean.getId());
                    }
                } else {
                    GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                }
            }
        });
        // Created before initRecycle, because initRecycle starts the tab request whose result
        // leads to initFragment clearing and refilling this list.
        list = new ArrayList<>();
        initClick();
        initRecycle();
    }

    /**
     * mRvWhoLook holds the horizontal task strip and mRvLook holds the visitor avatars; both use
     * horizontal linear layouts.
     */
    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvWhoLook.setLayoutManager(layoutManager);
        mTaskAdapter = new DayNewsTaskAdapter();
        mRvWhoLook.setAdapter(mTaskAdapter);
        mTaskAdapter.setNewData(taskList);
        mTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(DoubleClickUtil.isFastClick()) return;
                // Stored in a field so that onDailySign can mark this task as done once the
                // sign-in request succeeds.
                item = (TaskEntity) adapter.getData().get(position);
                dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
                // Only the tv_share child view of a task row triggers an action; other child
                // clicks are ignored.
                if (view.getId() == R.id.tv_share) {
                    if (dataBean != null&&dataBean.getId()>0) {
                        // todayNews: state "0" moves to page 1, which onGetDateSucess fills with
                        // 今日资讯, so the user can share something. State "1" claims 10 points with
                        // type "3". State "2" does nothing.
                        if ("todayNews".equals(item.getTaskType())) {
                            if (taskType3.equals("0")) {
                                viewPager.setCurrentItem(1);
                            } else if (taskType3.equals("1")) {
                                integralType=3;
                                mPresenter.addIntagral(dataBean.getId(),10,"3");
                            }
                        } else if ("signIn".equals(item.getTaskType())) {
                            if (taskType2.equals("0"))
                            {
                                mPresenter.appSign(dataBean.getId());
                            }
                        } else if ("userInfo".equals(item.getTaskType())) {
                            // userInfo: "0" opens the card editor so the profile can be completed,
                            // "1" claims 100 points with type "1", "2" does nothing.
                            if (taskType1.equals("0")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("userid", dataBean.getId());
                                GotoActivity.gotoActiviy(getActivity(), UserCardActivity.class,bundle);
                            } else if (taskType1.equals("1")) {
                                integralType=1;
                                mPresenter.addIntagral(dataBean.getId(),100,"1");
                            }
                        } else if ("shareProduct".equals(item.getTaskType())) {
                            // shareProduct always opens product management without checking
                            // taskType4. Here the user id is passed as a String, while the other
                            // pages get an int.
                            Bundle bundle = new Bundle();
                            bundle.putString("userid", ""+dataBean.getId());
                            GotoActivity.gotoActiviy(getActivity(), ProductManageActivity.class,bundle);
                        }
                    } else {
                        GotoActivity.gotoActiviy(getContext(), LoginActivity.class);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        mRvLook.setLayoutManager(layoutManager1);
        mAdapter = new LookPersionListAdapter();
        mRvLook.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
                if (dataBean == null || dataBean.getId() <= 0) {
                    GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // Positions line up with mList1 because that is the list given to mAdapter in
                // onGetLookerList.
                bundle.putInt("data", mList1.get(position).getId());
                bundle.putString("tag", "1");
                bundle.putInt("userid", dataBean.getId());
                bundle.putString("openId", mList1.get(position).getOpenId());
                bundle.putString("unionId", mList1.get(position).getUnionId());
                GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class, bundle);
            }
        });
        //判断是否登录获取导航栏目
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        // With no stored user the tabs are still requested, using -1 as the id.
        if (dataBean != null)
            mPresenter.getTabList(dataBean.getId());
        else
            mPresenter.getTabList(-1);
    }

    private void initClick() {
        ivCompileTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user is loaded before the throttle check, so even a throttled tap
                // refreshes dataBean.
                dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
                if(DoubleClickUtil.isFastClick()) return;
                if (dataBean != null&&dataBean.getId()>0) {
                    // ChannelActivity gets the tab payload and the current index. Its result comes
                    // back through onActivityResult, which records the tab to show.
                    Intent intent = new Intent(getContext(), ChannelActivity.class);
                    intent.putExtra("tag", data);
                    intent.putExtra("data", currentPos);
                    startActivityForResult(intent, channelrequest);
                } else {
                    GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                }
            }
        });
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Kept so that the channel editor can be opened at the tab the user is on.
                currentPos = tab.getPosition();
                if (currentPos == flashPos) {
                    pageType = 2;
                } else {
                    pageType = 1;
                }
                // Switches the custom tab view to the bold, underlined selected style;
                // onTabUnselected restores the plain style on the previous tab.
                updateTabView(tab, true);
                // The first selection, such as the one made when the tabs are first filled, leaves
                // the app bar as it is. Each later selection collapses it with animation.
                if (isFirst) {
                    isFirst = false;
                } else {
                    scrollToTop(false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Uses the cached dataBean without reloading it, unlike the other buttons.
        mRlTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(DoubleClickUtil.isFastClick()) return;
                if (dataBean != null&&dataBean.getId()>0) {
                    // Records the analytics event before leaving for the phone page.
                    buryingPoint();
                    GotoActivity.gotoActiviy(getActivity(), TelphoneActivity.class);
                } else {
                    GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
                }
            }
        });
    }

    /**
     * true moves the app bar to offset 0, which shows it fully expanded, without animation; this
     * only works when its behavior is an AppBarLayout.Behavior, and otherwise nothing happens.
     * false collapses it with animation.
     */
    public void scrollToTop(boolean top) {
        if (top) {
            final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        } else {
            appBarLayout.setExpanded(false, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode, not requestCode. Codes 1 and 2 carry the index under
        // "currentPos", and code 3 carries it under "pos". These codes need a non-null data intent
        // containing that extra, because the cast unboxes it. Any other code leaves setTabPos
        // unchanged. Code 1 (channels saved) fetches the tabs again; onGetDateSucess rebuilds them
        // and shows the tab at setTabPos.
        switch (resultCode) {
            case 1:
                setTabPos = (int) data.getExtras().get("currentPos");
                // Uses the cached dataBean id for the new fetch. The result arrives in
                // onGetDateSucess, which rebuilds the pages and selects setTabPos.
                mPresenter.getTabList(dataBean.getId());
                break;
            case 2:
                setTabPos = (int) data.getExtras().get("currentPos");
                break;
            case 3:
                setTabPos = (int) data.getExtras().get("pos");
                break;
        }
        // The base class is called after setTabPos is updated, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the pages and tabs from userTitleList after each tab fetch.
     */
    private void setChangelView() {
        initColumnData();
        initTabColumn();
        initFragment();
    }

    private void initFragment() {
        // Drops the old pages and fragments first, so that a second tab fetch does not stack new
        // pages on top of the old ones.
        viewPager.removeAllViewsInLayout();
        list.clear();
        RelativeLayout open_shop = view.findViewById(R.id.rl);
        NestedScrollWebView home_page = view.findViewById(R.id.home_page);
        // With the switch at 0 the pager and the shop row are hidden and a fixed web page is shown
        // in the nested scroll web view.
        if (appProgramSwitch == 0) {
            open_shop.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            home_page.setVisibility(View.VISIBLE);
            WebSettings webSettings = home_page.getSettings();
            // Lets an https page load http sub-resources; JavaScript and wide-viewport scaling are
            // enabled so the page renders at device width.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            //支持js脚本执行
            webSettings.setJavaScriptEnabled(true);
            //调整图片至合适的大小
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Loads one fixed address; no tab pages are built in this branch.
            home_page.loadUrl("https://www.homepage.example");
        } else {
            open_shop.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            home_page.setVisibility(View.GONE);
            int listsize = userTitleList.size();
            // Reset before the scan so that a tab list without 快讯 leaves flashPos at -1 and no tab
            // gets pageType 2.
            flashPos = -1;
            // Maps each title to a page. 快讯, 今日资讯 and 语音播报 get their own fragment types; any other
            // title gets a NewTypeNewsFragment for its dictValue. For example, after
            // onGetDateSucess index 0 is 推荐 and becomes NewTypeNewsFragment("0"), index 1 becomes
            // TodayNewsFragment and index 2 becomes ReportFragment.
            for (int i = 0; i < listsize; i++) {
                if (userTitleList.get(i).getDictName().equals("快讯")) {
                    flashPos = i;
                    list.add(new FlashNewsFragment());
                } else if (userTitleList.get(i).getDictName().equals("今日资讯")) {
                    list.add(TodayNewsFragment.newInstance());
                } else if (userTitleList.get(i).getDictName().equals("语音播报")) {
                    list.add(ReportFragment.newInstance());
                }else{
                    list.add(NewTypeNewsFragment.newInstance(userTitleList.get(i).getDictValue()));
                }
            }
            mViewpagerAdapter = new HomePageAdapter(getContext(), getChildFragmentManager(), list, userTitleList);
            viewPager.setAdapter(mViewpagerAdapter);
            // Shows page 0 first; onGetDateSucess then moves to setTabPos.
            viewPager.setCurrentItem(0);
            // Keeps up to two pages on each side of the current one alive, so nearby tabs keep
            // their content when the user swipes.
            viewPager.setOffscreenPageLimit(2);
            // getTabAt(i) relies on the tab count matching userTitleList, which setupWithViewPager
            // ensures once the adapter above is set.
            if (!IsEmpty.list(userTitleList)) {
                for (int i = 0; i < userTitleList.size(); i++) {
                    mTablayout.getTabAt(i).setCustomView(getTabView(i));
                }
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pages 1 and 2 are cast to TodayNewsFragment and ReportFragment, which holds
                    // because onGetDateSucess always places 今日资讯 and 语音播报 at those indexes. Their
                    // content is loaded each time they are selected.
                    if (position == 1) {
                        TodayNewsFragment fragment = (TodayNewsFragment) mViewpagerAdapter.getItem(position);
                        fragment.loadUrl();
                    } else if (position == 2) {
                        ReportFragment fragment = (ReportFragment) mViewpagerAdapter.getItem(position);
                        fragment.getData();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Inflates one custom tab. Index 0 starts in the selected style (bold, 18sp, underline shown),
     * indexes 1 and 2 in the plain 16sp black style, and higher indexes keep the defaults of the
     * layout until updateTabView restyles them.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_tab, mTablayout, false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        View line = view.findViewById(R.id.view_line);
        tv_title.setText(userTitleList.get(position).getDictName());
        if (position == 0) {
            tv_title.setTextColor(getResources().getColor(R.color.text_title_black));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_title.setTextSize(18);
            line.setVisibility(View.VISIBLE);
        } else if (position == 1 || position == 2) {
            tv_title.setTextColor(getResources().getColor(R.color.text_title_black));
            tv_title.setTypeface(Typeface.DEFAULT);
            tv_title.setTextSize(16);
            line.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Does nothing when the tab or its custom view is missing. A selected tab is bold, 18sp and
     * underlined. An unselected 今日资讯 or 语音播报 tab keeps text_title_black, and every other
     * unselected tab uses text_title_black1.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if (tab != null && tab.getCustomView() != null) {
            TextView tv_title = tab.getCustomView().findViewById(R.id.tv_title);
            View line = tab.getCustomView().findViewById(R.id.view_line);
            if (isSelect) {
                tv_title.setSelected(true);
                tv_title.setTextColor(getResources().getColor(R.color.text_title_black));
                tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_title.setTextSize(18);
                line.setVisibility(View.VISIBLE);
            } else {
                tv_title.setSelected(false);
                tv_title.setTextSize(16);
                tv_title.setTypeface(Typeface.DEFAULT);
                if ("今日资讯".equals(tv_title.getText().toString())||"语音播报".equals(tv_title.getText().toString())) {
                    tv_title.setTextColor(getResources().getColor(R.color.text_title_black));
                } else {
                    tv_title.setTextColor(getResources().getColor(R.color.text_title_black1));
                }
                line.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetDateSucess(UserTabEntity data) {
        // Kept for ChannelActivity, which receives it under "tag".
        this.data = data.getData();
        // Three fixed tabs, 推荐 ("0"), 今日资讯 ("30") and 语音播报 ("31"), are placed ahead of the user's
        // labels.
        UserTabEntity.DataBean.NoUserLabelsListBean bean = new UserTabEntity.DataBean.NoUserLabelsListBean();
        bean.setDictValue("0");
        bean.setDictName("推荐");
        UserTabEntity.DataBean.NoUserLabelsListBean bean1 = new UserTabEntity.DataBean.NoUserLabelsListBean();
        bean1.setDictValue("30");
        bean1.setDictName("今日资讯");

        UserTabEntity.DataBean.NoUserLabelsListBean bean2 = new UserTabEntity.DataBean.NoUserLabelsListBean();
        bean2.setDictValue("31");
        bean2.setDictName("语音播报");

        // The server's list object itself is changed by the inserts. For example, labels [A, B]
        // become [推荐, 今日资讯, 语音播报, A, B], and A moves from index 0 to index 3.
        userTitleList =this.data.getUserLabelsList();
        userTitleList.add(0,bean);
        userTitleList.add(1, bean1);
        userTitleList.add(2, bean2);
        noTitleList = this.data.getNoUserLabelsList();
        setChangelView();
        // ViewPager clamps the index: -1 shows page 0, and an index past the end shows the last
        // page.
        viewPager.setCurrentItem(setTabPos);
    }

    @Override
    public void onGetNoticeSucess(AppNoticeEntity data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads the visitors and the integral state for the stored
        // user; without a stored user nothing is requested.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        if (dataBean != null) {
            mPresenter.getLookerList(dataBean.getId());
            mPresenter.getIntagralInfo(dataBean.getId());
        }
    }

    @Override
    public void onGetActSucess(AppNoticeEntity data) {
        // Looks at each front parameter whose frontType is "2". It needs both times to be present,
        // compareDate(start, now) to return -1 and compareDate(end, now) to return 1.
        List<AppNoticeEntity.DataBean.NewFrontParamListBean> actList = data.getData().getNewFrontParamList();
        for (int i = 0; i < actList.size(); i++) {
            if (actList.get(i).getFrontType().equals("2")) {
                String endTime = actList.get(i).getEndTime();
                String startTime = actList.get(i).getStartTime();
                if (endTime != null && startTime != null) {
                    int compare = TimeUtils.compareDate(startTime, TimeUtils.getNowString());
                    int compare1 = TimeUtils.compareDate(endTime, TimeUtils.getNowString());
                    if (compare == -1 && compare1 == 1) {
                        // Several matching entries can call this in one pass; after the first
                        // saves today's date, the next ones find IsToday true and schedule
                        // nothing.
                        setShowPop();
                    }
                }
            }
        }
    }

    @Override
    public void onUpdateSucess(LoginEntity data) {

    }

    @Override
    public void onGetLookerList(LookPersonEntity data) {
        // The new list replaces the old one. A non-empty list shows the strip and its size, for
        // example "3" for three visitors, and becomes the adapter data. An empty or null list, as
        // IsEmpty.list judges it, hides the strip and shows "0".
        mList = data.getData().getWeChatUserList();
        if (!IsEmpty.list(mList)) {
            mLlWhoLook.setVisibility(View.VISIBLE);
            mTvSeeNumber.setText(mList.size() + "");
            mList1 = mList;
            mAdapter.setNewData(mList1);
        } else {
            mLlWhoLook.setVisibility(View.GONE);
            mTvSeeNumber.setText("0");
        }
    }

    /**
     * Runs on the local "com.syrarex.android.look" broadcast. Clearing mList also empties mList1
     * whenever the two share one list.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Cleared so that a later onUpdateSucess takes its refresh branch instead of opening a
            // page.
            jumpType="";
            mList.clear();
            mLlWhoLook.setVisibility(View.GONE);
            mTvSeeNumber.setText("0");
        }
    }

    private int messageCount;

    @Override
    public void onUpdateSucess() {
        // After the message update succeeds the unread count goes to 0, both in the static count
        // of PushMessageReceiver and in the launcher badge.
        messageCount = 0;
        PushMessageReceiver.badgeCount = messageCount;
        BadgeUtils.setCount(messageCount, getActivity());
        // jumpType, set by the button that started updateMessage, picks the page to open; when it
        // matches neither value the visitor strip is reloaded.
        if ("look".equals(jumpType)){
            Intent intent = new Intent(getContext(), LookHistoryActivity.class);
            intent.putExtra("type", "look");
            startActivity(intent);
        }else if ("balance".equals(jumpType)){
            Bundle bundle = new Bundle();
            bundle.putInt("userid", dataBean.getId());
            GotoActivity.gotoActiviy(getActivity(), UserBalanceActivity.class, bundle);
        }else {
            if (dataBean != null)
                mPresenter.getLookerList(dataBean.getId());
        }
    }

    @Override
    public void getHotTagSuccess(SelectTagEntity data) {
        tagList = data.getData().getTagList();
        if (!IsEmpty.list(tagList)) {
            // The first tag is shown at once with false as the second argument; the timer then
            // shows later tags with true.
            mHintLayout.setHint(data.getData().getTagList().get(0).getTallWord(), false);
            // Created on the main looper because the timer task runs on the Timer thread and must
            // post its view updates back to the main thread.
            handler = new Handler(Looper.getMainLooper());
            startTimer();
        }
    }

    @Override
    public void onGetTaskType(UserIntegralEntity data) {
        // Reorders the task strip according to which states are "2", mostly moving finished tasks
        // toward the end. A null state counts as not "2".
        UserIntegralEntity.DataBean.NewIntegralBean newIntegral = data.getData().getNewIntegral();
        //每日是否可以分享 2不分享 0分享 1分享可获得积分
        taskType1 = newIntegral.getUserInfoState();//完善信息
        taskType2 = newIntegral.getSignInState();
        taskType3 = newIntegral.getShareState();
        taskType4 = newIntegral.getShareProductState();
        // No state is "2", so the default order stays. For example, when only signIn is "2", the
        // next branch gives [todayNews, userInfo, shareProduct, signIn]. The three-state cases
        // that include shareProduct (signIn+userInfo+shareProduct, signIn+share+shareProduct,
        // userInfo+share+shareProduct) match no branch and keep the previous order.
        if (!"2".equals(taskType2) && !"2".equals(taskType1) && !"2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);
            taskList.add(taskEntity3);
        } else if ("2".equals(taskType2) && !"2".equals(taskType1) && !"2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity2);
            taskList.add(taskEntity3);
            taskList.add(taskEntity1);
        } else if (!"2".equals(taskType2) && "2".equals(taskType1) && !"2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity1);
            taskList.add(taskEntity3);
            taskList.add(taskEntity2);
        } else if (!"2".equals(taskType2) && !"2".equals(taskType1) && "2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);
            taskList.add(taskEntity3);
            taskList.add(taskEntity);
        } else if (!"2".equals(taskType2) && !"2".equals(taskType1) && !"2".equals(taskType3) && "2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);
            taskList.add(taskEntity3);
        } else if ("2".equals(taskType2) && "2".equals(taskType1) && !"2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity3);
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);
        } else if ("2".equals(taskType2) && !"2".equals(taskType1) && "2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity2);
            taskList.add(taskEntity3);
            taskList.add(taskEntity);
            taskList.add(taskEntity1);
        } else if ("2".equals(taskType2) && !"2".equals(taskType1) && !"2".equals(taskType3) && "2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity2);
            taskList.add(taskEntity1);
            taskList.add(taskEntity3);
        } else if (!"2".equals(taskType2) && "2".equals(taskType1) && "2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity1);
            taskList.add(taskEntity3);
            taskList.add(taskEntity);
            taskList.add(taskEntity2);
        } else if (!"2".equals(taskType2) && "2".equals(taskType1) && !"2".equals(taskType3) && "2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);
            taskList.add(taskEntity3);
        } else if (!"2".equals(taskType2) && !"2".equals(taskType1) && "2".equals(taskType3) && "2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);
            taskList.add(taskEntity);
            taskList.add(taskEntity3);
        } else if ("2".equals(taskType2) && "2".equals(taskType1) && "2".equals(taskType3) && !"2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity3);
            taskList.add(taskEntity);
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);

        } else if ("2".equals(taskType2) && "2".equals(taskType1) && "2".equals(taskType3) && "2".equals(taskType4)) {
            taskList.clear();
            taskList.add(taskEntity);
            taskList.add(taskEntity1);
            taskList.add(taskEntity2);
            taskList.add(taskEntity3);
        }
        // Gives the reordered list to the adapter, then updataUi marks the finished tasks.
        mTaskAdapter.setNewData(taskList);
        updataUi(data);
    }

    @Override
    public void getIntegral(UserIntegralEntity data) {
        // The toast follows the value set just before addIntagral: 1 after the profile claim, 3
        // after the share claim. Any other value shows no toast.
        switch (integralType) {
            case 1:
                UniversalToast.makeText(getContext(), "个人信息完善成功，获取100金币", Toast.LENGTH_SHORT, 1).show();
                break;
            case 3:
                UniversalToast.makeText(getContext(), "分享内容成功，获取10金币", Toast.LENGTH_SHORT, 1).show();
                break;
            case 4:
                UniversalToast.makeText(getContext(), "评论成功，获取2金币", Toast.LENGTH_SHORT, 1).show();
                break;
            case 5:
                UniversalToast.makeText(getContext(), "浏览成功，获取2金币", Toast.LENGTH_SHORT, 1).show();
                break;
        }
        // The reply carries the new integral state, so the strip is refreshed from it as well.
        updataUi(data);
    }

    /**
     * Rebuilds mIdList from scratch with the id of every task whose state is "2": userInfo adds 3,
     * signIn adds 2, todayNews adds 1, shareProduct adds 4. For example, userInfo "2", signIn "0",
     * share "2" and shareProduct "2" give [3, 1, 4].
     */
    public void updataUi(UserIntegralEntity data) {
        mIdList.clear();
        UserIntegralEntity.DataBean.NewIntegralBean newIntegral = data.getData().getNewIntegral();
        //每日是否可以分享 2不分享 0分享 1分享可获得积分
        taskType1 = newIntegral.getUserInfoState();//完善信息
        taskType2 = newIntegral.getSignInState();
        taskType3 = newIntegral.getShareState();
        taskType4 = newIntegral.getShareProductState();
        if ("2".equals(taskType1)) {
            mIdList.add(taskEntity2.getId());
        }
        if ("2".equals(taskType2)) {
            mIdList.add(taskEntity1.getId());
        }
        if ("2".equals(taskType3)) {
            mIdList.add(taskEntity.getId());
        }
        if ("2".equals(taskType4)) {
            mIdList.add(taskEntity3.getId());
        }
        mTaskAdapter.setList(mIdList);
        mTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDailySign(UserIntegralEntity data) {
        data.getData().getGold();
        ToastUtils.toasts(getContext(), "签到成功");
        // item is the sign-in task set by the tap that called appSign, so its id 2 is added
        // without waiting for a new state fetch.
        mIdList.add(item.getId());
        mTaskAdapter.setList(mIdList);
        mTaskAdapter.notifyDataSetChanged();
    }

    private void startTimer() {
        try {
            // The first run comes after one minute, then one every minute. With tags [a, b, c] the
            // hint shows b, c, a, b and so on, because i wraps to 0 once it passes the last index.
            // With one tag, tag 0 is shown each time.
            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {

                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (i > tagList.size() - 1)
                                                mHintLayout.setHint(tagList.get(tagList.size() - 1).getTallWord(), true);
                                            else
                                                mHintLayout.setHint(tagList.get(i).getTallWord(), true);
                                            i++;
                                            if (i > tagList.size() - 1) {
                                                i = 0;
                                            }
                                        }
                                    });
                                }
                            },
                    60 * 1000, 60 * 1000);
        } catch (Exception e) {
            // schedule throws when the timer is already cancelled or the task is reused; here this
            // is only logged and no hint rotation starts.
            MyLog.i(TAG, "startTimer error:" + e.getMessage());
        }
    }

    /**
     * Cancels future timer runs and drops runnables already posted to the handler, so that no hint
     * update reaches a destroyed fragment.
     */
    private void timeCancle() {
        if (timer != null)
            timer.cancel();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        // Pairs with regist in initView; the receiver touches views, so it must stop before the
        // view goes away.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the hint rotation only when the fragment itself is destroyed, not when just its
        // view is.
        timeCancle();
    }

    /**
     * Shows all current visitors in a full-screen popup list with a count header; the shared
     * history entry opens ReceiveVisitorsActivity.
     */
    private void showSeeList() {
        cusView = getLayoutInflater().inflate(R.layout.layout_person_list, null);
        RecyclerView rlvSeePerson = cusView.findViewById(R.id.rlv_see_person);
        TextView tvPersonCount = cusView.findViewById(R.id.tv_person_count);
        tvPersonCount.setText("（" + mList.size() + "）");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvSeePerson.setLayoutManager(layoutManager);
        adapter = new LookerAdapter();
        rlvSeePerson.setAdapter(adapter);
        //添加数据
        adapter.setNewData(mList);
        // Points mList1 at the same list, so popup item positions index the displayed rows.
        mList1= mList;
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(cusView)
                .isWrap(false)
                .animationStyle(100)
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        View view = contentView.findViewById(R.id.ll_share_history);
                        view.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            // The history page receives the user id as a String and the type
                            // "home".
                            bundle.putString("userid", "" + dataBean.getId());
                            bundle.putString("type", "home");
                            GotoActivity.gotoActiviy(getActivity(),ReceiveVisitorsActivity.class,bundle);
                        });
                        View closeIv = contentView.findViewById(R.id.iv_close);
                        closeIv.setOnClickListener(v -> customPopupWindow.dismiss());
                    }
                })
                .isOutsideTouch(true)
                .build();
        customPopupWindow.show();
        // The item click listener is attached after the popup is shown; its detail bundle sends
        // id, tag, userid and openId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("data", mList1.get(position).getId());
                bundle.putString("tag", "1");
                bundle.putInt("userid", dataBean.getId());
                bundle.putString("openId", mList1.get(position).getOpenId());
                GotoActivity.gotoActiviy(getActivity(), LookPersonDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Builds the red-packet popup. The background, the cancel text and the close icon only dismiss
     * it; the packet image either asks MainActivity to show message "1" for a stored user or opens
     * login with tag 2, then dismisses.
     */
    public void showPopWindow() {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        cusView = getLayoutInflater().inflate(R.layout.layout_red_package, null);
        // Saved so that redPacketAnimation can move this image once the popup exists.
        rlBg = cusView.findViewById(R.id.imageView_red_packet);

        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(cusView)
                .isWrap(false)
                .animationStyle(100)
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        View redPakeageView = contentView.findViewById(R.id.rl_red_packet);
                        redPakeageView.setOnClickListener(v -> customPopupWindow.dismiss());
                        View cancel = contentView.findViewById(R.id.tv_no);
                        cancel.setOnClickListener(v -> customPopupWindow.dismiss());
                        View imageViewClose = contentView.findViewById(R.id.imageView_close_pop);
                        imageViewClose.setOnClickListener(v -> customPopupWindow.dismiss());
                        View redImage = contentView.findViewById(R.id.imageView_red_packet);
                        redImage.setOnClickListener(v -> {
                            // The cast needs the host activity to be a MainActivity.
                            if (dataBean != null) {
                                ((MainActivity) (getActivity())).showMessage("1");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("tag", 2);
                                GotoActivity.gotoActiviy(getActivity(), LoginActivity.class, bundle);
                            }
                            customPopupWindow.dismiss();
                        });
                    }
                })
                .isOutsideTouch(true)
                .build();
        customPopupWindow.show();
    }

    /**
     * Springs the packet image's translationY toward one sixth of the screen height, for example
     * 320 px on a 1920 px screen. The high-bouncy damping ratio of 0.2 with stiffness 50 gives a
     * slow, visible bounce, and changes below 1 px are treated as not visible.
     */
    private void redPacketAnimation() {
        SpringAnimation springAnim = new SpringAnimation(rlBg, new FloatPropertyCompat<ImageView>("translationY") {
            @Override
            public float getValue(ImageView object) {
                return object.getTranslationY();
            }

            @Override
            public void setValue(ImageView object, float value) {
                object.setTranslationY(value);
            }
        });
        rlBg.getTranslationY();
        springAnim.setSpring(new SpringForce(DeviceUtils.getScreenHeight(getActivity()) / 6.0f));
        springAnim.setMinimumVisibleChange(1.0f);
        springAnim.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        springAnim.getSpring().setStiffness(50f);
        springAnim.start();
    }

    /**
     * Called back by RxTimerUtil after the delay set in setShowPop. The popup is built first
     * because that is where rlBg, the view to animate, is assigned.
     */
    @Override
    public void doNext(long number) {
        showPopWindow();
        redPacketAnimation();
    }

    /**
     * Shows the popup at most once per day: when the stored "showimage" date is not today, a 1000
     * delay timer is started and now is saved as the new date.
     */
    private void setShowPop() {
        try {
            showImageTime = (String) DataHelper.getDeviceData(getContext(), "showimage");
            LogUtils.debugInfo("showImageTime" + showImageTime);
            if (!TimeUtils.IsToday(showImageTime)) {
                RxTimerUtil.timer(1000, this);
                DataHelper.saveDeviceData(getActivity(), "showimage", TimeUtils.getNowString());
            }
        } catch (Exception e) {
            // When reading or checking the stored date throws, the popup is still scheduled and
            // the date saved, so a bad stored value cannot block it for good.
            RxTimerUtil.timer(1000, this);
            DataHelper.saveDeviceData(getActivity(), "showimage", TimeUtils.getNowString());
        }
    }

    /**
     * Sends a "clickPhone" event through TCAgent with the user id and click time; the caller has
     * already checked dataBean.
     */
    public void buryingPoint() {
        //数据打点
        Map<String, String> kv = new HashMap<>();
        kv.put("userId", IsEmpty.string(dataBean.getId() + "") ? "-1" : dataBean.getId() + "");
        kv.put("clickTime", DateUtil.dateFormatToString());
        TCAgent.onEvent(getContext(), "clickPhone", "点击电话按钮", kv);
    }
    /**
     * Single receiver instance, so the same object is registered in regist and unregistered in
     * onDestroyView.
     */
    MyReceiver receiver = new MyReceiver();

    /**
     * Listens only through LocalBroadcastManager, so only broadcasts sent inside this app process
     * reach it. An intent without categories still matches, because the filter only requires every
     * category of the intent to be listed.
     */
    private void regist(){
        IntentFilter filter=new IntentFilter("com.syrarex.android.look");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,filter);
    }

    private void initColumnData() {

    }

    private void initTabColumn() {

    }
}
