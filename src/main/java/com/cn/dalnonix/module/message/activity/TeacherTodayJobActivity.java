/*
 * Shows one swipeable page per class passed in through the intent, with a tab strip naming each
 * class. A quick repeated tap on a tab scrolls that page back to the top. initView builds parallel
 * lists of page fragments and tab titles from the parcelable class list and hands the fragments to
 * the pager and the titles to the tab strip. It then forwards pager scroll events to the strip so
 * the strip follows swipes.
 */
package com.cn.dalnonix.module.message.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.fragment.TeacherTodayJobListFragment;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.MagicIndicatorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.basic.core.adapter.FixedNoTitleArrayFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

public class TeacherTodayJobActivity extends BaseActivity {
    /**
     * Classes read from the "class_list" extra; a list index is also the page and tab position.
     */
    private ArrayList<Myclass> classList;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager vp;

    /**
     * Time and tab of the previous tap; starting at time 0 means the first tap can never count as
     * a repeat.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;
    private FixedNoTitleArrayFragmentPagerAdapter mFragmentPagerAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mDataList = new ArrayList<>();


    @Override
    protected void initView() {
        Intent args = getIntent();
        if (args == null) {
            finish();
        }
        Bundle bundle = args.getExtras();
        // With no extras or no class list the method returns before the adapter is created,
        // leaving the pager without pages and the tab strip without titles.
        if (bundle == null) return;
        classList = bundle.getParcelableArrayList("class_list");
        if (classList == null) return;

        // Fragment and title are added in the same loop, so position i in both lists refers to the
        // same class.
        for (Myclass myclass : classList) {
            mFragments.add(TeacherTodayJobListFragment.newInstance(myclass.getId()));
            mDataList.add(myclass.getName());
        }

        mFragmentPagerAdapter = new FixedNoTitleArrayFragmentPagerAdapter(getSupportFragmentManager());
        mFragmentPagerAdapter.setFragmentList(mFragments);
        vp.setAdapter(mFragmentPagerAdapter);
        // Tab taps are routed to notifyScrollTop with the tapped position.
        MagicIndicatorUtils.commonScaleFillNavigator(getActivity(), mMagicIndicator, vp,
                mDataList, position -> notifyScrollTop(position));

        // Swipes on the pager are forwarded so the indicator's highlight moves with the page.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    // A second tap on the same tab within 500 ms scrolls that page to the top
    private void notifyScrollTop(int clickPos) {
        // Example: taps on tab 2 at 10000 ms and 10400 ms differ by 400, so the second one
        // scrolls; taps at 10000 and 10501 do not. Each tap is recorded whether or not it
        // triggered, so three quick taps scroll twice.
        long thisClickTime = System.currentTimeMillis();
        if (this.lastClickPos == clickPos && thisClickTime - this.lastClickTime <= 500) {
            Fragment fragment = mFragmentPagerAdapter.getItem(clickPos);
            // Only fragments implementing ScrollTop react; any other fragment ignores the repeat
            // tap.
            if (fragment instanceof ScrollTop) ((ScrollTop) fragment).scrollTop();
        }
        this.lastClickPos = clickPos;
        this.lastClickTime = thisClickTime;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_job_list;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void loadData() {

    }
}
