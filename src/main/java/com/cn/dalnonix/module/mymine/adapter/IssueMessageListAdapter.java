/*
 * Renders message rows. Each row has the sender, title, content, like state and count, up to three
 * image thumbnails with an overflow badge, an optional voice bar and a read-progress bar. convert
 * delegates to the public bindMessage, so the same binding works on any BaseViewHolder built from
 * this layout. Optional sections are reset before they are filled, because views are recycled.
 * Message type 1 selects the homework styling and due-time line, and any other type selects the
 * notice styling with a creation timestamp. Taps on share, like and the voice area go to the host
 * through the adapter's child-click listener.
 */
package com.cn.dalnonix.module.mymine.adapter;

import android.app.Activity;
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

public class IssueMessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    /**
     * This Activity resolves colors and drawables, and the adapter holds it for the adapter's
     * lifetime.
     */
    private Activity mContext;

    public IssueMessageListAdapter(Activity context) {
        super(R.layout.ff_list_item_issue_message);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        bindMessage(helper, item);
    }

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
        TextView ff_like_count = helper.getView(R.id.ff_like_count);
        ImageView ff_like = helper.getView(R.id.ff_like);

        TextView tv_completion_time = helper.getView(R.id.tv_completion_time);

        SeekBarAndText voice_seek_bar = helper.getView(R.id.voice_seek_bar);
        LinearLayout ll_linear_layout = helper.getView(R.id.ll_linear_layout);


        RoundedImageView image1 = helper.getView(R.id.image1);
        RoundedImageView image2 = helper.getView(R.id.image2);
        RoundedImageView image3 = helper.getView(R.id.image3);
        TextView imageCount = helper.getView(R.id.image_count);
        LinearLayout imageMore = helper.getView(R.id.image_more);


        // These sections start hidden so that a recycled row does not show the images or voice bar
        // of a previous message.
        ll_linear_layout.setVisibility(View.GONE);
        imageMore.setVisibility(View.GONE);
        imageCount.setVisibility(View.GONE);
        //点赞
        ff_like.setImageResource(message.isLiked() ? R.mipmap.ff_detail_like_checked : R.mipmap.ff_detail_like);
        ff_like_count.setTextColor(message.isLiked() ? mContext.getResources().getColor(R.color.fc8) : mContext.getResources().getColor(R.color.c666666));
        // getSender() and getStat() are dereferenced without checks, so each message must carry
        // both.
        ImageLoader.circleImage(avatar, message.getSender().getAvatar());

        content.setText(message.getContent());
        title.setText(message.getTitle());
        className.setText(message.getClassName());
        realName.setText(message.getSender().getRealName());

        // Appending "" turns the int into text; TextView.setText with a bare int would treat it as
        // a resource id.
        ff_like_count.setText(message.getStat().getLike() + "");

        List<String> images = message.getImages();
        // getImages() must not be null. An empty list leaves the image strip hidden.
        if (images.size() > 0) {
            imageMore.setVisibility(View.VISIBLE);
            ImageLoader.image(image1, images.get(0));

            // With more than three images, three thumbnails are shown and the badge counts the
            // rest. For example, 5 images show images 0 to 2 and "+2".
            if (images.size() > 3) {
                imageCount.setVisibility(View.VISIBLE);
                imageCount.setText("+" + (images.size() - 3));

                ImageLoader.image(image2, images.get(1));
                ImageLoader.image(image3, images.get(2));


            } else {
                //不超过三张图片，按数量加载
                ImageLoader.image(image2, null);
                ImageLoader.image(image3, null);
                // Both extra slots were cleared just above with a null URL, so a recycled row
                // keeps no old thumbnails. One image leaves both slots empty, two fill only
                // image2, and three fill both.
                if (images.size() == 2) {

                    ImageLoader.image(image2, images.get(1));

                }
                if (images.size() == 3) {
                    ImageLoader.image(image2, images.get(1));

                    ImageLoader.image(image3, images.get(2));
                }
            }
        }

        // A positive audio length shows the voice bar, with that length as its maximum and the
        // stored playback progress. Otherwise the bar is hidden and reset, so a recycled row
        // starts from zero.
        if (message.getAudioLength()>0){
            ll_linear_layout.setVisibility(View.VISIBLE);
            voice_seek_bar.setMaxProgress(message.getAudioLength());
            voice_seek_bar.progress((int) message.getProgress());
        }else {
            ll_linear_layout.setVisibility(View.GONE);
            voice_seek_bar.progressRest();
        }

        if (message.getMessageType() == 1) { //消息类型 1-作业  其他-其他通知
            //作业
            time.setText("");
            messageType.setBackgroundResource(R.drawable.ff_shape_bg20);
            messageType.setText("家庭作业");
            tv_completion_time.setVisibility(View.VISIBLE);
            readProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_thumb_job));

            // A due time of 0 means none is set. Otherwise the line joins TimeUtil.getSmartDate of
            // the due time with TimeUtil.millisecondTurnMinute of the expected time.
            if (message.getExpectedFinishedAt()==0){
                tv_completion_time.setText("");
            }else {
                tv_completion_time.setText(TimeUtil.getSmartDate(message.getExpectedFinishedAt())+ " 前完成" + " . 时长 "+ TimeUtil.millisecondTurnMinute(message.getExpectedTime())+" 分钟");
            }

            readStatsText.setText(message.getStat().getRead() + "/" + message.getStat().getTotal());
        } else {
            // Any type other than 1 falls here and shows the creation timestamp instead of a due
            // line.
            messageType.setText("其他通知");
            time.setText(DateUtils.getTimestampStringBB(message.getCreateTime()));
            tv_completion_time.setVisibility(View.GONE);
            //其他通知
            messageType.setBackgroundResource(R.drawable.ff_shape_bg21);
            readProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_thumb_other));
            readStatsText.setText(message.getStat().getRead() + "/" + message.getStat().getTotal());
        }

        // The maximum is set before the progress so that the read count is not clamped against a
        // stale maximum from a recycled row. For example, read 8 of total 20 fills 40%.
        readProgress.setMax(message.getStat().getTotal());
        readProgress.setProgress(message.getStat().getRead());

        subject.setText(message.getSender().getSubjectName());

        // These views report clicks through the adapter's child-click listener, so the host
        // decides what share, like and voice do for this position.
        helper.addOnClickListener(R.id.ff_share, R.id.ff_like,R.id.ll_linear_layout);
    }
}
