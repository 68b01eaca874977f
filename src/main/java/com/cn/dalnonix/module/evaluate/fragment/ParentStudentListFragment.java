/*
 * Fragment that loads a parent's students with the stored token, gives each one a sort letter and
 * sorts them for display. Each row opens the comment-creation screen for that student. loadData
 * reads the token and shows loading before the first request. Pull-to-refresh, the
 * P_studentListEvent bus event and the retry on the empty or error view go through the same
 * presenter call. The presenter answers through the StudentListView callbacks: success refills the
 * list and shows content or an empty state, and failure shows a toast and the error state.
 */
package com.cn.dalnonix.module.evaluate.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.GoToTabFragment;
import com.cn.dalnonix.event.P_studentListEvent;
import com.cn.dalnonix.module.evaluate.activity.FFCreateCommentActivity;
import com.cn.dalnonix.module.evaluate.adapter.ParentStudentListAdapter;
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
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class ParentStudentListFragment extends BaseFragment<StudentListPresenter> implements ScrollTop, StudentListView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private SmartRefreshUtils mSmartRefreshUtils;
    private ParentStudentListAdapter mAdapter;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * The list the adapter shows. Success copies the results into it, so the adapter keeps
     * receiving this same instance.
     */
    private ArrayList<FPUser> list;
    private String emptyStr = "请通过老师邀请链接加入班级\n" +
            "或通过班级号加入班级，就可以点评您的孩子了";

    public static ParentStudentListFragment create() {
        return new ParentStudentListFragment();
    }

    @Override
    protected StudentListPresenter initPresenter() {
        return new StudentListPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(P_studentListEvent event) {
        getData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering is what lets onCollectionEvent receive P_studentListEvent.
        return true;
    }

    @Override
    public void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);

    }

    @Override
    public void scrollTop() {
        // Skips the scroll when the fragment is not attached to its activity.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_parent_student_list;
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
            @Override
            public void refresh() {
                getData();
            }

        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ParentStudentListAdapter(getActivity());
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        // The whole student list arrives in one response, so paging is turned off.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 创建点评
            Intent intent = new Intent(getActivity(), FFCreateCommentActivity.class);
            // position indexes the adapter data, which is the sorted list, so the id belongs to
            // the tapped row.
            intent.putExtra("studentId", mAdapter.getData().get(position).getId());
            startActivity(intent);
        });
        rv.setAdapter(mAdapter);
        // Retry on the empty or error view reruns loadData, which shows loading again before it
        // requests.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        list  =new ArrayList<>();
    }

    /**
     * Sets each user's sort letter from the name. An empty name, or a spelling that does not start
     * with A–Z, gets "#"; any other name gets the uppercased first letter of its spelling.
     * Example: a spelling "zhang" gives "Z", and one starting with a digit gives "#".
     */
    private void filledData() {
        for (int i = 0; i < list.size(); i++) {
            FPUser user = list.get(i);
            if ("".equals(user.getName())) {
                user.setSortLetters("#");
            } else {
                String name = user.getName();
                String pinyin = characterParser.getSpelling(name);
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    user.setSortLetters(sortString.toUpperCase());
                } else {
                    user.setSortLetters("#");
                }
            }
        }
    }

    private String token;
    private FPUserPrefUtils userPrefUtils;

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(getActivity());
        // The token is read on every loadData and kept here for refreshes and event-driven
        // reloads.
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        getData();
        // Records an analytics event on every load.
        MobclickAgent.onEvent(getActivity(), "P-class-join-s");
    }

    private void getData() {
        presenter.getParentStudentList(token);
    }


    @Override
    public void getMyclassListSuccess(int code, ArrayList<Myclass> classes) {

    }

    @Override
    public void getMyclassListFail(int errCode, String errMsg) {

    }

    @Override
    public void getStudentListSuccess(int code, ArrayList<FPUser> list, int classId) {
        // Clearing and refilling keeps the same list instance that the adapter receives below.
        this.list.clear();
        this.list.addAll(list);
        filledData();
        // Sorting runs after filledData, so every user already has a sort letter.
        Collections.sort(this.list, pinyinComparator);
        // Checks the response list rather than the field; at this point both hold the same items.
        if (list.size() == 0) {
            MultiStateUtils.setEmptyRetry(msv, emptyStr, "立即前往", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The empty state's button posts a GoToTabFragment event with 2.
                    new GoToTabFragment(2).post();
                }
            });
        } else {
            MultiStateUtils.toContent(msv);
        }

        mAdapter.setNewData(this.list);

        // Ends any running refresh as succeeded.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getStudentListFail(int errCode, String errMsg) {
        FFToast.makeText(getActivity(), errMsg).show();
        // Marks the refresh as failed before showing the error view, whose click reruns loadData.
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

}
