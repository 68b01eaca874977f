/*
 * Shows the parent's classes in a three-column grid inside a pull-to-refresh layout and a
 * loading/content/error state view, with a footer tile that opens the class search for joining.
 * loadData reads the stored token, shows the loading state and calls getData, which asks the
 * presenter for the parent class list. Pull-to-refresh and the create/add class events call
 * getData again with that cached token. The MyClassListView callbacks then fill ClassManger, post
 * events, save the refresh flag, and fill the grid or show the error state.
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
import com.cn.dalnonix.event.EveryDayCommentVis;
import com.cn.dalnonix.event.RefreshClassEvent;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.activity.ParentClassDetailActivity;
import com.cn.dalnonix.module.myclass.activity.SearchAddClassListActivity;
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

public class ParentClassListFragment extends BaseFragment<MyClassListPresenter> implements ScrollTop, MyClassListView {

    public static ParentClassListFragment create() {
        return new ParentClassListFragment();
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
     * Wraps srl. initView puts it in pure-scroll mode and points its refresh callback at getData,
     * and each list callback ends with success() or fail().
     */
    private SmartRefreshUtils mSmartRefreshUtils;
    private Activity mActivity;
    private MyClassListAdapter mAdapter;
    private View footerView;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Set only by loadData and reused by every getData call, so refresh and event reloads send
     * whatever token loadData last read.
     */
    private String token;
    private FPUser user;

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_class_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the reload may touch views; unlike loadData it does not
     * switch msv to loading first.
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
        // Inflated with a null parent because setFooterView below attaches it to the list.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_class_list_add_footer, null);
        mAdapter.setFooterViewAsFlow(true);
        mAdapter.setFooterView(footerView);
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Myclass myclass = mAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ParentClassDetailActivity.class);
            // The whole Myclass goes into the "aclass" extra, where the teacher list sends only
            // the id.
            intent.putExtra("aclass", myclass);
            startActivity(intent);
        });
        footerView.setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "P-class-join-click");
            Intent intent = new Intent(getActivity(), SearchAddClassListActivity.class);
            // Search type 2 is sent here; the teacher list sends 1 from its action bar.
            intent.putExtra("intent_search_type", 2);
            startActivity(intent);
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view reruns loadData, which re-reads the token and shows
        // loading before fetching.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        //没有更多按钮
        abc.getRightTextView().setVisibility(View.GONE);
    }


    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(getActivity());
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        user = userPrefUtils.getUser();
        getData();
        // Logged once per loadData, not on refresh or event reloads, since those call getData
        // directly.
        MobclickAgent.onEvent(getActivity(), "P-class-enter");
    }

    private void getData() {
        presenter.getParentClassList(token);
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
        // Posted before the null check: a null or empty list posts false, any non-empty list posts
        // true.
        new EveryDayCommentVis(data != null && data.size() > 0).post();
        if (data == null) {
            data = new ArrayList<>();
        }
        //筛选出 id 有效的班级
        ArrayList<Myclass> myclasses = new ArrayList<>();
        // Only ClassManger gets this filtered copy; the adapter and the branch below use the full
        // list. With three classes, one of id 0, ClassManger holds two, the grid shows three and
        // empty_tips stays hidden.
        for (Myclass myclass : data) {
            if (myclass.getId() != 0) {
                myclasses.add(myclass);
            }
        }
        MultiStateUtils.toContent(msv);
        ClassManger.getInstance().setData(myclasses);
        RefreshClassPrefUtils refreshClassPrefUtils = new RefreshClassPrefUtils(getActivity());
        // A non-empty list posts RefreshClassEvent(false) and stores false. An empty one posts
        // true, stores true and shows the join hint.
        if (data.size() > 0) {
            new RefreshClassEvent(false).post();
            refreshClassPrefUtils.saveRefreshclass(false);
            empty_tips.setVisibility(View.GONE);
        } else {
            new RefreshClassEvent(true).post();
            refreshClassPrefUtils.saveRefreshclass(true);
            empty_tips.setText("点击这里，加入您的第一个班级吧~");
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
