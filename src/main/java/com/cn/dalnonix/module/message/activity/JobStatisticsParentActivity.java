/*
 * Shows one page per student passed in through the intent, in a ViewPager with a MagicIndicator
 * tab strip. initView reads the "student_list" parcelable list and builds one
 * JobStatisticsParentFragment per student id. It then links pager and indicator both ways: the tab
 * helper gets a tap callback, and a page listener forwards scroll events to the indicator. A
 * second tap on the same tab within 500 ms asks that page to scroll to its top. loadData only logs
 * an analytics event.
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
import com.cn.dalnonix.module.message.fragment.JobStatisticsParentFragment;
import com.cn.dalnonix.module.message.model.JobStatisticsBean;
import com.cn.dalnonix.module.message.presenter.JobStatisticsParentPresenter;
import com.cn.dalnonix.module.message.view.JobStatisticsParentView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.adapter.FixedNoTitleArrayFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;

public class JobStatisticsParentActivity extends BaseActivity<JobStatisticsParentPresenter>
    implements JobStatisticsParentView {

  /**
   * These fields are package-private because the binding class assigns them directly.
   */
  @BindView(R.id.abc) ActionBarCommon mBarCommon;
  @BindView(R.id.magicIndicator) MagicIndicator mMagicIndicator;
  @BindView(R.id.vp) ViewPager vp;

  private FixedNoTitleArrayFragmentPagerAdapter mFragmentPagerAdapter;
  private FPUserPrefUtils fpUserPrefUtils;

  /**
   * These two fields record the previous tab tap for notifyScrollTop. Because lastClickTime starts
   * at 0 and currentTimeMillis is far beyond 500, the first tap can never count as a repeat.
   */
  private long lastClickTime = 0;
  private int lastClickPos = 0;

  private ArrayList<FPUser> students = new ArrayList<>();
  private List<Fragment> mFragments = new ArrayList<>();

  @Override
  protected JobStatisticsParentPresenter initPresenter() {
    return new JobStatisticsParentPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_job_statistics_parent;
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    if (intent == null) finish();
    Bundle bundle = intent.getExtras();
    // With no extras or no student list, initView returns before the adapter is created, and the
    // pager stays empty.
    if (bundle == null) {
      return;
    }
    students = bundle.getParcelableArrayList("student_list");
    if (students == null){
      return;
    }

    mFragmentPagerAdapter = new FixedNoTitleArrayFragmentPagerAdapter(getSupportFragmentManager());

    // Fragments follow the list order, and the indicator gets the same list, so tab i, page i and
    // students.get(i) all match.
    for (FPUser user:students) {
      mFragments.add(JobStatisticsParentFragment.newInstance(user.getId()));
    }
    mFragmentPagerAdapter.setFragmentList(mFragments);
    vp.setAdapter(mFragmentPagerAdapter);

    // The lambda receives the index of the tapped tab.
    MagicIndicatorUtils.commonTodayJobScaleFillNavigator(
        getActivity(), mMagicIndicator, vp, students, (index) -> notifyScrollTop(index));
    // The indicator does not track the pager by itself, so without this listener it would not
    // follow swipes.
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

  /**
   * Treats a tap on the same tab within 500 ms as a repeat. For example, taps on tab 2 at t=1000
   * and t=1400 are 400 ms apart, so page 2 scrolls to the top; a tap at t=1600 after t=1000 is 600
   * ms later and does nothing. The position and time update on every tap, so each further quick
   * tap triggers again.
   */
  private void notifyScrollTop(int clickPos) {
    long clickTime = System.currentTimeMillis();
    if (lastClickPos == clickPos && clickTime - lastClickTime <= 500) {
      // Pages whose fragment does not implement ScrollTop ignore the repeated tap.
      Fragment fragment = mFragmentPagerAdapter.getItem(clickPos);
      if (fragment instanceof ScrollTop) {
        ((ScrollTop) fragment).scrollTop();
      }
    }
    lastClickPos = clickPos;
    lastClickTime = clickTime;
  }

  @Override
  protected void loadData() {
    MobclickAgent.onEvent(this, "P-homework-statistics-list-click");
  }

  @Override
  public void getStatisticsSuccess(JobStatisticsBean bean) {

  }

  @Override
  public void getStatisticsFail(int code, String msg) {

  }

}
