/*
 * Binds one reply per row of the item_reply_more layout: the reply target's name when present, the
 * like icon and count, the content, the creator's nickname, a relative time and a round avatar.
 * Taps on the comment and like icons are passed to the adapter's child click listener.
 */
package com.cn.dalnonix.module.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.ReplyInfos;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;

/**
 * 评论adapter
 */

public class ReplyMoreDialogAdapter extends BaseQuickAdapter<ReplyInfos, BaseViewHolder> {


    private static final int LIST_LIMIT = 3;

    public ReplyMoreDialogAdapter() {
        super(R.layout.item_reply_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReplyInfos replyInfos) {


        ImageView img = helper.getView(R.id.iv_header);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLike = helper.getView(R.id.tv_like_count);
        TextView tvName = helper.getView(R.id.tv_user_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView replayName = helper.getView(R.id.replay_name);
        RelativeLayout rlGroup = helper.getView(R.id.rl_group);

        // Rows are recycled, so the target name is hidden first and shown again only when this
        // reply has one; otherwise a row could keep an earlier reply's name.
        replayName.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(replyInfos.getTargetName())) {
            replayName.setVisibility(View.VISIBLE);
            replayName.setText(replyInfos.getTargetName());
        }


        ivLike.setImageResource(replyInfos.isLiked() ? R.mipmap.icon_comment_praise_true :
                R.mipmap.icon_comment_praise);
        // Appending "" turns the count into a string, so setText shows the number rather than
        // treating it as a resource id.
        tvLike.setText(replyInfos.getLikeCount() + "");
        tvContent.setText(replyInfos.getContent());

        tvName.setText(replyInfos.getCreatorInfo().getNickname());
        tvTime.setText(TimeUtil.getSmartDate(replyInfos.getCreateTime()));

        ImageLoader.circleImage(img, replyInfos.getCreatorInfo().getAvatar());


        // These only register the two icons as child clicks; liking and replying are left to
        // whoever listens on the adapter, and nothing here changes the liked state.
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.iv_like);

    }


}
