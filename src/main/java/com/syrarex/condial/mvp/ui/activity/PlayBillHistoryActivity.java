/*
 * Shows two history pages in a swipeable pager under a row of three titles with underlines, and
 * keeps the title styling and the pager position in step. initData builds the two fragments, adds
 * them in order to mList, and hands that same list to MainPageAdapter, so the page count and
 * indexes come from mList. Swiping reports the page through onPageSelected, and tapping a title
 * goes through onClick. Both paths end in changeIndicatState, which restyles the titles and moves
 * the pager. The presenter is built in obtainPresenter and the layout is chosen in initView.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.presenter.PlayBillHistoryPresenter;
import com.syrarex.condial.mvp.ui.contract.PlayBillHistoryContract;
import com.syrarex.condial.mvp.ui.fragment.H5HistoryFragment;
import com.syrarex.condial.mvp.ui.fragment.PlayBillHistoryFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class PlayBillHistoryActivity extends
        BaseActivity<PlayBillHistoryPresenter> implements PlayBillHistoryContract, View.OnClickListener {
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_first)
    TextView mTvTitle;
    @BindView(R.id.tv_second_title)
    TextView mTvSecondTitle;
    @BindView(R.id.tv_third_title)
    TextView mTvThirdTitle;
    @BindView(R.id.view_first)
    View mFirstLine;
    @BindView(R.id.view_second)
    View mSecondLine;
    @BindView(R.id.view_third)
    View mThirdLine;

    private H5HistoryFragment fragment;// h5历史
    /**
     * The adapter shares this list by reference, and changeIndicatState uses its size as the bound
     * on valid positions, so its size is the number of titles that can take effect.
     */
    private List<BaseFragment> mList = new ArrayList<>();// 发布内容的fragment
    private PlayBillHistoryFragment playBillHistoryFragment;// 我的发布的内容


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        tvTitle.setText("历史发布模板");
        fragment = H5HistoryFragment.newInstance();
        playBillHistoryFragment = PlayBillHistoryFragment.newInstance();
        // Adapter pages follow mList order, so index 0 is playBillHistoryFragment and index 1 is
        // fragment, matching the position 1 check below.
        mList.add(playBillHistoryFragment);
        mList.add(fragment);
        // The adapter keeps mList itself (mFragmentList = list), so any later change to mList
        // changes what the pager serves.
        MainPageAdapter adapter = new MainPageAdapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(2);//解决切换page时，不销毁fragment
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only indexes 0 and 1 are handled. Each branch also requires its fragment field
                // to be non-null, so selecting a page whose field is null leaves the titles as
                // they are.
                if (position == 0 && playBillHistoryFragment != null) {
                    changeIndicatState(position);
                }
                if (position == 1 && fragment != null) {
                    changeIndicatState(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styles the titles for page 0 explicitly at start instead of leaving them to the layout's
        // defaults.
        changeIndicatState(0);
    }

    @OnClick({R.id.tv_title, R.id.tv_second_title, R.id.tv_third_title})
    @Override
    public void onClick(View view) {
        // Each title maps to the pager index in the same left-to-right order; index 2 only has an
        // effect if mList holds a third page.
        switch (view.getId()) {
            case R.id.tv_title:
                changeIndicatState(0);
                break;
            case R.id.tv_second_title:
                changeIndicatState(1);
                break;
            case R.id.tv_third_title:
                changeIndicatState(2);
                break;

        }
    }

    @Nullable
    @Override
    public PlayBillHistoryPresenter obtainPresenter() {
        // Builds the presenter from the app component reached through this context, with the
        // activity passed as its contract.
        return new PlayBillHistoryPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for this screen; the @BindView ids are looked up in it.
        return R.layout.activity_play_bill_history;
    }

    /**
     * Serves pages straight from the list passed in. FragmentStatePagerAdapter can destroy the
     * fragments of pages kept off screen, but with two pages and an offscreen limit of 2, both
     * stay alive.
     */
    public class MainPageAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> mFragmentList;

        private MainPageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            mFragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions below getCount, so with mList non-null this get
            // stays in range.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList != null ? mFragmentList.size() : -1;
        }
    }

    /**
     * Positions 0, 1 and 2 color their own title bg_share_color, reset the others to
     * message_content and show only their own underline. For 1 the third
     * underline is GONE rather than INVISIBLE, so it stops taking layout space. A position with
     * no page changes nothing.
     */
    public void changeIndicatState(int postion) {
        // A position at or above the page count returns before any styling or setCurrentItem. For
        // example, 2 with two pages changes nothing.
        if (postion >= mList.size()) {
            return;
        }
        if (postion == 0) {
            mTvTitle.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.message_content));
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.message_content));
            mFirstLine.setVisibility(View.VISIBLE);
            mSecondLine.setVisibility(View.INVISIBLE);
            mThirdLine.setVisibility(View.INVISIBLE);
        }
        if (postion == 1) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvTitle.setTextColor(getResources().getColor(R.color.message_content));
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.message_content));
            mFirstLine.setVisibility(View.INVISIBLE);
            mSecondLine.setVisibility(View.VISIBLE);
            mThirdLine.setVisibility(View.GONE);
        }
        if (postion == 2) {
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.message_content));
            mTvTitle.setTextColor(getResources().getColor(R.color.message_content));
            mFirstLine.setVisibility(View.INVISIBLE);
            mSecondLine.setVisibility(View.INVISIBLE);
            mThirdLine.setVisibility(View.VISIBLE);
        }
        // Runs for every accepted position, so a tap also moves the pager. When called from
        // onPageSelected, the pager is already on that page.
        mViewPager.setCurrentItem(postion);

    }

}
