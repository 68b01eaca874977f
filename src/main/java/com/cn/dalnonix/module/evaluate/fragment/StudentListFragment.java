/*
 * Shows the students of one class id as an alphabetical list with a letter sidebar,
 * pull-to-refresh and name search. loadData reads the token and asks the presenter for the list.
 * getStudentListSuccess drops users without a class name, gives each one a sort letter in
 * filledData and sorts by pinyin. It then hands the list to the adapter, or to filterData when a
 * search string is stored. setSearchMessage stores the search text so later loads keep applying
 * it. this.list holds the full sorted set that searches filter from, while the adapter may hold a
 * filtered copy.
 */
package com.cn.dalnonix.module.evaluate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.EveryDayCommentVis;
import com.cn.dalnonix.event.GoToTabFragment;
import com.cn.dalnonix.module.evaluate.activity.FFCreateCommentActivity;
import com.cn.dalnonix.module.evaluate.adapter.StudentListAdapter;
import com.cn.dalnonix.module.evaluate.presenter.StudentListPresenter;
import com.cn.dalnonix.module.evaluate.view.StudentListView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.CharacterParser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.PinyinComparator;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.SideBar;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class StudentListFragment extends BaseFragment<StudentListPresenter> implements StudentListView, ScrollTop {

    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.letter)
    RelativeLayout letter;
    @BindView(R.id.letter_text)
    TextView letter_text;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private StudentListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Empty-state message used when the server returns no students for this class.
     */
    private String emptyStudentStr = "请进入班级页面，\n邀请家长加入班级后，就可以对学生进行点评。";
    /**
     * Full sorted list of students with a class name; searches filter from it, and without a
     * search the adapter shows this same list object.
     */
    private ArrayList<FPUser> list;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Read from the arguments in initView; -1 stops setup, and 0 turns off the refetch in
     * onVisible.
     */
    private int currentClassId;

    /**
     * The id travels in the arguments bundle under "classId" so it is restored with the fragment;
     * the parent pager passes 0 for its 全部 tab.
     */
    public static StudentListFragment newInstance(int classId) {
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        StudentListFragment fragment = new StudentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FPUserPrefUtils userPrefUtils;
    private String token;


    @Override
    protected int getLayoutRes() {
        return R.layout.stduent_list_fragment;
    }

    @Override
    protected StudentListPresenter initPresenter() {
        return new StudentListPresenter();
    }

    @Override
    protected void initView() {
        // An id of -1 shows a toast and returns before the refresh layout, adapter and sidebar are
        // set up.
        currentClassId = getArguments().getInt("classId");
        if (currentClassId == -1) {
            FFToast.makeText(getActivity(), "id错误").show();
            return;
        }
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh reloads the same class through getData.
        mSmartRefreshUtils.setRefreshListener(() -> getData(currentClassId));

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StudentListAdapter(getActivity());
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            Intent intent = new Intent(getActivity(), FFCreateCommentActivity.class);
            // The id comes from the adapter's current rows, so with a search active the position
            // indexes the filtered list, not this.list.
            intent.putExtra("studentId", mAdapter.getData().get(position).getId());
            intent.putExtra("classId", currentClassId);
            startActivity(intent);
        });
        rv.setAdapter(mAdapter);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        list = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The letter overlay stays visible while the finger is on the sidebar and is
                // hidden again in onTouchUp.
                letter.setVisibility(View.VISIBLE);
                letter_text.setText(s);
                // Only the first character of the touched letter is used; -1 means no row matches
                // that letter, so the list does not move.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    rv.smoothScrollToPosition(position);
                }
            }

            @Override
            public void onTouchUp() {
                letter.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Switches to the loading state before the request; the state changes again in
     * getStudentListSuccess or getStudentListFail.
     */
    private void getData(int classId) {
        MultiStateUtils.toLoading(msv);
        presenter.getTeacherStudentList(token, classId);
    }

    @Override
    protected void loadData() {
        // The token is read here, before the first request, and reused by every later request from
        // this fragment.
        userPrefUtils = new FPUserPrefUtils(requireActivity());
        token = userPrefUtils.getToken();
        getData(currentClassId);
    }


    @Override
    protected void onVisible(boolean visibility) {
        super.onVisible(visibility);
        // Each time the page becomes visible the list is fetched again without showing the loading
        // state; class id 0 is skipped.
        if (currentClassId != 0) {
            presenter.getTeacherStudentList(token, currentClassId);
        }
    }

    @Override
    public void scrollTop() {
        // Returns early when the fragment is not attached, so a scroll request never reaches a
        // view that is gone.
        if (!isAdded() || isDetached()) {
            return;
        }
        RvScrollTopUtils.smoothScrollTop(rv);
    }

    /**
     * An empty result shows an empty state with a button that posts GoToTabFragment(2). this.list
     * is emptied, and with it the adapter's rows unless a search had given the adapter a filtered
     * copy.
     */
    @Override
    public void getStudentListSuccess(int code, ArrayList<FPUser> list, int classId) {
        //刷新加载消失
        mSmartRefreshUtils.success();
        KLog.d("viewState " + msv.getViewState().name());
        if (list.size() == 0) {
            this.list.clear();
            MultiStateUtils.setEmptyRetry(msv, emptyStudentStr, "立即前往", view -> new GoToTabFragment(2).post());
            return;
        }
        MultiStateUtils.toContent(msv);
        this.list.clear();
        // The event always carries true here, because the empty case has already returned above.
        new EveryDayCommentVis(list != null && list.size() > 0).post();
        for (FPUser user : list) {
            // Users whose class name is null or empty are left out of the list entirely.
            if (!TextUtils.isEmpty(user.getClassName())) {
                this.list.add(user);
            }
        }
        // filledData runs first so every kept user has a sort letter set before the list is
        // sorted.
        filledData();
        Collections.sort(this.list, pinyinComparator);
        // A stored search is applied again to fresh data, so a refresh keeps the filter the user
        // typed.
        if (!TextUtils.isEmpty(searchStr)) {
            filterData(searchStr);
        } else {
            mAdapter.setNewData(this.list);
        }
    }

    /**
     * Last text passed to setSearchMessage; an empty string means no filter.
     */
    String searchStr = "";

    /**
     * 按姓名或拼音首部过滤学生列表
     */
    private void filterData(String filterStr) {
        List<FPUser> filterDateList = new ArrayList<>();

        // An empty filter shows the whole list. Otherwise a user matches when the name contains
        // the text or the parser's spelling of the name starts with it, both case-sensitive. For
        // example, the filter "zh" keeps a name whose spelling begins with "zh" even when the name
        // itself has no "zh" in it.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            if (list != null && list.size() > 0) {
                for (FPUser sortModel : list) {
                    String name = sortModel.getName();
                    if (name.contains(filterStr) || characterParser.getSpelling(name).startsWith(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        // 根据a-z进行排序
        if (filterDateList == null || filterDateList.size() == 0) {
            KLog.d("暂无数据");
            // With no match the empty state is shown, but the adapter keeps its previous rows,
            // which reappear once the view switches back to content.
            MultiStateUtils.setEmpty(msv, "暂无数据");
        } else {
            Collections.sort(filterDateList, pinyinComparator);
            MultiStateUtils.toContent(msv);
            mAdapter.setNewData(filterDateList);
        }
    }

    /**
     * 根据姓名拼音首字母设置排序字母
     */
    private void filledData() {
        for (int i = 0; i < list.size(); i++) {
            FPUser sortModel = list.get(i);
            // A name equal to the empty string gets "#" without being parsed.
            if ("".equals(sortModel.getName())) {
                sortModel.setSortLetters("#");
            } else {
                // Takes the first letter of the name's spelling in upper case: a spelling starting
                // with "l" gives "L", and any character outside A to Z, such as a digit, gives
                // "#".
                String firstChar = characterParser.getSpelling(sortModel.getName()).substring(0, 1).toUpperCase();
                if (firstChar.matches("[A-Z]")) {
                    sortModel.setSortLetters(firstChar.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }
        }

    }


    @Override
    public void setSearchMessage(String text) {
        KLog.d("searchValue ：" + text);
        // The text is stored even when there is nothing to filter yet, so the next successful load
        // applies it.
        searchStr = text;
        if (list != null && list.size() > 0) {
            filterData(text);
        }
    }

    /**
     * This page only requests student lists, so the class-list callbacks are left empty.
     */
    @Override
    public void getMyclassListSuccess(int code, ArrayList<Myclass> list) {

    }

    @Override
    public void getStudentListFail(int code, String msg) {
        // Ends the refresh as failed and switches to the error state; this.list and the adapter
        // keep their last contents.
        FFToast.makeText(getActivity(), msg).show();
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void getMyclassListFail(int code, String msg) {

    }
}
