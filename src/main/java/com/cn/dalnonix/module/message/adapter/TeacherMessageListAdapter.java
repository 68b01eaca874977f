/*
 * Binds a teacher's Message into a single row layout, in either a draft look or a published look.
 * Drafts hide time, quote, like, read progress, subject, class name, share and read stats, and
 * show the draft marker. Published messages show all of these and fill in the like state, read
 * counts, class name and the time for the message type. Both paths then set a bold title, the
 * content, up to three thumbnails with an overflow count, and the voice player. Clicks on share,
 * the voice area and the quote are reported to the hosting list as child clicks.
 */
package com.cn.dalnonix.module.message.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.Message;
import com.cn.dalnonix.utils.DateUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.SeekBarAndText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView1;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherMessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * Used to resolve colours and progress drawables.
     */
    private Activity mContext;


    public TeacherMessageListAdapter(Activity context) {
        super(R.layout.ff_list_item_teacher_message);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Message message) {
        bindMessage(baseViewHolder, message);
    }

    /**
     * Each view that the draft branch hides is shown again by the published branch. This matters
     * because one recycled holder can serve a draft row and then a published row.
     */
    public void bindMessage(BaseViewHolder helper, Message message) {
        CircleImageView avatar = helper.getView(R.id.avatar);
        TextView realName = helper.getView(R.id.realName);
        TextView subject = helper.getView(R.id.subject);
        TextView messageType = helper.getView(R.id.message_type);
        TextView time = helper.getView(R.id.time);
        TextView readStatsText = helper.getView(R.id.read_stats_text);
        ProgressBar readProgress = helper.getView(R.id.read_progress);
        EmojiconTextView1 title = helper.getView(R.id.title);
        EmojiconTextView1 content = helper.getView(R.id.content);
        TextView className = helper.getView(R.id.className);
        TextView likeCount = helper.getView(R.id.ff_like_count);
        ImageView likeIcon = helper.getView(R.id.ff_like);
        TextView teacherMessageCompleteTime = helper.getView(R.id.tv_completion_time);
        SeekBarAndText playVoice = helper.getView(R.id.voice_seek_bar);
        LinearLayout llPlayVoice = helper.getView(R.id.ll_linear_layout);
        RoundedImageView image1 = helper.getView(R.id.image1);
        RoundedImageView image2 = helper.getView(R.id.image2);
        RoundedImageView image3 = helper.getView(R.id.image3);
        TextView imageCount = helper.getView(R.id.image_count);
        LinearLayout llImageMore = helper.getView(R.id.image_more);
        LinearLayout quoteLayout = helper.getView(R.id.ll_quote);
        TextView draft = helper.getView(R.id.draft);
        ImageView homeworkShare = helper.getView(R.id.ff_share);
        TextView shareText = helper.getView(R.id.share_text);

        // These start hidden on every bind; the audio and image checks further down show them
        // again only when needed.
        llPlayVoice.setVisibility(View.GONE);
        llImageMore.setVisibility(View.GONE);
        imageCount.setVisibility(View.GONE);
        // The count colour follows the liked flag in both branches, even when drafts hide the
        // count.
        likeCount.setTextColor(message.isLiked() ? mContext.getResources().getColor(R.color.fc8) :
                mContext.getResources().getColor(R.color.c666666));
        // 发送者头像和名字
        if (message.getSender() != null) {
            ImageLoader.circleImage(avatar, message.getSender().getAvatar());
            realName.setText(message.getSender().getRealName());
        }
        // 草稿
        if (message.isDraft()) {
            time.setVisibility(View.GONE);
            quoteLayout.setVisibility(View.GONE);
            draft.setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.GONE);
            readProgress.setVisibility(View.GONE);
            subject.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);
            homeworkShare.setVisibility(View.GONE);
            shareText.setVisibility(View.GONE);
            className.setVisibility(View.GONE);
            readStatsText.setVisibility(View.GONE);


            // The draft branch only decides whether content is visible. Its text is set after both
            // branches, further down.
            if (message.getContent().isEmpty()) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
            }
            // 消息类型
            if (message.getMessageType() == 1) {
                messageType.setBackgroundResource(R.drawable.ff_shape_bg20);
                messageType.setText("家庭作业");

                // 作业完成时间
                teacherMessageCompleteTime.setVisibility(View.VISIBLE);


                // A zero deadline counts as none and leaves the text blank.
                if (message.getExpectedFinishedAt() == 0) {
                    teacherMessageCompleteTime.setText("");
                } else {
                    teacherMessageCompleteTime.
                            setText(TimeUtil.getSmartDate(message.getExpectedFinishedAt()) +
                                    " 完成 . 时长 " + TimeUtil.millisecondTurnMinute(message.getExpectedTime()) + " 分钟");
                }

            } else {
                // Other draft types blank the completion text but leave its visibility as it was.
                teacherMessageCompleteTime.setText("");
                messageType.setBackgroundResource(R.drawable.ff_shape_bg21);
                messageType.setText("其他通知");
            }

        } else {
            // 时间
            time.setVisibility(View.VISIBLE);
            // Published branch: the views hidden for drafts are shown again before they are
            // filled.
            quoteLayout.setVisibility(View.VISIBLE);
            // 班级名字和分享
            className.setVisibility(View.VISIBLE);
            homeworkShare.setVisibility(View.VISIBLE);
            shareText.setVisibility(View.VISIBLE);
            likeCount.setVisibility(View.VISIBLE);
            draft.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

            readStatsText.setVisibility(View.VISIBLE);
            // 点赞
            likeIcon.setVisibility(View.VISIBLE);
            likeIcon.setImageResource(message.isLiked() ? R.mipmap.ff_detail_like_checked : R.mipmap.ff_detail_like);

            likeCount.setText(message.getStat().getLike() + "");
            // 读了几个人
            readProgress.setVisibility(View.VISIBLE);
            subject.setVisibility(View.VISIBLE);
            // 已读 progressBar
            readProgress.setMax(message.getStat().getTotal());
            readProgress.setProgress(message.getStat().getRead());
            subject.setText(message.getSender().getSubjectName());
            // 消息类型

            if (message.getMessageType() == 1) {
                // Homework rows leave the time blank and show the deadline line. Other types show
                // the creation time through DateUtils and hide the deadline line.
                time.setText("");
                messageType.setBackgroundResource(R.drawable.ff_shape_bg20);
                messageType.setText("家庭作业");
                // 作业完成时间
                teacherMessageCompleteTime.setVisibility(View.VISIBLE);
                readProgress.setProgressDrawable(mContext.getResources().
                        getDrawable(R.drawable.progress_bar_thumb_job));
                if (message.getExpectedFinishedAt() == 0) {
                    teacherMessageCompleteTime.setText("");
                } else {
                    teacherMessageCompleteTime.
                            setText(TimeUtil.getSmartJobDate(message.getExpectedFinishedAt()) +
                                    " 前完成 .  时长 " + TimeUtil.millisecondTurnMinute(message.getExpectedTime()) + " 分钟");
                }
                readStatsText.setText(message.getStat().getRead() + "/" + message.getStat().getTotal());
            } else {
                messageType.setBackgroundResource(R.drawable.ff_shape_bg21);
                messageType.setText("其他通知");
                time.setText(DateUtils.getTimestampStringBB(message.getCreateTime()));
                teacherMessageCompleteTime.setVisibility(View.GONE);
                readProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_thumb_other));
                readStatsText.setText(message.getStat().getRead() + "/" + message.getStat().getTotal());
            }

            // 班级名字
            className.setText(message.getClassName() != null ? message.getClassName() : "");
        }


        // Title and content are set for drafts and published messages alike. The bold typeface is
        // applied again on each bind.
        content.setText(message.getContent());
        title.setTypeface(null, Typeface.BOLD);
        title.setText(message.getTitle());


        // All three thumbnails are hidden first, then shown as the image count requires. For
        // example, 2 images show image1 and image2 and leave image3 gone; 6 images show all three
        // plus "+3".
        final List<String> images = message.getImages();
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        if (images.size() > 0) {
            llImageMore.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            ImageLoader.image(image1, images.get(0));

            if (images.size() > 3) {
                imageCount.setVisibility(View.VISIBLE);
                imageCount.setText("+" + (images.size() - 3));
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                ImageLoader.image(image2, images.get(1));
                ImageLoader.image(image3, images.get(2));

            } else {
                if (images.size() == 2) {
                    image2.setVisibility(View.VISIBLE);
                    ImageLoader.image(image2, images.get(1));
                }
                if (images.size() == 3) {
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    ImageLoader.image(image2, images.get(1));
                    ImageLoader.image(image3, images.get(2));
                }
            }

        }
        // A positive audio length shows the player, with its max set to the length and its
        // position set to the saved progress, narrowed to int. Otherwise the player is hidden and
        // reset.
        if (message.getAudioLength() > 0) {
            llPlayVoice.setVisibility(View.VISIBLE);
            playVoice.setMaxProgress(message.getAudioLength());
            playVoice.progress((int) message.getProgress());

        } else {
            llPlayVoice.setVisibility(View.GONE);
            playVoice.progressRest();
        }

        // Unlike the search adapter, this one reports the voice area and the quote as child
        // clicks, and does not report like or play_voice.
        helper.
                addOnClickListener(R.id.ff_share, R.id.ll_linear_layout, R.id.ll_quote);
    }
}
