/*
 * Binds question list rows: the bold title always, then the selected answer's author, text, image,
 * like count and comment count when an answer with content exists. convert delegates to
 * bindViewData, which otherwise returns early with zero counts and the answer views hidden. Two
 * helpers parse an answer's rich-text JSON into EditorBlockInfo blocks to pull out the first text
 * or image block.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rockerhieu.emojicon.EmojiconTextView1;

import java.lang.reflect.Type;
import java.util.List;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionListBean.Result, BaseViewHolder> {


    public QuestionListAdapter(Context context) {
        super(R.layout.item_list_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.Result item) {
        bindViewData(helper, item);
    }


    private void bindViewData(BaseViewHolder holder, QuestionListBean.Result data) {
        EmojiconTextView1 tvQuestionTitle = holder.getView(R.id.title);
        ImageView iv_question = holder.getView(R.id.iv_question);

        tvQuestionTitle.setTypeface(null, Typeface.BOLD);
        tvQuestionTitle.setText(data.getTitle());

        ImageView ivUserPortal = holder.getView(R.id.avatar);
        LinearLayout linearAnswerUser = holder.getView(R.id.linear_answer_user);


        EmojiconTextView1 tvAnswerContent = holder.getView(R.id.tv_answer_content);
        TextView tvAnswerQuestionPraise = holder.getView(R.id.tv_tv_question_praise);
        TextView tvAnswerQuestionComment = holder.getView(R.id.comment_count);

        TextView tvCreateTIme = holder.getView(R.id.tv_create_time);

        TextView tvUserName = holder.getView(R.id.user_name);

        // A missing selected answer, or one with empty content, hides the answer text, author
        // strip and image and shows zero counts, then returns before any answer field is read;
        // testing for null first keeps getContent from being called on null.
        if (data.getSelectedAnswer()==null||TextUtils.isEmpty(data.getSelectedAnswer().getContent())){
            tvAnswerContent.setVisibility(View.GONE);
            linearAnswerUser.setVisibility(View.GONE);
            iv_question.setVisibility(View.GONE);
            tvAnswerQuestionPraise.setText("0人赞同");
            tvAnswerQuestionComment.setText("0人评论");
            return;
        }

        // From here the selected answer is non-null, but getAnswererInfo and getStatInfo are read
        // without checks, so they must be present too.
        linearAnswerUser.setVisibility(View.VISIBLE);
        ImageLoader.circleImage(ivUserPortal, data.getSelectedAnswer().getAnswererInfo().getAvatar());
        tvUserName.setText(data.getSelectedAnswer().getAnswererInfo().getNickname() + " 回答了问题");
        // Each optional part sets visibility on both arms because a recycled row may still carry
        // the previous answer's text or image.
        if (data.getSelectedAnswer().getAnswerContent()!=null) {
            tvAnswerContent.setVisibility(View.VISIBLE);
            tvAnswerContent.setText(data.getSelectedAnswer().getAnswerContent());
        }else{
            tvAnswerContent.setVisibility(View.GONE);
        }

        if (data.getSelectedAnswer().getAnswerImage()!=null){
            iv_question.setVisibility(View.VISIBLE);
            ImageLoader.image(iv_question,data.getSelectedAnswer().getAnswerImage());
        }else{
            iv_question.setVisibility(View.GONE);
        }

        // Counts are suffixed with 人赞同 and 人评论, matching the zero texts of the early return.
        tvAnswerQuestionPraise.setText(data.getSelectedAnswer().getStatInfo().getLikeCount() + "人赞同");
        tvAnswerQuestionComment.setText(data.getSelectedAnswer().getStatInfo().getCommentCount() + "人评论");
    }

    /**
     * Parses the JSON as a list of EditorBlockInfo and scans the blocks in order. A block with a
     * null type ends the scan, and the first imageType block is made visible and loaded into
     * image_answer. Null or empty JSON, a parse error or no image block leaves the view and its
     * visibility untouched.
     */
    private void setAnswerImage(ImageView image_answer, String json) {
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<EditorBlockInfo>>() {
            }.getType();
            try {
                Gson gson = new Gson();
                List<EditorBlockInfo> answerBlock = gson.fromJson(json, type);
                if (answerBlock != null && answerBlock.size() > 0) {
                    for (EditorBlockInfo editorBlockInfo : answerBlock) {
                        // A null type stops the whole scan, so image blocks after it are never
                        // reached.
                        if (editorBlockInfo.type == null) {
                            return;
                        }
                        if (editorBlockInfo.type.equals("imageType")) {
                            image_answer.setVisibility(View.VISIBLE);
                            ImageLoader.image(image_answer, editorBlockInfo.content);
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs the same scan as setAnswerImage but looks for the first textType block, whose content
     * becomes the answer text; the view's visibility is not changed.
     */
    private void setAnswerContent(TextView tvAnswerContent, String json) {
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<EditorBlockInfo>>() {
            }.getType();
            try {
                Gson gson = new Gson();
                List<EditorBlockInfo> answerBlock = gson.fromJson(json, type);
                if (answerBlock != null && answerBlock.size() > 0) {
                    for (EditorBlockInfo editorBlockInfo : answerBlock) {
                        if (editorBlockInfo.type == null) {
                            return;
                        }
                        if (editorBlockInfo.type.equals("textType")) {
                            tvAnswerContent.setText(editorBlockInfo.content);
                            return;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
