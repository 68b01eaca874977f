/*
 * Paged list of one user's questions with pull-to-refresh and load-more. loadData takes the token
 * and the user id and asks the presenter for page 1, and the presenter replies through
 * getDataSuccess or getDataFail. Those callbacks use currPage to tell a first page, which replaces
 * the list and sets the empty or error state, from a later page, which appends. currPage is shared
 * by refresh, load-more and both callbacks. It is reset before every first-page request and
 * advanced only after a non-empty first page or any later page arrives, so it names the next page
 * to ask for.
 */
package com.cn.dalnonix.module.message.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.activity.question.QuestionDetailActivity;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.mymine.adapter.IssueQuestionListAdapter;
import com.cn.dalnonix.module.mymine.presenter.IssueQuestionPresenter;
import com.cn.dalnonix.module.mymine.view.IssueQuestionView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.widget.SpacesItemDecoration;
import com.cn.dalnonix.widget.comment.SizeUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Lists the questions asked by the user whose id is given to create(), like its answer and article
 * siblings on the same layout.
 */
public class HomePageQuestionFragment extends BaseFragment<IssueQuestionPresenter> implements ScrollTop, IssueQuestionView {

    /**
     * Pages are counted from 1. currPage equal to this value marks a first-page load in both
     * callbacks.
     */
    private static final int PAGE_START = 1;
    private int currPage = PAGE_START;
    private MultiStateView msv;
    private RecyclerView rv;
    private SmartRefreshUtils mSmartRefreshUtils;
    private IssueQuestionListAdapter mAdapter;
    private String token;
    /**
     * Read in loadData. It is -1 when the key is missing, and then no request is sent. It stays 0
     * when there are no arguments at all.
     */
    private int user_id;

    /**
     * The id goes into the arguments bundle so it survives fragment re-creation; loadData reads it
     * back.
     */
    public static HomePageQuestionFragment create(int user_id) {
        Bundle args = new Bundle();
        args.putInt("user_id", user_id);
        HomePageQuestionFragment fragment = new HomePageQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IssueQuestionPresenter initPresenter() {
        return new IssueQuestionPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_page_question;
    }

    @Override
    protected void initView() {
        msv = findViewById(R.id.msv);
        rv = findViewById(R.id.rv);
        SmartRefreshLayout srl = findViewById(R.id.srl);
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            // Refresh restarts at page 1, so getDataSuccess replaces the list instead of appending
            // to it.
            currPage = PAGE_START;
            presenter.getIssueQuestion(token, currPage, user_id);
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8.0f)));
        mAdapter = new IssueQuestionListAdapter();
        mAdapter.setEnableLoadMore(true);
        // Asks for currPage, which already points at the next page because each successful load
        // advanced it.
        mAdapter.setOnLoadMoreListener(() -> presenter.getIssueQuestion(token, currPage, user_id), rv);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // position indexes the adapter's data, so the opened detail is the tapped question.
            bundle.putInt("question_id", mAdapter.getData().get(position).getId());
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error view reruns loadData from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
    }

    @Override
    protected void loadData() {
        // The token is read before the argument checks. Refresh and load-more then reuse the value
        // stored by the last loadData.
        token = new FPUserPrefUtils(requireActivity()).getToken();
        currPage = PAGE_START;
        Bundle arguments = getArguments();
        // With no arguments or no user id, no request is sent and the view stays as it is.
        if (arguments == null) return;
        user_id = arguments.getInt("user_id", -1);
        if (user_id == -1) return;
        presenter.getIssueQuestion(token, currPage, user_id);
    }

    @Override
    public void scrollTop() {
        // Scrolls only while the fragment is added and not detached.
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getDataSuccess(QuestionListBean data) {
        // First page: an empty result shows the empty state and leaves currPage at 1. Otherwise
        // the rows are replaced and currPage becomes 2.
        if (currPage == PAGE_START) {
            if (data.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(data.getResult());
                currPage++;
            }
        } else {
            // Later page: the rows are appended and the page advances, so after page 2 arrives
            // currPage becomes 3.
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // An empty page on either path ends load-more, so no further page is requested.
        if (data.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        }
        // Ends the refresh indicator on every success path.
        mSmartRefreshUtils.success();
    }

    @Override
    public void getDataFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
        mSmartRefreshUtils.fail();
        // currPage is not advanced on failure, so the next load-more retries the same page.
        mAdapter.loadMoreFail();
        // Only a failed first page switches to the error state. A failed later page keeps the rows
        // already shown.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
    }
}
