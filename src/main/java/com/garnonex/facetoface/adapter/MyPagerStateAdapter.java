/*
 * Backs a ViewPager with a list of fragments and matching tab titles. Both are held in the
 * adapter's own lists, filled from the constructor arguments. addFragment and remove change those
 * lists. Because getItemPosition returns POSITION_NONE, a later notifyDataSetChanged rebuilds
 * every page.
 */
package com.garnonex.facetoface.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerStateAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> mTitles = new ArrayList<String>();
    /**
     * Titles stay empty with this constructor and the next one, so getPageTitle must not be called
     * until addFragment has added titles.
     */
    public MyPagerStateAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyPagerStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments.addAll(fragments);
    }

    public MyPagerStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments.addAll(fragments);
        mTitles.addAll(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by fragment position, so both lists must be the same length.
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 添加tab
     */
    public void addFragment(Fragment fragment, String title){
        mFragments.add(fragment);
        mTitles.add(title);
    }
    /**
     * 清空tab
     */
    public void remove(){
        // Call notifyDataSetChanged afterward so the pager drops the old pages.
        mFragments.clear();
        mTitles.clear();
    }
    /**
     * 返回POSITION_NONE，使notifyDataSetChanged时重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
