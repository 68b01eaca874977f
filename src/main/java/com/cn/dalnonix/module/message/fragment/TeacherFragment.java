/*
 * Builds the teacher's home tab: a two-page ViewPager holding TeacherMessageFragment and
 * AnswerQuestionFragment under a MagicIndicator titled from CHANNELS, plus a search icon and a
 * homework-statistics icon. Tapping the statistics icon asks the presenter for the teacher's
 * classes with the stored token and shows MainClassSelectDialog at once. The list reaches the
 * dialog later through getMyclassListSuccess, and choosing a class opens
 * JobStatisticsTeacherActivity with that class's id. Tab taps also feed notifyScrollTop, and page
 * changes and icon clicks are reported to MobclickAgent.
 */
package com.cn.dalnonix.module.message.fragment;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.activity.JobStatisticsTeacherActivity;
import com.cn.dalnonix.module.message.activity.SearchMessageTeacherActivity;
import com.cn.dalnonix.module.message.dialog.MainClassSelectDialog;
import com.cn.dalnonix.module.message.presenter.TeacherMainPresenter;
import com.cn.dalnonix.module.message.view.TeacherMainView;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.basic.core.adapter.FixedNoTitleFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;

public class TeacherFragment
        extends BaseFragment<TeacherMainPresenter> implements TeacherMainView {

    @BindView(R.id.abc)
    ActionBarEx mActionBarEx;
    @BindView(R.id.mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager vp;
    private FixedNoTitleFragmentPagerAdapter mFragmentPagerAdapter;
    @BindView(R.id.iv_message_search)
    ImageView ivMessageSearch;
    @BindView(R.id.iv_message_hint)
    ImageView ivMessageHint;
    private MainClassSelectDialog mClassSelectDialog;
    /**
     * Index 0 titles the message page and index 1 the Q&A page, matching the order passed to
     * setFragmentList.
     */
    private static final String[] CHANNELS = new String[]{"消息", "问答"};
    private FragmentContainerHelper mFragmentContainerHelper;

    /**
     * lastClickTime and lastClickPos hold the previous tab tap for the double-tap check in
     * notifyScrollTop.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;
    private FPUserPrefUtils fpUserPrefUtils;
    private final List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Myclass> mMyclasses = new ArrayList<>();


    public static TeacherFragment create() {
        return new TeacherFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_teacher;
    }

    @Override
    protected TeacherMainPresenter initPresenter() {
        return new TeacherMainPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        mFragmentPagerAdapter = new FixedNoTitleFragmentPagerAdapter(getChildFragmentManager());

        mFragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);
        mFragmentPagerAdapter.setFragmentList(
                TeacherMessageFragment.create(),
                AnswerQuestionFragment.create());

        vp.setAdapter(mFragmentPagerAdapter);
        MagicIndicatorUtils.commonScaleNavigator(getActivity(), mMagicIndicator, vp, mDataList, i -> notifyScrollTop(i));

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
                // Position 1 is the Q&A page, so only switching to it is logged.
                if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "T-QA-click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        mFragmentContainerHelper.attachMagicIndicator(mMagicIndicator);

        ivMessageSearch.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "T-home-search-click");
            startActivity(new Intent(getActivity(), SearchMessageTeacherActivity.class));
        });
        ivMessageHint.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "T-home-homework-statistics-click");
            // Reads fpUserPrefUtils, which only loadData assigns, and mClassSelectDialog, which
            // initClassDialog creates at the end of initView; both must exist before this click
            // runs.
            presenter.getTeacherClassList(fpUserPrefUtils.getToken());
            mClassSelectDialog.showPopupWindow();
        });
        initClassDialog();
    }

    private void initClassDialog() {
        mClassSelectDialog = new MainClassSelectDialog(getActivity());
        mClassSelectDialog.setOnSubjectItemClickListener((data, position) -> {
            Intent intent = new Intent(getActivity(), JobStatisticsTeacherActivity.class);
            intent.putExtra("class_id", data.getId());
            startActivity(intent);
        });
    }

    /**
     * 设置默认选中界面
     */
    public void setDefaultFragmentIndex() {
        // Guarded because the helper and pager are set only once initView has run. It selects
        // index 0 in the indicator without animation, then moves the pager there.
        if (mFragmentContainerHelper != null && vp != null) {
            KLog.d("handlePageSelected ---- -  0");
            mFragmentContainerHelper.handlePageSelected(0, false);
            vp.setCurrentItem(0);
        }
    }


    @Override
    protected void loadData() {
        fpUserPrefUtils = new FPUserPrefUtils(getActivity());
    }


    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
    }

    // A second tap on the same tab within 500 ms scrolls that page to the top
    private void notifyScrollTop(int position) {
        long curClickTime = System.currentTimeMillis();
        // Example: taps on tab 0 at 1000 ms and 1400 ms differ by 400, so that page scrolls to the
        // top; a third tap at 2000 ms differs by 600 and does not. The stored tap is updated on
        // every call, and pages that do not implement ScrollTop are skipped.
        if (lastClickPos == position && curClickTime - lastClickTime <= 500) {
            Fragment item = mFragmentPagerAdapter.getItem(position);
            if (item instanceof ScrollTop) {
                ((ScrollTop) item).scrollTop();
            }
        }
        lastClickPos = position;
        lastClickTime = curClickTime;
    }

    @Override
    public void getMyclassListSuccess(int code, ArrayList<Myclass> myclasses) {
        // The new list replaces the old reference and goes straight into the dialog, which may
        // already be showing.
        this.mMyclasses = myclasses;
        mClassSelectDialog.setSubjectData(mMyclasses);
    }

    @Override
    public void getMyclassListFail(int code, String msg) {
        // The dialog is left as it is, and the server message is shown as a toast.
        FFToast.makeText(getActivity(), msg).show();
    }
}
