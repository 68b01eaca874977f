/*
 * Binds answer link results into quote rows that show the title, the like count with 赞同 and the
 * comment count with 评论. The insert button is registered for the adapter's child click listener.
 */
package com.cn.dalnonix.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.AnswerLinkBean;

public class QuestionAnswerQuoteAdapter extends BaseQuickAdapter<AnswerLinkBean.ResultBean, BaseViewHolder> {

    public QuestionAnswerQuoteAdapter() {
        super(R.layout.item_question_answer_quote);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerLinkBean.ResultBean item) {
        helper.addOnClickListener(R.id.tv_insert);
        helper.setText(R.id.tv_title,item.getTitle());
        // getStatInfo is dereferenced for both counts, so every item must have one.
        helper.setText(R.id.tv_like_count,item.getStatInfo().getLikeCount()+"赞同");
        helper.setText(R.id.tv_answer_count,item.getStatInfo().getCommentCount()+"评论");
    }
}
