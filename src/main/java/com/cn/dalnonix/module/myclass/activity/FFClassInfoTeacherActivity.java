/*
 * Lists the teachers of a class that arrives as a Myclass extra, and lets a role-1 user who
 * created the class select teachers and delete them. initView builds the list, the pull-to-refresh
 * wrapper and the multi-state view. loadData reads the class, requests the list, and adds the edit
 * toggle when the user qualifies. getData refuses a missing class or a class id of 0 by showing a
 * toast and finishing. The presenter callbacks move the state view to empty, content or error, and
 * a successful delete updates the adapter and posts ClassRosterUpdateEvent.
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
import com.cn.dalnonix.module.myclass.adapter.ClassInfoTeacherAdapter;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.FpClassInfoTeacherPresenter;
import com.cn.dalnonix.module.myclass.view.FpClassInfoTeacherListView;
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
import per.goweii.basic.ui.toast.FFToast;
import per.goweii.basic.ui.toast.ToastMaker;

public class FFClassInfoTeacherActivity extends BaseActivity<FpClassInfoTeacherPresenter> implements FpClassInfoTeacherListView {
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
    private ClassInfoTeacherAdapter mAdapter;
    private Myclass aclass;
    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * Created in loadData, and the initView lambdas only read it later, when they run.
     */
    FPUserPrefUtils userPrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_more_teacher_list;
    }

    @Override
    protected FpClassInfoTeacherPresenter initPresenter() {
        return new FpClassInfoTeacherPresenter();
    }

    @Override
    public void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh and the empty/error retry both go through getData, with its class-id
        // check.
        mSmartRefreshUtils.setRefreshListener(this::getData);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ClassInfoTeacherAdapter();
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);

        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            getData();
        });
        MultiStateUtils.toLoading(msv);


        // The submit button is shown only in edit mode, and an empty selection sends nothing.
        submit.setOnClickListener(view -> {
            ArrayList<Integer> userIds = mAdapter.getCheckData();
            if (userIds.size() > 0) {
                showLoadingBar();
                // The last argument is 1 here, while the parent screen passes 0, and the ids go
                // out as one JSON string.
                presenter.deleteUser(userPrefUtils.getToken(), aclass.getClassId(), JsonUtil.getJsonStr(userIds), 1);
            }
        });
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        aclass = getIntent().getParcelableExtra("aclass");
        mAdapter.setAclass(aclass);
        // loadData goes on running after getData calls finish, so the null check below keeps it
        // from using a missing class.
        getData();
        user = userPrefUtils.getUser();
        // The edit toggle appears only when the class exists, the role is 1 and the creator id
        // equals the user's id.
        if (aclass != null && user.getRole() == 1 && aclass.getCreatorId() == user.getId()) {
            abc.getRightTextView().setText("编辑");
            abc.getRightTextView().setVisibility(View.VISIBLE);
            abc.getRightTextView().setOnClickListener(view -> {
                // Leaving edit mode clears the adapter flag, redraws the list, hides submit and
                // records an analytics event.
                if (isEdit) {
                    isEdit = false;
                    mAdapter.setEdit(false);
                    mAdapter.notifyDataSetChanged();
                    abc.getRightTextView().setText("编辑");
                    submit.setVisibility(View.GONE);
                    MobclickAgent.onEvent(this, "T-teacherlist-delete-slide");
                } else {
                    // Entering edit mode sets the adapter flag, swaps the label and shows submit.
                    isEdit = true;
                    mAdapter.setEdit(true);
                    abc.getRightTextView().setText("取消");
                    submit.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void getData() {
        // A null class or an id of 0 counts as invalid, so no request is sent, for example when
        // the "aclass" extra is absent.
        if (aclass != null && aclass.getClassId() != 0)
            presenter.classInfoTeacher(userPrefUtils.getToken(), aclass.getClassId());
        else {
            FFToast.makeText(this, "班级id错误").show();
            finish();
        }
    }

    @Override
    public void getTeacherSuccess(int code, ArrayList<FPUser> users) {
        // An empty reply shows the empty state and leaves the adapter's earlier rows in place.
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
    public void getTeacherFailed(int code, String msg) {
        // Only the state changes here, and tapping the error view retries through getData.
        MultiStateUtils.toError(msv);
    }

    @Override
    public void deleteUserSuccess() {
        MobclickAgent.onEvent(this, "T-teacherlist-delete-click");//老师列表删除操作
        dismissLoadingBar();
        ToastMaker.showShort("删除成功");
        // The adapter is updated first, then the event makes CreateRosterTipsActivity reload its
        // counts.
        mAdapter.deleteData();
        //老师列表更新
        new ClassRosterUpdateEvent().post();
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
        Intent intent = new Intent(activity, FFClassInfoTeacherActivity.class);
        intent.putExtra("aclass", aclass);
        activity.startActivity(intent);
    }
}
