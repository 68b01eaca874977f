/*
 * Resolves the fragment's state view, refresh layout and RecyclerView from the given root by id
 * and assigns them to its fields, failing on a missing or mistyped view. unbind nulls those fields
 * and its own target. A second unbind therefore throws IllegalStateException instead of clearing
 * twice.
 */
package com.cn.dalnonix.module.evaluate.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParentStudentListFragment_ViewBinding implements Unbinder {
  private ParentStudentListFragment target;

  public ParentStudentListFragment_ViewBinding(ParentStudentListFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParentStudentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
