/*
 * Shows one statistics page per class of the signed-in teacher, fetching the class list instead of
 * receiving it. loadData reads a preferred class_id from the intent and asks the presenter for the
 * classes, using the stored token. getClassListSuccess then builds the fragments, tabs and pager,
 * and selects the tab whose class id matches. The action bar's right icon opens
 * TeacherTodayJobActivity with the fetched class list. Both fail callbacks show the message as a
 * toast, and a repeated tap on a tab within 500 ms scrolls that page to its top.
 */
package com.cn.dalnonix.module.message.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.fragment.JobStatisticsTeacherFragment;
import com.cn.dalnonix.module.message.model.JobStatisticsBean;
import com.cn.dalnonix.module.message.presenter.JobStatisticsTeacherPresenter;
import com.cn.dalnonix.module.message.view.JobStatisticsTeacherView;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.adapter.FixedNoTitleArrayFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class JobStatisticsTeacherActivity extends BaseActivity<JobStatisticsTeacherPresenter>
    implements JobStatisticsTeacherView {

  @BindView(R.id.abc)
  ActionBarCommon mBarCommon;
  @BindView(R.id.magicIndicator) MagicIndicator mMagicIndicator;
  @BindView(R.id.vp) ViewPager vp;

  private FixedNoTitleArrayFragmentPagerAdapter mFragmentPagerAdapter;
  private FPUserPrefUtils fpUserPrefUtils;

  private long lastClickTime = 0;
  private int lastClickPos = 0;

  private List<Fragment> mFragments = new ArrayList<>();
  private final List<String> mDataList = new ArrayList<>();
  /**
   * Passes the chosen page to the indicator; it is used to jump to the preferred class without
   * animation.
   */
  FragmentContainerHelper mFragmentContainerHelper;
  private ArrayList<Myclass> mClassList = new ArrayList<>();

  /**
   * Holds -1 when the intent has no class_id. In that case the first tab is chosen unless some
   * class has id -1.
   */
  private int class_id;

  @Override
  protected JobStatisticsTeacherPresenter initPresenter() {
    return new JobStatisticsTeacherPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_job_statistics;
  }

  @Override
  protected void initView() {
    // mClassList is read when the icon is tapped. Before the fetch succeeds, the next screen gets
    // the initial empty list, or null if the fetch returned null.
    mBarCommon.setOnRightIconClickListener(view -> {
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("class_list",mClassList);
      Intent intent = new Intent(getActivity(), TeacherTodayJobActivity.class);
      intent.putExtras(bundle);
      startActivity(intent);
      MobclickAgent.onEvent(this, "T-homework-statistics-list-click");
    });
  }

  @Override
  protected void loadData() {
    // class_id is read before the presenter call because getClassListSuccess uses it to pick the
    // first page shown.
    class_id = getIntent().getIntExtra("class_id", -1);
    fpUserPrefUtils = new FPUserPrefUtils(this);
    presenter.getTeacherClassList(fpUserPrefUtils.getToken());
    MobclickAgent.onEvent(this, "T-homework-statistics-tp");
  }

  @Override
  public void getStatisticsSuccess(JobStatisticsBean bean) {

  }

  @Override
  public void getStatisticsFail(int code, String msg) {
    FFToast.makeText(this, msg).show();
  }

  /**
   * Uses the same repeat rule as the tab taps elsewhere: a tap only scrolls its page to the top
   * when it hits the same tab as the previous tap, within 500 ms.
   */
  private void notifyScrollTop(int clickPos) {
    long clickTime = System.currentTimeMillis();
    if (lastClickPos == clickPos && clickTime - lastClickTime <= 500) {
      Fragment fragment = mFragmentPagerAdapter.getItem(clickPos);
      if (fragment instanceof ScrollTop) {
        ((ScrollTop) fragment).scrollTop();
      }
    }
    lastClickPos = clickPos;
    lastClickTime = clickTime;
  }




  @Override
  public void getClassListSuccess(int code, ArrayList<Myclass> data) {
    mClassList = data;
    // A null or empty list leaves the pager without an adapter and builds no tabs.
    if (mClassList != null && mClassList.size() > 0) {
      initMagicIndicator(data);
    }
  }

  private void initMagicIndicator(ArrayList<Myclass> classList) {
   // mFragments and mDataList are filled in the same order, so tab title i names the class of page
   // i.
   for (Myclass myclass : classList){
     mFragments.add(JobStatisticsTeacherFragment.newInstance(myclass.getId()));
     mDataList.add(myclass.getName());
   }

    mFragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);

    mFragmentPagerAdapter = new FixedNoTitleArrayFragmentPagerAdapter(getSupportFragmentManager());
    mFragmentPagerAdapter.setFragmentList(mFragments);
    vp.setAdapter(mFragmentPagerAdapter);

    // The indicator is built from the titles, and each tap passes the tab index to
    // notifyScrollTop.
    MagicIndicatorUtils.commonScaleFillNavigator(
            getActivity(), mMagicIndicator, vp, mDataList, (index) -> notifyScrollTop(index));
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

    // Searches the list for the preferred class. For example, ids [7, 12, 30] with class_id 12
    // give pos 1, and no match leaves pos 0.
    int pos = 0;
    for (int i=0; i<classList.size(); i++){
      if (classList.get(i).getId() == class_id){
        pos = i;
        break;
      }
    }
    // handlePageSelected moves the indicator without animation, and setCurrentItem moves the pager
    // to the same index.
    mFragmentContainerHelper.handlePageSelected(pos, false);
    vp.setCurrentItem(pos);
  }

  @Override
  public void getClassListFail(int code, String msg) {
    FFToast.makeText(this, msg).show();
  }
}
