/*
 * Shows a paged list from the presenter's getParentInviteTeacherList, each row with a comment
 * button that opens FFCreateCommentActivity for that row's student. currPage is the page the next
 * request asks for. Refresh, the empty or error tap, a ParentInviteTeacherEvent and an OK result
 * from the comment screen all reset it to 1 and reload, while load-more requests the current
 * value. getData needs userPrefUtils, which only loadData assigns.
 * getParentInviteTeacherListSuccess replaces the rows on page 1, appends them otherwise, and then
 * advances currPage.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ParentInviteTeacherEvent;
import com.cn.dalnonix.module.evaluate.adapter.ParentInviteTeacherListAdapter;
import com.cn.dalnonix.module.evaluate.model.ParentInviteTeacherListData;
import com.cn.dalnonix.module.evaluate.presenter.FpParentInviteTeacherListPresenter;
import com.cn.dalnonix.module.evaluate.view.FpParentInviteTeacherListView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.utils.SmartRefreshUtils;

public class TeParentInviteTeacherListActivity extends BaseActivity<FpParentInviteTeacherListPresenter> implements FpParentInviteTeacherListView {

    FPUserPrefUtils userPrefUtils;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ParentInviteTeacherListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    /**
     * Page number sent with the next request, starting at 1; it advances after each successful
     * response, including an empty one on later pages.
     */
    private int currPage = 1;
    private Activity mActivity;

    @Override
    protected FpParentInviteTeacherListPresenter initPresenter() {
        return new FpParentInviteTeacherListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_parent_invite_teacher_list;
    }

    @Override
    public void initView() {
        mActivity = this;
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = 1;
            getData();
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ParentInviteTeacherListAdapter();
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());

        // Load-more stays off until a first non-empty page arrives, so the listener set below
        // cannot fire before then.
        mAdapter.setEnableLoadMore(false);
        rv.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> getData(), rv);

        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            MultiStateUtils.toLoading(msv);
            currPage = 1;
            getData();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_comment:
                    int studentId = mAdapter.getData().get(position).getStudentId();
                    // Request code 0 matches the check in onActivityResult, which reloads from
                    // page 1 when that screen returns RESULT_OK.
                    FFCreateCommentActivity.startActivityForResult(mActivity, studentId, 0);
                    break;
            }
        });

        // Shows the loading state until the first response replaces it.
        MultiStateUtils.toLoading(msv);
    }


    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        getData();
    }

    private void getData() {
        // The page is sent as a string, e.g. currPage 2 sends "2".
        presenter.getParentInviteTeacherList(userPrefUtils.getToken(), "" + currPage);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TeParentInviteTeacherListActivity.class));
    }

    @Override
    public void getParentInviteTeacherListSuccess(int code, ParentInviteTeacherListData data) {
        // On page 1, an empty result shows the empty state and returns before load-more is
        // touched; otherwise the rows are replaced. Later pages append their rows and close the
        // load-more spinner.
        if (currPage == 1){
            if (data.getResult().size() == 0){
                MultiStateUtils.toEmpty(msv);
                mSmartRefreshUtils.success();
                return;
            }
            MultiStateUtils.toContent(msv);
            mAdapter.setNewData(data.getResult());
            currPage ++;
        } else {
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }

        // Trace: page 1 with 10 rows sets the data, currPage becomes 2 and load-more turns on; if
        // page 2 is empty nothing is added, currPage becomes 3 and loadMoreEnd marks the end.
        if (data.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getParentInviteTeacherListFailed(int code, String msg) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCreateEvent(ParentInviteTeacherEvent inviteTeacherEvent) {
        // Any ParentInviteTeacherEvent reloads from the first page without showing the loading
        // state.
        currPage = 1;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            currPage = 1;
            getData();
        }
    }
}
