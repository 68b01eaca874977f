/*
 * Teacher-side review screen: it fetches the teacher's classes, puts a 全部 entry with id 0 first,
 * and builds one StudentListFragment page per entry in a ViewPager with a MagicIndicator tab
 * strip. The search box forwards its text to the page currently shown, and selecting another page
 * forwards the stored text to that page. A T_studentListEvent from the event bus reloads the class
 * list, which rebuilds all pages. With no classes the screen shows an empty state whose button
 * posts GoToTabFragment(2), and search is disabled.
 */
package com.cn.dalnonix.module.evaluate.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.GoToTabFragment;
import com.cn.dalnonix.event.T_studentListEvent;
import com.cn.dalnonix.module.evaluate.adapter.FixedListFragmentPagerAdapter;
import com.cn.dalnonix.module.evaluate.presenter.StudentListPresenter;
import com.cn.dalnonix.module.evaluate.view.StudentListView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MagicIndicatorUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.widget.ClearEditText;
import com.kennyc.view.MultiStateView;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 点评界面教师端
 */
public class TeacherStudentListFragment extends BaseFragment<StudentListPresenter> implements StudentListView {
    @BindView(R.id.view_pager)
    ViewPager vp;
    @BindView(R.id.clear_edit)
    ClearEditText search;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.abc)
    ActionBarEx abc;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    private FixedListFragmentPagerAdapter listFragmentPagerAdapter;
    /**
     * Empty-state message shown when the teacher has no classes.
     */
    private String emptyStr = "请进入班级页面，创建或加入班级，\n并邀请家长加入班级后，才可以对学生进行点评。";

    public static TeacherStudentListFragment create() {
        return new TeacherStudentListFragment();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_teacher_student_list;
    }

    @Override
    protected StudentListPresenter initPresenter() {
        return new StudentListPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread; it reloads the class list, and a successful load replaces
     * every page and the tab strip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentListRefresh(T_studentListEvent event) {
        presenter.getTeacherClassList(token);

    }

    @Override
    protected void initView() {
        // Created here without pages; getMyclassListSuccess supplies them later, and the text
        // watcher skips filtering while the adapter has no fragment list or an empty one.
        listFragmentPagerAdapter = new FixedListFragmentPagerAdapter(getChildFragmentManager());

        // 输入搜索内容时，过滤当前页的学生列表
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchValue is stored on every change so onPageSelected can pass it to pages the
                // user moves to later; only the current page is filtered now.
                searchValue = s.toString();
                int currentItem = vp.getCurrentItem();

                if (listFragmentPagerAdapter != null) {
                    List<Fragment> fragmentList = listFragmentPagerAdapter.getFragmentList();
                    if (fragmentList != null && fragmentList.size() > 0) {
                        // The pager position indexes the adapter's list directly, because that
                        // list was built in the same order as the tabs.
                        Fragment fragment = fragmentList.get(currentItem);
                        if (fragment instanceof StudentListFragment) {
                            ((StudentListFragment) fragment).setSearchMessage(s.toString());

                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private FPUserPrefUtils userPrefUtils;
    private String token;

    @Override
    protected void loadData() {
        // The token must be read before the class-list request, which uses it; the later getData
        // and refresh calls reuse it.
        userPrefUtils = new FPUserPrefUtils(requireActivity());
        token = userPrefUtils.getToken();
        presenter.getTeacherClassList(token);
        MultiStateUtils.toLoading(msv);
        // Records an analytics event each time this screen loads its data.
        MobclickAgent.onEvent(getActivity(), "T-comment-list-enter");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisible(boolean isVisiable) {
        super.onVisible(isVisiable);
    }

    /**
     * Called by the tab strip with the tapped entry's class id. It shows loading and requests that
     * class's students; this fragment's success callback for students is empty, while a failure
     * shows the error state.
     */
    private void getData(int classId) {
        MultiStateUtils.toLoading(msv);
        presenter.getTeacherStudentList(token, classId);

    }

    @Override
    public void getStudentListSuccess(int code, ArrayList<FPUser> list, int classId) {

    }

    @Override
    public void getStudentListFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
        MultiStateUtils.toError(msv);
    }

    /**
     * Position and time of the previous notifyScrollTop call, compared by the next call to spot a
     * second tap.
     */
    private long lastClickTime = 0;
    private int lastClickPos = 0;
    private ArrayList<Fragment> fragments;

    @Override
    public void getMyclassListSuccess(int code, ArrayList<Myclass> list) {
        // A null or empty class list shows the empty state and disables the search box, since
        // there are no pages to filter.
        if (list == null || list.size() == 0) {
            MultiStateUtils.setEmptyRetry(msv, emptyStr, "立即前往", view -> new GoToTabFragment(2).post());
            search.setEnabled(false);
            return;
        }

        // Adds an entry with id 0 named 全部 at index 0 of the received list, so the first tab and
        // first page cover it and every class moves one position right.
        Myclass allClass = new Myclass();
        allClass.setId(0);
        allClass.setName("全部");
        list.add(0, allClass);
        search.setEnabled(true);
        // Each successful load builds a new page list, one StudentListFragment per entry, in the
        // same order as the tab titles.
        fragments = new ArrayList<>();
        fragments.clear();

        for (Myclass bean : list) {
            fragments.add(StudentListFragment.newInstance(bean.getId()));
        }
        listFragmentPagerAdapter.setFragmentList(fragments);
        vp.setAdapter(listFragmentPagerAdapter);
        // Keeps one page on each side of the current page alive.
        vp.setOffscreenPageLimit(1);
        MagicIndicatorUtils.commonScaleFillSearchNavigator(getActivity(), mMagicIndicator, vp, list,
                classId -> getData(classId));
        // Old listeners are removed first so that reloading the class list does not add a second
        // forwarding listener.
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The search is re-sent to the newly selected page once any text has been entered,
                // including an empty search, so the page matches the search box.
                mMagicIndicator.onPageSelected(position);
                KLog.d("onPageSelected : " + position);
                if (fragments.get(position) instanceof StudentListFragment) {
                    if (searchValue != null) {
                        ((StudentListFragment) fragments.get(position)).setSearchMessage(searchValue);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });

        MultiStateUtils.toContent(msv);
    }

    /**
     * Null until the search box first changes, so page switches before any typing send nothing.
     */
    private String searchValue;

    @Override
    public void getMyclassListFail(int code, String msg) {
        // Shows the server message as a toast and switches the screen to the error state.
        FFToast.makeText(getActivity(), msg).show();
        MultiStateUtils.toError(msv);
    }

    private void notifyScrollTop(int position) {
        // Two calls for the same position within 500 ms scroll that page to the top. A call at
        // 1000 ms and another at 1400 ms differ by 400 and trigger it, while a third at 2000 ms
        // differs by 600 and does not. The first call is compared against time 0, so it never
        // triggers.
        long nowClickTime = System.currentTimeMillis();
        if (lastClickPos == position && nowClickTime - lastClickTime <= 500) {
            Fragment fragment = listFragmentPagerAdapter.getItem(position);
            if (fragment instanceof ScrollTop) {
                ((ScrollTop) fragment).scrollTop();
            }
        }
        // Position and time are recorded on every call, triggering or not, so a third quick tap
        // triggers again.
        lastClickPos = position;
        lastClickTime = nowClickTime;
    }


}
