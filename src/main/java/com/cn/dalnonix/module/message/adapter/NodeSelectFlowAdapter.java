/*
 * Feeds NodeBean tags to a tablib flow layout, one item_select_node view per node, with checked
 * nodes drawn on the fc8 frame. The adapter owns its list from construction; addNode and
 * setNewData change that list in place and call notifyDataChanged to redraw. A tag tap goes
 * through the base handling, then to the host's listener, and then triggers a redraw.
 */
package com.cn.dalnonix.module.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.message.model.NodeBean;
import com.zhengsr.tablib.view.adapter.LabelFlowAdapter;

import java.util.ArrayList;
import java.util.List;

public class NodeSelectFlowAdapter extends LabelFlowAdapter<NodeBean> {


    private OnItemClickListener onItemClickListener;
    public NodeSelectFlowAdapter() {
        super(R.layout.item_select_node,new ArrayList<>());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){

        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void bindView(View flowLayout, NodeBean data, final int pos) {
        TextView textView =flowLayout.findViewById(R.id.select_name);
        textView.setText(data.getName());
        if(data.isChecked()){
            textView.setBackground(flowLayout.getContext().getResources().getDrawable(R.drawable.fc8_cricle_frame));
        }else {
            textView.setBackground(flowLayout.getContext().getResources().getDrawable(R.drawable.ff_shape_bg10));
        }

    }


    @Override
    public void onItemClick(View flowLayout, NodeBean data, int pos) {
       super.onItemClick(flowLayout, data, pos);

       // setOnItemClickListener must be called before any tag is tapped, because the listener is
       // called without a null check. The redraw that follows shows any isChecked change the
       // listener made.
       onItemClickListener.onItemClick(flowLayout,data, pos);
        notifyDataChanged();
    }

    public void addNode(NodeBean nodeBean){

      getDatas().add(nodeBean);
      notifyDataChanged();
    }

    /**
     * Refills the existing list instead of replacing it.
     */
    public void setNewData(List<NodeBean> data){
        getDatas().clear();
        getDatas().addAll(data);
        notifyDataChanged();

    }


    public interface OnItemClickListener{
        void onItemClick(View flowLayout, NodeBean data, int pos);
    }
}
