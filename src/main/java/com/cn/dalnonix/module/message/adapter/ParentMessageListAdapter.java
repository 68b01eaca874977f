/*
 * Renders Message objects as rows of ff_list_item_parent_message. convert delegates to
 * bindMessage, which looks up the child views and fills in sender, title, content, class and like
 * state. It then sets up the image strip and the audio bar, and picks one of two layouts by
 * message type: type 1 shows homework status and deadline, and any other type shows the creation
 * time and a read badge. Because rows are recycled, each view whose visibility varies is either
 * hidden up front or set on both arms of its branch. Taps on share, complete and the audio area go
 * to the adapter's child click listener.
 */
package com.cn.dalnonix.module.message.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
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
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ParentMessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Typed as Activity and used for colour and drawable lookups; within this class it hides the
     * mContext inherited from BaseQuickAdapter.
     */
    private Activity mContext;

    public ParentMessageListAdapter(Activity context) {
        super(R.layout.ff_list_item_parent_message);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        bindMessage(helper, item);
    }


    public void bindMessage(BaseViewHolder holder, Message item) {
//家长基本信息
        CircleImageView ivUserPortrait = holder.getView(R.id.avatar);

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

        // The image strip and the +N counter start hidden, so a recycled row that last showed
        // images is cleared when this message has none.
        llImage.setVisibility(View.GONE);
        tvImageCount.setVisibility(View.GONE);
        tvMessageTitle.setTypeface(null, Typeface.BOLD);
        // getSender and getStat are dereferenced without checks, so every Message bound here needs
        // both.
        ImageLoader.circleImage(ivUserPortrait, item.getSender().getAvatar());

        tvContent.setText(item.getContent());

        tvMessageTitle.setText(item.getTitle());
        tvClassName.setText(item.getClassName());
        tvUserName.setText(item.getSender().getRealName());
        // Concatenating with an empty string turns the count into a String, so setText displays it
        // as text.
        tvLikeCount.setText("" + item.getStat().getLike());
        cbLike.setChecked(item.isLiked());
        // The count is tinted fc8 when the viewer has liked the message and c666666 otherwise,
        // matching the checkbox state.
        tvLikeCount.setTextColor(item.isLiked() ? mContext.getResources().getColor(R.color.fc8) : mContext.getResources().getColor(R.color.c666666));

        tvSubject.setText(item.getSender().getSubjectName());


        List<String> imageString = item.getImages();

        // All three thumbnails are hidden first, and the checks below reveal one per image, up to
        // three.
        ivImage1.setVisibility(View.GONE);
        ivImage2.setVisibility(View.GONE);
        ivImage3.setVisibility(View.GONE);
        if (imageString.size() > 0) {
            llImage.setVisibility(View.VISIBLE);
            ivImage1.setVisibility(View.VISIBLE);
            ImageLoader.image(ivImage1, imageString.get(0));
            // With 5 images the first three are shown and the counter reads +2 (5 - 3); with
            // exactly 3, all three show and no counter appears.
            if (imageString.size() > 3) {
                tvImageCount.setVisibility(View.VISIBLE);
                tvImageCount.setText("+" + (imageString.size() - 3));
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);
                ImageLoader.image(ivImage2, imageString.get(1));
                ImageLoader.image(ivImage3, imageString.get(2));
            } else {
                if (imageString.size() == 2) {
                    ivImage2.setVisibility(View.VISIBLE);
                    ImageLoader.image(ivImage2, imageString.get(1));
                }
                if (imageString.size() == 3) {
                    ivImage2.setVisibility(View.VISIBLE);
                    ivImage3.setVisibility(View.VISIBLE);
                    ImageLoader.image(ivImage2, imageString.get(1));
                    ImageLoader.image(ivImage3, imageString.get(2));
                }
            }
        }

        // A positive audio length reveals the audio row, sets the bar's maximum to that length and
        // sets its position from getProgress, truncated to int. With no audio the row is hidden
        // and the bar reset, so a recycled row keeps no old position.
        if (item.getAudioLength() > 0) {
            llAudio.setVisibility(View.VISIBLE);
            audioProgress.setMaxProgress(item.getAudioLength());
            audioProgress.progress((int) item.getProgress());
        } else {
            llAudio.setVisibility(View.GONE);
            audioProgress.progressRest();
        }

        // Both status buttons are hidden here so that only the one chosen by the homework branch
        // ends up visible; the notification branch leaves them hidden.
        tvJobComplete.setVisibility(View.GONE);
        tvJobOverTime.setVisibility(View.GONE);

        // Message type 1 is treated as homework; every other value falls to the notification
        // layout.
        if (item.getMessageType() == 1) {
            tvJobRead.setVisibility(View.GONE);
            tvJobTIme.setText("");

            tvJobType.setBackgroundResource(R.drawable.ff_shape_bg20);
            tvJobType.setText("家庭作业");
            tvJobFinishTime.setVisibility(View.VISIBLE);

            KLog.d("ExpectedFinishedAt--- " + System.currentTimeMillis() + "    --   " + item.getExpectedFinishedAt());
            // isFinished is checked before the deadline, so a finished item shows completed. A
            // deadline of 0 means none is set and never counts as past.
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

            // A zero deadline leaves this line empty; otherwise it joins the formatted deadline
            // with the expected duration, which TimeUtil converts from milliseconds to minutes.
            if (item.getExpectedFinishedAt() == 0) {
                tvJobFinishTime.setText("");
            } else {
                tvJobFinishTime.setText(TimeUtil.getSmartJobDate(item.getExpectedFinishedAt()) + " 前完成 .  时长 " + TimeUtil.millisecondTurnMinute(item.getExpectedTime()) + " 分钟");
            }
        } else {
            tvJobComplete.setVisibility(View.GONE);
            tvJobFinishTime.setVisibility(View.GONE);

            tvJobType.setText("其他通知");
            tvJobType.setBackgroundResource(R.drawable.ff_shape_bg21);

            tvJobTIme.setText(DateUtils.getTimestampStringBB(item.getCreateTime()));

            tvJobRead.setVisibility(View.VISIBLE);
            // Text, background and text colour of the read badge are set together on both arms, so
            // a recycled row never mixes read and unread styles.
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


        // The like checkbox is not registered here, so like taps do not reach the adapter's child
        // click listener.
        holder.addOnClickListener(R.id.ff_share, R.id.btn_complete, R.id.ll_linear_layout);

    }
}
