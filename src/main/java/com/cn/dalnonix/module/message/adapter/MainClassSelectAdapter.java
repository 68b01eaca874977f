/*
 * Lists Myclass entries in item_subject_list rows, writing each class name into tv_subject. The
 * constructor's list is the adapter's data, and no selection state is shown.
 */
package com.cn.dalnonix.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.List;

public class MainClassSelectAdapter extends BaseQuickAdapter<Myclass,BaseViewHolder> {

    public MainClassSelectAdapter(List<Myclass> list) {
        super(R.layout.item_subject_list,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Myclass myclass) {
        holder.setText(R.id.tv_subject,myclass.getName());

    }
}
