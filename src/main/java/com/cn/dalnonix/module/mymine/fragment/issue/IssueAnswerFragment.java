/*
 * Shows a paged list of questions fetched for the stored user's id, with pull-to-refresh and
 * load-more. loadData reads the token and user from FPUserPrefUtils and asks IssueAnswerPresenter
 * for page 1, which replies through getDataSuccess or getDataFail. currPage is shared by every
 * request path: loadData and onRefresh reset it, onLoadMore sends it unchanged and getDataSuccess
 * advances it. Tapping a row opens QuestionDetailActivity.
 */
package com.cn.dalnonix.module.mymine.fragment.issue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.activity.question.QuestionDetailActivity;
import com.cn.dalnonix.module.message.adapter.QuestionListAdapter;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.mymine.presenter.IssueAnswerPresenter;
import com.cn.dalnonix.module.mymine.view.IssueAnswerView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;

public class IssueAnswerFragment extends BaseFragment<IssueAnswerPresenter> implements ScrollTop, IssueAnswerView {

    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private static final int PAGE_START = 1;

    /**
     * Next page to request. Example: loadData sends 1; a non-empty reply sets it to 2, so the next
     * load-more asks for page 2.
     */
    private int currPage = PAGE_START;

    private QuestionListAdapter mAdapter;

    private FPUserPrefUtils fpUserPrefUtils;

    private String token;


    public static IssueAnswerFragment newInstance(int messageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", messageType);
        IssueAnswerFragment fragment = new IssueAnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_issue_answer;
    }

    @Override
    protected IssueAnswerPresenter initPresenter() {
        return new IssueAnswerPresenter();
    }

    @Override
    protected void initView() {
        mAdapter = new QuestionListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        final DividerItemDecoration divider = new DividerItemDecoration(requireActivity(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.item_decoration));
        rv.addItemDecoration(divider);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view reruns loadData, which starts again from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The id sent as "question_id" is that of the tapped row in the adapter's current
            // data.
            bundle.putInt("question_id", mAdapter.getData().get(position).getId());
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        srl.setEnableAutoLoadMore(true);
        srl.setEnableLoadMoreWhenContentNotFull(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends currPage unchanged; only getDataSuccess moves it forward. Both listeners
                // read token and fpUserPrefUtils, which loadData sets, so they rely on loadData
                // having run.
                presenter.getIssueAnswer(token, currPage, fpUserPrefUtils.getUser().getId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so that the reply takes the first-page branch of
                // getDataSuccess and replaces the list instead of appending.
                currPage = PAGE_START;
                presenter.getIssueAnswer(token, currPage, fpUserPrefUtils.getUser().getId());
            }
        });

    }

    @Override
    protected void loadData() {
        fpUserPrefUtils = new FPUserPrefUtils(requireActivity());
        token = fpUserPrefUtils.getToken();
        currPage = PAGE_START;
        presenter.getIssueAnswer(token, currPage, fpUserPrefUtils.getUser().getId());


    }


    @Override
    public void scrollTop() {
        // Skips the scroll when the fragment is not added or has been detached.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getDataSuccess(QuestionListBean questionListBean) {
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            // Load-more is ended here too: onLoadMore also requests page 1 while currPage is still
            // PAGE_START, so its reply lands in this branch. An empty first page shows the empty
            // view and keeps currPage at PAGE_START.
            srl.finishLoadMore();
            if (questionListBean.getResult().size() == 0) {
                MultiStateUtils.setEmpty(msv, "暂没有回答");
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(questionListBean.getResult());
                currPage++;
            }
        } else {
            mAdapter.addData(questionListBean.getResult());
            srl.finishLoadMore();
            currPage++;
        }
        // Any empty reply, first or later, ends load-more with no more data. Example: page 3
        // returns nothing, so addData adds no rows and currPage still becomes 4.
        if (questionListBean.getResult().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }


    }

    /**
     * Shows a toast and ends any running refresh or load-more; a failed first page shows the error
     * view. currPage is left as it is.
     */
    @Override
    public void getDataFail(int code, String msg) {
        srl.finishRefresh(false);
        srl.finishLoadMore(false);
        // currPage equals PAGE_START only before a page has loaded or after a refresh reset it, so
        // a failed later page keeps its rows on screen.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
        FFToast.makeText(getActivity(), msg).show();
    }
}
