/*
 * Fills the popup's seven view fields from its inflated layout and sets them back to null on
 * unbind. The popup's ButterKnife.bind call expects it to be built once per inflated view.
 */
package com.cn.dalnonix.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class NodeSelectPopup_ViewBinding implements Unbinder {
  private NodeSelectPopup target;

  @UiThread
  public NodeSelectPopup_ViewBinding(NodeSelectPopup target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted field name is
    // used in the error raised when the view is missing or has the wrong type.
    target.mTagFlowHotLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mTagFlowHotLayout'", RecyclerView.class);
    target.mNodeSelectRecycleView = Utils.findRequiredViewAsType(source, R.id.node_selected_flow, "field 'mNodeSelectRecycleView'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.createNode = Utils.findRequiredViewAsType(source, R.id.create_new_node, "field 'createNode'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvHotNumber = Utils.findRequiredViewAsType(source, R.id.tv_hot_number, "field 'tvHotNumber'", TextView.class);
    target.numberCount = Utils.findRequiredViewAsType(source, R.id.number_count, "field 'numberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NodeSelectPopup target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTagFlowHotLayout = null;
    target.mNodeSelectRecycleView = null;
    target.llSearch = null;
    target.createNode = null;
    target.tvOk = null;
    target.tvHotNumber = null;
    target.numberCount = null;
  }
}
