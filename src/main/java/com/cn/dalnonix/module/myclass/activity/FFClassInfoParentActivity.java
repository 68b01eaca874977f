/*
 * Lists the parents of a class that arrives as a Myclass extra, and lets a role-1 user who created
 * the class select parents and delete them. initView builds the list, the pull-to-refresh wrapper
 * and the multi-state view, and starts in the loading state. loadData reads the class, requests
 * the list, and adds the edit toggle when the user qualifies. The presenter callbacks move the
 * state view to empty, content or error. A successful delete updates the adapter and posts
 * ClassRosterUpdateEvent, so CreateRosterTipsActivity reloads its counts.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ClassRosterUpdateEvent;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.adapter.ClassInfoParentAdapter;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.FpClassInfoParentPresenter;
import com.cn.dalnonix.module.myclass.view.FpClassInfoParentListView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.JsonUtil;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.ToastMaker;

public class FFClassInfoParentActivity extends BaseActivity<FpClassInfoParentPresenter> implements FpClassInfoParentListView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.submit)
    RelativeLayout submit;

    private FPUser user;
    /**
     * Flipped by the action-bar toggle, and kept in step with the adapter's edit flag and the
     * submit button's visibility.
     */
    private boolean isEdit = false;
    private ClassInfoParentAdapter mAdapter;
    private Myclass aclass;
    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * Created in loadData, and the initView lambdas only read it later, when they run.
     */
    FPUserPrefUtils userPrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_more_parent_list;
    }

    @Override
    protected FpClassInfoParentPresenter initPresenter() {
        return new FpClassInfoParentPresenter();
    }

    @Override
    public void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh and the empty/error retry both call getData, which needs userPrefUtils
        // and aclass from loadData.
        mSmartRefreshUtils.setRefreshListener(this::getData);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ClassInfoParentAdapter();
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);

        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            getData();
        });
        // The view stays in the loading state until getParentSuccess or getParentFailed switches
        // it.
        MultiStateUtils.toLoading(msv);


        submit.setOnClickListener(view -> {
            ArrayList<Integer> userIds = mAdapter.getCheckData();
            // An empty selection sends nothing and shows no message.
            if (userIds.size() > 0) {
                showLoadingBar();
                // The checked ids go out as one JSON string, and the last argument is 0 here,
                // while the teacher screen passes 1.
                presenter.deleteUser(userPrefUtils.getToken(), aclass.getClassId(), JsonUtil.getJsonStr(userIds), 0);
            }

        });
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        // The key matches the one written by startActivity below.
        aclass = getIntent().getParcelableExtra("aclass");
        mAdapter.setAclass(aclass);
        getData();
        user = userPrefUtils.getUser();
        // The edit toggle appears only when the role is 1 and the class creator id equals the
        // user's id.
        if (user.getRole() == 1 && aclass.getCreatorId() == user.getId()) {
            abc.getRightTextView().setText("编辑");
            abc.getRightTextView().setTextColor(getResources().getColor(R.color.fc8));
            abc.getRightTextView().setVisibility(View.VISIBLE);
            abc.getRightTextView().setOnClickListener(view -> {
                // Leaving edit mode records an analytics event, clears the adapter's edit flag,
                // redraws the list and hides submit.
                if (isEdit) {
                    MobclickAgent.onEvent(this, "T-parentlist-delete-slide");
                    MobclickAgent.onEventObject(this,"T-parentlist-delete-slide",null);
                    isEdit = false;
                    mAdapter.setEdit(false);
                    mAdapter.notifyDataSetChanged();
                    abc.getRightTextView().setText("编辑");
                    submit.setVisibility(View.GONE);
                } else {
                    isEdit = true;
                    mAdapter.setEdit(true);
                    mAdapter.notifyDataSetChanged();
                    abc.getRightTextView().setText("取消");
                    submit.setVisibility(View.VISIBLE);
                }

            });
        }
    }

    private void getData() {
        presenter.classInfoParent(userPrefUtils.getToken(), aclass.getClassId());
    }

    @Override
    public void getParentSuccess(int code, ArrayList<FPUser> users) {
        // An empty reply shows the empty state and leaves the adapter's earlier rows untouched.
        if (users.size() == 0) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
            mAdapter.setNewData(users);
        }
        // Both branches end the refresh, so the pull indicator stops either way.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getParentFailed(int code, String msg) {
        // Only the state changes here, and tapping the error view retries through getData.
        MultiStateUtils.toError(msv);
    }

    @Override
    public void deleteUserSuccess() {
        MobclickAgent.onEvent(this, "T-parentlist-delete-click");//家长列表删除操作
        dismissLoadingBar();
        ToastMaker.showShort("删除成功");
        // Posting this makes CreateRosterTipsActivity reload the class info, then the adapter's
        // deleteData runs.
        new ClassRosterUpdateEvent().post();
        mAdapter.deleteData();
    }

    @Override
    public void deleteUserFailed(int code, String msg) {
        dismissLoadingBar();
        ToastMaker.showShort(msg);
    }

    /**
     * Puts the class in the "aclass" extra that loadData reads back.
     */
    public static void startActivity(Activity activity, Myclass aclass) {
        Intent intent = new Intent(activity, FFClassInfoParentActivity.class);
        intent.putExtra("aclass", aclass);
        activity.startActivity(intent);
    }
}
