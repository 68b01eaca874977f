/*
 * Shows a vertical list through ParentInviteCommentListAdapter and does nothing else. It has no
 * presenter and loads no data, so the list shows only what the adapter supplies after initView
 * attaches it.
 */
package com.cn.dalnonix.module.message.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.adapter.ParentInviteCommentListAdapter;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * 家长 邀请好友 评论
 */
public class ParentInviteCommentActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ParentInviteCommentListAdapter commentListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_invite_comment;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter is created, and no code here calls one.
        return null;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void loadData() {

    }

    /**
     * 初始化 评论列表
     */
    private void initAdapter() {
        commentListAdapter = new ParentInviteCommentListAdapter(this);
        // The RecyclerView cannot lay out rows until a layout manager is set; this one stacks them
        // vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(commentListAdapter);

    }
}
