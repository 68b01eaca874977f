/*
 * Lists the teachers for the class of the student passed in under the "students" key and lets the
 * user tick any of them to invite. The adapter's FPUser isClick flags drive the checkboxes, and
 * the positions TreeSet mirrors them as the adapter indices that are ticked. Every change updates
 * both, after which checkPositionSet enables the next button only while the set is non-empty and
 * checkSelectState switches between the select-all and clear-all labels. btn_next joins the ticked
 * teachers' ids with commas, asks for confirmation in a CommentDialog and sends the invite;
 * success posts RefreshEverydayTask and closes the screen.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.RefreshEverydayTask;
import com.cn.dalnonix.module.evaluate.adapter.InviteTeacherSelectListAdapter;
import com.cn.dalnonix.module.evaluate.presenter.FpInviteTeacherListPresenter;
import com.cn.dalnonix.module.evaluate.view.FpInviteTeacherListView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.CommentDialog;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class PeInviteTeacherListActivity extends BaseActivity<FpInviteTeacherListPresenter> implements FpInviteTeacherListView {
    @BindView(R.id.abc)
    ActionBarEx mActionBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private SmartRefreshUtils mSmartRefreshUtils;
    private InviteTeacherSelectListAdapter mAdapter;
    FPUserPrefUtils userPrefUtils;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.check_all)
    TextView check_all;
    @BindView(R.id.check_no)
    TextView check_no;

    /**
     * Indices into the adapter's current data, kept sorted and without duplicates by the TreeSet,
     * so ids are sent in list order and adding an index twice has no effect. It is rebuilt
     * whenever getTeacherSuccess replaces the data.
     */
    private TreeSet<Integer> positions = new TreeSet<>();

    /**
     * Set only from the intent extras; its class id selects the teachers and its id is sent with
     * the invite.
     */
    private FPUser students;

    @Override
    protected FpInviteTeacherListPresenter initPresenter() {
        return new FpInviteTeacherListPresenter();
    }

    @Override
    public void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();

        // Pull to refresh fetches the teacher list again.
        mSmartRefreshUtils.setRefreshListener(this::getData);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InviteTeacherSelectListAdapter();
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);

        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // Tapping the empty or error view shows loading and fetches again.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            getData();
        });

        // The old flag is read first so positions gets the new state (!click) before the flag is
        // flipped, keeping the set and the flags in step; only that row is redrawn.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb) {
                FPUser fpUser = mAdapter.getData().get(position);
                boolean click = fpUser.isClick();

                addOrRemovePosition(!click, position);

                mAdapter.getData().get(position).setClick(!click);
                mAdapter.notifyItemChanged(position);
                checkSelectState();
            }
        });
        // The list stays in the loading state until a response arrives.
        MultiStateUtils.toLoading(msv);
    }

    /**
     * 检查点击选中状态
     */
    private void checkSelectState() {
        // With empty data the loop never runs, so isAllClick stays true and the clear-all label is
        // shown.
        boolean isAllClick = true;

        for (FPUser item : mAdapter.getData()) {
            if (!item.isClick()) {
                isAllClick = false;
                break;
            }
        }
        if (isAllClick) {
            check_no.setVisibility(View.VISIBLE);
            check_all.setVisibility(View.GONE);
        } else {
            check_no.setVisibility(View.GONE);
            check_all.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets every item's flag and mirrors it in positions, then updates the button and redraws all
     * rows. For example, with three teachers, select true leaves positions as {0, 1, 2}.
     */
    private void checkedAllTeacher(boolean select) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setClick(select);
            if (select) {
                positions.add(i);
            } else {
                positions.remove(i);
            }
        }

        checkPositionSet();

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加或移除选中下标
     */
    private void addOrRemovePosition(boolean isSelect, int position) {
        if (isSelect) {//添加
            positions.add(position);
        } else {//移除
            if (positions.contains(position)) {//包含 移除
                positions.remove(position);
            }
        }
        checkPositionSet();
    }

    /**
     * A non-empty set gives the next button the ff_shape_bg3 background and enables it; an empty
     * set switches it to ff_shape_bg1 and disables it.
     */
    private void checkPositionSet() {
        if (positions.size() > 0) {
            mBtnNext.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg3));
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg1));
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_invite_teacher_list;
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);

        Intent intent = getIntent();
        // With no intent or no extras, students stays null, no request is made and the screen
        // stays in the loading state.
        if (intent == null) return;

        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        students = bundle.getParcelable("students");

        getData();
    }

    private void getData() {
        // Needs students to be set, because the class id is read from it.
        presenter.getInviteTeacher(userPrefUtils.getToken(), students.getClassId());
    }


    @Override
    public void getTeacherSuccess(int code, ArrayList<FPUser> teacherList) {
        // An empty list switches to the empty view without replacing the adapter data or clearing
        // positions.
        if (teacherList.size() == 0) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
            mAdapter.setNewData(teacherList);
            // Ticks already flagged in the server data are counted, so teachers that come back
            // ticked are sent without being tapped.
            positions.clear();
            for (int i = 0; i < teacherList.size(); i++) {
                if (teacherList.get(i).isClick()) {
                    positions.add(i);
                }
            }
            checkPositionSet();
            checkSelectState();
        }

        mSmartRefreshUtils.success();

    }

    @Override
    public void getTeacherFailed(int code, String message) {
        MultiStateUtils.toError(msv);
    }

    @Override
    public void inviteTeacherSuccess() {
        FFToast.makeText(getActivity(), "邀请成功").show();
        new RefreshEverydayTask().post();

        finish();
    }

    @Override
    public void inviteTeacherFailed(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
    }

    /**
     * check_all and check_no share one spot: each hides itself and shows the other after changing
     * every item.
     */
    @Override
    @OnClick({R.id.back, R.id.check_no, R.id.check_all, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_all:
                checkedAllTeacher(true);
                check_all.setVisibility(View.GONE);
                check_no.setVisibility(View.VISIBLE);
                break;
            case R.id.check_no:
                checkedAllTeacher(false);
                check_all.setVisibility(View.VISIBLE);
                check_no.setVisibility(View.GONE);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                List<FPUser> data = mAdapter.getData();

                List<FPUser> selectList = new ArrayList<>();

                // Iterating the TreeSet gives ascending indices. For example, positions {0, 2}
                // with teacher ids 7 and 9 at those rows builds "7,9".
                for (Integer position : positions) {
                    selectList.add(data.get(position));
                }

                // Guards the case where the button is tapped while nothing is ticked.
                if (selectList.size() == 0) {
                    FFToast.makeText(this, "请选择老师!").show();
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectList.size(); i++) {
                    FPUser item = selectList.get(i);
                    if (i == selectList.size() - 1) {
                        builder.append(item.getId());
                    } else {
                        builder.append(item.getId()).append(",");
                    }
                }

                showInviteDialog(builder.toString());
                break;
        }
    }

    private void showInviteDialog(String id) {
        CommentDialog dialog = CommentDialog.create(getActivity());
        dialog.setTitle("邀请点评");
        dialog.setContent("确定邀请已选择的老师点评?");
        dialog.show();
        // Cancel only closes the dialog; submit closes it first and then sends the invite with the
        // ids captured when the dialog was built.
        dialog.setCancelListener(dialog::dismiss);
        dialog.setSubmitListener(() -> {//点击确认
            dialog.dismiss();
            inviteTeacher(id);
        });
    }


    private void inviteTeacher(String id) {
        // Sends the student's own id, not the class id used for the list, together with the
        // comma-separated teacher ids.
        presenter.inviteTeacher(userPrefUtils.getToken(), String.valueOf(students.getId()), id);
    }

    /**
     * Puts the student under the "students" key, which is the key loadData reads back.
     */
    public static void startActivity(Activity context, FPUser students) {
        Intent intent = new Intent(context, PeInviteTeacherListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("students", students);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }
}
