/*
 * Shows NodeBean names as tags in item_select_node rows. A checked node gets the fc8 frame and
 * text colour; an unchecked one gets the ff_shape_bg10 background and c666666 text.
 */
package com.cn.dalnonix.module.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.NodeBean;

public class NodeRecycleHotAdapter extends BaseQuickAdapter<NodeBean,BaseViewHolder> {
    public NodeRecycleHotAdapter() {
        super(R.layout.item_select_node);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeBean item) {
        TextView select_name = helper.getView(R.id.select_name);
        select_name.setText(item.getName());
        // Both branches set background and colour so recycled rows are reset. The adapter never
        // changes isChecked itself, so the host updates the bean and refreshes.
        if(item.isChecked()){
            select_name.setBackground(mContext.getResources().getDrawable(R.drawable.fc8_cricle_frame));
            select_name.setTextColor(mContext.getResources().getColor(R.color.fc8));
        }else {
            select_name.setBackground(mContext.getResources().getDrawable(R.drawable.ff_shape_bg10));
            select_name.setTextColor(mContext.getResources().getColor(R.color.c666666));
        }
    }
}
