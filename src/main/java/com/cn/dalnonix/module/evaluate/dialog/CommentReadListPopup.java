/*
 * Popup that lists comment-read users in a vertical RecyclerView, with load-more paging and no
 * pull-down refresh. Showing it puts the state view into loading. The caller then fills the first
 * page through setAdapterDate, which switches to content or to the empty state. Each load-more
 * gesture is forwarded to the registered OnReadLoadMoreListener, and the caller appends the next
 * page through addAdapterData.
 */
package com.cn.dalnonix.module.evaluate.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.adapter.CommentReadUserListAdapter;
import com.cn.dalnonix.module.evaluate.model.CommentReadList;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CommentReadListPopup extends BasePopupWindow {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.msv)
    MultiStateView mStateView;
    @BindView(R.id.srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;
    private CommentReadUserListAdapter adapter;
    private OnReadLoadMoreListener mOnReadLoadMoreListener;

    public CommentReadListPopup(Context context) {
        super(context);
        // Binding has to come before initAdapter, which uses the bound views.
        ButterKnife.bind(this, getContentView());
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommentReadUserListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mIvDismiss.setOnClickListener(view -> dismiss());
        // Only load-more stays active; pull-down refresh is turned off.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The listener must be registered through setOnReadLoadMoreListener before a load-more
            // can fire.
            mOnReadLoadMoreListener.loadMoreListener();
        });
    }

    public void setOnReadLoadMoreListener(OnReadLoadMoreListener mOnReadLoadMoreListener) {
        this.mOnReadLoadMoreListener = mOnReadLoadMoreListener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_comment_read_list);
    }

    public void setAdapterDate(List<CommentReadList.Result> list) {
        // An empty list switches to the empty state and leaves the adapter's current data
        // untouched.
        if (list.size() > 0) {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
            adapter.setNewData(list);
        } else {
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Each show resets to loading, so earlier content stays hidden until setAdapterDate runs
        // again.
        if (mStateView != null) {
            mStateView.setViewState(MultiStateView.ViewState.LOADING);
        }
    }

    public void addAdapterData(List<CommentReadList.Result> list) {
        // Ends the footer's loading state before the new page is appended, so a later load-more
        // can fire.
        mRefreshLayout.finishLoadMore();
        adapter.addData(list);
    }


    public interface OnReadLoadMoreListener {
        void loadMoreListener();
    }


}
