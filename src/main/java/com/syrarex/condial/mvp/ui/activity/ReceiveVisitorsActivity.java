/*
 * Shows a two-tab screen, titled 分享记录 and 营销线索, over a ViewPager. Each tab has a custom view whose
 * title colour and underline mark the selected tab. initData sets up the page list and tab views,
 * reads the type extra from the intent, links tab selection to the pager and picks the starting
 * page from type. MainPageAdapter serves pages from a fragment list.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.presenter.ReceiveVisitorsPresenter;
import com.syrarex.condial.mvp.ui.contract.ReceiveVisitorsContract;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class ReceiveVisitorsActivity extends BaseActivity<ReceiveVisitorsPresenter> implements ReceiveVisitorsContract {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    private List<BaseFragment> mList = new ArrayList<>();
    private ShareHistoryFragment shareHistoryFragment;
    private AnalysisStatisticsActivity analysisStatisticsActivity;
    private String[] titles;
    private String type;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_appointment_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        initFragment();
        initTabColumn();
        // getExtras is dereferenced directly, so the starting intent must carry an extras bundle.
        type = getIntent().getExtras().getString("type");
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Smooth-scrolls the pager to the tapped tab's index, so tab order must match page
                // order.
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
        if (!IsEmpty.string(type)) {
            // "home" opens page 0, and any other non-empty type opens page 1; an empty type keeps
            // the pager's default page.
            if("home".equals(type)){
                mViewPager.setCurrentItem(0);
            }else{
                mViewPager.setCurrentItem(1);
            }

        }
    }

    private void updateTabView(TabLayout.Tab tab, boolean selected) {
        // Assumes the tab has the custom view made by getTabView. The selected colour and visible
        // line here match what getTabView gives position 0.
        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        View line = tab.getCustomView().findViewById(R.id.view_line);
        if (selected) {
            title.setSelected(true);
            title.setTextColor(getResources().getColor(R.color.all_book_page));
            line.setVisibility(View.VISIBLE);
        } else {
            title.setSelected(false);
            title.setTextColor(getResources().getColor(R.color.text_title_black1));
            line.setVisibility(View.GONE);

        }
    }


    private void initTabColumn() {

        // titles must be set before the loop because getTabView reads titles[position]. The loop
        // runs once per entry in mList, so mList and titles need matching sizes.
        titles = new String[]{"分享记录", "营销线索"};
        for (int i = 0; i < mList.size(); i++) {
            mTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private View getTabView(int position) {
        // Inflated with mTabLayout as parent for its layout params but not attached; setCustomView
        // attaches it.
        View v = LayoutInflater.from(this).inflate(R.layout.item_appointment_tab, mTabLayout, false);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        View line = v.findViewById(R.id.view_line);
        title.setText(titles[position]);
        // Only the first tab starts styled as selected, matching the pager's initial page 0.
        if (position == 0) {
            title.setTextColor(getResources().getColor(R.color.all_book_page));
            line.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Nullable
    @Override
    public ReceiveVisitorsPresenter obtainPresenter() {
        return new ReceiveVisitorsPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    private void initFragment() {
    }

    public class MainPageAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> mFragmentList;

        /**
         * Keeps the caller's list, so pages follow that list's order.
         */
        private MainPageAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList != null ? mFragmentList.size() : -1;
        }
    }
}
