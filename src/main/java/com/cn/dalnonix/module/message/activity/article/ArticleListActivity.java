/*
 * Shows a paged list of articles with pull-to-refresh and load-more, fetching each page through
 * the presenter with the user's token and receiving results through the ArticleListView callbacks.
 * currPage holds the next page to request. A full load, a refresh or a create-article event resets
 * it to the first page, and a successful response advances it. Callbacks also compare currPage
 * with the first page to decide whether a response replaces the list or extends it. EventBus
 * events patch like and comment counts of one row in place, and tapping a row opens
 * ArticleDetailActivity with that article's id and the row's position.
 */
package com.cn.dalnonix.module.message.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.ArticleRefreshListCommentEvent;
import com.cn.dalnonix.event.ArticleRefreshListPraiseEvent;
import com.cn.dalnonix.module.evaluate.CreateArticleEvent;
import com.cn.dalnonix.module.message.adapter.ArticleListAdapter;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.presenter.ArticleListPresenter;
import com.cn.dalnonix.module.message.view.ArticleListView;
import com.cn.dalnonix.utils.DialogUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.SpacesItemDecoration;
import com.cn.dalnonix.widget.comment.SizeUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 文章列表
 */
public class ArticleListActivity extends BaseActivity<ArticleListPresenter> implements ScrollTop, ArticleListView {
    /**
     * Number of the first page, which every full reload returns to.
     */
    private static final int PAGE_START = 1;
    FPUserPrefUtils userPrefUtils;
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.edit_article)
    TextView editArticle;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ArticleListAdapter mAdapter;
    private String token;

    /**
     * Next page to request, shared by the request paths and the success and failure callbacks.
     */
    private int currPage = PAGE_START;

    @Override
    protected ArticleListPresenter initPresenter() {
        return new ArticleListPresenter();
    }

    /**
     * Reloads from page 1 so that a newly created article appears. It reuses the token that
     * loadData stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateArticleEvent(CreateArticleEvent event) {
        currPage = PAGE_START;
        presenter.getArticleList(token, currPage);
    }

    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleRefreshListEvent(ArticleRefreshListPraiseEvent event) {
        // A position of -1 means there is no row to update. Any other value is used directly as an
        // index into the adapter's data, so it must be within that list's bounds or List.get
        // throws.
        if (event.position != -1) {
            if (mAdapter != null) {
                ArticleListInfo.Result result = mAdapter.getData().get(event.position);
                result.getStatInfo().setLikeCount(event.count);
                // Passing the item as a payload asks the adapter for a partial rebind of just that
                // row.
                mAdapter.notifyItemChanged(event.position, result);
            }
        }
    }

    /**
     * 评论数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleRefreshListCommentEventEvent(ArticleRefreshListCommentEvent event) {
        // Works like the praise handler but updates the comment count.
        KLog.d("onArticleRefreshListCommentEventEvent  " + event.position + "   " + event.count);
        if (event.position != -1) {
            if (mAdapter != null) {
                ArticleListInfo.Result result = mAdapter.getData().get(event.position);
                result.getStatInfo().setCommentCount(event.count);
                mAdapter.notifyItemChanged(event.position, result);
            }
        }
    }

    @Override
    protected void initView() {
        userPrefUtils = new FPUserPrefUtils(getActivity());
        ivBack.setOnClickListener(view -> finish());
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests currPage, which already points past the last loaded page. For example,
                // after page 1 succeeds currPage is 2, so this requests page 2.
                presenter.getArticleList(token, currPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currPage = PAGE_START;
                presenter.getArticleList(token, currPage);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8.0F)));
        mAdapter = new ArticleListAdapter(this);
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(this, ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            // The extras carry the article's int id under "article_info" and the tapped row index
            // under "position".
            bundle.putInt("article_info", mAdapter.getData().get(i).getId());
            bundle.putInt("position", i);
            intent.putExtras(bundle);
            startActivity(intent);
            // A role of 1 logs the P- event name here, and any other role logs the T- name.
            if (userPrefUtils.getUser().getRole() == 1) {
                MobclickAgent.onEvent(this, "P-text-list-click");
            } else {
                MobclickAgent.onEvent(this, "T-text-list-click");
            }
        });
        rv.setAdapter(mAdapter);
        // Tapping the empty or error state runs a full reload.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        editArticle.setOnClickListener(view -> {
            if (userPrefUtils.getUser().getRole() == 1) {
                MobclickAgent.onEvent(this, "T-text-write-click");
            } else {
                MobclickAgent.onEvent(this, "P-text-write-click");
            }
            // When squareUserBaseMsg returns true, a reminder dialog is shown instead of opening
            // the editor.
            if (userPrefUtils.squareUserBaseMsg()) {
                DialogUtils.showSettingInformationRemindDialog(this);
            } else {
                startActivity(new Intent(this, FFCreateArticleActivity.class));

            }
        });
    }

    @Override
    protected void loadData() {
        // The token is read here and reused by later refresh, load-more and event-driven requests.
        token = userPrefUtils.getToken();
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getArticleList(token, currPage);
        MobclickAgent.onEvent(this, "T-text-list-click");
    }

    @Override
    public void scrollTop() {
        RvScrollTopUtils.smoothScrollTop(rv);
    }

    @Override
    public void getArticleListSucceed(int code, ArticleListInfo info) {
        // For example, a first page with 10 items shows the content, replaces the list and sets
        // currPage to 2. An empty first page shows the empty state and leaves currPage at 1.
        if (currPage == PAGE_START) {
            srl.finishRefresh();
            if (info.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(info.getResult());
                currPage++;
            }
        } else {
            // A later page is appended and currPage advances even when the page is empty.
            srl.finishLoadMore();
            mAdapter.addData(info.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        //如果集合为空就禁止上拉加载
        if (info.getResult().size() == 0) {
            srl.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getArticleListFail(int code, String msg) {
        // currPage is not advanced on failure, so a retry requests the same page. A first-page
        // failure switches to the error view, while a load-more failure keeps the list and shows
        // the message as a toast.
        if (currPage == PAGE_START) {
            srl.finishRefresh(false);
            MultiStateUtils.toError(msv);
        } else {
            srl.finishLoadMore(false);
            FFToast.makeText(getActivity(), msg).show();
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true requests EventBus registration, which the @Subscribe handlers above need
        // in order to receive events.
        return true;
    }

}
