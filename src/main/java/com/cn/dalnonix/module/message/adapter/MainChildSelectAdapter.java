/*
 * Lists FPUser entries in item_subject_list rows, showing each user's name in tv_subject. The list
 * given to the constructor becomes the adapter's data.
 */
package com.cn.dalnonix.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;

import java.util.List;

public class MainChildSelectAdapter extends BaseQuickAdapter<FPUser,BaseViewHolder> {

    public MainChildSelectAdapter(List<FPUser> list) {
        super(R.layout.item_subject_list,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, FPUser child) {
        holder.setText(R.id.tv_subject, child.getName());
    }
}
