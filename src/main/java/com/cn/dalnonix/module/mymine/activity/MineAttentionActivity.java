/*
 * Shows a paged list of the users the current user follows. SmartRefreshLayout drives
 * pull-to-refresh and load-more, and a MultiStateView switches between loading, empty and content.
 * Each page request goes to the presenter with the token, page number and user id.
 * getAttentionListSuccess either replaces the list (first page) or appends to it (later pages).
 * Tapping a row's follow box sends a follow or unfollow request whose success flips that row's
 * status locally, and tapping the row opens the user's home page.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.activity.question.QuestionUserHomePageActivity;
import com.cn.dalnonix.module.mymine.adapter.MineAttentionAdapter;
import com.cn.dalnonix.module.mymine.model.AttentionListBean;
import com.cn.dalnonix.module.mymine.presenter.MineAttentionUsersPresenter;
import com.cn.dalnonix.module.mymine.view.MineAttentionUsersView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class MineAttentionActivity extends BaseActivity<MineAttentionUsersPresenter> implements MineAttentionUsersView {

    private static final int PAGE_START = 1;

    /**
     * Next page to request: reset to PAGE_START before a fresh load and incremented after each
     * successful page.
     */
    private int currPage = PAGE_START;
    private int currPosition;   //当前元素的index

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MineAttentionAdapter mAdapter;

    private String token;
    /**
     * Created in loadData; the refresh and load-more listeners read it, so they rely on loadData
     * having run first.
     */
    FPUserPrefUtils userPrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_attention;
    }

    @Override
    protected MineAttentionUsersPresenter initPresenter() {
        return new MineAttentionUsersPresenter();
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MineAttentionAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            currPosition = position;
            if (view.getId() == R.id.cb_attention) {                             //关注用户
                AttentionListBean.Result result = mAdapter.getData().get(currPosition);
                // Status 0 sends 1 to follow; any other value sends 0 to unfollow.
                if (result.getFollowStatus() == 0) {                               //添加关注
                    presenter.attentionUser(token, result.getUid(), 1);
                } else {                                                                 //取消关注
                    presenter.attentionUser(token, result.getUid(), 0);
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {     //进入用户主页
            AttentionListBean.Result result = mAdapter.getData().get(position);
            Intent intent = new Intent(MineAttentionActivity.this, QuestionUserHomePageActivity.class);
            intent.putExtra("user_id", result.getUid());
            startActivity(intent);
        });
        rv.setAdapter(mAdapter);
        // The adapter's own load-more stays off until a page arrives; getAttentionListSuccess
        // turns it on.
        mAdapter.setEnableLoadMore(false);
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {    //数据请求失败和空页面布局出现时，刷新请求数据的点击事件
            loadData();
        });

        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getAttentionList(token, currPage, userPrefUtils.getUser().getId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting currPage to PAGE_START makes the success callback replace the list
                // instead of appending to it.
                mAdapter.setEnableLoadMore(false);
                currPage = PAGE_START;
                presenter.getAttentionList(token, currPage, userPrefUtils.getUser().getId());
            }
        });
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(getActivity());
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getAttentionList(token, currPage, userPrefUtils.getUser().getId());
    }

    @Override
    public void getAttentionListSuccess(AttentionListBean attentionListBean) {
        mAdapter.setEnableLoadMore(true);
        // Example: the first page returns 10 rows, so they replace the data and currPage becomes
        // 2; the next load-more requests page 2 and appends its rows.
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            srl.finishLoadMore();
            if (attentionListBean.getResult().size() == 0) {          //刷新第一页数据就为空，展示没有任何数据时的布局
                MultiStateUtils.setEmpty(msv, "暂无关注");
            } else {                                                          //有数据，对adapter进行填充，并展示数据布局
                mAdapter.setNewData(attentionListBean.getResult());
                MultiStateUtils.toContent(msv);
                currPage++;
            }
        } else {                                                              //翻页数据，为adapter添加数据
            srl.finishLoadMore();
            mAdapter.addData(attentionListBean.getResult());
            currPage++;
        }
        // Checked for every page, so an empty later page also ends load-more; currPage has still
        // been incremented by then.
        if (attentionListBean.getResult().size() == 0) {                      //判断数据是否请求完毕
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getAttentionListFailed(int code, String message) {
        FFToast.makeText(MineAttentionActivity.this, message).show();
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            srl.finishLoadMore();
            // If rows are already shown, a failed refresh keeps them and only shows the toast.
            if (mAdapter.getData().isEmpty()) {                               //首页请求失败且无数据，展示可点击重试的布局
                MultiStateUtils.setEmpty(msv, message);
            }
        } else {
            srl.finishLoadMore();
        }
    }

    @Override
    public void attentionUser(int code) {
        // currPosition holds the row last clicked, so the response is applied to that row.
        AttentionListBean.Result result = mAdapter.getData().get(currPosition);
        int currStatus = result.getFollowStatus();
        // Flips 0 to 1 and any other value to 0, matching the request sent in the click handler;
        // notifyItemChanged redraws only that row.
        mAdapter.getData().get(currPosition).setFollowStatus(currStatus == 0 ? 1 : 0);          //更新关注状态
        mAdapter.notifyItemChanged(currPosition);
    }

    @Override
    public void attentionUserFailed(int code, String message) {
        FFToast.makeText(MineAttentionActivity.this, message).show();
    }
}
