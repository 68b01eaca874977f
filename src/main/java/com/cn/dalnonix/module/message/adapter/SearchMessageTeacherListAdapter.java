/*
 * Binds search results for teacher messages into a list and picks one of two row layouts from each
 * result's content type. The constructor registers a MultiTypeDelegate that maps content types 8
 * and 9 to the message layout and types 1 and 2 to the question layout. convert then switches on
 * the same view type to call one of three binders. setKeyword stores the keyword that every binder
 * reads, so it has to be set before rows bind for their highlighting to match the current search.
 * getStringSpan colours the first match of that keyword in titles and text.
 */
package com.cn.dalnonix.module.message.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.SearchMessageBean;
import com.cn.dalnonix.utils.DateUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.SeekBarAndText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView1;

import java.util.List;

public class SearchMessageTeacherListAdapter extends BaseQuickAdapter<SearchMessageBean.Result, BaseViewHolder> {

    /**
     * Used by bindTaskMessage to resolve colours and drawables.
     */
    private Activity mContext;
    /**
     * Read by each binder through getStringSpan. It is null until setKeyword is called.
     */
    private String mKeyword;


    public SearchMessageTeacherListAdapter(Activity mContext) {
        // The layout given to super is the default. Once a multi-type delegate is set, each row's
        // layout comes from the types registered below instead.
        super(R.layout.ff_list_item_parent_message);
        this.mContext = mContext;

        setMultiTypeDelegate(new MultiTypeDelegate<SearchMessageBean.Result>() {
            @Override
            protected int getItemType(SearchMessageBean.Result result) {
                // The raw content type doubles as the view type, so it must match a key registered
                // below and a case in convert.
                return result.getContentType();
            }
        });
        // Types 8 and 9 share the message layout, and types 1 and 2 share the question layout.
        // Within the question layout, convert sends type 1 and type 2 to different binders.
        getMultiTypeDelegate()
                .registerItemType(8, R.layout.ff_list_item_teacher_message)
                .registerItemType(9, R.layout.ff_list_item_teacher_message)
                .registerItemType(2, R.layout.item_list_question)
                .registerItemType(1, R.layout.item_list_question);
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchMessageBean.Result item) {
        // A view type with no case here leaves the row unbound.
        switch (baseViewHolder.getItemViewType()) {
            case 8:
            case 9:
                bindTaskMessage(baseViewHolder, item);
                break;
            case 1:
                bindTaskArticle(baseViewHolder, item);
                break;
            case 2:
                bindTaskQuestion(baseViewHolder, item);
                break;
        }
    }

    /**
     * Fills a type 1 row from the result itself, reading author info, answer text, answer image
     * and stats directly from bean. Only the title is highlighted; the answer content is set as
     * plain text. The content view and the image are each hidden when their value is null. For
     * example, a like count of 12 becomes "12" followed by the fixed suffix.
     */
    private void bindTaskArticle(BaseViewHolder helper, SearchMessageBean.Result bean) {
        EmojiconTextView1 title = helper.getView(R.id.title);
        TextView userName = helper.getView(R.id.user_name);
        EmojiconTextView1 content = helper.getView(R.id.tv_answer_content);
        TextView likeCount = helper.getView(R.id.tv_tv_question_praise);
        TextView commontCount = helper.getView(R.id.comment_count);
        RoundedImageView answerImage = helper.getView(R.id.iv_question);
        ImageView avatarImage = helper.getView(R.id.avatar);


        title.setText(getStringSpan(bean.getTitle(), mKeyword));
        ImageLoader.circleImage(avatarImage, bean.getAuthorInfo().getAvatar());
        userName.setText(bean.getAuthorInfo().getNickname());
        if (bean.getAnswerContent() != null) {
            content.setVisibility(View.VISIBLE);
            content.setText(bean.getAnswerContent());
        } else {
            content.setVisibility(View.GONE);
        }
        if (bean.getAnswerImage() != null) {
            answerImage.setVisibility(View.VISIBLE);
            ImageLoader.image(answerImage, bean.getAnswerImage());
        } else answerImage.setVisibility(View.GONE);
        likeCount.setText(bean.getStatInfo().getLikeCount() + "人赞同");
        commontCount.setText(bean.getStatInfo().getCommentCount() + "人评论");
    }

    /**
     * Fills a type 2 row. The question title is highlighted, and the answer area depends on
     * getSelectedAnswer: with no selected answer it is hidden, and with one the answerer, the
     * answer's own stats and the highlighted answer content are shown.
     */
    private void bindTaskQuestion(BaseViewHolder helper, SearchMessageBean.Result bean) {
        EmojiconTextView1 title = helper.getView(R.id.title);
        ImageView answerImage = helper.getView(R.id.iv_question);
        title.setText(getStringSpan(bean.getTitle(), mKeyword));
        ImageView image = helper.getView(R.id.avatar);
        LinearLayout linearAnswerUser = helper.getView(R.id.linear_answer_user);
        EmojiconTextView1 content = helper.getView(R.id.tv_answer_content);
        TextView likeCount = helper.getView(R.id.tv_tv_question_praise);
        TextView commontCount = helper.getView(R.id.comment_count);
        TextView userName = helper.getView(R.id.user_name);

        if (bean.getSelectedAnswer() == null) {
            answerImage.setVisibility(View.GONE);
            linearAnswerUser.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            // The counts are written explicitly as zero because a recycled holder would otherwise
            // keep the previous row's counts.
            likeCount.setText("0人赞同");
            commontCount.setText("0人评论");

        } else {
            linearAnswerUser.setVisibility(View.VISIBLE);
            ImageLoader.circleImage(image, bean.getSelectedAnswer().getAnswererInfo().getAvatar());
            userName.setText(bean.getSelectedAnswer().getAnswererInfo().getNickname() + " 回答了问题");
            likeCount.setText(bean.getSelectedAnswer().getStatInfo().getLikeCount() + "人赞同");
            commontCount.setText(bean.getSelectedAnswer().getStatInfo().getCommentCount() + "人评论");
            // This only shows the image for now; its final visibility is decided by the null check
            // on the answer image below.
            answerImage.setVisibility(View.VISIBLE);
            if (bean.getSelectedAnswer().getAnswerContent() != null) {
                content.setVisibility(View.VISIBLE);
                content.setText(getStringSpan(bean.getSelectedAnswer().getAnswerContent(), mKeyword));
            } else {
                content.setVisibility(View.GONE);
            }
            if (bean.getSelectedAnswer().getAnswerImage() != null) {
                answerImage.setVisibility(View.VISIBLE);
                ImageLoader.image(answerImage, bean.getSelectedAnswer().getAnswerImage());
            } else {
                answerImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills a type 8 or 9 row. The voice bar, image strip and overflow count are reset to GONE
     * first, then shown again only where the item needs them, because holders are recycled. The
     * keyword is highlighted in both title and content, and clicks on share, like and play are
     * reported as child clicks.
     */
    private void bindTaskMessage(BaseViewHolder helper, SearchMessageBean.Result bean) {
        ImageView avatar = helper.getView(R.id.avatar);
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
        llPlayVoice.setVisibility(View.GONE);
        llImageMore.setVisibility(View.GONE);
        imageCount.setVisibility(View.GONE);
        // One liked flag drives both the icon and the colour of the count.
        likeIcon.setImageResource(bean.isLiked() ? R.mipmap.ff_detail_like_checked : R.mipmap.ff_detail_like);
        likeCount.setTextColor(bean.isLiked() ? mContext.getResources().getColor(R.color.fc8) :
                mContext.getResources().getColor(R.color.c666666));
        ImageLoader.circleImage(avatar, bean.getSender().getAvatar());
        content.setText(getStringSpan(bean.getContent(), mKeyword));

        title.setText(getStringSpan(bean.getTitle(), mKeyword));
        className.setText(bean.getClassName());
        realName.setText(bean.getSender().getRealName());
        likeCount.setText(bean.getStat().getLike() + "");
        // Shown as read over total; for example, 3 read of 20 gives "3/20".
        readStatsText.setText(bean.getStat().getRead() + "/" + bean.getStat().getTotal());
        final List<String> images = bean.getImages();
        // The first image goes to image1, the next two fill image2 and image3, and any extra
        // images are counted. For example, 5 images load indexes 0 to 2 and the count shows "+2".
        if (images.size() > 0) {
            llImageMore.setVisibility(View.VISIBLE);
            ImageLoader.image(image1, images.get(0));

            if (images.size() > 3) {
                imageCount.setVisibility(View.VISIBLE);
                imageCount.setText("+" + (images.size() - 3));
                ImageLoader.image(image2, images.get(1));
                ImageLoader.image(image3, images.get(2));

            } else {
                // Both extra slots receive null first. They are then refilled only when the list
                // holds 2 or 3 images.
                ImageLoader.image(image2, null);
                ImageLoader.image(image3, null);
                if (images.size() == 2) {
                    ImageLoader.image(image2, images.get(1));
                }
                if (images.size() == 3) {
                    ImageLoader.image(image2, images.get(1));
                    ImageLoader.image(image3, images.get(2));
                }
            }

        }
        // A positive audio length shows the player, with its maximum set to that length and its
        // position set to the saved progress. Otherwise the player is hidden and progressRest is
        // called.
        if (bean.getAudioLength() > 0) {
            llPlayVoice.setVisibility(View.VISIBLE);
            playVoice.setMaxProgress(bean.getAudioLength());
            playVoice.progress(bean.getProgress());
        } else {
            llPlayVoice.setVisibility(View.GONE);
            playVoice.progressRest();
        }
        // 消息类型
        if (bean.getMessageType() == 1) {
            // Type 1 rows get the homework label, a blank time and the job progress drawable. Any
            // other type shows the creation time, the other label and the other drawable, and
            // hides the completion line.
            time.setText("");
            messageType.setBackgroundResource(R.drawable.ff_shape_bg20);
            messageType.setText("家庭作业");
            // 作业完成时间
            teacherMessageCompleteTime.setVisibility(View.VISIBLE);
            readProgress.setProgressDrawable(mContext.getResources().
                    getDrawable(R.drawable.progress_bar_thumb_job));
            // A zero deadline leaves the completion text blank. Otherwise the text joins the
            // formatted deadline with the expected time passed through
            // TimeUtil.millisecondTurnMinute.
            if (bean.getExpectedFinishedAt() == 0) {
                teacherMessageCompleteTime.setText("");
            } else {
                teacherMessageCompleteTime.
                        setText(TimeUtil.getSmartJobDate(bean.getExpectedFinishedAt()) +
                                " 完成 .  时长 " + TimeUtil.millisecondTurnMinute(bean.getExpectedTime()) + " 分钟");
            }
        } else {
            messageType.setText("其他通知");
            time.setText(DateUtils.getTimestampStringBB(bean.getCreateTime()));
            teacherMessageCompleteTime.setVisibility(View.GONE);
            messageType.setBackgroundResource(R.drawable.ff_shape_bg21);
            readProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_thumb_other));
        }
        // The maximum is set before the progress because ProgressBar clamps progress to the
        // current max. In the opposite order, a value above the old max would be cut down.
        readProgress.setMax(bean.getStat().getTotal());
        readProgress.setProgress(bean.getStat().getRead());
        subject.setText(bean.getSender().getSubjectName());
        // These ids are delivered to the hosting list's item child click listener.
        helper.addOnClickListener(R.id.ff_share, R.id.ff_like, R.id.play_voice);
    }

    /**
     * Returns value with only the first occurrence of keyWord coloured. For example, "abcab"
     * with keyword "ab" colours index 0 to 2 only.
     */
    private SpannableStringBuilder getStringSpan(String value, String keyWord) {
        // The match is case-sensitive because it uses contains and indexOf. With no match, the
        // builder comes back with no span at all.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(value);

        //高亮样式;
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00BF9F"));
        //查找和关键字相同的字段;
        if (value.contains(keyWord)) {
            int index = value.indexOf(keyWord);
            // A fresh span is built on each call. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside the colour.
            spanBuilder.setSpan(span, index, index + keyWord.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }
}
