/*
 * Shows a parent's students in a pinyin-sorted list and lets one be picked before moving on to
 * PeInviteTeacherListActivity. loadData reads the saved token and asks the presenter for the
 * students. The result arrives in getStudentListSuccess, which fills sort letters, sorts, switches
 * the multi-state view and hands the list to the adapter. Picking is single-choice: lastPosition
 * holds the ticked row, the checkbox handler moves it, and both row taps and the Next button go on
 * only for a student whose class id is neither empty nor "0".
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.CollectionEvent;
import com.cn.dalnonix.module.evaluate.adapter.InviteStudentListAdapter;
import com.cn.dalnonix.module.evaluate.presenter.StudentListPresenter;
import com.cn.dalnonix.module.evaluate.view.StudentListView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.utils.CharacterParser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.PinyinComparator;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class PeStudentSelectListActivity extends BaseActivity<StudentListPresenter> implements StudentListView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private InviteStudentListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Read once in loadData and kept here, so pull-to-refresh reuses it without reading
     * preferences again.
     */
    private String token;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private ArrayList<FPUser> list;
    private TreeSet<Integer> positions = new TreeSet<>();
    /**
     * Index of the ticked row, or -1 before any checkbox is ticked; only the cb_select handler
     * sets it and the Next button reads it.
     */
    private int lastPosition = -1;
    @Override
    protected StudentListPresenter initPresenter() {
        return new StudentListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_select_student_list;
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // A pull-to-refresh calls getData directly, so it neither shows the loading state nor
        // reloads the token.
        mSmartRefreshUtils.setRefreshListener(() -> {
            getData();
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new InviteStudentListAdapter(getActivity());
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());

        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            FPUser fpUser = mAdapter.getData().get(position);
            // A class id that is empty or exactly "0" counts as no class, so only a toast is shown
            // and navigation is skipped.
            if (TextUtils.isEmpty(fpUser.getClassId()) || fpUser.getClassId().equals("0")) {
                FFToast.makeText(PeStudentSelectListActivity.this, "暂时没有加入班级").show();
                return;
            }
            PeInviteTeacherListActivity.startActivity(PeStudentSelectListActivity.this, fpUser);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cb_select:
                    // Ticking any checkbox enables Next and gives it the active background.
                    mBtnNext.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg3));
                    mBtnNext.setEnabled(true);
                    // Clears the previous tick first; the size check skips a stale index, e.g.
                    // lastPosition 4 after a refresh returned only 3 students.
                    if (lastPosition != -1 && lastPosition < mAdapter.getData().size()) {
                        mAdapter.getData().get(lastPosition).setClick(false);
                        mAdapter.notifyItemChanged(lastPosition);
                    }
                    lastPosition = position;
                    mAdapter.getData().get(lastPosition).setClick(true);
                    mAdapter.notifyItemChanged(lastPosition);
                    break;
            }
        });

        // Change animations are turned off so notifyItemChanged redraws the two toggled rows in
        // place; the cast and requireNonNull throw if the list has no SimpleItemAnimator.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) rv.getItemAnimator();
        Objects.requireNonNull(simpleItemAnimator).setSupportsChangeAnimations(false);
        rv.setAdapter(mAdapter);
        // Tapping the empty or error state reruns loadData, which reloads the token and shows the
        // loading state.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        list = new ArrayList<>();
    }

    /**
     * Gives every user in list a one-character index: the upper-cased first letter of the name's
     * spelling when it is A to Z, otherwise "#". For example, a spelling starting with "w" yields
     * "W", and one starting with "3" yields "#".
     */
    private void filledData() {
        for (int i = 0; i < list.size(); i++) {
            FPUser sortModel = list.get(i);
            // A name equal to the empty string gets "#" without going through the parser.
            if ("".equals(sortModel.getName())) {
                sortModel.setSortLetters("#");
            } else {
                // 汉字转换成拼音
                String pinyin = characterParser.getSpelling(sortModel.getName());
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            }
        }
    }

    @Override
    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Uses the row last ticked through its checkbox and applies the same no-class
                // check as a row tap.
                FPUser fpUser = mAdapter.getData().get(lastPosition);
                if (TextUtils.isEmpty(fpUser.getClassId()) || fpUser.getClassId().equals("0")) {
                    FFToast.makeText(PeStudentSelectListActivity.this, "暂时没有加入班级").show();
                    return;
                }
                PeInviteTeacherListActivity.startActivity(PeStudentSelectListActivity.this, fpUser);
                break;
        }
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(getActivity());
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        getData();
    }

    private void getData() {
        presenter.getParentStudentList(token);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {

    }

    @Override
    public void getStudentListSuccess(int code, ArrayList<FPUser> data, int classId) {
        list.clear();
        list.addAll(data);
        this.filledData();
        // Sort letters are assigned before this, so each user already carries one when the
        // comparator runs.
        Collections.sort(list, pinyinComparator);
        if(data.size() == 0) {
            MultiStateUtils.toEmpty(msv);
        } else {
            MultiStateUtils.toContent(msv);
        }
        // With exactly one student, the next screen opens straight away. If that student has no
        // class, only a toast is shown and the list is still displayed.
        if(list.size() == 1) {
            FPUser fpUser = list.get(0);
            if (TextUtils.isEmpty(fpUser.getClassId()) || fpUser.getClassId().equals("0")) {
                FFToast.makeText(PeStudentSelectListActivity.this, "暂时没有加入班级").show();
            } else {
                PeInviteTeacherListActivity.startActivity(PeStudentSelectListActivity.this, fpUser);
            }
        }
        mAdapter.setNewData(list);
        mSmartRefreshUtils.success();
    }

    @Override
    public void getStudentListFail(int code, String msg) {
        // Shows the server message, stops the refresh and switches to the error state, whose tap
        // retries through loadData.
        FFToast.makeText(getActivity(), msg).show();
        mSmartRefreshUtils.fail();
        MultiStateUtils.toError(msv);
    }

    @Override
    public void getMyclassListSuccess(int code, ArrayList<Myclass> data) {

    }

    @Override
    public void getMyclassListFail(int code, String msg) {

    }
}
