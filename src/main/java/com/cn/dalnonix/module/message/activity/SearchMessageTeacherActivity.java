/*
 * Shows a five-tab search screen in which each tab is a SearchMessageListTeacherFragment page in a
 * ViewPager, and routes the typed query to whichever page is showing. Pressing the search key
 * stores the text and hands it to the current page. Each page change hands the same stored text to
 * the newly selected page, so switching tabs reuses the last query. The tab strip comes from
 * MagicIndicatorUtils, which also gets notifyScrollTop so that two quick taps on one tab scroll
 * that page to its top.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.fragment.SearchMessageListTeacherFragment;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.cn.dalnonix.widget.ClearEditText;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.basic.core.adapter.FixedNoTitleFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.mvp.MvpPresenter;

public class SearchMessageTeacherActivity extends BaseActivity {
    /**
     * Tab titles; their order must match the fragment list in initView, because the page position
     * indexes both.
     */
    private final static String[] CHANNELS = {"全部", "作业", "其他通知", "问答", "文章",};
    private final List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager vp;
    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    private FixedNoTitleFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Last submitted query, shared by the search key handler and page changes; it is null until
     * the first search, so switching tabs earlier passes null to the page.
     */
    private String searMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_message;
    }

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mMagicIndicator = findViewById(R.id.magicIndicator);
        mFragmentPagerAdapter = new FixedNoTitleFragmentPagerAdapter(getSupportFragmentManager());
        // Pages follow the CHANNELS order, so the title at index 2 labels the fragment built with
        // 9; reorder both lists together.
        mFragmentPagerAdapter.setFragmentList(
                SearchMessageListTeacherFragment.newInstance(0),
                SearchMessageListTeacherFragment.newInstance(8),
                SearchMessageListTeacherFragment.newInstance(9),
                SearchMessageListTeacherFragment.newInstance(2),
                SearchMessageListTeacherFragment.newInstance(1)
                );
        vp.setAdapter(mFragmentPagerAdapter);//viewpager绑定 adapeter
        MagicIndicatorUtils.commonScaleFillNavigator(getActivity(), mMagicIndicator, vp, mDataList, this::notifyScrollTop);
        // 更新ui
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                searMessageToFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        mEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searMessage = mEditSearch.getText().toString();
                searMessageToFragment();
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });

        cancel_tv.setOnClickListener(v -> finish());
    }

    //把搜索内容传递给当前页面的Fragment
    private void searMessageToFragment() {
        int currentItem = vp.getCurrentItem();
        // The cast requires every page to be a BaseFragment; any other fragment type would throw
        // ClassCastException here.
        BaseFragment fragment = (BaseFragment) mFragmentPagerAdapter.getItem(currentItem);
        fragment.setSearchMessage(searMessage);
    }

    /**
     * Both start at 0, so a first tap on tab 0 is far outside the 500 ms window and never counts
     * as a double tap.
     */
    private int lastClickPos = 0;
    private long lastClickTime = 0;

    /**
     * Compares each tab tap with the previous one: tab 2 tapped at 1000 ms and again at 1400 ms
     * gives 400 ≤ 500, so that page scrolls to the top if it implements ScrollTop; a third tap at
     * 2000 ms gives 600 and does nothing.
     */
    private void notifyScrollTop(int pos) {
        long now = System.currentTimeMillis();
        if (lastClickPos == pos) {
            if (now - lastClickTime <= 500) {
                Fragment fragment = mFragmentPagerAdapter.getItem(pos);
                if (fragment instanceof ScrollTop) {
                    ((ScrollTop) fragment).scrollTop();
                }
            }
        }
        // Updated on every tap, so three quick taps on one tab scroll twice, and a tap on another
        // tab breaks the pair.
        lastClickPos = pos;
        lastClickTime = now;
    }
}
