/*
 * Lists NodeBean names with an add button in each row. The host handles the button through the
 * item-child click listener.
 */
package com.cn.dalnonix.module.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.NodeBean;

public class NodeSelectBaseAdapter extends BaseQuickAdapter<NodeBean,BaseViewHolder> {
    public NodeSelectBaseAdapter() {
        super(R.layout.item_select_ndoe_base);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeBean item) {

        TextView name = helper.getView(R.id.none_name);
        TextView add_node = helper.getView(R.id.add_node);
        name.setText(item.getName());

        // A checked node gets the ff_shape_btn_message_no style and a disabled button. A disabled
        // view does not fire its click listener, so checked rows report no add taps.
        if(item.isChecked()){
            add_node.setBackgroundResource(R.drawable.ff_shape_btn_message_no);
            add_node.setEnabled(false);
        }else {
            add_node.setBackgroundResource(R.drawable.ff_shape_btn_message_ok);
            add_node.setEnabled(true);
        }

        helper.addOnClickListener(R.id.add_node);

    }
}
