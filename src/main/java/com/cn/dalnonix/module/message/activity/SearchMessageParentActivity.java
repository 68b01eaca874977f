/*
 * Search screen with five tabs, each a SearchMessageListParentFragment created with its own code.
 * A query submitted with the keyboard's search action is stored and passed to the fragment on
 * screen. The same query is passed again whenever another page is selected, so each tab receives
 * the latest text when it becomes visible. Tapping the same tab twice within 500 ms scrolls that
 * page to the top. The cancel text closes the screen. No presenter is used.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.fragment.SearchMessageListParentFragment;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.cn.dalnonix.widget.ClearEditText;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.basic.core.adapter.FixedNoTitleFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * @Describe 搜索
 */
public class SearchMessageParentActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager vp;
    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;

    /**
     * Tab labels. Their order must match the order of the fragments passed to setFragmentList,
     * because the indicator and the pager share indices.
     */
    private final static String[] CHANNELS = new String[]{"全部", "作业","其他通知", "问答","文章"};
    private final List<String> mDataList = Arrays.asList(CHANNELS);
    private FixedNoTitleFragmentPagerAdapter mFragmentPagerAdapter;

    /**
     * Null until the first search, so switching pages before any search passes null to the
     * fragment.
     */
    private String searMessage;

    private long lastClickTime = 0;
    private int lastClickPos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_message;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter: the fragments do all loading themselves.
        return null;
    }

    @Override
    protected void initView() {
        mMagicIndicator = findViewById(R.id.magicIndicator);
        mFragmentPagerAdapter = new FixedNoTitleFragmentPagerAdapter(getSupportFragmentManager());
        // Five fragments, each given a code in the same order as the CHANNELS labels. Pager page i
        // belongs to label i.
        mFragmentPagerAdapter.setFragmentList(
                SearchMessageListParentFragment.newInstance(0),
                SearchMessageListParentFragment.newInstance(8),
                SearchMessageListParentFragment.newInstance(9),
                SearchMessageListParentFragment.newInstance(2),
                SearchMessageListParentFragment.newInstance(1)
               );
        vp.setAdapter(mFragmentPagerAdapter);
        MagicIndicatorUtils.commonScaleFillNavigator(
                getActivity(),
                mMagicIndicator,
                vp,
                mDataList,
                index -> notifyScrollTop(index)
        );
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Re-sends the current query to the newly selected page so it matches what the
                // user searched.
                searMessageToFragment();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        mEditSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // 3: 软键盘的搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is read at the moment of submit. Edits made without pressing search are
                // not sent.
                searMessage = mEditSearch.getText().toString();
                searMessageToFragment();
            }
            // Returning false means the action is not reported as consumed, so the editor's
            // default handling still runs.
            return false;
        });
        cancel_tv.setOnClickListener(view -> finish());
    }

    @Override
    protected void loadData() {

    }

    private void searMessageToFragment(){
        int position = vp.getCurrentItem();
        // The cast relies on every fragment in the adapter being a BaseFragment, as the five set
        // in initView are used that way.
        BaseFragment baseFragment = (BaseFragment)mFragmentPagerAdapter.getItem(position);
        baseFragment.setSearchMessage(searMessage);
    }

    /**
     * 500毫秒内连续点击同一标签时通知该页面回到顶部
     *
     * @param index 被点击的标签位置
     */
    private void notifyScrollTop(int index) {
        // Same double-tap rule as elsewhere: two clicks on the same index no more than 500 ms
        // apart trigger scrollTop. This happens only if that fragment implements ScrollTop.
        long nowTime = System.currentTimeMillis();
        if (lastClickPos == index && nowTime - lastClickTime <= 500) {
            Fragment fragment = mFragmentPagerAdapter.getItem(index);
            if (fragment instanceof ScrollTop) {
                ((ScrollTop) fragment).scrollTop();
            }
        }
        lastClickPos = index;
        lastClickTime = nowTime;
    }


}
