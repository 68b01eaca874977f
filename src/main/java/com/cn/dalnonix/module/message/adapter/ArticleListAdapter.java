/*
 * Binds ArticleListInfo.Result items into item_list_question rows. Each row gets a bold title, the
 * author's avatar and nickname, an optional answer excerpt and image, and like and comment counts
 * with Chinese suffixes; no click handling is set up here.
 */
package com.cn.dalnonix.module.message.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.ArticleListInfo;
import com.cn.dalnonix.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconTextView1;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleListInfo.Result, BaseViewHolder> {

    public ArticleListAdapter(Context context) {
        super(R.layout.item_list_question);
    }
    @Override
    protected void convert(BaseViewHolder helper, ArticleListInfo.Result item) {
        bindViewData(helper, item);
    }

    private void bindViewData(BaseViewHolder helper, ArticleListInfo.Result bean){


        EmojiconTextView1 tv_title = helper.getView(R.id.title);

        TextView user_name = helper.getView(R.id.user_name);
        EmojiconTextView1 tv_answer_content = helper.getView(R.id.tv_answer_content);
        TextView tv_question_praise = helper.getView(R.id.tv_tv_question_praise);
        TextView comment_count = helper.getView(R.id.comment_count);

        RoundedImageView iv_question = helper.getView(R.id.iv_question);
        CircleImageView circleImageView = helper.getView(R.id.avatar);

        // A null family makes Android use its default typeface in bold.
        tv_title.setTypeface(null, Typeface.BOLD);
        tv_title.setText(bean.getTitle());

        ImageLoader.circleImage(circleImageView, bean.getAuthorInfo().getAvatar());

        user_name.setText(bean.getAuthorInfo().getNickname());


        // Only null hides the excerpt, so an empty string stays visible with no text. Both
        // branches set visibility because a recycled row may carry the previous item's state.
        if (bean.getAnswerContent() != null) {
            tv_answer_content.setVisibility(View.VISIBLE);
            tv_answer_content.setText(bean.getAnswerContent());
        } else {
            tv_answer_content.setVisibility(View.GONE);
        }

        // The image follows the same rule: it is loaded when the URL is non-null and hidden
        // otherwise.
        if (bean.getAnswerImage() != null) {
            iv_question.setVisibility(View.VISIBLE);
            ImageLoader.image(iv_question, bean.getAnswerImage());
        } else {
            iv_question.setVisibility(View.GONE);
        }
        // Count and suffix are joined as a string; for example, a count of 12 shows as 12人赞同.
        tv_question_praise.setText(bean.getStatInfo().getLikeCount() + "人赞同");
        comment_count.setText(bean.getStatInfo().getCommentCount() + "人评论");
    }
}
