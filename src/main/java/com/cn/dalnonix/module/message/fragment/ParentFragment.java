/*
 * Parent home screen with a messages tab and a Q&A tab in a ViewPager, kept in step with a
 * MagicIndicator tab strip. initView builds the pager, indicator, listeners and child-select
 * dialog, and loadData creates the preference helper whose token the hint button sends. A hint tap
 * asks the presenter for the student list and opens the dialog. The presenter answers through
 * getChildListSuccess or getChildListFail. Picking a child opens today's homework screen for that
 * child's id. Tab taps pass through notifyScrollTop, which keeps the last tapped position and time
 * across calls.
 */
package com.cn.dalnonix.module.message.fragment;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.activity.ParentTodayJobActivity;
import com.cn.dalnonix.module.message.activity.SearchMessageParentActivity;
import com.cn.dalnonix.module.message.dialog.MainChildSelectDialog;
import com.cn.dalnonix.module.message.presenter.ParentMainPresenter;
import com.cn.dalnonix.module.message.view.ParentMainView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.basic.core.adapter.FixedNoTitleFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;

public class ParentFragment extends BaseFragment<ParentMainPresenter> implements ParentMainView {
    /**
     * Titles by index must match the fragment order given to setFragmentList: 0 is messages, 1 is
     * Q&A.
     */
    private static final String[] CHANNELS = new String[]{"消息", "问答"};
    @BindView(R.id.iv_message_search)
    ImageView ivMessageSearch;
    @BindView(R.id.mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager vp;
    FragmentContainerHelper mFragmentContainerHelper;
    private FixedNoTitleFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Both start at 0, so a first tap on tab 0 compares against time 0, exceeds 500 ms and never
     * scrolls.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;
    private final List<String> mDataList = Arrays.asList(CHANNELS);
    @BindView(R.id.iv_message_hint)
    ImageView ivMessageHint;

    public static ParentFragment create() {
        return new ParentFragment();
    }

    private FPUserPrefUtils fpUserPrefUtils;

    @Override
    protected ParentMainPresenter initPresenter() {
        return new ParentMainPresenter();
    }

    @Override
    protected void initView() {
        mFragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        mFragmentPagerAdapter = new FixedNoTitleFragmentPagerAdapter(getChildFragmentManager());
        mFragmentPagerAdapter.setFragmentList(
                ParentMessageFragment.create(),
                AnswerQuestionFragment.create());
        vp.setAdapter(mFragmentPagerAdapter);
        // Indicator taps report the tab index, which is fed into the double-tap check.
        MagicIndicatorUtils.commonScaleNavigator(getActivity(), mMagicIndicator, vp, mDataList, index -> {
            notifyScrollTop(index);
        });
        // Forwards every pager event to the indicator so the tab strip follows swipes as well as
        // taps.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Index 1 is the Q&A page, so only selecting it logs this analytics event.
                if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "P-QA-click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        mFragmentContainerHelper.attachMagicIndicator(mMagicIndicator);
        ivMessageSearch.setOnClickListener(view -> {
            MobclickAgent.onEvent(getActivity(), "P-home-search-click");
            Intent intent = new Intent(getActivity(), SearchMessageParentActivity.class);
            startActivity(intent);
        });
        ivMessageHint.setOnClickListener(view -> {
            MobclickAgent.onEvent(getActivity(), "P-home-homework-remind-click");
            // Depends on loadData having set fpUserPrefUtils. The dialog's rows are replaced
            // whenever getChildListSuccess passes it a list.
            presenter.getStudentList(fpUserPrefUtils.getToken());
            mChildSelectDialog.showPopupWindow();
        });
        // Runs last in initView, so the dialog exists before any hint tap or presenter callback
        // uses it.
        initChildDialog();
    }

    private MainChildSelectDialog mChildSelectDialog;

    private void initChildDialog() {
        mChildSelectDialog = new MainChildSelectDialog(getActivity());
        mChildSelectDialog.setOnSubjectItemClickListener((data, position) -> {
            Intent intent = new Intent(getActivity(), ParentTodayJobActivity.class);
            // The chosen FPUser's id travels to the homework screen under the "child_id" extra.
            intent.putExtra("child_id", data.getId());
            startActivity(intent);
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_parent;
    }

    @Override
    protected void loadData() {
        // The token helper is built here rather than in initView, so hint taps rely on this having
        // run.
        fpUserPrefUtils = new FPUserPrefUtils(getActivity());
    }

    // A second tap on the same tab within 500 ms scrolls that page to the top
    private void notifyScrollTop(int pos) {
        long cur = System.currentTimeMillis();
        // Example: tab 1 tapped at 1000 ms and again at 1400 ms gives 400 ≤ 500, so a ScrollTop
        // page scrolls. At 1600 ms the gap is 600 and nothing happens.
        if (lastClickPos == pos) {
            if (cur - lastClickTime <= 500L) {
                Fragment fragment = mFragmentPagerAdapter.getItem(pos);
                if (fragment instanceof ScrollTop) {
                    ((ScrollTop) fragment).scrollTop();
                }
            }
        }
        // Updated on every tap. Switching tabs resets the position, so the first tap on a new tab
        // never scrolls, and each fast repeat tap scrolls again.
        lastClickPos = pos;
        lastClickTime = cur;
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
    }

    private List<FPUser> mFPUserList = new ArrayList<>();

    @Override
    public void getChildListSuccess(int code, ArrayList<FPUser> list) {
        this.mFPUserList = list;
        // The list the presenter returned becomes the dialog's selectable children.
        mChildSelectDialog.setSubjectData(list);
    }

    public void setDefaultFragmentIndex() {
        // Guards against calls before initView has built the helper or after the views are
        // unbound. When both exist, the indicator and the pager both return to tab 0.
        if (mFragmentContainerHelper != null && vp != null) {
            mFragmentContainerHelper.handlePageSelected(0, false);
            vp.setCurrentItem(0);
        }
    }

    @Override
    public void getChildListFail(int code, String msg) {
        // The presenter's failure message is shown to the user as is.
        FFToast.makeText(getActivity(), msg).show();
    }

}
