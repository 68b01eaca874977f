/*
 * Shows a paged list of articles fetched for the stored user's id, with pull-to-refresh, load-more
 * and a button to write a new article. loadData reads the token and user from FPUserPrefUtils and
 * asks IssueArticlePresenter for page 1; replies come back through getDataSuccess or getDataFail.
 * loadData, onRefresh and the CreateArticleEvent handler reset currPage to PAGE_START, onLoadMore
 * sends it unchanged, and getDataSuccess advances it. Tapping a row opens ArticleDetailActivity.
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
import com.cn.dalnonix.module.evaluate.CreateArticleEvent;
import com.cn.dalnonix.module.message.activity.article.ArticleDetailActivity;
import com.cn.dalnonix.module.message.activity.article.FFCreateArticleActivity;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.mymine.adapter.IssueArticleListAdapter;
import com.cn.dalnonix.module.mymine.presenter.IssueArticlePresenter;
import com.cn.dalnonix.module.mymine.view.IssueArticleView;
import com.cn.dalnonix.utils.DialogUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;

public class IssueArticleFragment extends BaseFragment<IssueArticlePresenter> implements ScrollTop, IssueArticleView {

    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private static final int PAGE_START = 1;

    private int currPage = PAGE_START;

    IssueArticleListAdapter mAdapter;
    private FPUserPrefUtils fpUserPrefUtils;
    @BindView(R.id.create_article)
    TextView create_article;

    private String token;


    public static IssueArticleFragment newInstance(int messageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("message_type", messageType);
        IssueArticleFragment fragment = new IssueArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onRefreshQuestion only receives CreateArticleEvent while this fragment is registered
        // with EventBus.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshQuestion(CreateArticleEvent event) {
        // Reloads from page 1 on the main thread whenever a CreateArticleEvent is posted, so the
        // reply replaces the list; token and fpUserPrefUtils must already have been set by
        // loadData.
        currPage = PAGE_START;
        presenter.getIssueArticle(token, currPage, fpUserPrefUtils.getUser().getId());
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine_issue_article;
    }

    @Override
    protected IssueArticlePresenter initPresenter() {
        return new IssueArticlePresenter();
    }

    @Override
    protected void initView() {
        mAdapter = new IssueArticleListAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        final DividerItemDecoration divider = new DividerItemDecoration(requireActivity(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.item_decoration));
        rv.addItemDecoration(divider);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            // Sends the tapped row's article id under "article_info" and its list index under
            // "position".
            bundle.putInt("article_info", mAdapter.getData().get(position).getId());
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Tapping the empty or error view reruns loadData and so starts again from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        srl.setEnableAutoLoadMore(true);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests currPage as it stands; getDataSuccess moves it forward only after a
                // reply arrives.
                presenter.getIssueArticle(token, currPage, fpUserPrefUtils.getUser().getId());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset first so the reply takes the first-page branch of getDataSuccess and
                // replaces the list.
                currPage = PAGE_START;
                presenter.getIssueArticle(token, currPage, fpUserPrefUtils.getUser().getId());
            }
        });
        create_article.setOnClickListener(view -> {
            // When squareUserBaseMsg returns true a reminder dialog is shown instead of opening
            // FFCreateArticleActivity; this reads fpUserPrefUtils, set in loadData.
            if (fpUserPrefUtils.squareUserBaseMsg()){
                DialogUtils.showSettingInformationRemindDialog(getActivity());
            }else {
                startActivity(new Intent(getActivity(), FFCreateArticleActivity.class));
            }

        });

    }

    @Override
    protected void loadData() {
        fpUserPrefUtils = new FPUserPrefUtils(requireActivity());
        token = fpUserPrefUtils.getToken();
        currPage = PAGE_START;
        presenter.getIssueArticle(token, currPage, fpUserPrefUtils.getUser().getId());

    }


    @Override
    public void scrollTop() {
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getDataSuccess(ArticleListInfo articleListInfo) {
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            // Load-more is ended here too, since onLoadMore also requests page 1 while currPage is
            // still PAGE_START and its reply lands in this branch.
            srl.finishLoadMore();
            if (articleListInfo.getResult().size() == 0) {
                MultiStateUtils.setEmpty(msv, "暂没有文章");
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(articleListInfo.getResult());
                currPage++;
            }
        } else {
            srl.finishLoadMore();
            mAdapter.addData(articleListInfo.getResult());
            // Later pages end both the layout's load-more and the adapter's own load-more state.
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // An empty reply on any page switches load-more to no more data; for a later page currPage
        // has still been advanced, e.g. from 3 to 4.
        if (articleListInfo.getResult().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getDataFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
        // A refresh can only be running when currPage is PAGE_START, because onRefresh resets it
        // before requesting, so finishRefresh is needed only on this branch; a failed later page
        // leaves the rows in place.
        if (currPage == PAGE_START) {
            srl.finishRefresh(false);
            srl.finishLoadMore(false);
            MultiStateUtils.toError(msv);
        } else {
            srl.finishLoadMore(false);
        }
    }
}
