/*
 * ViewPager adapter over a list of fragments supplied after construction. getCount reports zero
 * until setFragmentList is called. getItemPosition always answers POSITION_NONE, so after a list
 * swap and notifyDataSetChanged every page is treated as changed and rebuilt.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定数量Fragment的PagerAdaper
 */
public class FixedListFragmentPagerAdapter extends FragmentPagerAdapter {

    //Fragment列表
    private List<Fragment> mFragments = null;

    /**
     * 构造函数
     *
     * @param fm              FragmentManager
     */
    public FixedListFragmentPagerAdapter(FragmentManager fm) {
        // The fragment list is not taken here; it must be supplied later through setFragmentList.
        super(fm);
    }

    /**
     * 设置Fragment列表
     *
     * @param lists Fragment列表
     */
    public void setFragmentList(List<Fragment> lists) {
        // Stores the caller's list by reference without notifying the pager. Callers must call
        // notifyDataSetChanged themselves after swapping lists.
        mFragments = lists;
    }

    /**
     * 获取Fragment列表
     *
     * @return Fragment列表
     */
    public List<Fragment> getFragmentList() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Requires a list to have been set and position to lie within it.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager can be attached before fragments are supplied.
        return (mFragments == null) ? 0 : mFragments.size();
    }

    /**
     * 另外需要重写这个方法，默认直接返回POSITION_NONE即可
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as changed, so the pager drops and recreates
        // pages on notifyDataSetChanged instead of keeping stale fragments.
        return POSITION_NONE;
    }
}
