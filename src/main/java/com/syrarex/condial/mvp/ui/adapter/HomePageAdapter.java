/*
 * Feeds a ViewPager from a caller-supplied list of fragments. As a FragmentStatePagerAdapter it
 * destroys fragments that leave the retained range and keeps their saved state. Page i shows
 * fragments.get(i) and takes its tab title from the label at the same index of hotIssuesList, so
 * the two lists are paired by position.
 */
package com.syrarex.condial.mvp.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syrarex.condial.mvp.model.entity.UserTabEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.LogUtils;

public class HomePageAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<Fragment> fragments = null;
    private List<UserTabEntity.DataBean.NoUserLabelsListBean> hotIssuesList;

    public HomePageAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments, List<UserTabEntity.DataBean.NoUserLabelsListBean> hotIssuesList) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.hotIssuesList = hotIssuesList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        LogUtils.debugInfo("arg0" + i);
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // hotIssuesList must hold at least getCount() entries; if it is shorter, the later tabs
        // throw IndexOutOfBoundsException when their titles are asked for.
        return hotIssuesList.get(position).getDictName();
    }

    // 每次刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
