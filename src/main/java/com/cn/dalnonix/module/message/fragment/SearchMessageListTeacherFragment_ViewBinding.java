/*
 * Connects SearchMessageListTeacherFragment to its layout. The constructor finds the RecyclerView,
 * MultiStateView and SmartRefreshLayout in the given root by id and stores them in the fragment's
 * fields, and unbind sets those fields back to null.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMessageListTeacherFragment_ViewBinding implements Unbinder {
  private SearchMessageListTeacherFragment target;

  public SearchMessageListTeacherFragment_ViewBinding(SearchMessageListTeacherFragment target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchMessageListTeacherFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
  }
}
