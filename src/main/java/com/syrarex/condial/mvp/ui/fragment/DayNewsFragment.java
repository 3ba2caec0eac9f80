/*
 * Hosts the news home screen: a tab strip over a ViewPager of news pages, a scrolling notice bar,
 * a once-a-day red-packet popup and a panel listing recent visitors. initView asks the presenter
 * for the user's tab labels, and onGetDateSucess rebuilds every page from that reply. initData
 * requests the notice and activity lists, whose replies fill the marquee and may schedule the
 * popup. The popup path runs setShowPop, then a one-second RxTimerUtil timer, then doNext, which
 * builds the popup and then animates it. The red-packet popup and the visitor popup share the
 * cusView and customPopupWindow fields, so the most recent popup is the one they point to.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.BadgeUtils;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.RxTimerUtil;
import com.syrarex.condial.app.utils.TimeUtils;
import com.syrarex.condial.mvp.model.entity.AppNoticeEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.LookPersonEntity;
import com.syrarex.condial.mvp.model.entity.SelectTagEntity;
import com.syrarex.condial.mvp.model.entity.UserIntegralEntity;
import com.syrarex.condial.mvp.model.entity.UserTabEntity;
import com.syrarex.condial.mvp.presenter.DayNewsPresenter;
import com.syrarex.condial.mvp.ui.activity.LoginActivity;
import com.syrarex.condial.mvp.ui.activity.LookPersonDetailsActivity;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.activity.NewSearchActivity;
import com.syrarex.condial.mvp.ui.activity.ReceiveVisitorsActivity;
import com.syrarex.condial.mvp.ui.activity.TelphoneActivity;
import com.syrarex.condial.mvp.ui.activity.compilenewstab.ChannelActivity;
import com.syrarex.condial.mvp.ui.adapter.HomePageAdapter;
import com.syrarex.condial.mvp.ui.adapter.LookerAdapter;
import com.syrarex.condial.mvp.ui.contract.DayNewsContract;
import com.syrarex.condial.mvp.ui.fragment.article.TypeNewsFragment;
import com.syrarex.condial.mvp.ui.receiver.PushMessageReceiver;
import com.syrarex.condial.mvp.ui.widget.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.widget.CustomPopupWindow;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class DayNewsFragment extends BaseFragment<DayNewsPresenter> implements DayNewsContract, RxTimerUtil.IRxNext {

    @BindView(R.id.tv_notice)
    MarqueeView tvNotice;
    @BindView(R.id.ll_search_top)
    LinearLayout mLlSearchTop;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.iv_person_head)
    ImageView ivPersonHead;
    /**
     * Root view inflated in the public initView and handed to the private initView for lookups.
     */
    private View view;
    private ImageView rlBg;
    private ImageView redPacket;
    private TabLayout mTablayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> list;
    /**
     * Sent as "tag" to the search screen: 2 while the tab at flashPos is selected, otherwise 1.
     */
    private int pageType = 1;
    private LinearLayout ivCompileTab;
    /**
     * Position of the selected tab, or -1 until a tab is selected; ChannelActivity receives it as
     * "data".
     */
    private int currentPos = -1;
    /**
     * Last tab-list reply, passed whole to ChannelActivity as "tag".
     */
    private UserTabEntity.DataBean data;
    private List<UserTabEntity.DataBean.NoUserLabelsListBean> userTitleList = new ArrayList<>();
    /**
     * Request code for ChannelActivity. onActivityResult switches on the result code, not on this
     * value.
     */
    public int channelrequest = 1;
    private View cusView;
    private List<UserTabEntity.DataBean.NoUserLabelsListBean> noTitleList = new ArrayList<>();
    private RelativeLayout mRlTel;
    private LoginEntity.DataBean.UserInfoBean dataBean;
    private Button btnToSee;
    private RelativeLayout rlSee;
    private String showImageTime;
    /**
     * Index of the tab whose name matches the literal checked in initFragment, or -1 when no tab
     * matches; reset on each rebuild.
     */
    private int flashPos = -1;
    /**
     * Tab to select after the next rebuild; -1 means the first tab.
     */
    private int setTabPos = -1;
    private LinearLayout ll;
    private Badge badge;
    private int messageCount;
    /**
     * Cleared and refilled on every notice response.
     */
    private List<String> noticeData = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    /**
     * Visitors from the latest looker reply; onGetLookerList replaces it with the reply's own
     * list.
     */
    private List<LookPersonEntity.DataBean.WeChatUserListBean> mList = new ArrayList<>();
    private LookerAdapter adapter;
    /**
     * Same list object that the open visitor popup shows, so item clicks index the rows on screen
     * even if mList is replaced later.
     */
    private List<LookPersonEntity.DataBean.WeChatUserListBean> mList1;
    private CustomPopupWindow customPopupWindow;

    public static DayNewsFragment newInstance() {
        return new DayNewsFragment();
    }

    @Override
    public void onGetTaskType(UserIntegralEntity getIntergralBean) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_day_news, container, false);
        initView(view);
        return view;
    }


    /**
     * Both presenter requests are sent here, and their replies come back through onGetNoticeSucess
     * and onGetActSucess. The strings "1" and "2" match the frontType values those callbacks keep.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mLlSearchTop.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("tag", pageType);
            GotoActivity.gotoActiviy(getActivity(), NewSearchActivity.class, bundle);
        });
        mPresenter.getNoticeList("1");
        mPresenter.getActivityList("2");
    }

    @Nullable
    @Override
    public DayNewsPresenter obtainPresenter() {
        return new DayNewsPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), this);
    }

    @Override
    public void setData(@Nullable Object data) {
        // Reloads the signed-in user from device storage, so later login checks see the current
        // account.
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
    }

    /**
     * Sends the tab-list request before looking up any views. Its reply lands in onGetDateSucess,
     * which relies on viewPager and mTablayout having been found by then. A user id of -1 is sent
     * when nobody is signed in.
     */
    private void initView(View view) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        if (dataBean != null && dataBean.getId() > 0) {
            mPresenter.getTabList(dataBean.getId());
        } else {
            mPresenter.getTabList(-1);

        }
        tvNotice = view.findViewById(R.id.tv_notice);
        redPacket = view.findViewById(R.id.imageView_red_packet);
        mTablayout = view.findViewById(R.id.tablayout);
        ll = view.findViewById(R.id.ll);
        ivCompileTab = view.findViewById(R.id.iv_compile_tab);
        viewPager = view.findViewById(R.id.viewpager);
        // Tab titles come from the adapter that initFragment sets on the pager.
        mTablayout.setupWithViewPager(viewPager);
        btnToSee = view.findViewById(R.id.btn_see);
        rlSee = view.findViewById(R.id.rl_see);
        mRlTel = view.findViewById(R.id.rl_tel);
        list = new ArrayList<>();
        initClick();
        // The badge hangs on the visitor panel, and its number is set from the visitor count.
        badge = new QBadgeView(getContext()).bindTarget(rlSee);
    }

    /**
     * Only a signed-in user (non-null with a positive id) may edit tabs or open the telephone
     * screen; anyone else is sent to login.
     */
    private void initClick() {
        ivCompileTab.setOnClickListener(v -> {
            if (dataBean != null && dataBean.getId() > 0) {
                Intent intent = new Intent(getContext(), ChannelActivity.class);
                intent.putExtra("tag", data);
                intent.putExtra("data", currentPos);
                startActivityForResult(intent, channelrequest);
            } else {
                GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);
            }

        });
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPos = tab.getPosition();
                //判断当前页面是否为'快讯'
                if (currentPos == flashPos) {
                    pageType = 2;
                } else {
                    pageType = 1;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        btnToSee.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastClick()) {
                // The button stays disabled until onUpdateSucess enables it again, which blocks
                // opening a second visitor popup.
                btnToSee.setEnabled(false);
                showSeeList();
            }
        });
        mRlTel.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastClick()) {
                if (dataBean != null && dataBean.getId() > 0) {
                    GotoActivity.gotoActiviy(getActivity(), TelphoneActivity.class);
                } else {
                    GotoActivity.gotoActiviy(getActivity(), LoginActivity.class);

                }

            }
        });
    }

    /**
     * Result codes 1 and 2 both reload the tab list and keep the returned position in setTabPos,
     * so initFragment reselects it after the rebuild. Code 3 selects the returned "pos" tab
     * straight away, without a reload. Any other code, such as a cancel, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                setTabPos = (int) data.getExtras().get("currentPos");
                mPresenter.getTabList(dataBean.getId());
                break;
            case 2:
                setTabPos = (int) data.getExtras().get("currentPos");
                mPresenter.getTabList(dataBean.getId());
                break;
            case 3:
                int pos = (int) data.getExtras().get("pos");
                setTabPos = pos;
                mTablayout.getTabAt(pos).select();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Runs in three steps: initColumnData, then initTabColumn, both with empty bodies, then
     * initFragment, which does the real rebuild.
     */
    private void setChangelView() {
        initColumnData();
        initTabColumn();
        initFragment();

    }

    /**
     * Throws away the old pages and builds one page for each label in userTitleList, in the same
     * order. The tab that matches the literal gets a FlashNewsFragment and its index goes into
     * flashPos. Every other tab gets a TypeNewsFragment for its dictValue.
     */
    private void initFragment() {
        viewPager.removeAllViewsInLayout();
        //添加fragment
        list.clear();
        int size = userTitleList.size();
        flashPos = -1;
        for (int i = 0; i < size; i++) {
            //设置tabfragment
            if (userTitleList.get(i).getDictName().equals("快讯")) {
                flashPos = i;
                list.add(new FlashNewsFragment());
            } else {
                list.add(TypeNewsFragment.newInstance((userTitleList.get(i).getDictValue())));
            }
        }
        HomePageAdapter adapter = new HomePageAdapter(getContext(), getChildFragmentManager(), list, userTitleList);
        viewPager.setAdapter(adapter);
        // When the label list is empty, no tab is selected.
        if (!IsEmpty.list(userTitleList)) {
            if (setTabPos == -1) {
                mTablayout.getTabAt(0).select();
            } else {
                // If setTabPos is past the new tab count, getTabAt returns null and select()
                // throws. The catch then falls back to tab 0 and stores 0 in setTabPos.
                try {
                    mTablayout.getTabAt(setTabPos).select();

                } catch (Exception e) {
                    setTabPos = 0;
                    mTablayout.getTabAt(0).select();
                }
            }
        }
    }

    private void initColumnData() {
    }

    private void initTabColumn() {
    }

    @Override
    public void onGetDateSucess(UserTabEntity user) {
        data = user.getData();
        userTitleList = data.getUserLabelsList();
        noTitleList = data.getNoUserLabelsList();
        setChangelView();
    }

    @Override
    public void getIntegral(UserIntegralEntity integralBean) {

    }

    /**
     * Refills noticeData with the paramContent of frontType "1" entries only, then redraws the
     * marquee.
     */
    @Override
    public void onGetNoticeSucess(AppNoticeEntity data) {
        List<AppNoticeEntity.DataBean.NewFrontParamListBean> newFrontParamListBeans = data.getData().getNewFrontParamList();
        noticeData.clear();
        for (int i = 0; i < newFrontParamListBeans.size(); i++) {
            if (newFrontParamListBeans.get(i).getFrontType().equals("1")) {
                noticeData.add(newFrontParamListBeans.get(i).getParamContent());
            }
        }
        setView();
    }

    /**
     * Looks only at frontType "2" entries that have both a start and an end time. It calls
     * setShowPop when compareDate gives -1 for start against now and 1 for end against now.
     * Several matching entries can each call setShowPop, but setShowPop saves the current time
     * after it schedules the popup, and the next IsToday check reads that value.
     */
    @Override
    public void onGetActSucess(AppNoticeEntity data) {
        List<AppNoticeEntity.DataBean.NewFrontParamListBean> newFrontParamListBeans = data.getData().getNewFrontParamList();
        for (int i = 0; i < newFrontParamListBeans.size(); i++) {
            if (newFrontParamListBeans.get(i).getFrontType().equals("2")) {
                String endTime = newFrontParamListBeans.get(i).getEndTime();
                String startTime = newFrontParamListBeans.get(i).getStartTime();
                if (endTime != null && startTime != null) {
                    int time1 = TimeUtils.compareDate(startTime, TimeUtils.getNowString());
                    int time2 = TimeUtils.compareDate(endTime, TimeUtils.getNowString());
                    if (time1 == -1 && time2 == 1) {
                        setShowPop();
                    }
                }
            }
        }
    }

    /**
     * With three visitors, for example, the badge shows 3 and the head image loads from index 2,
     * the last entry. A null or empty list leaves the panel and badge unchanged.
     */
    @Override
    public void onGetLookerList(LookPersonEntity entity) {
        mList = entity.getData().getWeChatUserList();
        if (mList != null && mList.size() > 0) {
            rlSee.setVisibility(View.VISIBLE);
            badge.setBadgeNumber(mList.size());
            Glide.with(getContext()).load(mList.get(mList.size() - 1).getImage()).into(ivPersonHead);
        }
    }

    /**
     * Clears the visitor count in three places: the panel badge, the static count on
     * PushMessageReceiver, and the launcher count set through BadgeUtils. It then enables the
     * button again and hides the panel.
     */
    @Override
    public void onUpdateSucess() {
        messageCount = 0;
        badge.setBadgeNumber(messageCount);
        PushMessageReceiver.badgeCount = 0;
        BadgeUtils.setCount(PushMessageReceiver.badgeCount, getActivity());
        btnToSee.setEnabled(true);
        rlSee.setVisibility(View.GONE);
    }


    /**
     * Builds a popup that lists mList, with the count shown in full-width parentheses. Tapping a
     * row opens that visitor's details, and the history row opens ReceiveVisitorsActivity. Both
     * use dataBean's id, so a signed-in user is expected here.
     */
    private void showSeeList() {
        //1、使用layoutInflater.inflate()填充布局文件，并传入参数以获取popupView对象
        cusView = getLayoutInflater().inflate(R.layout.layout_person_list, null);
        RecyclerView rec = cusView.findViewById(R.id.rlv_see_person);
        TextView tvCount = cusView.findViewById(R.id.tv_person_count);
        tvCount.setText("（" + mList.size() + "）");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rec.setLayoutManager(layoutManager);
        adapter = new LookerAdapter();
        rec.setAdapter(adapter);
        adapter.setNewData(mList);
        mList1 = mList;
        //2、创建PopupWindow对象
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(cusView)
                .isWrap(false)
                .animationStyle(100)
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {

                    @Override
                    public void initPopupView(View contentView) {
                        contentView.findViewById(R.id.ll_share_history).setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("userid", dataBean.getId() + "");
                            bundle.putString("type", "home");
                            GotoActivity.gotoActiviy(getActivity(), ReceiveVisitorsActivity.class, bundle);
                        });
                        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                            customPopupWindow.dismiss();
                        });

                    }

                })
                .isOutsideTouch(true)
                .build();
        customPopupWindow.show();
        // The click listener is attached after show(), and reads rows from mList1 by position.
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
     * Builds the red-packet popup and stores its image in rlBg, which redPacketAnimation needs.
     * The background, the "no" button and the close icon only dismiss the popup. Tapping the
     * packet sends a signed-in user to MainActivity.showMessage("1"), which requires the host
     * activity to be MainActivity; anyone else goes to login with tag 2.
     */
    public void showPopWindow() {
        //1、使用layoutInflater.inflate()填充布局文件，并传入参数以获取popupView对象
        cusView = getLayoutInflater().inflate(R.layout.layout_red_package, null);
        rlBg = cusView.findViewById(R.id.imageView_red_packet);
        //2、创建PopupWindow对象
        customPopupWindow = new CustomPopupWindow.Builder()
                .contentView(cusView)
                .isWrap(false)
                .animationStyle(100)
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {

                    @Override
                    public void initPopupView(View contentView) {

                        contentView.findViewById(R.id.rl_red_packet).setOnClickListener(v -> {
                            customPopupWindow.dismiss();
                        });

                        contentView.findViewById(R.id.tv_no).setOnClickListener(v -> {
                            customPopupWindow.dismiss();
                        });

                        contentView.findViewById(R.id.imageView_close_pop).setOnClickListener(v -> {
                            customPopupWindow.dismiss();

                        });
                        contentView.findViewById(R.id.imageView_red_packet).setOnClickListener(v -> {
                            if (dataBean != null) {
                                ((MainActivity) getActivity()).showMessage("1");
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
     * Springs rlBg's translationY from its current value toward one sixth of the screen height. On
     * a 1920 px screen that is 320 px. The high-bouncy damping and low stiffness of 50 give a slow
     * drop that overshoots.
     */
    private void redPacketAnimation() {
        SpringAnimation redPacketY = new SpringAnimation(rlBg, new FloatPropertyCompat<ImageView>("translationY") {
            @Override
            public float getValue(ImageView imageView) {
                return imageView.getTranslationY();
            }

            @Override
            public void setValue(ImageView imageView, float v) {
                imageView.setTranslationY(v);
            }
        });
        rlBg.getTranslationY();
        redPacketY.setSpring(new SpringForce(DeviceUtils.getScreenHeight(getActivity()) / 6.0F));
        redPacketY.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_PIXELS);
        redPacketY.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        redPacketY.getSpring().setStiffness(50);
        redPacketY.start();
    }

    /**
     * Timer callback from setShowPop. showPopWindow must run first, because it assigns the rlBg
     * that the animation moves.
     */
    @Override
    public void doNext(long number) {

        showPopWindow();
        redPacketAnimation();

    }

    /**
     * With no notices, the notice bar is hidden and the marquee is left alone. Otherwise each
     * notice gets its own inflated row, and the marquee scrolls those rows vertically.
     */
    private void setView() {
        if (noticeData.size() == 0) {
            mLlNotice.setVisibility(View.GONE);
            return;
        }
        views = new ArrayList<>();
        for (int i = 0; i < noticeData.size(); i++) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_marquee_view, null);
            TextView textView = inflate.findViewById(R.id.tv1);
            textView.setText(noticeData.get(i));
            views.add(inflate);
        }
        tvNotice.setViews(views);
        tvNotice.setVertical(true);
    }

    /**
     * Schedules the popup one second ahead, at most once per day, and then saves the current time
     * under "showimage". If reading or checking the saved value throws, the popup is scheduled
     * anyway and the time is saved.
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
            RxTimerUtil.timer(1000, this);
            DataHelper.saveDeviceData(getActivity(), "showimage", TimeUtils.getNowString());
        }
    }

    @Override
    public void onUpdateSucess(LoginEntity data) {

    }

    @Override
    public void onDailySign(UserIntegralEntity data) {

    }

    @Override
    public void getHotTagSuccess(SelectTagEntity data) {

    }
}
