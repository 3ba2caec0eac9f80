/*
 * Shows appointment messages in two tabs, today and history, each backed by a fragment in a
 * ViewPager. initData builds the fragments and adapter first, because setupWithViewPager creates
 * the tabs that initTabColumn then fills with custom views. Selecting a tab moves the pager, and
 * changing pages asks both fragments to reload. The back key, the toolbar back button and the Home
 * key all call the presenter's allRead(2, userId). Only the getAllReadSuccess callback finishes
 * the activity, so leaving waits for that reply.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.HomeWatcher;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.MessageListEntity;
import com.syrarex.condial.mvp.model.entity.MessageTypeListEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.AppointmentListPresenter;
import com.syrarex.condial.mvp.ui.contract.AppointmentListContract;
import com.syrarex.condial.mvp.ui.fragment.AppointmentHistoryFragment;
import com.syrarex.condial.mvp.ui.fragment.TodayAppointmentFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/**
 * 预约消息
 */
public class AppointmentListActivity extends BaseActivity<AppointmentListPresenter> implements AppointmentListContract {
    /**
     * Replaced by MainPageAdapter.instantiateItem with the instance actually attached, which may
     * be one restored by the fragment manager.
     */
    private TodayAppointmentFragment todayAppointmentFragment;
    private AppointmentHistoryFragment appointmentHistoryFragment;
    /**
     * Page order: index 0 is today, index 1 is history. Its size sets the adapter count and the
     * number of tabs styled.
     */
    private List<BaseFragment> mList = new ArrayList<>();
    /**
     * Indexed by page position, so it needs at least as many entries as mList.
     */
    private String[] titles;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    /**
     * Started at the end of initData and stopped after the first Home press or in onDestroy.
     */
    private HomeWatcher mHomeWatcher;
    /**
     * Read from device data under "user_info". Its id, turned into a string, is sent with every
     * allRead call.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        // Must run before initTabColumn, since the tabs only exist after setupWithViewPager.
        initFragment();
        initTabColumn();
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(AppointmentListActivity.this, "user_info");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both fragments reload on any page change, not only the page that was selected.
                if (todayAppointmentFragment != null) {
                    todayAppointmentFragment.reloadDate();
                }
                if (appointmentHistoryFragment != null) {
                    appointmentHistoryFragment.reloadDate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with the tab. updateTabView then swaps the colour and
                // underline of the old and new tabs.
                mViewPager.setCurrentItem(tab.getPosition(), true);
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks messages read instead of finishing; the screen closes once
                // getAllReadSuccess arrives.
                mPresenter.allRead(2, dataBean.getId() + "");
            }
        });
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                // Watching stops after the first Home event, so later presses in this session do
                // not repeat the allRead request.
                mPresenter.allRead(2, dataBean.getId() + "");
                if (mHomeWatcher!=null) {
                    mHomeWatcher.stopWatch();
                }
            }

            @Override
            public void onHomeLongPressed() {
                mPresenter.allRead(2, dataBean.getId() + "");
                if (mHomeWatcher!=null) {
                    mHomeWatcher.stopWatch();
                }
            }
        });
        mHomeWatcher.startWatch();
    }

    /**
     * super is not called, so the system back key never closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        // 页面在 getAllReadSuccess 中关闭
        mPresenter.allRead(2, dataBean.getId() + "");
    }

    /**
     * Works on the custom view installed by initTabColumn. Selected tabs get the highlight colour
     * and a visible underline; unselected tabs get the black title colour and a hidden line.
     */
    private void updateTabView(TabLayout.Tab tab, boolean selected) {
        TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        View view_line = tab.getCustomView().findViewById(R.id.view_line);
        if (selected) {
            tv_title.setSelected(true);
            tv_title.setTextColor(getResources().getColor(R.color.all_book_page));
            view_line.setVisibility(View.VISIBLE);

        } else {
            tv_title.setSelected(false);
            tv_title.setTextColor(getResources().getColor(R.color.text_title_black1));
            view_line.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHomeWatcher!=null) {
            mHomeWatcher.stopWatch();
        }
    }
    /**
     * Both fragments are created here and kept in mList in a fixed order, which the tab titles
     * rely on.
     */
    private void initFragment() {
        todayAppointmentFragment = TodayAppointmentFragment.newInstance();
        appointmentHistoryFragment = AppointmentHistoryFragment.newInstance();
        mList.add(todayAppointmentFragment);
        mList.add(appointmentHistoryFragment);
        MainPageAdapter mViewPagerAdapter = new MainPageAdapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager, true);

    }

    private void initTabColumn() {
        titles = new String[]{"今日预约"
                , "历史预约"};
        for (int i = 0; i < mList.size(); i++) {
            // getTabAt(i) depends on setupWithViewPager having made one tab per adapter page.
            mTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int position) {
        // Inflated against mTabLayout for its layout params without being attached, because
        // setCustomView attaches it.
        View v = LayoutInflater.from(this).inflate(R.layout.item_appointment_tab, mTabLayout, false);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        View view_line = v.findViewById(R.id.view_line);
        tv_title.setText(titles[position]);
        // Only the first tab starts highlighted, matching the pager's initial page 0. Later
        // changes go through updateTabView.
        if (position == 0) {
            tv_title.setTextColor(getResources().getColor(R.color.all_book_page));
            view_line.setVisibility(View.VISIBLE);

        }
        return v;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_appointment_list;
    }

    @Override
    @Nullable
    public AppointmentListPresenter obtainPresenter() {
        return new AppointmentListPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Serves the fragment instances kept in mList rather than creating new ones, and records the
     * instances actually attached (including restored ones), so the activity's fields refer to the
     * fragments shown.
     */
    public class MainPageAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list object as the activity's mList, so set() calls here also update mList.
         */
        private List<BaseFragment> mFragmentList;

        private MainPageAdapter(FragmentManager fm, List<BaseFragment> mFragmentList) {
            super(fm);
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it has no fragment for the position,
            // so the stored instance is handed over rather than a new one.
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment rebuilt from saved state instead of the one from
            // getItem. The type check below maps it back to the matching field.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof TodayAppointmentFragment) {
                todayAppointmentFragment = (TodayAppointmentFragment) fragment;
                mFragmentList.set(position, todayAppointmentFragment);
            } else if (fragment instanceof AppointmentHistoryFragment) {
                appointmentHistoryFragment = (AppointmentHistoryFragment) fragment;
                mFragmentList.set(position, appointmentHistoryFragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            if (mFragmentList != null) {
                return mFragmentList.size();
            }
            return -1;
        }
    }

    @Override
    public void getAppointmentTimeListSuccess(MessageTypeListEntity messageTypeListEntity) {

    }

    @Override
    public void getVideoServiceSuccess(ResultEntity resultEntity) {

    }

    @Override
    public void getMessageSuccess(MessageListEntity messageListEntity) {

    }

    @Override
    public void getSendMessageSuccess(ResultEntity resultEntity) {

    }

    @Override
    public void getSendMessageFali() {

    }

    @Override
    public void getAllReadSuccess(ResultEntity resultEntity) {
        // This is the only place the screen finishes. It runs after allRead succeeds, whether
        // triggered by the back key, the toolbar button or Home.
        finish();
    }

    @Override
    public void selectUserLastVoiceLength(ResultEntity data) {

    }
}
