/*
 * Shows paged search results of mixed content types for a parent, driven by a keyword that arrives
 * from outside through setSearchMessage. Each non-empty keyword resets to page 1 and asks
 * SearchMessageListPresenter for results filtered by contentType. Only searchMessageAllSuccess and
 * searchMessageDataFail react; the other success callbacks are empty. Refresh and load-more reuse
 * the same keyword and currPage, and a tap opens the article, question or message detail screen by
 * the row's view type. The view sits in its empty state until a search arrives.
 */
package com.cn.dalnonix.module.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.module.message.activity.ParentMessageDetailActivity;
import com.cn.dalnonix.module.message.activity.article.ArticleDetailActivity;
import com.cn.dalnonix.module.message.activity.question.QuestionDetailActivity;
import com.cn.dalnonix.module.message.adapter.SearchMessageParentListAdapter;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.module.message.model.MessageData;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.message.model.SearchMessageBean;
import com.cn.dalnonix.module.message.presenter.SearchMessageListPresenter;
import com.cn.dalnonix.module.message.view.SearchMessageListView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.widget.SpacesItemDefaultDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;

public class SearchMessageListParentFragment extends BaseFragment<SearchMessageListPresenter> implements ScrollTop, SearchMessageListView {

    SearchMessageParentListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView rv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Content filter from the arguments; -1 if absent, and passed unchanged with every search
     * request.
     */
    private int contentType;
    private String token;
    private static final int PAGE_START = 1;
    private int currPage = PAGE_START;

    private SmartRefreshUtils mSmartRefreshUtils;

    /**
     * Keyword sent with every request; it holds this default text until setSearchMessage replaces
     * it.
     */
    private String message = "默认的搜索信息";

    @Override
    protected SearchMessageListPresenter initPresenter() {
        return new SearchMessageListPresenter();
    }

    public static SearchMessageListParentFragment newInstance(int contentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("contentType", contentType);
        SearchMessageListParentFragment fragment = new SearchMessageListParentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_message;
    }

    @Override
    public void setSearchMessage(String message) {
        this.message = message;
        if (message != null && !TextUtils.isEmpty(message)) {
            currPage = PAGE_START;
            MultiStateUtils.toLoading(msv);
            searchMessage();
        }
    }

    @Override
    protected void initView() {
        contentType = getArguments().getInt("contentType", -1);
        adapter = new SearchMessageParentListAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(new SpacesItemDefaultDecoration(20));
        rv.setAdapter(adapter);
        // Retrying from the empty or error view re-reads the token and resets the page through
        // loadData, then repeats the search for the current keyword.
        MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
            loadData();
            MultiStateUtils.toLoading(msv);
            searchMessage();
        });
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.searchMessageDataAll(token, contentType, message, currPage);
        });
        adapter.setOnLoadMoreListener(() -> presenter.searchMessageDataAll(token, contentType, message, currPage), rv);
        // Nothing has been searched yet, so the list starts in its empty state.
        MultiStateUtils.toEmpty(msv);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The row's view type picks the target: 1 opens an article, 2 a question, and 8 or 9
            // the message detail with the row position; any other type ignores the tap. None of
            // these waits for a result.
            int itemViewType = adapter1.getItemViewType(position);
            SearchMessageBean.Result result = this.adapter.getData().get(position);
            switch (itemViewType) {
                case 1:
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("article_info", result.getId());
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 2:
                    //问题
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("question_id", result.getId());
                    Intent intent1 = new Intent(getActivity(), QuestionDetailActivity.class);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                    break;
                case 8:
                case 9:
                    ParentMessageDetailActivity.startActivityFromId(getActivity(),result.getId(),position);
                    break;


            }
        });
    }

    @Override
    protected void loadData() {
        token = new FPUserPrefUtils(requireActivity()).getToken();
        currPage = PAGE_START;
    }

    public void searchMessage() {
        presenter.searchMessageDataAll(token, contentType, message, currPage);

    }

    @Override
    public void scrollTop() {
        if (isAdded() && !isDetached()) {
            RvScrollTopUtils.smoothScrollTop(rv);
        }
    }

    @Override
    public void searchMessageDataFail(int code, String msg) {
        // A failure on page 1 switches the whole view to the error state; on later pages only the
        // load-more footer fails, so rows already loaded stay.
        if (currPage == PAGE_START) {
            MultiStateUtils.toError(msv);
        } else {
            adapter.loadMoreFail();
        }
        mSmartRefreshUtils.fail();
    }

    @Override
    public void searchMessageArticleSuccess(int code, ArticleListInfo response) {

    }

    @Override
    public void searchMessageAnswerSuccess(int code, QuestionListBean response) {

    }

    @Override
    public void searchMessageJobSuccess(int code, MessageData response) {

    }

    @Override
    public void searchMessageAllSuccess(int code, SearchMessageBean response) {

        // When page 1 is empty only the empty state is shown: setNewData is skipped and currPage
        // stays at 1, so the next request asks for page 1 again. Otherwise the keyword reaches the
        // adapter before the data, so the new rows are drawn with it. An empty page ends
        // load-more, a non-empty one turns it back on if it was off.
        if (currPage == PAGE_START) {
            if (response.getResult().size() == 0) {
                MultiStateUtils.toEmpty(msv);

            } else {
                MultiStateUtils.toContent(msv);
                adapter.setKeyword(message);
                adapter.setNewData(response.getResult());
                currPage++;
            }

        } else {
            adapter.addData(response.getResult());
            adapter.loadMoreComplete();
            currPage++;
        }

        if (response.getResult().size() == 0) {
            adapter.loadMoreEnd();
        } else {
            if (!adapter.isLoadMoreEnable()) {
                adapter.setEnableLoadMore(true);
            }
        }
        mSmartRefreshUtils.success();

    }
}
