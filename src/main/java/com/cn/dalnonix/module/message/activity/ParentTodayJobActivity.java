/*
 * Shows today's homework for a parent with one tab per child, each tab a
 * ParentTodayJobListFragment for that child's id. initView creates the pager adapter, wires the
 * action bar's right icon to the statistics screen and shows the loading state. loadData reads the
 * preselected child id from the intent and asks the presenter for the student list using the
 * stored token. On success, initTabView builds the fragments, the indicator and the pager
 * listener, then selects the child's tab. Tapping the same tab twice within 500 ms asks that page
 * to scroll to the top.
 */
package com.cn.dalnonix.module.message.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.fragment.ParentTodayJobListFragment;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.presenter.TodayJobParentPresenter;
import com.cn.dalnonix.module.message.view.TodayJobParentView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.adapter.FixedNoTitleArrayFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * @Describe 家长端今日作业列表，每个孩子一个标签页
 */
public class ParentTodayJobActivity extends BaseActivity<TodayJobParentPresenter> implements TodayJobParentView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager vp;
    @BindView(R.id.abc)
    ActionBarCommon mBarCommon;

    private final List<String> mDataList = new ArrayList<>();
    /**
     * Time of the previous tab click. Starting at 0 means the first click can never count as a
     * double tap.
     */
    private long lastClickTime = 0;
    /**
     * Index of the previous tab click, compared with the next click in notifyScrollTop.
     */
    private int lastClickPos = 0;
    /**
     * Filled by initTabView in student order, so pager page i shows the child at index i of the
     * student list.
     */
    private List<Fragment> baseFragments = new ArrayList<>();
    private FixedNoTitleArrayFragmentPagerAdapter mFragmentPagerAdapter;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Empty until the student list arrives, so the statistics screen opened earlier gets an empty
     * list.
     */
    private ArrayList<FPUser> students = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no child_id; if no student has the id, the first tab is
     * selected.
     */
    private int childId = 0;

    @Override
    protected TodayJobParentPresenter initPresenter() {
        return new TodayJobParentPresenter();
    }

    @Override
    protected void initView() {
        mMagicIndicator = findViewById(R.id.magicIndicator);
        mFragmentPagerAdapter = new FixedNoTitleArrayFragmentPagerAdapter(getSupportFragmentManager());

        // Passes the full student list as parcelables under "student_list" so the statistics
        // screen can show the same children.
        mBarCommon.setOnRightIconClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("student_list", students);
            Intent intent = new Intent(ParentTodayJobActivity.this, JobStatisticsParentActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // The loading state stays until getStudentListSuccess receives at least one student.
        MultiStateUtils.toLoading(msv);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            childId = intent.getIntExtra("child_id", 0);
        }
        FPUserPrefUtils fpUserPrefUtils = new FPUserPrefUtils(this);
        // The student list request needs the saved login token; the reply arrives in
        // getStudentListSuccess or getStudentListFail.
        presenter.getStudentList(fpUserPrefUtils.getToken());
    }

    /**
     * 500毫秒内连续点击同一标签时通知该页面回到顶部
     *
     * @param index 被点击的标签位置
     */
    private void notifyScrollTop(int index) {
        // Example: tab 2 clicked at t=1000 and again at t=1400 gives a 400 ms gap, which is within
        // 500, so page 2 scrolls to the top. A third click at t=2000 is 600 ms later and does
        // nothing. Each click still updates the stored time and index.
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

    @Override
    public void getTodayJobListSuccess(int code, MessageData messageData) {

    }

    @Override
    public void getFail(int code, String result) {

    }

    @Override
    public void getStudentListFail(int code, String result) {
        // Shows the presenter's result text as a toast; the screen stays in its loading state.
        FFToast.makeText(this, result).show();
    }

    @Override
    public void getStudentListSuccess(ArrayList<FPUser> students) {
        // A null or empty list builds no tabs and leaves the loading view shown.
        if (students != null && students.size() > 0) {
            this.students = students;
            MultiStateUtils.toContent(msv);
            initTabView(students);
        }
    }

    @Override
    public void completeJobSuccess(Object object) {

    }

    @Override
    public void completeJobFail(int code, String result) {

    }


    private void initTabView(ArrayList<FPUser> userBeanList) {
        for (int i = 0; i < userBeanList.size(); i++) {
            FPUser user = userBeanList.get(i);
            // Each child's fragment is keyed by that child's user id.
            baseFragments.add(ParentTodayJobListFragment.newInstance(user.getId()));
        }
        mFragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        mFragmentPagerAdapter.setFragmentList(baseFragments);
        vp.setAdapter(mFragmentPagerAdapter);
        // Builds the tab strip from the same user list, so tab i and page i match. Each tab click
        // goes through notifyScrollTop.
        MagicIndicatorUtils.commonTodayJobScaleFillNavigator(getActivity(), mMagicIndicator, vp, userBeanList, index -> notifyScrollTop(index));
        // Forwards the pager's scroll events to the indicator so the highlighted tab follows
        // swipes.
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
        // 选中传入的孩子对应的标签页
        int position = 0;
        // Example: ids [12, 15, 20] with childId 15 selects position 1. childId 0 with no match
        // keeps position 0.
        for (int i = 0; i < userBeanList.size(); i++) {
            if (userBeanList.get(i).getId() == childId) {
                position = i;
                break;
            }
        }
        // Moves the indicator to the start tab without animation before the pager switches page.
        mFragmentContainerHelper.handlePageSelected(position, false);
        vp.setCurrentItem(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_job_list_parent;
    }

}
