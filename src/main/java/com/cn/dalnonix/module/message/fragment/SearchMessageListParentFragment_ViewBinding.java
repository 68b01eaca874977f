/*
 * Looks up the recycler, state and refresh views by id in the inflated layout and stores them in
 * the search fragment's fields. Construction fails if an id is missing or has the wrong type.
 * unbind clears the target reference and nulls the three fields; a second call finds no target and
 * throws IllegalStateException.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMessageListParentFragment_ViewBinding implements Unbinder {
  private SearchMessageListParentFragment target;

  public SearchMessageListParentFragment_ViewBinding(SearchMessageListParentFragment target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchMessageListParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind hits the null check above.
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
  }
}
