/*
 * Binds rows of questions with a title, a smart-formatted creation time, and answer and read
 * counts with Chinese suffixes; for example, 3 answers gives "3回答". getStatInfo() is dereferenced
 * without a check, so each item must carry stat info.
 */
package com.cn.dalnonix.module.mymine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.QuestionListBean;
import com.cn.dalnonix.utils.TimeUtil;

public class IssueQuestionListAdapter extends BaseQuickAdapter<QuestionListBean.Result, BaseViewHolder> {

    public IssueQuestionListAdapter() {
        super(R.layout.item_mine_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean.Result item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvAnswerContent = helper.getView(R.id.tv_answer_content);
        TextView tvReadCount = helper.getView(R.id.tv_read_count);
        tvTitle.setText(item.getTitle());
        tvTime.setText(TimeUtil.getSmartDate(item.getCreateTime()));
        tvAnswerContent.setText(item.getStatInfo().getAnswerCount() + "回答");
        tvReadCount.setText(item.getStatInfo().getReadCount() + "阅读");

    }
}
