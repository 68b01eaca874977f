/*
 * Fills a vertical LinearLayout with one code-built row per reply, up to three rows, and adds a
 * count row when there are more replies. Each setComments call drops the previous rows, so it can
 * run on every bind of a recycled parent row. The comment position and each reply's index are
 * captured in click lambdas and passed to the listener. The listener is read at tap time, so it
 * may be set before or after the rows are built.
 */
package com.cn.dalnonix.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.ReplyInfos;

import java.util.List;

/**
 * The replies under one comment, one row each: "name reply target: content" with a like button.
 * At most SHOW_LIMIT rows are shown; beyond that a "more" row stands for the rest.
 */
public class VerticalCommentLayout extends LinearLayout {

    public interface CommentItemClickListener {
        void onItemClick(View view, ReplyInfos infos, int commentPosition, int commentChildPosition);

        void onLikeClick(View view, ReplyInfos infos, int commentPosition, int commentChildPosition);

        void onMoreClick(View view, int commentPosition);
    }

    /**
     * With 5 replies, rows 0 to 2 are shown, and the extra row shows the total (5), not the 2 that
     * are hidden.
     */
    private static final int SHOW_LIMIT = 3;
    private CommentItemClickListener listener;

    public VerticalCommentLayout(Context context) {
        this(context, null);
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCommentItemClickListener(CommentItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with the given replies of the comment at commentPosition.
     */
    public void setComments(List<ReplyInfos> replies, int commentPosition) {
        removeAllViews();
        // A null list leaves the layout empty; an empty list ends the same way because the loop
        // does not run.
        if (replies == null) {
            return;
        }
        for (int i = 0; i < replies.size() && i < SHOW_LIMIT; i++) {
            addView(createRow(replies.get(i), commentPosition, i));
        }
        if (replies.size() > SHOW_LIMIT) {
            TextView more = new TextView(getContext());
            more.setText("查看全部" + replies.size() + "条回复");
            more.setTextColor(Color.GRAY);
            more.setPadding(0, SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4));
            more.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick(v, commentPosition);
                }
            });
            addView(more);
        }
    }

    private View createRow(ReplyInfos infos, int commentPosition, int childPosition) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, SizeUtils.dp2px(4), 0, SizeUtils.dp2px(4));

        TextView text = new TextView(getContext());
        // Produces "nickname 回复 target：content". With no target name the middle part is dropped,
        // giving "nickname：content"; the separator is a full-width colon.
        StringBuilder sb = new StringBuilder(infos.getCreatorInfo().getNickname());
        if (!TextUtils.isEmpty(infos.getTargetName())) {
            sb.append(" 回复 ").append(infos.getTargetName());
        }
        sb.append("：").append(infos.getContent());
        text.setText(sb);
        // Zero width with weight 1 gives the text the space left after the like icon and count, so
        // long replies wrap instead of pushing those two out.
        row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ImageView like = new ImageView(getContext());
        like.setImageResource(infos.isLiked() ? R.mipmap.icon_comment_praise_true : R.mipmap.icon_comment_praise);
        int size = SizeUtils.dp2px(18);
        row.addView(like, new LayoutParams(size, size));
        TextView likeCount = new TextView(getContext());
        likeCount.setText(String.valueOf(infos.getLikeCount()));
        likeCount.setPadding(SizeUtils.dp2px(4), 0, 0, 0);
        row.addView(likeCount);

        // A tap anywhere on the row reports onItemClick. The like icon has its own listener, so a
        // tap on it reports onLikeClick instead; a tap on the count goes to the row.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, infos, commentPosition, childPosition);
            }
        });
        like.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLikeClick(v, infos, commentPosition, childPosition);
            }
        });
        return row;
    }
}
