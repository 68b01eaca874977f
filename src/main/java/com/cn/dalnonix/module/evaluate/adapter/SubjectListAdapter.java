/*
 * Shows each subject bean as a row whose text is the subject's name; the list given to the
 * constructor becomes the adapter's backing data.
 */
package com.cn.dalnonix.module.evaluate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.model.Subject;

import java.util.List;

public class SubjectListAdapter extends BaseQuickAdapter<Subject.SubjectListBean, BaseViewHolder> {

    public SubjectListAdapter(List<Subject.SubjectListBean> data) {
        super(R.layout.item_subject_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Subject.SubjectListBean item) {
        helper.setText(R.id.tv_subject, item.getName());

    }
}
