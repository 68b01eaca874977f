/*
 * Supplies FlowLayout with one tag view per NodeBean, showing only the node's name. Each getView
 * call inflates a fresh item view rather than reusing an earlier one.
 */
package com.cn.dalnonix.module.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.cn.dalnonix.widget.flow.FlowLayout;
import com.cn.dalnonix.widget.flow.TagAdapter;

import java.util.List;

public class NodeSelectedFlowDefaultAdapter extends TagAdapter<NodeBean> {

    public NodeSelectedFlowDefaultAdapter(List<NodeBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, NodeBean nodeBean) {
        // attachToRoot is false so the parent's layout params apply while FlowLayout itself adds
        // the returned view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_node_select_default, parent, false);
        TextView nameLabel = view.findViewById(R.id.select_name);
        nameLabel.setText(nodeBean.getName());
        return view;
    }
}
