/*
 * Shows a bottom sheet listing comments with a close button and a bar for writing a new comment.
 * onViewCreated finds the views, then builds the list adapter and its listeners. Tapping the bar,
 * a comment row or a reply opens a fresh input dialog whose hint names the target, scrolls the
 * list by the tapped row's top and scrolls back when the dialog closes. Sent text is not stored
 * here; it goes to the OnCommentCallBack with the reply flag and row position. Hiding the soft
 * keyboard also closes the input dialog.
 */
package com.cn.dalnonix.module.message.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.CommentReplyBean;
import com.cn.dalnonix.module.message.model.ReplyInfos;
import com.cn.dalnonix.widget.comment.CommentDialogSingleAdapter;
import com.cn.dalnonix.widget.comment.InputTextMsgDialog;
import com.cn.dalnonix.widget.comment.RecyclerViewUtil;
import com.cn.dalnonix.widget.comment.SoftKeyBoardListener;
import com.cn.dalnonix.widget.comment.VerticalCommentLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the reply listener for nested comments and as the adapter's load-more listener.
 */
public class CommitBottomSheetDialog extends BottomSheetDialogFragment implements VerticalCommentLayout.CommentItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private CommentDialogSingleAdapter bottomSheetAdapter;
    RecyclerView mRecyclerView;
    View mContentView;
    RelativeLayout rl_comment;
    private RecyclerViewUtil mRecyclerViewUtil;
    ImageView ivClose;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Top of the row whose input dialog is open; the list scrolls by it when the dialog opens and
     * by its negative when the dialog closes.
     */
    private int offsetY;

    /**
     * Handed to the adapter by reference in initAdapter, so it is the list the adapter shows.
     */
    private List<CommentBean> resultList = new ArrayList<>();
    private OnCommentCallBack mOnCommentCallBack;
    /**
     * Load-more stops once this many comments are held.
     */
    private long totalCount = 30;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.dialog_bottomsheet, container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first: initAdapter needs mRecyclerView, and initListener needs
        // mRecyclerViewUtil.
        initView();
        initAdapter();
    }

    private void initView() {
        mRecyclerView = mContentView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        rl_comment = mContentView.findViewById(R.id.rl_comment);
        ivClose = mContentView.findViewById(R.id.dialog_bottomsheet_iv_close);
        ivClose.setOnClickListener(view -> {
            dismiss();
        });
        rl_comment.setOnClickListener(view -> {
            // No row view and position -1 mean a top-level comment: no scroll and no target name
            // in the hint.
            initInputTextMsgDialog(null, false, -1);
        });

        mRecyclerViewUtil = new RecyclerViewUtil();
    }


    private void initAdapter() {
        bottomSheetAdapter = new CommentDialogSingleAdapter(this);
        bottomSheetAdapter.setNewData(resultList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bottomSheetAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list nears
        // its end.
        bottomSheetAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(bottomSheetAdapter);
        initListener();
    }


    public void setOnCommentCallBack(OnCommentCallBack onCommentCallBack) {
        this.mOnCommentCallBack = onCommentCallBack;
    }

    public interface OnCommentCallBack {
        /**
         * position is the comment row, or -1 for a new top-level comment; isReply is true when a
         * nested reply was tapped.
         */
        void onCommentMsg(boolean isReply, String content, int position);
    }


    private void initListener() {
        bottomSheetAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommentBean item = bottomSheetAdapter.getData().get(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.ll_like:

                    break;
                case R.id.rl_group:
                    KLog.d("----->>> initInputTextMsgDialog");
                    // The parent of the tapped child is the whole row, whose top sets how far the
                    // list scrolls.
                    initInputTextMsgDialog((View) view.getParent(), false, position);
                    break;
                default:
                    break;
            }

        });
        if (mRecyclerViewUtil != null) {
            mRecyclerViewUtil.initScrollListener(mRecyclerView);
        }
        // When the keyboard goes away, the input dialog is closed along with it.
        mKeyBoardListener = new SoftKeyBoardListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                dismissInputDialog();
            }
        });
    }

    private SoftKeyBoardListener mKeyBoardListener;

    private void initInputTextMsgDialog(View view, boolean isReply, int position) {
        // Any open dialog is torn down first, so the null check below always builds a new dialog
        // with this call's hint and send listener.
        dismissInputDialog();
        if (view != null) {
            // getTop is the row's offset inside the list; a row at 240 px scrolls the list by 240
            // and then by -240 on dismiss.
            offsetY = view.getTop();
            scrollLocation(offsetY);
        } else {
            offsetY = 0;
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog);
            // A comment hint is set only for row positions (0 and above); replies always get a reply hint.
            if (position >= 0 && !isReply) {
                inputTextMsgDialog.setHint("评论:" + bottomSheetAdapter.getData().get(position).getCreatorInfo().getNickname());
            } else if (isReply) {
                inputTextMsgDialog.setHint("回复:" + bottomSheetAdapter.getData().get(position).getCreatorInfo().getNickname());
            }

            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // position and isReply are captured from this call, so sent text is tied to
                    // the row that opened the dialog.
                    addComment(isReply, position, msg);
                }

                @Override
                public void dismiss() {
                    scrollLocation(-offsetY);
                }
            });
        }
        showInputTextMsgDialog();
    }

    private void addComment(boolean isReply, int position, String msg) {
        // The callback must be set through setOnCommentCallBack before the user sends text,
        // because it is called without a null check.
        mOnCommentCallBack.onCommentMsg(isReply, msg, position);
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    /**
     * Closes a visible dialog, cancels it and drops the reference so the next open starts from
     * scratch.
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }


    public void scrollLocation(int offsetY) {
        // Any exception from the scroll is caught and printed rather than passed on.
        try {
            mRecyclerView.smoothScrollBy(0, offsetY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getWindowHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;

    }


    @Override
    public void onItemClick(View view, ReplyInfos infos, int parentPosition, int position) {
        // Replies use the parent comment's position, so the hint and callback refer to the
        // top-level comment.
        initInputTextMsgDialog(view, true, parentPosition);
    }

    @Override
    public void onLikeClick(View view, ReplyInfos infos, int parentPosition, int position) {

    }

    @Override
    public void onMoreClick(View view, int position) {

    }

    public List<CommentBean> getCommentData() {
        // Returns an empty list instead of null when the adapter has no data.
        return bottomSheetAdapter.getData() == null ? new ArrayList<CommentBean>() : bottomSheetAdapter.getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only disables paging: at 30 or more comments load-more is turned off; below that nothing
        // is added here.
        if (resultList.size() >= totalCount) {
            bottomSheetAdapter.setEnableLoadMore(false);
        }
    }

    public void setCommentData(CommentReplyBean data) {
        // Replaces the field only; the adapter took the old list in initAdapter, so this must be
        // called before the view is created for the data to appear.
        resultList = data.getResult();
    }
}
