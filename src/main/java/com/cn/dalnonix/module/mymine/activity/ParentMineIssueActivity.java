/*
 * Shows a parent's own posts in three swipeable pages, with a MagicIndicator tab strip kept in
 * step with the ViewPager. initView builds the pager adapter from three fragments, wires the tabs
 * through MagicIndicatorUtils, forwards every pager scroll event to the indicator, and can jump to
 * a start page given in the intent. Tapping the same tab twice within 500 ms asks that page's
 * fragment to scroll back to its top. lastClickPos and lastClickTime carry the state from one tap
 * to the next.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueAnswerFragment;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueArticleFragment;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueQuestionFragment;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.socks.library.KLog;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.basic.core.adapter.FixedNoTitleFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * 家长发布管理
 */
public class ParentMineIssueActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager vp;
    /**
     * These are the tab titles in page order. Their positions must line up with the fragments
     * handed to the adapter in initView.
     */
    private static final String[] CHANNELS = new String[]{"提问", "回答", "文章"};
    private final List<String> mDataList = Arrays.asList(CHANNELS);
    FragmentContainerHelper mFragmentContainerHelper;

    private FixedNoTitleFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Time in milliseconds and position of the previous tab tap. Only notifyScrollTop reads and
     * updates them.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        mMagicIndicator = findViewById(R.id.magicIndicator);
        mFragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        mFragmentPagerAdapter = new FixedNoTitleFragmentPagerAdapter(getSupportFragmentManager());
        // The numbers passed to newInstance are not page positions: the question page sits at
        // position 0 but receives 3.
        mFragmentPagerAdapter.setFragmentList(
                IssueQuestionFragment.newInstance(3),
                IssueAnswerFragment.newInstance(4),
                IssueArticleFragment.newInstance(5));
        vp.setAdapter(mFragmentPagerAdapter);
        // Every tab tap reports its index to notifyScrollTop, which decides whether the tap counts
        // as a double tap.
        MagicIndicatorUtils.commonScaleFillNavigator(getActivity(), mMagicIndicator, vp, mDataList, index -> notifyScrollTop(index));
        // Forwarding all three pager callbacks keeps the tab highlight moving with finger swipes
        // as well as with taps.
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
        mFragmentContainerHelper.attachMagicIndicator(mMagicIndicator);

        // -1 means no start page was asked for, and the pager stays on page 0. Any other value is
        // used directly as a page index, so it must be 0 to 2. For example,
        // startActivity(activity, 1) opens on the answers page.
        int intent_issue_type = getIntent().getIntExtra("intent_issue_type", -1);
        KLog.d("INTENT_ISSUE_TYPE---》》》 " + intent_issue_type);
        if (intent_issue_type != -1) {
            mFragmentContainerHelper.handlePageSelected(intent_issue_type, false);
            vp.setCurrentItem(intent_issue_type);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_issue;
    }


    /**
     * 滚动列表置顶
     */
    private void notifyScrollTop(int position) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a tap on tab 1 at t=1000 ms and another at t=1400 ms give the same position and
        // 400 ≤ 500, so the page scrolls to the top. A tap on tab 2 at t=1600 ms does nothing.
        boolean ifDoubleClick = (lastClickPos == position) &&
                ((currentTimeMillis - lastClickTime) <= 500);
        if (ifDoubleClick) {
            Fragment fragment = mFragmentPagerAdapter.getItem(position);
            // A fragment that does not implement ScrollTop ignores the double tap.
            if (fragment instanceof ScrollTop) {
                ((ScrollTop) fragment).scrollTop();
            }
        }
        // The state updates on every tap, including a double tap, so a third quick tap on the same
        // tab triggers the scroll again.
        lastClickPos = position;
        lastClickTime = currentTimeMillis;
    }

    /**
     * INTENT_ISSUE_TYPE goes straight to setCurrentItem in initView, so it is a 0-based page
     * position.
     */
    public static void startActivity(Activity activity, int INTENT_ISSUE_TYPE) {
        Intent intent = new Intent(activity, ParentMineIssueActivity.class);
        intent.putExtra("intent_issue_type", INTENT_ISSUE_TYPE);
        activity.startActivity(intent);
    }
}
