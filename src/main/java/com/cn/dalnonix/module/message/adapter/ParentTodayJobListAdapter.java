/*
 * Renders Message objects in the same ff_list_item_parent_message layout as the parent message
 * list. convert passes each Message to bindMessage, which fills in sender, text and like state,
 * loads up to three images and sets the audio bar. It then chooses the homework or notification
 * layout by message type. Taps on share, like, complete and the audio area are routed to the
 * adapter's child click listener.
 */
package com.cn.dalnonix.module.message.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.List;

public class ParentTodayJobListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Typed as Activity and used for colour and drawable lookups in bindMessage.
     */
    private Activity mContext;

    public ParentTodayJobListAdapter(Activity context) {
        super(R.layout.ff_list_item_parent_message);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        bindMessage(helper, item);
    }


    public void bindMessage(BaseViewHolder holder, Message item) {
//家长基本信息
        ImageView ivUserPortrait = holder.getView(R.id.avatar);

        TextView tvUserName = holder.getView(R.id.realName);
        TextView tvSubject = holder.getView(R.id.subject);

        //消息家庭作业
        TextView tvJobType = holder.getView(R.id.message_type);
        TextView tvJobTIme = holder.getView(R.id.time);
        TextView tvJobFinishTime = holder.getView(R.id.tv_completion_time);
        TextView tvJobComplete = holder.getView(R.id.btn_complete);
        TextView tvJobRead = holder.getView(R.id.tv_is_read);
        TextView tvJobOverTime = holder.getView(R.id.btn_over);

        EmojiconTextView1 tvMessageTitle = holder.getView(R.id.title);
        EmojiconTextView1 tvContent = holder.getView(R.id.content);

        TextView tvClassName = holder.getView(R.id.className);
        TextView tvLikeCount = holder.getView(R.id.ff_like_count);
        CheckBox cbLike = holder.getView(R.id.ff_like);

//音视频
        SeekBarAndText audioProgress = holder.getView(R.id.voice_seek_bar);
        LinearLayout llAudio = holder.getView(R.id.ll_linear_layout);

        RoundedImageView ivImage1 = holder.getView(R.id.image1);
        RoundedImageView ivImage2 = holder.getView(R.id.image2);
        RoundedImageView ivImage3 = holder.getView(R.id.image3);
        TextView tvImageCount = holder.getView(R.id.image_count);
        LinearLayout llImage = holder.getView(R.id.image_more);
        // The audio row, image strip and counter start hidden; the audio row is set again below,
        // and the strip only reappears when the message has images.
        llAudio.setVisibility(View.GONE);
        llImage.setVisibility(View.GONE);
        tvImageCount.setVisibility(View.GONE);
        // getSender and getStat are read without checks, so each bound Message must carry both.
        ImageLoader.circleImage(ivUserPortrait, item.getSender().getAvatar());
        tvContent.setText(item.getContent());

        tvMessageTitle.setText(item.getTitle());
        tvClassName.setText(item.getClassName());
        tvUserName.setText(item.getSender().getRealName());
        tvLikeCount.setText("" + item.getStat().getLike());
        cbLike.setChecked(item.isLiked());
        // Liked messages tint the count fc8; others use content_color2.
        tvLikeCount.setTextColor(item.isLiked() ? mContext.getResources().getColor(R.color.fc8) : mContext.getResources().getColor(R.color.content_color2));

        tvSubject.setText(item.getSender().getSubjectName());


        List<String> imageString = item.getImages();
        // The thumbnails' own visibility is never changed in this adapter, and an empty list loads
        // nothing and leaves the strip hidden.
        if (imageString.size() > 0) {
            llImage.setVisibility(View.VISIBLE);
            ImageLoader.image(ivImage1, imageString.get(0));
            // With 7 images the first three are loaded and the counter reads +4 (7 - 3).
            if (imageString.size() > 3) {
                tvImageCount.setVisibility(View.VISIBLE);
                tvImageCount.setText("+" + (imageString.size() - 3));
                ImageLoader.image(ivImage2, imageString.get(1));
                ImageLoader.image(ivImage3, imageString.get(2));
            } else {
                // Loading null into the second and third thumbnails first clears pictures left
                // from a recycled row, so a one-image message shows only its own image; sizes 2
                // and 3 then reload the slots they need.
                ImageLoader.image(ivImage2, null);
                ImageLoader.image(ivImage3, null);
                if (imageString.size() == 2) {
                    ImageLoader.image(ivImage2, imageString.get(1));
                }
                if (imageString.size() == 3) {
                    ImageLoader.image(ivImage2, imageString.get(1));
                    ImageLoader.image(ivImage3, imageString.get(2));
                }
            }
        }

        // A positive audio length shows the row, sets the bar maximum to that length and the
        // position from getProgress cast to int; otherwise the row is hidden and the bar reset.
        if (item.getAudioLength() > 0) {
            llAudio.setVisibility(View.VISIBLE);
            audioProgress.setMaxProgress(item.getAudioLength());
            audioProgress.progress((int) item.getProgress());
        } else {
            llAudio.setVisibility(View.GONE);
            audioProgress.progressRest();
        }

        // recycled rows may still show the buttons of a previous item
        tvJobComplete.setVisibility(View.GONE);
        tvJobOverTime.setVisibility(View.GONE);

        // Type 1 is the homework layout; every other type takes the notification layout in the
        // else branch.
        if (item.getMessageType() == 1) {
            tvJobRead.setVisibility(View.GONE);
            // Homework rows hide the read badge and clear the time label, showing the deadline
            // line instead.
            tvJobTIme.setText("");

            tvJobType.setBackgroundResource(R.drawable.ff_shape_bg20);
            tvJobType.setText("家庭作业");
            tvJobFinishTime.setVisibility(View.VISIBLE);

            // Finished is tested before overdue, so a finished item shows completed. A deadline of
            // 0 means none is set and never counts as past.
            if (item.isFinished()) {
                //按时完成
                tvJobOverTime.setVisibility(View.VISIBLE);
                tvJobOverTime.setText("已完成");
            } else if (item.getExpectedFinishedAt() != 0 && System.currentTimeMillis() > item.getExpectedFinishedAt()) {
                //超时完成
                tvJobOverTime.setVisibility(View.VISIBLE);
                tvJobOverTime.setText("已超时");
            } else {
                //完成提交
                tvJobComplete.setVisibility(View.VISIBLE);
                tvJobComplete.setText("完成");
            }

            // A zero deadline leaves the line blank; otherwise it shows the formatted deadline and
            // the expected duration converted to minutes.
            if (item.getExpectedFinishedAt() == 0) {
                tvJobFinishTime.setText("");
            } else {
                tvJobFinishTime.setText(TimeUtil.getSmartJobDate(item.getExpectedFinishedAt()) + " 前完成 .  时长 " + TimeUtil.millisecondTurnMinute(item.getExpectedTime()) + " 分钟");
            }
        } else {
            // Notification rows hide the completion button and deadline line and show the creation
            // time.
            tvJobComplete.setVisibility(View.GONE);
            tvJobFinishTime.setVisibility(View.GONE);

            tvJobType.setText("其他通知");
            tvJobType.setBackgroundResource(R.drawable.ff_shape_bg21);

            tvJobTIme.setText(DateUtils.getTimestampStringBB(item.getCreateTime()));

            tvJobRead.setVisibility(View.VISIBLE);
            // Badge text, background and colour change together on both arms so a recycled row
            // cannot mix read and unread styles.
            if (item.isRead()) {
                tvJobRead.setText("已读");
                tvJobRead.setBackground(mContext.getResources().getDrawable(R.drawable.ff_shape_bg32));
                tvJobRead.setTextColor(mContext.getResources().getColor(R.color.C1C2CC));
            } else {
                tvJobRead.setText("未读");
                tvJobRead.setBackground(mContext.getResources().getDrawable(R.drawable.ff_shape_bg19));
                tvJobRead.setTextColor(mContext.getResources().getColor(R.color.fc8));
            }
        }


        // The like checkbox is registered together with share, complete and the audio row, so all
        // four reach the adapter's child click listener.
        holder.addOnClickListener(R.id.ff_share, R.id.ff_like, R.id.btn_complete, R.id.ll_linear_layout);

    }
}
