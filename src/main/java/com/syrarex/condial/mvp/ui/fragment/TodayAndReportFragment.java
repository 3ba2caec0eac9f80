/*
 * Hosts two pages in a view pager, a news page at index 0 and a report page at index 1. Two title
 * texts above the pager act as tabs. changeIndicatState styles the chosen title, moves the
 * indicator under it and switches the page; onPageSelected repeats the colour and indicator part
 * when the pager changes page. A Handler shows or hides the title area and toolbar on messages 100
 * and 200. reloadeDate, setData and hidePopWindow pass calls on to the news page, and the
 * WebviewContract callbacks do nothing here.
 */
package com.syrarex.condial.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syrarex.condial.R;
import com.syrarex.condial.app.Constant;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.VideoListEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.model.entity.WeatherEntity;
import com.syrarex.condial.mvp.presenter.WebviewPresenter;
import com.syrarex.condial.mvp.ui.activity.MainActivity;
import com.syrarex.condial.mvp.ui.contract.WebviewContract;
import com.syrarex.condial.mvp.ui.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.widget.autolayout.AutoToolbar;

/**
 * 新闻与报告首页
 */

public class TodayAndReportFragment extends BaseFragment<WebviewPresenter> implements View.OnClickListener, WebviewContract {

    /**
     * Views here are looked up by id in initData, so every one is null until initData runs.
     */
    private NoScrollViewPager mViewPager;
    private List<Fragment> mList = new ArrayList<>();
    private TodayNewsFragment todayNewsFragment;
    private ReportFragment reportFragment;
    /**
     * Title for page 0; tapping it selects the news page.
     */
    TextView mTvTtitle;
    TextView mTvSecondTitle;
    /**
     * Indicator under the first title; shown only while page 0 is selected.
     */
    LinearLayout mLlView;
    LinearLayout mLlViewSecond;
    LinearLayout mLlViewAll;
    public AutoToolbar toolbar;


    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the tabs to page 0 when the shared Constant.SHOW_FRAGMENT is 0 or 2;
        // for other values the current page is kept.
        if (Constant.SHOW_FRAGMENT == 2 || Constant.SHOW_FRAGMENT == 0) {
            changeIndicatState(0);
        }
    }

    /**
     * 重新加载数据
     *
     * @param type 为 "today" 时刷新新闻页
     */
    public void reloadeDate(String type) {
        // Only "today" triggers a reload, and only once the news page exists.
        if ("today".equals(type)) {
            if (todayNewsFragment != null) {
                todayNewsFragment.onReloade(type);

            }
        }

    }

    /**
     * 加载fragment
     */
    private void initFragment() {
        // The title views must already be found in initData, or these calls fail.
        mTvSecondTitle.setOnClickListener(this);
        mTvTtitle.setOnClickListener(this);
        todayNewsFragment = TodayNewsFragment.newInstance();
        reportFragment = ReportFragment.newInstance();
        // Order matters: index 0 must be the news page and index 1 the report page, matching the
        // positions used in changeIndicatState and onPageSelected.
        mList.add(todayNewsFragment);
        mList.add(reportFragment);
        MainPageAdapter pageAdapter = new MainPageAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(pageAdapter);
        // A limit of 2 covers both pages, so neither is torn down when the other is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setNoScroll(true);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unlike changeIndicatState, this changes only colours and indicators, not text
                // size or typeface.
                if (position == 0)  {
                    if (todayNewsFragment != null) {
                        mTvTtitle.setTextColor(getResources().getColor(R.color.all_book_page));
                        mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                        mLlView.setVisibility(View.VISIBLE);
                        mLlViewSecond.setVisibility(View.INVISIBLE);
                    }
                }
                if (position == 1)  {
                    if (reportFragment != null) {
                        mTvSecondTitle.setTextColor(getResources().getColor(R.color.all_book_page));
                        mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
                        mLlView.setVisibility(View.INVISIBLE);
                        mLlViewSecond.setVisibility(View.VISIBLE);
                        // Sets the shared flag to true along with making the bar visible, so
                        // scroll listeners elsewhere see the bar as shown.
                        MainActivity.isBottomShow=true;
                        RelativeLayout mBottomView = getActivity().findViewById(R.id.rll);
                        mBottomView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 100:
                        mLlViewAll.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.VISIBLE);
                        break;
                    case 200:
                        mLlViewAll.setVisibility(View.GONE);
                        toolbar.setVisibility(View.GONE);
                        break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued show or hide messages so none runs after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also cleared on pause, so a message queued before pausing never changes the views later.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                changeIndicatState(0);
                break;
            case R.id.tv_second_title:
                changeIndicatState(1);
                break;
            default:
                break;
        }
    }

    private View inflate;

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_today_and_report, container, false);
        return inflate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initView must run first so that inflate is set. initFragment is called last because it
        // needs these views.
        mViewPager = inflate.findViewById(R.id.viewpager);
        mTvTtitle = inflate.findViewById(R.id.tv_title);
        mTvSecondTitle = inflate.findViewById(R.id.tv_second_title);
        mLlView = inflate.findViewById(R.id.indicate_view);
        mLlViewSecond = inflate.findViewById(R.id.indicate_view_two);
        toolbar = inflate.findViewById(R.id.toolbar);
        mLlViewAll = inflate.findViewById(R.id.ll_view_all);
        initFragment();
    }

    @Override
    public void setData(@Nullable Object data) {
        // Before initFragment has run there is no news page, and the data is dropped.
        if (todayNewsFragment!=null){
            todayNewsFragment.setData(data);
        }
    }

    public void hidePopWindow() {
        if (todayNewsFragment!=null){
            todayNewsFragment.hidePopWindow();
        }
    }


    @Nullable
    @Override
    public WebviewPresenter obtainPresenter() {
        // Built from the app component reached through this fragment's context, with this fragment
        // as the view.
        return new WebviewPresenter(ArtUtils.obtainAppComponentFromContext(getContext()), this);
    }

    /**
     * 更改指标栏状态
     */
    @SuppressLint("NewApi")
    public void changeIndicatState(int position) {
        // The selected title gets the highlight colour at size 21, bold; the other title gets the
        // plain colour at size 14. A position other than 0 or 1 changes no styling and is still
        // passed to the pager.
        if (position == 0) {
            mTvTtitle.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextSize(21);
            mTvTtitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTvSecondTitle.setTextSize(14);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT);
            mLlView.setVisibility(View.VISIBLE);
            mLlViewSecond.setVisibility(View.INVISIBLE);

        }
        if (position == 1) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.all_book_page));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvSecondTitle.setTextSize(21);
            mTvSecondTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTtitle.setTextSize(14);
            mTvTtitle.setTypeface(Typeface.DEFAULT);
            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.VISIBLE);
        }
        mViewPager.setCurrentItem(position);
    }

    /**
     * The WebviewContract callbacks from here to the end of the class have no effect in this
     * fragment.
     */
    @Override
    public void selectInfoById(VideoListEntity videoListEntity) {

    }

    @Override
    public void onSucess(WeatherEntity weatherEntity) {

    }

    @Override
    public void onAddShareRecord() {

    }

    @Override
    public void onAddSucess() {

    }

    @Override
    public void onShareSucess(int productId) {

    }

    @Override
    public void goodsPurchasedSuccess(ResultEntity entity) {

    }

    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity entity) {

    }

    public class MainPageAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragmentList;

        /**
         * Holds the same list and fragment instances that initFragment created, so the pages shown
         * are the ones the fields refer to.
         */
        private MainPageAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
            super(fragmentManager);
            mFragmentList = fragmentList;
        }


        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance at index i instead of creating a new fragment.
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            if (mFragmentList != null) {
                return mFragmentList.size();
            }
            return -1;
        }

    }
}
