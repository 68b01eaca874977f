/*
 * Shows the teacher's classes in a three-column grid inside a pull-to-refresh layout and a
 * loading/content/error state view. A footer tile opens class creation, and the action bar's right
 * text opens the class search for joining. loadData reads the stored token, shows loading and
 * calls getData, which asks the presenter for the teacher class list. Refresh and the create/add
 * class events call getData again with the cached token, and the list callbacks fill ClassManger,
 * post and save the refresh flag, and fill the grid or show the error state.
 */
package com.cn.dalnonix.module.myclass.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.AddClassEvent;
import com.cn.dalnonix.event.CreateClassEvent;
import com.cn.dalnonix.event.RefreshClassEvent;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.myclass.activity.FFCreateClassActivity;
import com.cn.dalnonix.module.myclass.activity.SearchAddClassListActivity;
import com.cn.dalnonix.module.myclass.activity.TeacherClassDetailActivity;
import com.cn.dalnonix.module.myclass.adapter.MyClassListAdapter;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.MyClassListPresenter;
import com.cn.dalnonix.module.myclass.view.MyClassListView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RefreshClassPrefUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class TeacherClassListFragment extends BaseFragment<MyClassListPresenter> implements ScrollTop, MyClassListView {

    public static TeacherClassListFragment create() {
        return new TeacherClassListFragment();
    }

    @Override
    protected MyClassListPresenter initPresenter() {
        return new MyClassListPresenter();
    }

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty_tips)
    TextView empty_tips;
    /**
     * Wraps srl. initView sets pure-scroll mode and routes its refresh to getData, and the list
     * callbacks end it with success() or fail().
     */
    private SmartRefreshUtils mSmartRefreshUtils;
    private Activity mActivity;
    private MyClassListAdapter mAdapter;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Set only by loadData and reused by each later getData, including refresh and event reloads.
     */
    private String token;
    private View footerView;


    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_class_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread; reloads without switching msv to loading first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateClassEvent(CreateClassEvent event) {
        getData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddClassEvent(AddClassEvent event) {
        getData();
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(this::getData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        mAdapter = new MyClassListAdapter(getActivity());
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        // Inflated with a null parent because addFooterView below attaches it to the list.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_class_list_create_footer, null);
        mAdapter.setFooterViewAsFlow(true);
        mAdapter.addFooterView(footerView);
        // Only the id of the tapped class is passed to the detail screen, where the parent list
        // passes the whole object.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转班级详情
            Myclass myclass = mAdapter.getData().get(position);
            TeacherClassDetailActivity.startActivity(getActivity(), myclass.getId());
            MobclickAgent.onEvent(getActivity(), "T-class-enter");
        });
        footerView.setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), FFCreateClassActivity.class);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "T-class-found-click");
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view reruns loadData, which re-reads the token and shows
        // loading.
        MultiStateUtils.setEmptyAndErrorClick(msv,this::loadData);
        // The teacher list keeps the right text visible and uses it for joining, with search type
        // 1.
        abc.getRightTextView().setOnClickListener((v) -> {
            Intent intent = new Intent(getActivity(), SearchAddClassListActivity.class);
            intent.putExtra("intent_search_type", 1);
            startActivity(intent);
            MobclickAgent.onEvent(getActivity(), "T-class-join-click");
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(getActivity());
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        getData();
    }

    private void getData() {
        presenter.getTeacherClassList(token);
    }

    @Override
    public void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
    }

    @Override
    public void scrollTop() {
        // Returns early unless the fragment is added and not detached, so the scroll runs only
        // while rv belongs to a live host.
        if (!isAdded() || isDetached()) {
            return;
        }
        RvScrollTopUtils.smoothScrollTop(rv);
    }

    @Override
    public void getMyclassListSuccess(int code, ArrayList<Myclass> data) {
        // Unlike the parent list, no EveryDayCommentVis is posted here; a null list is treated as
        // empty.
        if (data == null) {
            data = new ArrayList<>();
        }
        //筛选出 id 有效的班级
        ArrayList<Myclass> myclasses = new ArrayList<>();
        // Only ClassManger gets this filtered copy; the grid and the branch below use the full
        // list. With three classes, one of id 0, ClassManger holds two and the grid shows three.
        for (Myclass myclass : data) {
            if (myclass.getId() != 0) {
                myclasses.add(myclass);
            }
        }
        MultiStateUtils.toContent(msv);
        ClassManger.getInstance().setData(myclasses);
        RefreshClassPrefUtils refreshClassPrefUtils = new RefreshClassPrefUtils(getActivity());
        // A non-empty list posts RefreshClassEvent(false) and stores false; an empty one posts and
        // stores true. empty_tips keeps whatever text it already has, since only its visibility
        // changes here.
        if (data.size() > 0) {
            new RefreshClassEvent(false).post();
            refreshClassPrefUtils.saveRefreshclass(false);
            empty_tips.setVisibility(View.GONE);
        } else {
            new RefreshClassEvent(true).post();
            refreshClassPrefUtils.saveRefreshclass(true);
            empty_tips.setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(data);
        mSmartRefreshUtils.success();
    }

    @Override
    public void getMyclassListFail(int code, String message) {
        // Shows the message from the failure, marks the refresh failed and switches to the error
        // view, whose tap reruns loadData.
        FFToast.makeText(getActivity(), message).show();
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

}
