/*
 * Shows search results as rows whose layout depends on each result's content type: types 8 and 9
 * use the message layout, and types 1 and 2 use the question layout. The constructor installs a
 * delegate that maps the type to a layout. convert then dispatches on the holder's view type to
 * one of three bind methods, each of which reuses the same recycled holder. setKeyword stores the
 * search term that getStringSpan colours in titles and text. The keyword is read only when a row
 * is bound, so changing it affects only rows bound afterwards.
 */
package com.cn.dalnonix.module.message.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.SearchMessageBean;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.TimeUtil;
import com.cn.dalnonix.widget.SeekBarAndText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView1;

import java.util.List;

public class SearchMessageParentListAdapter extends BaseQuickAdapter<SearchMessageBean.Result, BaseViewHolder> {

    public SearchMessageParentListAdapter(Activity context) {
        super(R.layout.ff_list_item_parent_message);
        // This assigns the class's own Activity field, declared at the end of the class, which
        // shadows the base field of the same name; bindTaskMessage reads colours and drawables
        // through it.
        mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<SearchMessageBean.Result>() {
            @Override
            protected int getItemType(SearchMessageBean.Result entity) {
                // The content type is used as the view type without mapping, so the numbers
                // registered below and the cases in convert must equal the content type values.
                return entity.getContentType();
            }
        });
        // Each registered number needs a matching case in convert; a type that is registered but
        // has no case falls to default and leaves its row unbound.
        getMultiTypeDelegate()
                .registerItemType(8, R.layout.ff_list_item_parent_message)
                .registerItemType(9, R.layout.ff_list_item_parent_message)
                .registerItemType(2, R.layout.item_list_question)
                .registerItemType(1, R.layout.item_list_question);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMessageBean.Result item) {
        switch (helper.getItemViewType()) {
            case 8:
            case 9:
                bindTaskMessage(helper, item);
                break;

            case 1:
                bindTaskArticle(helper, item);
                break;

            case 2:
                bindTaskQuestion(helper, item);
                break;

            default:
                break;
        }
    }

    /**
     * Fills an article row from the item itself. The title is coloured by the keyword, but the
     * answer text is set plain. Author info and stat info must be non-null.
     */
    private void bindTaskArticle(BaseViewHolder helper, SearchMessageBean.Result item) {

        EmojiconTextView1 title = helper.getView(R.id.title);
        TextView userName = helper.getView(R.id.user_name);
        EmojiconTextView1 tvAnswerContent = helper.getView(R.id.tv_answer_content);
        TextView tvLikeCount = helper.getView(R.id.tv_tv_question_praise);
        TextView tvCommentCount = helper.getView(R.id.comment_count);
        RoundedImageView questionImg = helper.getView(R.id.iv_question);
        ImageView avatar = helper.getView(R.id.avatar);


        title.setText(getStringSpan(item.getTitle(), mKeyword));
        ImageLoader.circleImage(avatar, item.getAuthorInfo().getAvatar());
        userName.setText(item.getAuthorInfo().getNickname());


        // Both branches set visibility because the holder may carry an earlier row's state.
        if (item.getAnswerContent() != null) {
            tvAnswerContent.setVisibility(View.VISIBLE);
            tvAnswerContent.setText(item.getAnswerContent());
        } else {
            tvAnswerContent.setVisibility(View.GONE);
        }

        if (item.getAnswerImage() != null) {
            questionImg.setVisibility(View.VISIBLE);
            ImageLoader.image(questionImg, item.getAnswerImage());
        } else {
            questionImg.setVisibility(View.GONE);
        }

        // A like count of 5 shows as "5人赞同"; the comment count is built the same way with "人评论".
        tvLikeCount.setText(item.getStatInfo().getLikeCount() + "人赞同");
        tvCommentCount.setText(item.getStatInfo().getCommentCount() + "人评论");

    }

    /**
     * Fills a question row from its selected answer, or shows an empty state when there is none.
     */
    private void bindTaskQuestion(BaseViewHolder helper, SearchMessageBean.Result item) {
        EmojiconTextView1 title = helper.getView(R.id.title);
        ImageView questionImg = helper.getView(R.id.iv_question);
        title.setText(getStringSpan(item.getTitle(), mKeyword));
        ImageView avatar = helper.getView(R.id.avatar);
        LinearLayout linearAnswerUser = helper.getView(R.id.linear_answer_user);
        EmojiconTextView1 tvAnswerContent = helper.getView(R.id.tv_answer_content);
        TextView tvLikeCount = helper.getView(R.id.tv_tv_question_praise);
        TextView tvCommentCount = helper.getView(R.id.comment_count);
        TextView userName = helper.getView(R.id.user_name);


        // With no selected answer, the answerer, image and text are hidden and the counts are
        // written as literal zeros, so a recycled row does not keep the previous question's
        // numbers.
        if (item.getSelectedAnswer() == null) {
            questionImg.setVisibility(View.GONE);
            linearAnswerUser.setVisibility(View.GONE);
            tvAnswerContent.setVisibility(View.GONE);
            tvLikeCount.setText("0人赞同");
            tvCommentCount.setText("0人评论");

        } else {

            linearAnswerUser.setVisibility(View.VISIBLE);
            ImageLoader.circleImage(avatar, item.getSelectedAnswer().getAnswererInfo().getAvatar());
            userName.setText(item.getSelectedAnswer().getAnswererInfo().getNickname() + " 回答了问题");

            tvLikeCount.setText(item.getSelectedAnswer().getStatInfo().getLikeCount() + "人赞同");
            tvCommentCount.setText(item.getSelectedAnswer().getStatInfo().getCommentCount() + "人评论");

            questionImg.setVisibility(View.VISIBLE);
            if (item.getSelectedAnswer().getAnswerContent() != null) {
                tvAnswerContent.setVisibility(View.VISIBLE);
                // The answer text is coloured by the keyword here too, so mKeyword must already be
                // set.
                tvAnswerContent.setText(getStringSpan(item.getSelectedAnswer().getAnswerContent(), mKeyword));
            } else {
                tvAnswerContent.setVisibility(View.GONE);
            }

            if (item.getSelectedAnswer().getAnswerImage() != null) {
                questionImg.setVisibility(View.VISIBLE);
                ImageLoader.image(questionImg, item.getSelectedAnswer().getAnswerImage());
            } else {
                questionImg.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 绑定广播消息
     *
     * @param helper
     * @param item
     */
    private void bindTaskMessage(BaseViewHolder helper, SearchMessageBean.Result item) {
        ImageView avatar = helper.getView(R.id.avatar);
        TextView realName = helper.getView(R.id.realName);
        TextView tvSubject = helper.getView(R.id.subject);
        TextView messageType = helper.getView(R.id.message_type);
        TextView tvCompletionTime = helper.getView(R.id.tv_completion_time);
        TextView complete = helper.getView(R.id.btn_complete);
        EmojiconTextView1 title = helper.getView(R.id.title);
        EmojiconTextView1 content = helper.getView(R.id.content);
        TextView className = helper.getView(R.id.className);
        TextView ff_like_count = helper.getView(R.id.ff_like_count);
        CheckBox ff_like = helper.getView(R.id.ff_like);
        TextView tvTime = helper.getView(R.id.time);
        TextView tvIsRead = helper.getView(R.id.tv_is_read);
        TextView tvOver = helper.getView(R.id.btn_over);
        SeekBarAndText seekBar = helper.getView(R.id.voice_seek_bar);
        LinearLayout llVoice = helper.getView(R.id.ll_linear_layout);
        RoundedImageView image1 = helper.getView(R.id.image1);
        RoundedImageView image2 = helper.getView(R.id.image2);
        RoundedImageView image3 = helper.getView(R.id.image3);
        TextView imageCount = helper.getView(R.id.image_count);
        LinearLayout image_more = helper.getView(R.id.image_more);


        // The voice bar, image strip and extra-image count start hidden on every bind and are
        // shown below only when the item has audio or images.
        llVoice.setVisibility(View.GONE);
        image_more.setVisibility(View.GONE);
        imageCount.setVisibility(View.GONE);

        ImageLoader.circleImage(avatar, item.getSender().getAvatar());
        //文本框内容
        content.setText(getStringSpan(item.getContent(), mKeyword));
        title.setText(getStringSpan(item.getTitle(), mKeyword));

        className.setText(item.getClassName());
        //发送人姓名
        realName.setText(item.getSender().getRealName());
        ff_like_count.setText(item.getStat().getLike() + "");
        // The checkbox shows the liked state, and the count's colour follows the same flag.
        ff_like.setChecked(item.isLiked());

        ff_like_count.setTextColor(item.isLiked() ?
                mContext.getResources().getColor(R.color.fc8) :
                mContext.getResources().getColor(R.color.c666666));
        // Disabled so the checkbox only displays the state; taps cannot toggle it.
        ff_like.setEnabled(false);


        //广播的图片
        List<String> images = item.getImages();
        // The list must be non-null. Slots 2 and 3 are first passed null and are given a URL only
        // when the list is long enough. With 1 image only slot 1 is filled; with 2, slots 1 and 2;
        // with 3, all three. With 5, all three are filled and the count reads "+" + (5 - 3) =
        // "+2".
        if (images.size() > 0) {
            image_more.setVisibility(View.VISIBLE);
            ImageLoader.image(image2, null);
            ImageLoader.image(image3, null);
            ImageLoader.image(image1, images.get(0));
            if (images.size() > 3) {
                imageCount.setVisibility(View.VISIBLE);
                imageCount.setText("+" + (images.size() - 3));
                ImageLoader.image(image2, images.get(1));
                ImageLoader.image(image3, images.get(2));
            } else if (images.size() == 2) {
                ImageLoader.image(image2, images.get(1));
            } else if (images.size() == 3) {
                ImageLoader.image(image2, images.get(1));
                ImageLoader.image(image3, images.get(2));
            }

        }

        //处理语音
        if (item.getAudioLength() > 0) {
            llVoice.setVisibility(View.VISIBLE);
            seekBar.setMaxProgress(item.getAudioLength());
        }


        // Defaults for every type: the over label and complete button are hidden and the read
        // label is shown. The branch below then adjusts them.
        tvSubject.setText(item.getSender().getSubjectName());
        tvOver.setVisibility(View.GONE);
        complete.setVisibility(View.GONE);
        tvIsRead.setVisibility(View.VISIBLE);

        // Type 1 rows show exactly one of three states: the over label with "已完成", the over label
        // with "已超时", or the complete button.
        if (item.getMessageType() == 1) {
            tvIsRead.setVisibility(View.GONE);  //家庭作业没有已读未读
            tvTime.setText("");
            messageType.setBackgroundResource(R.drawable.ff_shape_bg20);
            messageType.setText("家庭作业");
            /**
             * 设置 完成 ,已完成  状态
             */
            tvCompletionTime.setVisibility(View.VISIBLE);
            // Finished is tested first, so finished homework shows "已完成" after its deadline too.
            // A deadline of 0 means none is set and never counts as past.
            if (item.isFinished()) {
                tvOver.setVisibility(View.VISIBLE);
                tvOver.setText("已完成");
            } else if (item.getExpectedFinishedAt() != 0 && System.currentTimeMillis() > item.getExpectedFinishedAt()) {
                // For example, an unfinished item whose deadline passed a minute ago gets "已超时",
                // and its complete button stays hidden.
                tvOver.setVisibility(View.VISIBLE);
                tvOver.setText("已超时");
            } else {
                complete.setVisibility(View.VISIBLE);
                complete.setText("完成");
            }

            // A deadline of 0 blanks the line. Otherwise it joins the formatted deadline with the
            // expected duration converted to minutes.
            if (item.getExpectedFinishedAt() == 0) {
                tvCompletionTime.setText("");
            } else {
                tvCompletionTime.setText(
                        TimeUtil.getSmartJobDate(item.getExpectedFinishedAt()) + " 前完成 . "
                                + " 时长 " + TimeUtil.millisecondTurnMinute(item.getExpectedTime()) + " 分钟");
            }

        } else {
            // Other types hide the homework-only views but leave the read label visible from the
            // defaults above.
            complete.setVisibility(View.GONE);
            tvCompletionTime.setVisibility(View.GONE);
            messageType.setText("其他通知");
            messageType.setBackgroundResource(R.drawable.ff_shape_bg21);
        }

        // Runs for every type after the branch and changes only the complete button's background
        // and text, never its visibility. On rows where the button was hidden above, it stays
        // hidden.
        if (item.isFinished()) {
            complete.setBackground(mContext.getResources().getDrawable(R.drawable.ff_shape_btn_message_over));
            complete.setText("已完成");
        } else {
            complete.setBackground(mContext.getResources().getDrawable(R.drawable.ff_shape_btn_message_ok));
            complete.setText("完成");
        }

    }

    /**
     * Colours only the first occurrence of keyword in title. For example, title "数学作业" with
     * keyword "作业" gives index 2 and colours characters 2 to 4. Both arguments must be non-null.
     */
    private SpannableStringBuilder getStringSpan(String title, String keyword) {

        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#00BF9F"));
        // Only the first match is found, so later occurrences keep the default colour.
        if (title.contains(keyword)) {
            int index = title.indexOf(keyword);
            //设置字体颜色
            builder.setSpan(greenSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Holds the Activity passed to the constructor and is read for resources during binding.
     */
    private Activity mContext;
    /**
     * Null until setKeyword is called. getStringSpan calls title.contains(keyword), which throws
     * on null, so the keyword must be set before any row is bound.
     */
    private String mKeyword;
}
