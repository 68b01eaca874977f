/*
 * Lists NodeBean names in item_node_select_edit rows, writing each name into select_name, with no
 * checked styling or click wiring.
 */
package com.cn.dalnonix.module.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.NodeBean;

public class NodeSelectedAdapter extends BaseQuickAdapter<NodeBean,BaseViewHolder> {
    public NodeSelectedAdapter() {
        super(R.layout.item_node_select_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeBean item) {

        TextView selectName = helper.getView(R.id.select_name);
        selectName.setText(item.getName());

    }
}
