/*
 * Lists Myclass entries in item_subject_list rows and marks selected classes: isSelect() switches
 * tv_subject between fc8 text with the checked frame and content_color2 text with the normal
 * frame.
 */
package com.cn.dalnonix.module.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.List;

public class MessageClassAdapter extends BaseQuickAdapter<Myclass,BaseViewHolder> {

    public MessageClassAdapter(List<Myclass> list) {
        super(R.layout.item_subject_list,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Myclass myclass) {
        TextView tv_subject = holder.getView(R.id.tv_subject);
        tv_subject.setText(myclass.getName());
        // Both states set colour and background, so a recycled row never keeps the look of the
        // class it showed before.
        if(myclass.isSelect()){
            tv_subject.setTextColor(mContext.getResources().getColor(R.color.fc8));
            tv_subject.setBackground(mContext.getResources().getDrawable(R.drawable.dialog_cricle_frame_checked));
        }else {
            tv_subject.setTextColor(mContext.getResources().getColor(R.color.content_color2));
            tv_subject.setBackground(mContext.getResources().getDrawable(R.drawable.dialog_circle_frame_normal));

        }
    }
}
