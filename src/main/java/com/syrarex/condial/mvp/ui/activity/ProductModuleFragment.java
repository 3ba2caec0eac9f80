/*
 * Shows the product promotion home screen: a ViewPager of child fragments under a row of three
 * title tabs, each with an underline view. initData builds the page list and adapter, registers a
 * page listener, and selects the first tab. Tab taps and swipes both go through
 * changeIndicatState, which recolours the titles, switches the underlines and moves the pager. The
 * toolbar's right button asks the poster page for a screenshot. Results with request code 2
 * recolour the save-and-share label and are then passed on to that page.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.presenter.ProductModulePresenter;
import com.syrarex.condial.mvp.ui.contract.ProductModuleContract;
import com.syrarex.condial.mvp.ui.fragment.H5Fragment;
import com.syrarex.condial.mvp.ui.fragment.PlayBillFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

/**
 * 产品推广主页
 */
public class ProductModuleFragment extends BaseFragment<ProductModulePresenter> implements ProductModuleContract ,View.OnClickListener{

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.tv_title)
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
    @BindView(R.id.tv_save_and_share)
    TextView mTvSaveAndShare;
    /**
     * Pages of the pager in order. The adapter holds this same list object, and its size is the
     * bound that changeIndicatState checks positions against.
     */
    private List<BaseFragment> mList = new ArrayList<>();

    public PlayBillFragment playBillFragment;
    private H5Fragment h5Fragment;
    /**
     * Last page index reported by onPageSelected.
     */
    private int positionNow;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_moudle,container,false);
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.GONE);
        playBillFragment = PlayBillFragment.newInstance();
        h5Fragment = H5Fragment.newInstance();
        // Only the poster page is added, so the pager has one page and tab positions 1 and 2 fail
        // the size check in changeIndicatState.
        mList.add(playBillFragment);
        // getChildFragmentManager is used because the pages are nested inside this fragment.
        MainPageAdapter mainPageAdapter = new MainPageAdapter(getChildFragmentManager(),mList);
        mViewPager.setAdapter(mainPageAdapter);
        // Keeps up to two pages on each side of the current one attached.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager already shows the selected page, so the setCurrentItem inside
                // changeIndicatState targets the current item and does not fire this callback
                // again.
                positionNow = position;
                if (position == 0){
                    if (playBillFragment != null){
                        changeIndicatState(position);
                    }
                }
                if (position == 1){
                    if (h5Fragment != null){
                        changeIndicatState(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first tab, so the title colours and underlines match page 0 before any
        // user input.
        changeIndicatState(0);
    }

    @OnClick({R.id.toolbar_right,R.id.tv_title,R.id.tv_second_title,R.id.tv_third_title})
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.toolbar_right:
                // isFastClick adds its own interval guard on top of the ButterKnife debouncing, so
                // a quickly repeated tap on this button is ignored.
                if (DoubleClickUtil.isFastClick()) {
                    return;
                }
                if (playBillFragment != null) {
                    playBillFragment.getScreenShot();
                }
                break;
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
    public ProductModulePresenter obtainPresenter() {
        // Builds the presenter from the app component kept on the context, with this fragment as
        // the view it reports to.
        return new ProductModulePresenter(ArtUtils.obtainAppComponentFromContext(getContext()),this);
    }

    /**
     * Serves fragments straight from the given list. FragmentStatePagerAdapter may destroy an
     * off-screen page, keep only its saved state, and call getItem again when the page returns.
     */
    public class MainPageAdapter extends FragmentStatePagerAdapter{

        private List<BaseFragment> mFragmentList;

        private MainPageAdapter(FragmentManager fm, List<BaseFragment> list){
            super(fm);
            mFragmentList = list;
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance each time rather than making a new fragment.
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            if(mFragmentList != null){
                return mFragmentList.size();
            }else{
                return -1;
            }
        }
    }

    /**
     * Colours the selected tab's title, shows its underline and moves the pager there. A tab
     * with no page changes nothing.
     */
    public void changeIndicatState(int positiong){
        // Example: with one page, positiong 1 gives 1 >= 1 and returns at once, so neither the
        // colours nor the pager change.
        if (positiong >= mList.size()){
            return;
        }
        // The chosen title gets bg_share_color and the others get message_title; in every branch
        // exactly one underline is VISIBLE.
        if (positiong == 0){
            mTvTitle.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.message_title));
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.message_title));
            mFirstLine.setVisibility(View.VISIBLE);
            mSecondLine.setVisibility(View.INVISIBLE);
            mThirdLine.setVisibility(View.GONE);
        }
        if (positiong == 1){
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvTitle.setTextColor(getResources().getColor(R.color.message_title));
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.message_title));
            mFirstLine.setVisibility(View.INVISIBLE);
            mSecondLine.setVisibility(View.VISIBLE);
            mThirdLine.setVisibility(View.GONE);
        }
        if (positiong == 2){
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.bg_share_color));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.message_title));
            mTvTitle.setTextColor(getResources().getColor(R.color.message_title));
            mFirstLine.setVisibility(View.INVISIBLE);
            mSecondLine.setVisibility(View.INVISIBLE);
            mThirdLine.setVisibility(View.VISIBLE);
        }
        // ViewPager returns early when asked for the item it already shows, so a tab tap and the
        // page listener do not call each other in a loop.
        mViewPager.setCurrentItem(positiong);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with a non-null Intent is handled here. Every other result goes
        // straight to the superclass.
        if (requestCode == 2 && data != null){
            ArrayList result = (ArrayList) data.getExtras().getSerializable("result");
            // An empty or missing result list greys the label; a list with any items makes it
            // black.
            if (IsEmpty.list(result)){
                mTvSaveAndShare.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            }else {
                mTvSaveAndShare.setTextColor(getActivity().getResources().getColor(R.color.black));
            }
            // Forwards the same result so the poster page can act on it too.
            playBillFragment.onActivityResult(requestCode,resultCode,data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
