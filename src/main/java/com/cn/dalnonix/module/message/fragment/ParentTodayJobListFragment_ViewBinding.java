/*
 * Fills the fragment's three view fields with views found by id in the inflated layout and clears
 * them again. Construction throws if any id is missing or has the wrong type. unbind may run only
 * once: a second call throws IllegalStateException, and the first nulls the fields so the fragment
 * stops holding its old views.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParentTodayJobListFragment_ViewBinding implements Unbinder {
  private ParentTodayJobListFragment target;

  public ParentTodayJobListFragment_ViewBinding(ParentTodayJobListFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is not found.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ParentTodayJobListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
  }
}
