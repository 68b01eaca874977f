/*
 * Binds one teacher message row: sender avatar, name and subject, title, content, class, like
 * count, read progress, up to three image thumbnails, a voice-note bar and a type label with a due
 * or created time. BaseQuickAdapter calls convert for each visible row, and convert hands the row
 * to the public bindMessage. Every row starts with its image and voice sections hidden, and each
 * branch then shows only what that message carries. Taps on share, like and the voice layout are
 * registered as child clicks, so whoever handles the adapter's child clicks receives them.
 */
package com.cn.dalnonix.module.message.adapter;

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
import com.rockerhieu.emojicon.EmojiconTextView1;

import java.util.List;

/**
 * Rows are Message objects drawn with the ff_list_item_teacher_message layout; the stored Activity
 * is not read by the binding code.
 */
public class TeacherTodayJobListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private Activity mContext;

    /**
     * The layout id passed to super is inflated by BaseQuickAdapter for every row.
     */
    public TeacherTodayJobListAdapter(Activity activity) {
        super(R.layout.ff_list_item_teacher_message);
        this.mContext = activity;
    }

    /**
     * Called for each row as it is bound or rebound; all the work is in bindMessage.
     */
    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        bindMessage(helper, item);
    }

    /**
     * Expects a non-null sender, stat and images list on the bean, since each is dereferenced
     * without a check.
     */
    public void bindMessage(BaseViewHolder helper, Message bean) {

        //头像
        ImageView avatar = helper.getView(R.id.avatar);
        //姓名
        TextView realName = helper.getView(R.id.realName);
        //科目
        TextView subject = helper.getView(R.id.subject);
        //消息类型  类型（0：其他，1：作业）
        TextView message_type = helper.getView(R.id.message_type);
        //完成时间
        TextView time = helper.getView(R.id.time);
        //已读状态
        TextView read_stats_text = helper.getView(R.id.read_stats_text);
        //进度条
        ProgressBar read_progress = helper.getView(R.id.read_progress);
        //标题
        EmojiconTextView1 title = helper.getView(R.id.title);
        //内容
        EmojiconTextView1 content = helper.getView(R.id.content);
        //班级
        TextView className = helper.getView(R.id.className);
        //点赞数量
        TextView ff_like_count = helper.getView(R.id.ff_like_count);
        //点赞图标
        ImageView ff_like = helper.getView(R.id.ff_like);
        //分享
        ImageView ff_share = helper.getView(R.id.ff_share);

        //语音播放控制按钮
        ImageView play_voice = helper.getView(R.id.play_voice);
        //语音播放进度条
        SeekBarAndText voice_seek_bar = helper.getView(R.id.voice_seek_bar);
        //语音播放的布局显示
        LinearLayout ll_linear_layout = helper.getView(R.id.ll_linear_layout);
        ImageView iv_image1 = helper.getView(R.id.image1);
        ImageView iv_image2 = helper.getView(R.id.image2);
        ImageView iv_image3 = helper.getView(R.id.image3);
        //图片数量
        TextView iv_image_count = helper.getView(R.id.image_count);

        LinearLayout image_more = helper.getView(R.id.image_more);

        // Row views are recycled, so the voice and image sections are hidden first; otherwise a
        // row without images or audio would keep the previous row's content visible.
        ll_linear_layout.setVisibility(View.GONE);

        image_more.setVisibility(View.GONE);
        iv_image_count.setVisibility(View.GONE);

        ImageLoader.circleImage(avatar,bean.getSender().getAvatar());

        content.setText(bean.getContent());
        title.setText(bean.getTitle());

        className.setText(bean.getClassName());

        subject.setText(bean.getSender().getSubjectName());
        realName.setText(bean.getSender().getRealName());

        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        ff_like_count.setText(bean.getStat().getLike()+"");
        read_stats_text.setText("已读："+bean.getStat().getRead()+"/"+bean.getStat().getTotal());
        // Max is set before progress so the bar scales to this message; with 3 of 10 read the text
        // shows 已读：3/10 and the bar is 30% full.
        read_progress.setMax(bean.getStat().getTotal());
        read_progress.setProgress(bean.getStat().getRead());

        List<String> images = bean.getImages();

        // An empty list leaves the image strip hidden from the reset above.
        if (images.size() > 0){
            image_more.setVisibility(View.VISIBLE);
            ImageLoader.image(iv_image1,images.get(0));
            // With more than three images only the first three are shown, plus a count label; 5
            // images give 共5张.
            if (images.size() > 3){
                iv_image_count.setVisibility(View.VISIBLE);
                iv_image_count.setText("共"+images.size()+"张");
                ImageLoader.image(iv_image2,images.get(1));
                ImageLoader.image(iv_image3,images.get(2));
            }else {
                // With one to three images, slots 2 and 3 are first cleared with null so a
                // recycled row drops old pictures, then refilled as needed; 2 images leave slot 3
                // empty.
                ImageLoader.image(iv_image2, null);
                ImageLoader.image(iv_image3, null);
                if (images.size() == 2){
                    ImageLoader.image(iv_image2,images.get(1));
                }
                if (images.size() == 3){
                    ImageLoader.image(iv_image2,images.get(1));
                    ImageLoader.image(iv_image3,images.get(2));
                }
            }
        }

        // A positive audio length shows the voice bar with that length as its maximum; zero or
        // less hides it and resets the bar.
        if (bean.getAudioLength() > 0){
            ll_linear_layout.setVisibility(View.VISIBLE);
            voice_seek_bar.setMaxProgress(bean.getAudioLength());
        }else {
            ll_linear_layout.setVisibility(View.GONE);
            voice_seek_bar.progressRest();
        }
        // Type 1 is homework, shown with the ff_shape_bg20 background; every other type is
        // labelled 其他消息 and shows its creation time.
        if (bean.getMessageType() == 1){
            message_type.setBackgroundResource(R.drawable.ff_shape_bg20);
            message_type.setText("家庭作业");
            // An expected finish time of 0 means no deadline, so the time text is cleared instead
            // of formatted.
            if (bean.getExpectedFinishedAt() == 0){
                time.setText("");
            }else {
                time.setText(TimeUtil.getSmartJobDate(bean.getExpectedFinishedAt()) +" 前完成 .  时长 "+ TimeUtil.millisecondTurnMinute(bean.getExpectedTime())+" 分钟");
            }
        }else {
            message_type.setText("其他消息");
            message_type.setBackgroundResource(R.drawable.ff_shape_bg21);
            time.setText(DateUtils.getTimestampStringBB(bean.getCreateTime()));
        }

        // Repeats the voice handling and also restores the saved playback position, so a recycled
        // row resumes its bar where this message left off.
        if (bean.getAudioLength() > 0){
            ll_linear_layout.setVisibility(View.VISIBLE);
            voice_seek_bar.setMaxProgress(bean.getAudioLength());
            voice_seek_bar.progress((int) bean.getProgress());
        } else {
            ll_linear_layout.setVisibility(View.GONE);
            voice_seek_bar.progressRest();
        }
        //分享、点赞、语音的点击
        helper.addOnClickListener(R.id.ff_share)
                .addOnClickListener(R.id.ff_like)
                .addOnClickListener(R.id.ll_linear_layout);
    }

}
