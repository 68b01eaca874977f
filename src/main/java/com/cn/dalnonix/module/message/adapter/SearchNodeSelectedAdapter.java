/*
 * Shows each selected NodeBean as one text item by writing its name into the select_name view of
 * the item_node_select_edit layout. It keeps no state beyond the base adapter's list.
 */
package com.cn.dalnonix.module.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.NodeBean;

public class SearchNodeSelectedAdapter extends BaseQuickAdapter<NodeBean, BaseViewHolder> {

    public SearchNodeSelectedAdapter() {
        super(R.layout.item_node_select_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeBean item) {
        TextView selectName = helper.getView(R.id.select_name);
        selectName.setText(item.getName());
    }

}
