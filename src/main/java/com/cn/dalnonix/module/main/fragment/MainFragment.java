/*
 * Runs the home screen: a four-page ViewPager whose pages are chosen by the stored user role, kept
 * in step with a RadioGroup tab bar, plus an add button that opens a release menu dialog. A tab
 * tap goes through the check listener to the pager, and a swipe goes through onPageSelected back
 * to the tab bar, so either side can drive the other. Repeated taps on the same tab within 500 ms
 * ask that page to scroll to its top. EventBus events from elsewhere toggle the red dot and switch
 * pages. The dialog's item callbacks log an analytics event and then launch the matching editor
 * screen.
 */
package com.cn.dalnonix.module.main.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.GoToTabFragment;
import com.cn.dalnonix.event.RefreshClassEvent;
import com.cn.dalnonix.module.evaluate.fragment.ParentStudentListFragment;
import com.cn.dalnonix.module.evaluate.fragment.TeacherStudentListFragment;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.activity.FFCreateMessageActivity;
import com.cn.dalnonix.module.message.activity.FeedbackActivity;
import com.cn.dalnonix.module.message.activity.article.FFCreateArticleActivity;
import com.cn.dalnonix.module.message.activity.question.FFCreateQuestionActivity;
import com.cn.dalnonix.module.message.fragment.ParentFragment;
import com.cn.dalnonix.module.message.fragment.TeacherFragment;
import com.cn.dalnonix.module.myclass.fragment.ParentClassListFragment;
import com.cn.dalnonix.module.myclass.fragment.TeacherClassListFragment;
import com.cn.dalnonix.module.mymine.fragment.ParentMeMineFragment;
import com.cn.dalnonix.module.mymine.fragment.TeacherMeMineFragment;
import com.cn.dalnonix.utils.DialogUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.widget.MessageSelectDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.adapter.FixedFragmentPagerAdapter;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.base.BasePresenter;

/**
 * Listens to its own pager for page changes and receives the release dialog's item choices; clicks
 * on the two add buttons arrive through onClick.
 */
public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener, MessageSelectDialog.ItemClick {


    /**
     * Only these two views are bound by MainFragment_ViewBinding; the others are looked up with
     * findViewById in initView.
     */
    @BindView(R.id.vp_tab)
    ViewPager vp_tab;
    @BindView(R.id.tab_first)
    RadioButton tabFirst;

    private FixedFragmentPagerAdapter mPagerAdapter;    // 嵌套碎片适配器

    public static MainFragment create() {
        return new MainFragment();
    }

    private RadioGroup mTab_group;

    private RadioButton add_radio;
    //首页底部的加号按钮
    private ImageView parentAdd, teacherAdd;
    /**
     * Set by loadData and read by the tab and release callbacks; it stays null until loadData has
     * run.
     */
    private FPUser user;
    private FPUserPrefUtils userPrefUtils;

    private TextView red_point;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main2;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        // Registers for the red-dot and tab-switch events handled by the two @Subscribe methods
        // below.
        EventBus.getDefault().register(this);
        mTab_group = findViewById(R.id.tab_group);
        add_radio = findViewById(R.id.add_radio);
        // The first tab resets the home page's inner index on every tap. This includes taps on the
        // tab that is already checked, which never reach the check listener.
        tabFirst.setOnClickListener(v -> {
            if (mPagerAdapter.getItem(0) instanceof TeacherFragment) {
                ((TeacherFragment) mPagerAdapter.getItem(0)).setDefaultFragmentIndex();
            } else if (mPagerAdapter.getItem(0) instanceof ParentFragment) {
                ((ParentFragment) mPagerAdapter.getItem(0)).setDefaultFragmentIndex();
            }
            notifyScrollTop(0);
        });
        // Click listeners also fire for the already checked button, so two quick taps on the same
        // tab can scroll that page to the top. Pages 2 and 3 map to children 3 and 4.
        mTab_group.getChildAt(1).setOnClickListener(v -> notifyScrollTop(1));
        mTab_group.getChildAt(3).setOnClickListener(v -> notifyScrollTop(2));
        mTab_group.getChildAt(4).setOnClickListener(v -> notifyScrollTop(3));
        // Fires only when the checked button changes. It moves the pager and logs an analytics
        // event: the first tab picks the event by page type, and the other tabs by role, with role
        // 1 logged as teacher and any other role as parent.
        mTab_group.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftInput(getActivity());
            switch (checkedId) {
                case R.id.tab_first:
                    // setCurrentItem triggers onPageSelected, which checks this same id again;
                    // RadioGroup ignores a check of the id that is already checked, so the two
                    // listeners do not loop.
                    vp_tab.setCurrentItem(0);
                    if (mPagerAdapter.getItem(0) instanceof TeacherFragment) {
                        MobclickAgent.onEvent(getActivity(), "T-home-click");
                        ((TeacherFragment) mPagerAdapter.getItem(0)).setDefaultFragmentIndex();
                    } else if (mPagerAdapter.getItem(0) instanceof ParentFragment) {
                        MobclickAgent.onEvent(getActivity(), "P-home-click");
                        ((ParentFragment) mPagerAdapter.getItem(0)).setDefaultFragmentIndex();
                    }
                    break;
                case R.id.tab_second:
                    vp_tab.setCurrentItem(1);
                    // user must already have been loaded by loadData, since getRole is called on
                    // it directly.
                    if (user.getRole() == 1) {
                        MobclickAgent.onEvent(getActivity(), "T-comment-click");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "P-comment-click");
                    }
                    break;
                case R.id.tab_three:
                    vp_tab.setCurrentItem(2);
                    if (user.getRole() == 1) {
                        MobclickAgent.onEvent(getActivity(), "T-class-click");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "P-class-click");
                    }
                    break;
                case R.id.tab_four:
                    vp_tab.setCurrentItem(3);
                    if (user.getRole() == 1) {
                        MobclickAgent.onEvent(getActivity(), "T-me-click");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "P-me-click");
                    }
                    break;
            }
        });
        red_point = findViewById(R.id.red_point);
        teacherAdd = findViewById(R.id.teacher_add);
        parentAdd = findViewById(R.id.parent_add);
        teacherAdd.setOnClickListener(this);
        parentAdd.setOnClickListener(this);
        vp_tab.addOnPageChangeListener(this);
        // With only four pages, a limit of 4 keeps every page alive rather than tearing down pages
        // far from the current one.
        vp_tab.setOffscreenPageLimit(4);
        mPagerAdapter = new FixedFragmentPagerAdapter(getChildFragmentManager());
        vp_tab.setAdapter(mPagerAdapter);
        // The stored role chooses the page set. Role 1 gets the teacher pages and role 2 the
        // parent pages, both in the order home, student list, class list, me.
        FPUserPrefUtils userPrefUtils = new FPUserPrefUtils(getActivity());
        int role = userPrefUtils.getUser().getRole();
        if (role == 1) {
            mPagerAdapter.setFragmentList(
                    TeacherFragment.create(),
                    TeacherStudentListFragment.create(),
                    TeacherClassListFragment.create(),
                    TeacherMeMineFragment.create()
            );
        } else if (role == 2) {
            mPagerAdapter.setFragmentList(
                    ParentFragment.create(),
                    ParentStudentListFragment.create(),
                    ParentClassListFragment.create(),
                    ParentMeMineFragment.create()
            );
        }

        vp_tab.setCurrentItem(0);   // 默认碎片
        // Calling onPageSelected directly makes the tab bar match page 0, whether or not the pager
        // reports the initial selection itself.
        onPageSelected(vp_tab.getCurrentItem());

    }

    @Override
    protected void loadData() {
        // Reads the stored user again to pick the tab background and which add button shows. Role
        // 2 gets the parent look; every other role gets the teacher look.
        userPrefUtils = new FPUserPrefUtils(getActivity());
        user = userPrefUtils.getUser();
        if (user.getRole() == 2) {
            mTab_group.setBackgroundResource(R.mipmap.icon_hone_parent_tab);
            teacherAdd.setVisibility(View.GONE);
            parentAdd.setVisibility(View.VISIBLE);
        } else {
            mTab_group.setBackgroundResource(R.mipmap.icon_hone_teacher_tab);
            teacherAdd.setVisibility(View.VISIBLE);
            parentAdd.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        // The view id tells which add button fired; the dialog is shown with true for the teacher
        // button and false for the parent button.
        switch (v.getId()) {
            case R.id.teacher_add:
                MobclickAgent.onEvent(getActivity(), "T-home-release-click");
                showMessageSeleteDialog(true);
                break;
            case R.id.parent_add:
                MobclickAgent.onEvent(getActivity(), "P-home-release-click");
                showMessageSeleteDialog(false);
                break;
        }

    }

    private void showMessageSeleteDialog(boolean role_teacher) {
        // The dialog reports the chosen item back through the ItemClick methods implemented below.
        MessageSelectDialog dialog = MessageSelectDialog.create(getActivity());
        dialog.setListener(this);
        dialog.show(role_teacher);
    }


    /**
     * Position and time of the previous tab tap, shared by all tab click listeners. They start at
     * position 0 and time 0, so the first tap never counts as a repeat.
     */
    private int lastClickPos = 0;
    private long lastClickTime = 0;

    /**
     * Example: taps on position 1 at 1000 ms and at 1400 ms differ by 400 ms, which is within 500,
     * so page 1 scrolls to the top. A tap on another position in between changes lastClickPos, and
     * no scroll happens.
     */
    private void notifyScrollTop(int position) {
        long nowClickTime = System.currentTimeMillis();
        if (lastClickPos == position) {
            if ((nowClickTime - lastClickTime) <= 500) {
                Fragment fragment = mPagerAdapter.getItem(position);
                // Pages that do not implement ScrollTop ignore the double tap.
                if (fragment instanceof ScrollTop) {
                    ((ScrollTop) fragment).scrollTop();
                }
            }
        }
        // Both values are stored on every tap, even after a scroll, so each tap is compared only
        // with the one just before it. A third tap 300 ms after the second triggers again.
        lastClickPos = position;
        lastClickTime = nowClickTime;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        hideSoftInput(getActivity());
        // Maps each page to a tab-bar child: 0 to 0, 1 to 1, 2 to 3, 3 to 4, so child 2 is
        // skipped. This must stay in step with the click listeners in initView.
        switch (position) {
            case 0:
                mTab_group.check(mTab_group.getChildAt(0).getId());
                break;
            case 1:
                mTab_group.check(mTab_group.getChildAt(1).getId());
                break;
            case 2:
                mTab_group.check(mTab_group.getChildAt(3).getId());
                break;
            case 3:
                mTab_group.check(mTab_group.getChildAt(4).getId());
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Hides the keyboard for the focused view's window. When nothing has focus, a new View stands
     * in so getWindowToken has a receiver. Returns without action if the input method service is
     * unavailable.
     */
    public static void hideSoftInput(FragmentActivity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void homeWork() {
        MobclickAgent.onEvent(getActivity(), "T-home-release-homework-click");
        // The int argument is 1 here and 0 in homeOther; the null and false arguments are the same
        // in both.
        FFCreateMessageActivity.startActivity(getActivity(), 1, null, false);
    }

    @Override
    public void homeOther() {
        MobclickAgent.onEvent(getActivity(), "T-home-release-notice-click");
            FFCreateMessageActivity.startActivity(getActivity(), 0, null, false);
    }

    @Override
    public void homeQuestion() {
        // Unlike homeWork and homeOther, this callback logs a different event for each role, so it
        // reads user's role first.
        if (user.getRole() == 1) {
            MobclickAgent.onEvent(getActivity(), "T-home-release-question-click");
        } else {
            MobclickAgent.onEvent(getActivity(), "P-home-release-question-click");
        }
        // When squareUserBaseMsg returns true, a reminder dialog is shown instead of the editor;
        // homeArticle applies the same gate.
        if (userPrefUtils.squareUserBaseMsg()) {
            DialogUtils.showSettingInformationRemindDialog(getActivity());
        } else {
            FFCreateQuestionActivity.startActivity(getActivity());
        }

    }

    @Override
    public void homeArticle() {


        // Same role-based logging and squareUserBaseMsg gate as homeQuestion, but this one opens
        // the article editor.
        if (user.getRole() == 1) {
            MobclickAgent.onEvent(getActivity(), "T-home-release-text-click");
        } else {
            MobclickAgent.onEvent(getActivity(), "P-home-release-text-click");
        }
        if (userPrefUtils.squareUserBaseMsg()) {
            DialogUtils.showSettingInformationRemindDialog(getActivity());
        } else {
            FFCreateArticleActivity.startActivity(getActivity());
        }

    }

    @Override
    public void homeFeedback() {
        // Opens feedback with no analytics event and no role or profile check.
        FeedbackActivity.startActivity(getActivity());
    }

    /**
     * 显示或隐藏红点
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClassEvent(RefreshClassEvent event) {
        // The subscription delivers on the main thread, so the view can be changed here directly.
        if (event.isVisible()) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }

    }

    /**
     * 切换到指定的标签页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toSelectFragment(GoToTabFragment event) {
        // Only moves the pager. If the page changes, onPageSelected checks the matching tab, and
        // that runs the check listener, which logs that tab's event.
        vp_tab.setCurrentItem(event.position);
    }
}
