/*
 * Shows a bottom popup with one comment, its replies and its like state, and passes comment, reply
 * and like taps out through OnMorePopupClickListener instead of changing anything itself. The
 * owner must set the listener and call setCommentReplyData before any tap, since every click
 * handler and onDismiss read mResult and the listener. Writing a reply opens an InputTextMsgDialog
 * that is rebuilt on each open and scrolls the tapped row up while it is shown. The owner calls
 * commentMoreLikeNotify to update the shown like state, and on dismiss the possibly changed
 * CommentBean goes back through onDismissNotifyData with the parent position.
 */
package com.cn.dalnonix.module.message.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.adapter.ReplyMoreDialogAdapter;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.module.message.model.ReplyInfos;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.comment.InputTextMsgDialog;
import com.cn.dalnonix.widget.comment.RecyclerViewUtil;

import razerdp.basepopup.BasePopupWindow;

public class ReplyMorePopupWindow extends BasePopupWindow {

    @BindView(R.id.parent)
    LinearLayout        parent;
    @BindView(R.id.recycle_view)
    RecyclerView        mRecyclerView;

    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_user_name)
    TextView       userName;
    @BindView(R.id.tv_time)
    TextView       tv_time;
    @BindView(R.id.tv_content)
    TextView       tv_content;
    @BindView(R.id.tv_like_count)
    TextView       tv_like_count;
    @BindView(R.id.dialog_dismiss)
    ImageView      dialog_dismiss;
    @BindView(R.id.iv_comment)
    ImageView      iv_comment;
    @BindView(R.id.iv_header)
    ImageView      iv_header;
    @BindView(R.id.iv_like)
    ImageView      iv_like;

    private RecyclerViewUtil        mRecyclerViewUtil;
    private ReplyMoreDialogAdapter  mMoreDialogAdapter;
    private InputTextMsgDialog      inputTextMsgDialog;
    private CommentBean             mResult;

    /**
     * Position of this comment in the caller's list, -1 until setCommentReplyData runs; passed
     * back unchanged in onDismissNotifyData.
     */
    private int parentPosition = -1;
    /**
     * Pixel distance the list was scrolled when the input dialog opened, kept so the dialog's
     * dismiss callback can scroll back by the same amount.
     */
    private int offsetY;


    private OnMorePopupClickListener mOnMorePopupClickListener;

    public void setPopupViewClickListener(OnMorePopupClickListener mOnMorePopupClickListener) {
        this.mOnMorePopupClickListener = mOnMorePopupClickListener;
    }

    public ReplyMorePopupWindow(Context context) {
        super(context);
        // Binding must come first because initView and initRecycleView touch the bound views.
        ButterKnife.bind(this, getContentView());
        initView();
        initRecycleView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_reply_more);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.bottom_push_in);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out);
    }

    private void initView() {

        dialog_dismiss.setOnClickListener(view -> dismiss());
        // A null view and position -1 mark a reply to the main comment, so no row is scrolled into
        // place.
        rlComment.setOnClickListener(view -> initInputTextMsgDialog(null, mResult.getId(), -1));
        // 评论
        iv_comment.setOnClickListener(view -> rlComment.performClick());
        // 点赞
        iv_like.setOnClickListener(view -> {
            // Requests the opposite of the current state (1 when not liked, 0 when liked); the
            // icon and count change only when commentMoreLikeNotify is later called.
            mOnMorePopupClickListener.onLikeComment(-1,
                    mResult.getId(), !mResult.isLiked() ? 1 : 0);
        });

        if (mRecyclerViewUtil != null)
            mRecyclerViewUtil.initScrollListener(mRecyclerView);
    }

    private void initRecycleView() {
        mMoreDialogAdapter = new ReplyMoreDialogAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMoreDialogAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mMoreDialogAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReplyInfos entity = mMoreDialogAdapter.getData().get(position);
            switch (view.getId()) {
                // 回复评论
                case R.id.iv_comment:
                    initInputTextMsgDialog(view, entity.getId(), position);
                    break;
                // 喜欢回复
                case R.id.iv_like:
                    // XOR with 1 flips the status: a liked reply (1) requests 0, an unliked one
                    // (0) requests 1.
                    int liked = entity.isLiked() ? 1 : 0;
                    mOnMorePopupClickListener.onLikeComment(position, entity.getId(), liked ^ 1);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 设置评论与回复数据
     *
     * @param result
     * @param parentPosition 父视图位置
     */
    public void setCommentReplyData(CommentBean result,
                                    int parentPosition) {
        // commentMoreLikeNotify indexes result.getReplyInfos() and the adapter data with the same
        // position, so both must stay in the same order.
        this.mResult = result;
        this.parentPosition = parentPosition;
        userName.setText(result.getCreatorInfo().getNickname());
        tv_time.setText(TimeUtil.getSmartDate(result.getCreateTime()));
        tv_content.setText(result.getContent());
        ImageLoader.circleImage(iv_header, result.getCreatorInfo().getAvatar());
        tv_like_count.setText(result.getLikeCount() + "");
        mMoreDialogAdapter.setNewData(result.getReplyInfos());
        iv_like.setImageResource(result.isLiked() ?
                R.mipmap.icon_comment_praise_true : R.mipmap.icon_comment_praise);
    }


    /**
     * 输入框弹窗
     *
     * @param view      点击的view
     * @param contentId 评论的Id
     * @param position  选择的位置
     */
    private void initInputTextMsgDialog(View view, final int contentId, final int position) {
        // Dropping the previous dialog means a fresh one is built below, so its send listener
        // captures this call's contentId and position instead of earlier ones.
        dismissInputDialog();
        if (view != null) {
            // For a tap inside a reply row the row's top is used, because the tapped icon's top is
            // only relative to its own parent; e.g. a row whose top is at 300 px scrolls the list
            // by 300 so the row rises to the top, and dismissing scrolls by -300.
            View row = mRecyclerView.findContainingItemView(view);
            offsetY = (row != null ? row : view).getTop();
            scrollLocation(offsetY);
        } else {
            offsetY = 0;
        }
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(getContext(), R.style.dialog);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    mOnMorePopupClickListener.onComment(position, msg, contentId);
                }

                @Override
                public void dismiss() {
                    // Reads the field at dismiss time; for the main comment offsetY is 0, so this
                    // scrolls nowhere.
                    scrollLocation(-offsetY);
                }
            });
        }

        showInputTextMsgDialog();
    }

    private void showInputTextMsgDialog() {
        inputTextMsgDialog.show();
    }

    public void scrollLocation(int offsetY) {
        try {
            // Any exception from the scroll is only printed, so a failed scroll does not stop the
            // input dialog from opening.
            mRecyclerView.smoothScrollBy(0, offsetY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            if (inputTextMsgDialog.isShowing()) {
                inputTextMsgDialog.dismiss();
            }
            inputTextMsgDialog.cancel();
            inputTextMsgDialog = null;
        }
    }

    /**
     * Only hides the dialog; the instance stays until the next initInputTextMsgDialog replaces it.
     */
    public void setKeyBoardHide() {
        if (inputTextMsgDialog != null)
            inputTextMsgDialog.dismiss();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Hands back mResult, which commentMoreLikeNotify may have changed, so the caller can
        // refresh the row at parentPosition.
        mOnMorePopupClickListener.onDismissNotifyData(parentPosition, mResult);
    }

    /**
     * 更新点赞评论
     *
     * @param position 回复位置，-1 为主评论
     * @param status   0 取消喜欢 1 喜欢
     */
    public void commentMoreLikeNotify(int position, int status) {
        // Position -1 updates the main comment header; e.g. a count of 5 becomes 6 and liked for
        // status 1, or 4 and not liked for status 0.
        if (position == -1) {
            iv_like.setImageResource(status == 0 ?
                    R.mipmap.icon_comment_praise : R.mipmap.icon_comment_praise_true);
            mResult.setLiked(status != 0);
            int count = status == 0 ?
                    mResult.getLikeCount() - 1 : mResult.getLikeCount() + 1;
            mResult.setLikeCount(count);
            tv_like_count.setText(mResult.getLikeCount() + "");
        } else {
            // The reply is changed inside mResult's own list, so onDismiss returns the new values,
            // then written into the adapter slot so only that row is rebound.
            ReplyInfos entity = mResult.getReplyInfos().get(position);
            entity.setLiked(status != 0);
            int count = status == 0 ?
                    entity.getLikeCount() - 1 : entity.getLikeCount() + 1;
            entity.setLikeCount(count);
            mMoreDialogAdapter.getData().set(position, entity);
            mMoreDialogAdapter.notifyItemChanged(position);
        }
    }

    public interface OnMorePopupClickListener {

        /**
         * position is -1 for the main comment or a reply index; contentId is the id the text
         * answers.
         */
        void onComment(int position, String content, int contentId);

        /**
         * status 1 asks to like, 0 to unlike.
         */
        void onLikeComment(int position, int commentId , int status);

        void onDismissNotifyData(int position, CommentBean beans);
    }
}
