/*
 * Lists DurationBean items in item_subject_list rows, showing the text from getTime() in
 * tv_subject. The constructor's list is the adapter's data.
 */
package com.cn.dalnonix.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.DurationBean;

import java.util.List;

public class MessageDurationAdapter extends BaseQuickAdapter<DurationBean,BaseViewHolder> {

    public MessageDurationAdapter(List<DurationBean> list) {
        super(R.layout.item_subject_list,list);

    }

    @Override
    protected void convert(BaseViewHolder holder, DurationBean duration) {
        holder.setText(R.id.tv_subject, duration.getTime());
    }
}
