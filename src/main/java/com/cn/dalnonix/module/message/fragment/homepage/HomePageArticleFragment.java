/*
 * Lists one user's articles in pages, with pull-to-refresh and load-more, and opens
 * ArticleDetailActivity for a tapped item; the user comes from the "user_id" argument. loadData
 * reads the token, resets to page 1 and asks IssueArticlePresenter for that user's page. The
 * presenter answers through getDataSuccess or getDataFail, which switch the multi-state view, fill
 * the adapter and advance currPage. The refresh and load-more listeners reuse the token and
 * user_id fields, which only loadData sets.
 */
package com.cn.dalnonix.module.message.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.CollectionEvent;
import com.cn.dalnonix.module.message.activity.article.ArticleDetailActivity;
import com.cn.dalnonix.module.message.adapter.ArticleListAdapter;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.mymine.presenter.IssueArticlePresenter;
import com.cn.dalnonix.module.mymine.view.IssueArticleView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.SpacesItemDecoration;
import com.cn.dalnonix.widget.comment.SizeUtils;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class HomePageArticleFragment extends BaseFragment<IssueArticlePresenter> implements ScrollTop, IssueArticleView {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private static final int PAGE_START = 1;
    /**
     * Page to request next. It advances after a non-empty first page and after every later reply.
     */
    private int currPage = PAGE_START;
    private SmartRefreshUtils mSmartRefreshUtils;
    ArticleListAdapter mAdapter;
    private String token;
    private int user_id;
    FPUserPrefUtils userPrefUtils;


    /**
     * Stores the user id under "user_id", the key loadData reads; without it loadData sends no
     * request.
     */
    public static HomePageArticleFragment create(int user_id) {
        Bundle args = new Bundle();
        args.putInt("user_id", user_id);
        HomePageArticleFragment fragment = new HomePageArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected IssueArticlePresenter initPresenter() {
        return new IssueArticlePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_page_question;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {

    }

    @Override
    protected void initView() {

        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        // Pull-to-refresh restarts at page 1, so a non-empty reply replaces the list.
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            //获取文章信息
            presenter.getIssueArticle(token, currPage, user_id);

        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items are spaced 8 dp apart, converted to pixels.
        rv.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8.0f)));
        mAdapter = new ArticleListAdapter(getActivity());
        RvAnimUtils.setAnim(mAdapter, SettingUtils.getInstance().getRvAnim());
        // Load-more is on from the start, and getDataSuccess turns it back on whenever a reply has
        // items and it is off.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> presenter.getIssueArticle(token, currPage, user_id), rv);
        //点击跳转详情页
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            // The article id is passed under the key "article_info".
            bundle.putInt("article_info", mAdapter.getData().get(position).getId());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        rv.setAdapter(mAdapter);

        // Tapping the empty or error state reruns loadData from page 1.
        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);

    }

    @Override
    protected void loadData() {

        userPrefUtils = new FPUserPrefUtils(requireActivity());
        token = userPrefUtils.getToken();
        //默认第一页
        currPage = PAGE_START;

        //从fragment获取对应用户id
        Bundle arguments = getArguments();
        // With no arguments or a user_id of -1 the method returns here, sends no request and
        // leaves the multi-state view unchanged.
        if (arguments == null) return;
        user_id = arguments.getInt("user_id", -1);
        if (user_id == -1) return;

        //获取文章信息
        presenter.getIssueArticle(token, currPage, user_id);
    }

    @Override
    public void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
    }

    @Override
    public void scrollTop() {
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void getDataSuccess(ArticleListInfo data) {
        // Only a non-empty first page replaces the data and advances currPage; an empty one shows
        // the empty state and keeps currPage at PAGE_START. Later pages are appended and always
        // advance currPage.
        if (currPage == PAGE_START) {
            //第一页，走下面流程
            if (data.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);
            } else {
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(data.getResult());
                currPage++;
            }
        } else {
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }
        // Any empty reply ends load-more, and a reply with items re-enables it if it is off. A
        // first page of 10 articles shows the content and moves currPage to 2.
        if (data.getResult().size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            if (!mAdapter.isLoadMoreEnable())
                mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();
    }

    @Override
    public void getDataFail(int code, String msg) {
        // A failure keeps currPage, so retrying asks for the same page. Only a first-page failure
        // shows the error view, and the toast comes after the state change.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        } else {
            mAdapter.loadMoreFail();
        }
        mSmartRefreshUtils.fail();
        FFToast.makeText(getActivity(), msg).show();
    }
}
