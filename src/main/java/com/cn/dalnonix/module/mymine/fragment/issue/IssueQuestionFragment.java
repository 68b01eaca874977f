/*
 * Shows a paged list of questions fetched for the stored user's id, with pull-to-refresh,
 * load-more and a button to ask a new question. loadData reads the token and user from
 * FPUserPrefUtils and asks IssueQuestionPresenter for page 1; replies arrive through
 * getDataSuccess or getDataFail. loadData, onRefresh and the RefreshQuestionHomeEvent handler
 * reset currPage to PAGE_START, onLoadMore sends it unchanged, and getDataSuccess advances it.
 * Tapping a row opens QuestionDetailActivity.
 */
package com.cn.dalnonix.module.mymine.fragment.issue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.RefreshQuestionHomeEvent;
import com.cn.dalnonix.module.message.activity.question.FFCreateQuestionActivity;
import com.cn.dalnonix.module.message.activity.question.QuestionDetailActivity;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.mymine.adapter.IssueQuestionListAdapter;
import com.cn.dalnonix.module.mymine.presenter.IssueQuestionPresenter;
import com.cn.dalnonix.module.mymine.view.IssueQuestionView;
import com.cn.dalnonix.utils.DialogUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.widget.SpacesItemDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;

public class IssueQuestionFragment extends BaseFragment<IssueQuestionPresenter> implements ScrollTop, IssueQuestionView {


    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private static final int PAGE_START = 1;

    private int currPage = PAGE_START;

    IssueQuestionListAdapter mAdapter;
    private FPUserPrefUtils fpUserPrefUtils;
    @BindView(R.id.create_question)
    TextView create_question;

    private String token;


    public static IssueQuestionFragment newInstance(int messageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", messageType);
        IssueQuestionFragment fragment = new IssueQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onRefreshQuestion only receives RefreshQuestionHomeEvent while this fragment is
        // registered with EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshQuestion(RefreshQuestionHomeEvent event) {
        // A posted RefreshQuestionHomeEvent reloads page 1 on the main thread so the reply
        // replaces the list; it reads token and fpUserPrefUtils, which loadData sets.
        currPage =PAGE_START;
        presenter.getIssueQuestion(token, currPage,fpUserPrefUtils.getUser().getId());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_issue_question;
    }

    @Override
    protected IssueQuestionPresenter initPresenter() {
        return new IssueQuestionPresenter();
    }

    @Override
    protected void initView() {
        mAdapter = new IssueQuestionListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        final DividerItemDecoration divider = new DividerItemDecoration(requireActivity(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.item_decoration));
        rv.addItemDecoration(divider);
        rv.setLayoutManager(layoutManager);
        // A second decoration is stacked after the divider; RecyclerView applies both in the order
        // they were added.
        rv.addItemDecoration(new SpacesItemDecoration(20));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The id sent as "question_id" is that of the tapped row in the adapter's current
            // data.
            bundle.putInt("question_id", mAdapter.getData().get(position).getId());
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
       // Tapping the empty or error view reruns loadData, starting again from page 1.
       MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        srl.setEnableNestedScroll(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests currPage unchanged; getDataSuccess advances it after the reply.
                presenter.getIssueQuestion(token, currPage,fpUserPrefUtils.getUser().getId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset first so the reply takes the first-page branch and replaces the list
                // rather than appending.
                currPage = PAGE_START;
                presenter.getIssueQuestion(token, currPage,fpUserPrefUtils.getUser().getId());
            }
        });
        create_question.setOnClickListener(view -> {
            // When squareUserBaseMsg returns true a reminder dialog is shown instead of opening
            // FFCreateQuestionActivity; fpUserPrefUtils must already be set by loadData.
            if (fpUserPrefUtils.squareUserBaseMsg()){
                DialogUtils.showSettingInformationRemindDialog(getActivity());
            }else {
                FFCreateQuestionActivity.startActivity(getActivity());
            }


        });
    }

    @Override
    protected void loadData() {
        fpUserPrefUtils = new FPUserPrefUtils(getActivity());
        token = fpUserPrefUtils.getToken();
        currPage = PAGE_START;
        presenter.getIssueQuestion(token, currPage,fpUserPrefUtils.getUser().getId());


    }


    @Override
    public void scrollTop() {
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getDataSuccess(QuestionListBean questionListBean) {
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            // Load-more ends here too: while currPage is still PAGE_START, onLoadMore asks for
            // page 1 and its reply lands in this branch. An empty first page keeps currPage at
            // PAGE_START.
            srl.finishLoadMore();
            if (questionListBean.getResult().size() == 0) {
                MultiStateUtils.setEmpty(msv, "暂没有提问");
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(questionListBean.getResult());
                currPage++;
            }
        } else {
            srl.finishLoadMore();
            mAdapter.addData(questionListBean.getResult());
            // Both the layout's load-more and the adapter's own load-more state are ended for a
            // later page.
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // Any empty reply turns load-more to no more data; on a later page currPage has already
        // moved on, e.g. from 3 to 4.
        if (questionListBean.getResult().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getDataFail(int code, String msg) {
        srl.finishRefresh(false);
        srl.finishLoadMore(false);
        // currPage is PAGE_START only before any page has loaded or after a refresh reset it, so a
        // failed later page keeps its rows and only the toast reports it.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        }
        FFToast.makeText(getActivity(), msg).show();
    }
}
