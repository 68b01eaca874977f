/*
 * Binds article items into list rows. Each convert call fills the title, the author's avatar and
 * nickname, an answer text and image that both depend on whether the item has content, and the
 * like and comment counts. The two private helpers parse a rich-text JSON array of EditorBlockInfo
 * blocks with Gson and show either the first text block or the first image block. They stop
 * scanning at a block whose type is null, and they swallow any parse failure, which leaves the
 * view as it was.
 */
package com.cn.dalnonix.module.mymine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.xrichtext.EditorBlockInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView1;

import java.lang.reflect.Type;
import java.util.List;

public class IssueArticleListAdapter extends BaseQuickAdapter<ArticleListInfo.Result, BaseViewHolder> {


    /**
     * Rows use the item_mine_article layout, and the adapter starts with the given list.
     */
    public IssueArticleListAdapter(List<ArticleListInfo.Result> data) {
        super(R.layout.item_mine_article, data);

    }

    /**
     * Rows use the item_list_question layout, and the adapter starts with no data; the context
     * argument is not kept.
     */
    public IssueArticleListAdapter(Context context) {
        super(R.layout.item_list_question);

    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListInfo.Result item) {

        EmojiconTextView1 questionTitleTv = helper.getView(R.id.title);
        TextView user_name = helper.getView(R.id.user_name);
        EmojiconTextView1 tvAnswerContent = helper.getView(R.id.tv_answer_content);
        TextView tvLikeCount = helper.getView(R.id.tv_tv_question_praise);
        TextView comment_count = helper.getView(R.id.comment_count);
        RoundedImageView ivQuestion = helper.getView(R.id.iv_question);
        ImageView avatarimg = helper.getView(R.id.avatar);

        questionTitleTv.setText(item.getTitle());
        // getAuthorInfo() and, below, getStatInfo() are dereferenced without checks, so each item
        // must carry both.
        ImageLoader.circleImage(avatarimg, item.getAuthorInfo().getAvatar());
        user_name.setText(item.getAuthorInfo().getNickname());

        // Visibility is set in both branches because rows are recycled: a row that hid its answer
        // for one item has to show it again for the next. Both blocks test getContent() for null,
        // so content that is not null shows both the answer text and the answer image.
        if (item.getContent() == null) {
            tvAnswerContent.setVisibility(View.GONE);
        } else {
            tvAnswerContent.setVisibility(View.VISIBLE);
            tvAnswerContent.setText(item.getAnswerContent());
        }
        if (item.getContent() == null) {
            ivQuestion.setVisibility(View.GONE);
        } else {
            ivQuestion.setVisibility(View.VISIBLE);
            ImageLoader.image(ivQuestion, item.getAnswerImage());
        }


        // Each count gets a suffix appended. For example, a like count of 12 gives "12人赞同".
        tvLikeCount.setText(item.getStatInfo().getLikeCount() + "人赞同");
        comment_count.setText(item.getStatInfo().getCommentCount() + "人评论");


    }

    // Shows the first image block of the rich-text JSON
    private void setAnswerImage(RoundedImageView ivQuestion, String answerImage) {
        // Null or empty input does nothing, so whatever image was bound earlier stays.
        if (!TextUtils.isEmpty(answerImage)) {
            // The anonymous TypeToken subclass captures the generic List<EditorBlockInfo> type,
            // which lets Gson build typed elements instead of maps.
            Type listType = new TypeToken<List<EditorBlockInfo>>() {
            }.getType();

            try {
                List<EditorBlockInfo> blocks = new Gson().fromJson(answerImage, listType);
                if (blocks != null && blocks.size() > 0) {
                    for (int i = 0; i < blocks.size(); i++) {
                        EditorBlockInfo block = blocks.get(i);
                        // A block with no type ends the scan. For [null-typed block, image A],
                        // nothing is loaded.
                        if (block.type == null) {
                            break;
                        }
                        // Only the first image block is used. For [text, image A, image B], only A
                        // is loaded.
                        if (block.type.equals("imageType")) {
                            ImageLoader.image(ivQuestion, block.content);
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    // Shows the first text block of the rich-text JSON
    private void setAnswerContent(TextView tvAnswerContent, String answerContent) {
        // Null or empty input does nothing, so the text bound earlier stays.
        if (!TextUtils.isEmpty(answerContent)) {
            Type listType = new TypeToken<List<EditorBlockInfo>>() {
            }.getType();

            try {
                List<EditorBlockInfo> blocks = new Gson().fromJson(answerContent, listType);
                if (blocks != null && blocks.size() > 0) {
                    for (int i = 0; i < blocks.size(); i++) {
                        EditorBlockInfo block = blocks.get(i);
                        // A block with no type ends the scan, so any text block after it is never
                        // reached.
                        if (block.type == null) {
                            break;
                        }
                        // Only the first text block is shown. For [image, text "a", text "b"], the
                        // view shows "a".
                        if (block.type.equals("textType")) {
                            tvAnswerContent.setText(block.content);
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
