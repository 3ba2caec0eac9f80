/*
 * Hosts a two-page contacts screen inside a fragment: a ViewPager holds an AllTelephoneFragment at
 * index 0 and a NowTelephoneFragment at index 1, with tappable titles, indicator bars and one
 * shared search box above them. initData loads the stored user from DataHelper under "user_info",
 * builds the pager, and wires the search box. Typed text reloads the visible page filtered, and an
 * emptied box reloads it unfiltered by user id. indexPosition decides which fragment receives
 * search calls, and changeIndicatState keeps the title styling and the pager position in step.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.GotoActivity;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.ui.fragment.AllTelephoneFragment;
import com.syrarex.condial.mvp.ui.fragment.NowTelephoneFragment;
import com.syrarex.condial.mvp.ui.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.utils.DataHelper;

public class TelphoneActivity extends BaseFragment<BasePresenter> implements View.OnClickListener {
    /**
     * Injected by TelphoneActivity_ViewBinding together with mTvThirdTitle and mLlViewThird; the
     * other views are looked up with findViewById in initData.
     */
    @BindView(R.id.iv_add_group)

    ImageView mIvAddGroup;
    private ViewPager mViewPager;
    private View view;

    /**
     * Its order defines the page indices, so index 0 must stay the AllTelephoneFragment and index
     * 1 the NowTelephoneFragment for the casts in the listeners to hold.
     */
    private List<Fragment> mList = new ArrayList<>();

    private MainPageAdapter mAdapter;
    /**
     * Page currently selected, set only by onPageSelected; it starts at 0, which is the page a
     * ViewPager opens on.
     */
    private int indexPosition;
    private TextView mTvSecondTitle;
    private TextView mTvTtitle;
    @BindView(R.id.tv_title_third)
    TextView mTvThirdTitle;
    private View mLlView;
    private View mLlViewSecond;
    @BindView(R.id.indicate_view_third)
    View mLlViewThird;
    private SearchView mSearchView;
    private NowTelephoneFragment nowTelephoneFragment;
    private AllTelephoneFragment allTelephoneFragment;

    /**
     * User record whose id is passed to every unfiltered reload and to SetLableActivity.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;

    @Nullable
    @Override
    public BasePresenter obtainPresenter() {
        return null;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_telephone, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        dataBean = (LoginEntity.DataBean.UserInfoBean) DataHelper.getDeviceData(getContext(), "user_info");
        mViewPager = view.findViewById(R.id.viewpager);
        mTvTtitle = view.findViewById(R.id.tv_title);
        mTvSecondTitle = view.findViewById(R.id.tv_second_title);
        mLlView = view.findViewById(R.id.indicate_view);
        mLlViewSecond = view.findViewById(R.id.indicate_view_two);
        mSearchView = view.findViewById(R.id.search_view);
        mSearchView.mEtSearch.setHint("搜索联系人");
        // initFragment runs first so the pager has its pages and the title click listeners are in
        // place before page 0 is styled as selected.
        initFragment();
        changeIndicatState(0);
        mSearchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String content) {
                // Only non-empty queries are sent here; clearing the box is handled by the
                // text-change listener below. Typing "Li" while page 1 is shown calls
                // nowTelephoneFragment.reloadData("Li") and leaves page 0 untouched.
                if (!TextUtils.isEmpty(content)) {
                    if (indexPosition==1&&nowTelephoneFragment != null) {//最近通话
                        // getItem returns the same instance stored in mList, so this reassignment
                        // keeps the field on the fragment the pager shows.
                        nowTelephoneFragment = ((NowTelephoneFragment) mAdapter.getItem(indexPosition));
                        nowTelephoneFragment.reloadData(content);
                    }
                    if (indexPosition==0&&allTelephoneFragment != null) {
                        allTelephoneFragment = ((AllTelephoneFragment) mAdapter.getItem(indexPosition));
                        allTelephoneFragment.reloadData(content);
                    }
                }
            }
        });
        mSearchView.setOnTextChangeListener(new SearchView.OnTextChangeListener() {
            @Override
            public void onTextChange(Editable s) {
                // Reloads only when the box becomes empty, restoring the visible page's unfiltered
                // list for the user's id; non-empty edits do nothing here.
                if (TextUtils.isEmpty(s.toString())) {
                    if (indexPosition==1&&nowTelephoneFragment != null) {//最近通话
                        nowTelephoneFragment = ((NowTelephoneFragment) mAdapter.getItem(indexPosition));
                        nowTelephoneFragment.reloadNoData(dataBean.getId());
                    }if (indexPosition==0&&allTelephoneFragment != null) {
                        allTelephoneFragment = ((AllTelephoneFragment) mAdapter.getItem(indexPosition));
                        allTelephoneFragment.reloadNoData(dataBean.getId());
                    }
                }
            }
        });
        mIvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen receives tag 2 and the user id; the id is concatenated with ""
                // so it is passed as a string extra.
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 2);
                bundle.putString("userid", dataBean.getId() + "");
                GotoActivity.gotoActiviy(getActivity(), SetLableActivity.class, bundle);
            }
        });
    }

    /**
     * The two fragments are created once here and kept in mList, so every later reload goes to
     * these same instances.
     */
    private void initFragment() {
        mTvSecondTitle.setOnClickListener(this);
        mTvTtitle.setOnClickListener(this);
        mTvThirdTitle.setOnClickListener(this);
        allTelephoneFragment = AllTelephoneFragment.newInstance();
        mList.add(allTelephoneFragment);
        nowTelephoneFragment = NowTelephoneFragment.newInstance();
        mList.add(nowTelephoneFragment);
        mAdapter = new MainPageAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both fragments created while off screen, so
        // switching pages does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        /**
         * 切换 -- 下面滑动的图标
         */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // indexPosition is set before the branches so that search calls target the newly
                // shown page. Each branch clears any leftover query and reloads its page
                // unfiltered, so a filter never carries over from one page to the other.
                indexPosition = position;
                if (position == 1 && nowTelephoneFragment != null) {//最近通话
                    mSearchView.setVisibility(View.VISIBLE);
                    changeIndicatState(position);
                    if (!IsEmpty.string(mSearchView.getEtSearch().getText().toString()))
                        mSearchView.getEtSearch().setText("");
                    nowTelephoneFragment = ((NowTelephoneFragment) mAdapter.getItem(position));
                    nowTelephoneFragment.reloadNoData(dataBean.getId());
                }
                if (position == 0 && allTelephoneFragment != null) {
                    mSearchView.setVisibility(View.VISIBLE);
                    changeIndicatState(position);
                    if (!IsEmpty.string(mSearchView.getEtSearch().getText().toString()))
                        mSearchView.getEtSearch().setText("");
                    allTelephoneFragment = ((AllTelephoneFragment) mAdapter.getItem(position));
                    allTelephoneFragment.reloadNoData(dataBean.getId());//用户id
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears a leftover query each time the fragment resumes; the guard skips setText when the
        // box is already empty.
        if (!IsEmpty.string(mSearchView.getEtSearch().getText().toString()))
            mSearchView.getEtSearch().setText("");
    }

    @Override
    public void onClick(View v) {
        // tv_title selects page 1, tv_second_title page 0 and tv_title_third index 2, matching the
        // styling branches in changeIndicatState.
        switch (v.getId()) {

            case R.id.tv_title:

                changeIndicatState(1);
                break;
            case R.id.tv_second_title:
                changeIndicatState(0);
                break;
            case R.id.tv_title_third:
                changeIndicatState(2);

                break;
        }
    }

    /**
     * 切换标题的字体状态并切换Fragment
     */
    public void changeIndicatState(int index) {
        // Each branch gives the chosen title the text_title_black colour, 21sp fake-bold text and
        // the only visible indicator, and resets the other two titles to text_title_black1 at
        // 16sp. Index 0 pairs tv_second_title with indicate_view_two, and index 1 pairs tv_title
        // with indicate_view. Other values change no styling but still reach setCurrentItem.
        if (index == 1) {
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black));
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextSize(21);
            mTvTtitle.getPaint().setFakeBoldText(true);
            mTvSecondTitle.setTextSize(16);
            mTvSecondTitle.getPaint().setFakeBoldText(false);
            mTvThirdTitle.setTextSize(16);
            mTvThirdTitle.getPaint().setFakeBoldText(false);
            mLlView.setVisibility(View.VISIBLE);
            mLlViewSecond.setVisibility(View.INVISIBLE);
            mLlViewThird.setVisibility(View.INVISIBLE);
        }
        if (index == 0) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextSize(16);
            mTvTtitle.getPaint().setFakeBoldText(false);
            mTvSecondTitle.setTextSize(21);
            mTvSecondTitle.getPaint().setFakeBoldText(true);
            mTvThirdTitle.setTextSize(16);
            mTvThirdTitle.getPaint().setFakeBoldText(false);
            mLlViewThird.setVisibility(View.INVISIBLE);
            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.VISIBLE);
        }
        if (index == 2) {
            mTvSecondTitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvTtitle.setTextColor(getResources().getColor(R.color.text_title_black1));
            mTvThirdTitle.setTextColor(getResources().getColor(R.color.text_title_black));
            mTvTtitle.setTextSize(16);
            mTvTtitle.getPaint().setFakeBoldText(false);
            mTvSecondTitle.setTextSize(16);
            mTvSecondTitle.getPaint().setFakeBoldText(false);
            mTvThirdTitle.setTextSize(21);
            mTvThirdTitle.getPaint().setFakeBoldText(true);
            mLlViewThird.setVisibility(View.VISIBLE);
            mLlView.setVisibility(View.INVISIBLE);
            mLlViewSecond.setVisibility(View.INVISIBLE);
        }
        // onPageSelected also calls this method, so the styling follows swipes as well as title
        // taps.
        mViewPager.setCurrentItem(index);
    }


    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * Serves fragments straight from the list it is given instead of creating them in getItem, so
     * getItem and the enclosing fragment's fields refer to the same objects.
     */
    public class MainPageAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragmentList;

        private MainPageAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mFragmentList = list;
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
