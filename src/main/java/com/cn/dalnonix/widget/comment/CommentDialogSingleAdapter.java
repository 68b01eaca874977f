/*
 * Binds each CommentBean to a row view built in code rather than inflated, and registers the row's
 * tap targets with the adapter. onCreateDefViewHolder builds the view tree once per holder through
 * createItemView. convert fills that tree on every bind and refreshes the nested
 * VerticalCommentLayout with the comment's replies and its layout position. convert finds views by
 * the ids set in createItemView, plus one id generated for the replies container, so the two
 * methods must agree on those ids.
 */
package com.cn.dalnonix.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.CommentBean;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;

/**
 * Rows of the comment sheet: avatar, name, content and time of a comment, its like and reply
 * buttons, and its replies below. The like (iv_like, ll_like), reply (iv_comment) and row
 * (rl_group) taps go to the item child click listener; taps inside the replies go to the given
 * listener. The row view is built in code.
 */
public class CommentDialogSingleAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Made once when the class loads and shared by every row. This works because BaseViewHolder
     * looks views up only inside its own row.
     */
    private static final int REPLIES_ID = View.generateViewId();
    /**
     * Handed to every row's replies layout on each bind. If it is null, VerticalCommentLayout
     * checks for that and reply taps do nothing.
     */
    private final VerticalCommentLayout.CommentItemClickListener itemClickListener;

    public CommentDialogSingleAdapter(VerticalCommentLayout.CommentItemClickListener itemClickListener) {
        // Layout resource 0 is never inflated, because onCreateDefViewHolder is overridden to
        // build the row in code.
        super(0);
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(createItemView(parent.getContext()));
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageLoader.circleImage(helper.getView(R.id.iv_header), item.getCreatorInfo().getAvatar());
        ((TextView) helper.getView(R.id.tv_user_name)).setText(item.getCreatorInfo().getNickname());
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getContent());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.getSmartDate(item.getCreateTime()));
        ((ImageView) helper.getView(R.id.iv_like)).setImageResource(item.isLiked()
                ? R.mipmap.icon_comment_praise_true : R.mipmap.icon_comment_praise);
        ((TextView) helper.getView(R.id.tv_like_count)).setText(String.valueOf(item.getLikeCount()));

        // Rebuilt on every bind, since setComments removes the previous reply rows before adding
        // new ones.
        VerticalCommentLayout replies = helper.getView(REPLIES_ID);
        replies.setOnCommentItemClickListener(itemClickListener);
        // The layout position is captured in every reply row's listeners and comes back in each
        // callback as commentPosition.
        replies.setComments(item.getReplyInfos(), helper.getLayoutPosition());

        // These registrations send taps on these children to the adapter's item child click
        // listener along with the row position. ll_like contains iv_like, so both the icon and the
        // whole like group are covered.
        helper.addOnClickListener(R.id.iv_like);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.rl_group);
    }

    /**
     * rl_group holds avatar, name, content and time; like and reply sit at its top right; the
     * replies follow below. All four are direct children of the row.
     */
    private static View createItemView(Context context) {
        // The same 12dp is used as the row padding and as the gap to the start side of the reply
        // label.
        int pad = SizeUtils.dp2px(12);
        RelativeLayout root = new RelativeLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(pad, pad, pad, pad);

        TextView reply = new TextView(context);
        reply.setId(R.id.iv_comment);
        reply.setText("回复");
        reply.setTextColor(Color.GRAY);
        reply.setPadding(pad, 0, 0, 0);
        RelativeLayout.LayoutParams replyParams = wrap();
        replyParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        root.addView(reply, replyParams);

        LinearLayout likeLayout = new LinearLayout(context);
        likeLayout.setId(R.id.ll_like);
        likeLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView like = new ImageView(context);
        like.setId(R.id.iv_like);
        int icon = SizeUtils.dp2px(18);
        likeLayout.addView(like, new LinearLayout.LayoutParams(icon, icon));
        TextView likeCount = new TextView(context);
        likeCount.setId(R.id.tv_like_count);
        likeCount.setPadding(SizeUtils.dp2px(4), 0, 0, 0);
        likeLayout.addView(likeCount);
        RelativeLayout.LayoutParams likeParams = wrap();
        // Chained from the end: the reply label is aligned to the parent's end, and the like group
        // sits just before it.
        likeParams.addRule(RelativeLayout.START_OF, R.id.iv_comment);
        root.addView(likeLayout, likeParams);

        LinearLayout group = new LinearLayout(context);
        group.setId(R.id.rl_group);
        group.setOrientation(LinearLayout.HORIZONTAL);
        ImageView avatar = new ImageView(context);
        avatar.setId(R.id.iv_header);
        int avatarSize = SizeUtils.dp2px(36);
        group.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
        texts.addView(textView(context, R.id.tv_user_name, Color.GRAY));
        texts.addView(textView(context, R.id.tv_content, Color.BLACK));
        texts.addView(textView(context, R.id.tv_time, Color.LTGRAY));
        group.addView(texts);
        RelativeLayout.LayoutParams groupParams = wrap();
        // START_OF ll_like together with ALIGN_PARENT_START stretches the group from the parent's
        // start up to the like buttons, so long content wraps instead of running under them.
        groupParams.addRule(RelativeLayout.START_OF, R.id.ll_like);
        groupParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        root.addView(group, groupParams);

        VerticalCommentLayout replies = new VerticalCommentLayout(context);
        replies.setId(REPLIES_ID);
        // Start padding of the avatar width plus the 8dp text gap (36dp + 8dp = 44dp) lines the
        // replies up with the comment text above them.
        replies.setPadding(avatarSize + SizeUtils.dp2px(8), SizeUtils.dp2px(6), 0, 0);
        RelativeLayout.LayoutParams repliesParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spans the full width under the avatar-and-text block.
        repliesParams.addRule(RelativeLayout.BELOW, R.id.rl_group);
        root.addView(replies, repliesParams);
        return root;
    }

    /**
     * Only the id and colour are set here; the text comes from convert and the size stays at the
     * default.
     */
    private static TextView textView(Context context, int id, int color) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setTextColor(color);
        return textView;
    }

    private static RelativeLayout.LayoutParams wrap() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
