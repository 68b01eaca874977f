/*
 * Lists questions page by page in a pull-to-refresh list and opens question detail, article list,
 * question creation and feedback screens from it. The presenter fetches a page and calls back
 * getAnswerQuestionList or getAnswerQuestionListFail; currPage, shared by the refresh, load-more,
 * event and activity-result paths, names the next page to ask for and advances only on success.
 * loadData must run before any tap, because it reads the token and user that the requests and role
 * checks use. Taps also log an analytics event whose name starts with T- for role 1 and P-
 * otherwise.
 */
package com.cn.dalnonix.module.message.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.common.ScrollTop;
import com.cn.dalnonix.event.RefreshQuestionHomeEvent;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.activity.FeedbackActivity;
import com.cn.dalnonix.module.message.activity.article.ArticleListActivity;
import com.cn.dalnonix.module.message.activity.question.FFCreateQuestionActivity;
import com.cn.dalnonix.module.message.activity.question.QuestionDetailActivity;
import com.cn.dalnonix.module.message.adapter.QuestionListAdapter;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.module.message.presenter.AnswerQuestionListPresenter;
import com.cn.dalnonix.module.message.view.AnswerQuestionListView;
import com.cn.dalnonix.utils.DialogUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.utils.RvAnimUtils;
import com.cn.dalnonix.utils.RvScrollTopUtils;
import com.cn.dalnonix.utils.SettingUtils;
import com.cn.dalnonix.widget.SpacesItemHeadDecoration;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.core.utils.SmartRefreshUtils;
import per.goweii.basic.ui.toast.FFToast;

public class AnswerQuestionFragment extends BaseFragment<AnswerQuestionListPresenter>
        implements ScrollTop, AnswerQuestionListView {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.linear_article)
    LinearLayout linearArticle;
    @BindView(R.id.ll_question)
    LinearLayout ll_question;
    @BindView(R.id.linear_feedback)
    LinearLayout linear_feedback;

    private QuestionListAdapter mAdapter;
    private SmartRefreshUtils mSmartRefreshUtils;
    private View emptyView;

    private static final int PAGE_START = 1;
    /**
     * Next page to request; reset to PAGE_START for a refresh and advanced after each page that
     * arrives.
     */
    private int currPage = PAGE_START;
    private String token;

    FPUserPrefUtils userPrefUtils;
    FPUserData.UserInfo.SquareUserBaseInfo userBaseInfo;
    private FPUser user;

    /**
     * Limits the reminder from setUserVisibleHint to once per fragment instance.
     */
    private boolean isMessageShow = false;

    public static AnswerQuestionFragment create() {
        return new AnswerQuestionFragment();
    }

    @Override
    protected AnswerQuestionListPresenter initPresenter() {
        return new AnswerQuestionListPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshQuestionHomeEvent(RefreshQuestionHomeEvent event){
        // Reached because isRegisterEventBus returns true; restarting at page 1 makes the reply
        // replace the list instead of adding to it.
        currPage = PAGE_START;
        presenter.getAnswerQuestionList(token, currPage, null);
    }

    @Override
    protected void initView() {
        mSmartRefreshUtils = SmartRefreshUtils.with(srl);
        mSmartRefreshUtils.pureScrollMode();
        mSmartRefreshUtils.setRefreshListener(() -> {
            currPage = PAGE_START;
            presenter.getAnswerQuestionList(token, currPage, null);
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new SpacesItemHeadDecoration(15));
        mAdapter = new QuestionListAdapter(getContext());
        RvAnimUtils.setAnim(mAdapter,
                SettingUtils.getInstance().getRvAnim());
        mAdapter.bindToRecyclerView(rv);
        // 是否可以触发加载更多
        mAdapter.setEnableLoadMore(true);
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(user.getRole() == 1){
                MobclickAgent.onEvent(getActivity(),"T-QA-list-click");
            }else{
                MobclickAgent.onEvent(getActivity(),"P-QA-list-click");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("question_id", mAdapter.getData().get(position).getId());
            bundle.putInt("position", position);
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            intent.putExtras(bundle);
            // Request code 2 is matched in onActivityResult, where the returned position decides
            // between removing one row and reloading.
            startActivityForResult(intent, 2);
        });

        // 加载更多
        mAdapter.setOnLoadMoreListener(() -> {
            // Asks for currPage, which already points past the last loaded page; e.g. after pages
            // 1 and 2 have loaded it is 3.
            presenter.getAnswerQuestionList(token, currPage, null);
        }, rv);

        MultiStateUtils.setEmptyAndErrorClick(msv, this::loadData);
        linearArticle.setOnClickListener(view -> {
            if(user.getRole() == 1){
                MobclickAgent.onEvent(getActivity(),"T-QA-text-click");
            }else{
                MobclickAgent.onEvent(getActivity(),"P-QA-text-click");
            }
            startActivity(new Intent(getActivity(), ArticleListActivity.class));
        });

        ll_question.setOnClickListener(view -> {
            // When squareUserBaseMsg() is true the reminder dialog takes the place of the
            // create-question screen and no event is logged.
            if (userPrefUtils.squareUserBaseMsg()) {
                DialogUtils.showSettingInformationRemindDialog(getActivity());
            } else {
                FFCreateQuestionActivity.startActivity(getActivity());
                if(user.getRole() == 1){
                    MobclickAgent.onEvent(getActivity(),"T-QA-question-click");
                }else{
                    MobclickAgent.onEvent(getActivity(),"P-QA-question-click");
                }

            }
        });
        linear_feedback.setOnClickListener(view -> {
            if(user.getRole() == 1){
                MobclickAgent.onEvent(getActivity(),"T-QA-feedback-click");
            }else{
                MobclickAgent.onEvent(getActivity(),"P-QA-feedback-click");
            }

            FeedbackActivity.startActivity(getActivity());
        });
        // 设置空视图
        mAdapter.setHeaderAndEmpty(true);
        // Inflated without a parent and set as the adapter's empty view only when page 1 comes
        // back empty; tapping it reloads from page 1.
        emptyView  = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_state_empty, null, false);
        emptyView.setOnClickListener(view -> loadData());
    }

    @Override
    protected void loadData() {
        // These fields are read by every click handler and request, so they are filled here before
        // the first request goes out.
        userPrefUtils = new FPUserPrefUtils(requireActivity());
        token = userPrefUtils.getToken();
        user = userPrefUtils.getUser();
        MultiStateUtils.toLoading(msv);
        currPage = PAGE_START;
        presenter.getAnswerQuestionList(token,currPage,null);
        if(user.getRole() == 1){
            MobclickAgent.onEvent(getActivity(),"T-QA-enter");
        }else{
            MobclickAgent.onEvent(getActivity(),"P-QA-enter");
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_answer_question;
    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
    }

    @Override
    public void scrollTop() {
        // Skips the scroll when the fragment is not attached and has no list to move.
        if (!isAdded() || isDetached()) {
            return;
        }
        RvScrollTopUtils.smoothScrollTop(rv);
    }

    @Override
    public void getAnswerQuestionList(int code, QuestionListBean data) {
        // 当前页是第一页
        if (currPage == PAGE_START) {
            // 数据刷新
            srl.finishRefresh();
            // On page 1 an empty result shows the empty state and leaves currPage at 1; a
            // non-empty one replaces the list and moves currPage to 2.
            if(data.getResult().size() == 0){
                mAdapter.setEmptyView(emptyView);
                MultiStateUtils.toEmpty(msv);
            }else{
                MultiStateUtils.toContent(msv);
                mAdapter.setNewData(data.getResult());
                currPage++;
            }
        } else {
            // 数据加载
            srl.finishLoadMore();
            // Later pages are appended; e.g. items received for page 2 make currPage 3.
            mAdapter.addData(data.getResult());
            mAdapter.loadMoreComplete();
            currPage++;
        }

        // An empty page stops further load-more calls; a non-empty one turns loading back on if it
        // is off.
        if(data.getResult().size() == 0){
            mAdapter.loadMoreEnd();
        } else if(!mAdapter.isLoadMoreEnable()){
            mAdapter.setEnableLoadMore(true);
        }
        mSmartRefreshUtils.success();

    }

    @Override
    public void getAnswerQuestionListFail(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
        // currPage at 1 with an empty list means no page has loaded yet, so the whole view
        // switches to the error state.
        if (currPage == PAGE_START && mAdapter.getData().isEmpty()) {
            //请求第一页就出错
            srl.finishRefresh();
            MultiStateUtils.toError(msv);
        } else {
            // Both finish calls run because this branch covers a failed refresh with rows still
            // showing as well as a failed load-more; loadMoreFail lets the adapter offer a retry.
            srl.finishRefresh();
            srl.finishLoadMore();
            mAdapter.loadMoreFail();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // userPrefUtils stays null until loadData runs, so becoming visible before that does
            // nothing.
            if (userPrefUtils != null) {
                if (user == null) {
                    user = userPrefUtils.getUser();
                }
                userBaseInfo = userPrefUtils.getUserBase();
                if (userBaseInfo == null) {
                    // Without the base info no reminder is shown.
                    return;
                }
                if (!isMessageShow && userPrefUtils.squareUserBaseMsg()) {
                    showInformationRemind();
                }
            }
        }
    }

    private void showInformationRemind() {
        if(user.getRole() == 1){
            MobclickAgent.onEvent(getActivity(),"T-QAdata-ep");
        }else{
            MobclickAgent.onEvent(getActivity(),"P-QAdata-ep");
        }
        // Set before the dialog shows, so later visibility changes do not show it again.
        isMessageShow = true;
        DialogUtils.showSettingInformationRemindDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {

                // 在问题详情中删除问题
                int position = data.getIntExtra("position",-1);
                // A position means the question was removed in the detail screen, so only that row
                // goes; -1 reloads from page 1.
                if (position != -1) {
                    mAdapter.notifyItemRemoved(position);
                    mAdapter.getData().remove(position);
                }else{
                    // 重新加载第一页
                    currPage = PAGE_START;
                    presenter.getAnswerQuestionList(token,currPage,null);
                }

            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Enables delivery of RefreshQuestionHomeEvent to onRefreshQuestionHomeEvent.
        return true;
    }
}
