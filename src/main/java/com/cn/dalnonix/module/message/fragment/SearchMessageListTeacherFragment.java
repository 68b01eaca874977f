/*
 * Runs a paged keyword search for one content type, lists the mixed results, and opens the
 * matching detail screen when a row is tapped. A new query arrives through setSearchMessage, which
 * resets to page 1 and asks the presenter. Pull-to-refresh, load-more and the retry button send
 * the same token, contentType, message and currPage. The presenter answers through
 * searchMessageAllSuccess or searchMessageDataFail, which switch the state view between loading,
 * empty, error and content and advance currPage only on success. currPage is the shared cursor: at
 * PAGE_START a reply replaces the list, and above it a reply is appended.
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
import com.cn.dalnonix.module.message.activity.TeacherMessageDetailActivity;
import com.cn.dalnonix.module.message.activity.article.ArticleDetailActivity;
import com.cn.dalnonix.module.message.activity.question.QuestionDetailActivity;
import com.cn.dalnonix.module.message.adapter.SearchMessageTeacherListAdapter;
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

public class SearchMessageListTeacherFragment extends BaseFragment<SearchMessageListPresenter>
    implements ScrollTop, SearchMessageListView {

  /**
   * Pages are numbered from 1, and replies compare against PAGE_START to tell a first-page load
   * from a load-more.
   */
  private static final int PAGE_START = 1;
  @BindView(R.id.recyclerView) RecyclerView rv;
  @BindView(R.id.msv) MultiStateView msv;
  @BindView(R.id.srl) SmartRefreshLayout srl;
  private SmartRefreshUtils mSmartRefreshUtils;

  private String token;
  private int currPage = PAGE_START;
  private String message = "默认的搜索信息";
  private int contentType;
  SearchMessageTeacherListAdapter adapter;

  @Override protected int getLayoutRes() {
    return R.layout.fragment_search_message;
  }

  public static SearchMessageListTeacherFragment newInstance(int searchType) {
    Bundle args = new Bundle();
    args.putInt("contentType", searchType);
    SearchMessageListTeacherFragment fragment = new SearchMessageListTeacherFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected SearchMessageListPresenter initPresenter() {
    return new SearchMessageListPresenter();
  }

  /**
   * The message is stored even when null or empty, so later refreshes reuse it, but only a
   * non-empty one starts a first-page search at once.
   */
  @Override public void setSearchMessage(String message) {
    this.message = message;
    if (message != null && !TextUtils.isEmpty(message)) {
      currPage = PAGE_START;
      MultiStateUtils.toLoading(msv);
      searchMessage();
    }
  }

  @Override protected void initView() {
    // Falls back to -1 when the argument is absent, as when newInstance was not used.
    contentType = getArguments().getInt("contentType", -1);
    adapter = new SearchMessageTeacherListAdapter(getActivity());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rv.setLayoutManager(layoutManager);
    rv.addItemDecoration(new SpacesItemDefaultDecoration(20));
    rv.setAdapter(adapter);
    // Retry runs loadData, which reloads the token and page, then sends the current query again.
    MultiStateUtils.setEmptyAndErrorClick(msv, () -> {
      loadData();
      MultiStateUtils.toLoading(msv);
      searchMessage();
    });
    mSmartRefreshUtils = SmartRefreshUtils.with(srl);
    mSmartRefreshUtils.pureScrollMode();
    mSmartRefreshUtils.setRefreshListener(() -> {
      // Refresh rewinds to page 1 so the reply replaces the list instead of being appended.
      currPage = PAGE_START;
      presenter.searchMessageDataAll(token, contentType, message, currPage);
    });
    // Load-more asks for currPage, which already points past the last page received because each
    // successful reply increments it.
    adapter.setOnLoadMoreListener(
        () -> presenter.searchMessageDataAll(token, contentType, message, currPage), rv);
    MultiStateUtils.toEmpty(msv);

    // Item view types: 1 article, 2 question, 8 and 9 teacher message
    adapter.setOnItemClickListener((adapter, view, i) -> {
      int itemViewType = adapter.getItemViewType(i);
      // The lambda's adapter parameter shadows the field, so the field is reached through the
      // outer instance to read the row data.
      SearchMessageBean.Result listInfo =
          SearchMessageListTeacherFragment.this.adapter.getData().get(i);
      switch (itemViewType) {
        case 8:
        case 9:
          TeacherMessageDetailActivity.startActivityFromId(getActivity(), listInfo.getId(), i);
          break;
        case 1:
          Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
          Bundle b = new Bundle();
          // Articles get their id under "article_info" plus the tapped position, questions below
          // get only their id, and any other view type opens nothing.
          b.putInt("article_info", listInfo.getId());
          b.putInt("position", i);
          intent.putExtras(b);
          startActivity(intent);
          break;
        case 2:
          Bundle bundle = new Bundle();
          //将选中问题id传给详情界面
          bundle.putInt("question_id", listInfo.getId());
          Intent quesIntent = new Intent(getActivity(), QuestionDetailActivity.class);
          quesIntent.putExtras(bundle);
          startActivity(quesIntent);
          break;
      }
    });
  }

  @Override protected void loadData() {
    // Re-read on each call, so the retry path sends the token currently stored.
    token = new FPUserPrefUtils(requireActivity()).getToken();
    currPage = PAGE_START;
  }

  public void searchMessage() {
    presenter.searchMessageDataAll(token, contentType, message, currPage);
  }

  @Override public void scrollTop() {
    if (isAdded() && !isDetached()) {
      RvScrollTopUtils.smoothScrollTop(rv);
    }
  }

  @Override public void searchMessageJobSuccess(int code, MessageData info) {

  }

  @Override public void searchMessageDataFail(int code, String msg) {
    // A failure on page 1 covers the whole list with the error view, while a later page only marks
    // the load-more row failed and keeps what is shown. Refresh ends as failed either way.
    if (currPage == PAGE_START) {
      MultiStateUtils.toError(msv);
    } else {
      adapter.loadMoreFail();
    }
    mSmartRefreshUtils.fail();
  }

  @Override public void searchMessageAllSuccess(int code, SearchMessageBean searchMessageBean) {
    // Example: page 1 returns 10 rows, so the list is replaced, the adapter gets the keyword and
    // currPage becomes 2. The next load-more requests page 2, appends it and sets currPage to 3.
    // An empty page 1 shows the empty view and leaves currPage at 1.
    if (currPage == PAGE_START) {
      if (searchMessageBean.getResult().size() == 0) {
        MultiStateUtils.toEmpty(msv);
      } else {
        MultiStateUtils.toContent(msv);
        adapter.setKeyword(message);
        adapter.setNewData(searchMessageBean.getResult());
        currPage += 1;
      }
    } else {
      adapter.addData(searchMessageBean.getResult());
      adapter.loadMoreComplete();
      currPage += 1;
    }
    // Any empty reply, first page or later, ends load-more; a later non-empty reply turns
    // load-more back on if it had been disabled.
    if (searchMessageBean.getResult().size() == 0) {
      adapter.loadMoreEnd();
    } else {
      if (!adapter.isLoadMoreEnable()) {
        adapter.setEnableLoadMore(true);
      }
    }
    mSmartRefreshUtils.success();
  }

  @Override public void searchMessageArticleSuccess(int code, ArticleListInfo response) {
  }

  @Override public void searchMessageAnswerSuccess(int code, QuestionListBean response) {
  }
}
