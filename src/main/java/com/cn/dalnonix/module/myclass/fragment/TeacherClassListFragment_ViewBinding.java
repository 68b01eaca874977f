/*
 * Assigns the five view fields of TeacherClassListFragment from an inflated layout and sets them
 * back to null on unbind. A binding serves one target and can be unbound only once.
 */
package com.cn.dalnonix.module.myclass.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class TeacherClassListFragment_ViewBinding implements Unbinder {
  private TeacherClassListFragment target;

  public TeacherClassListFragment_ViewBinding(TeacherClassListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type.
    // The quoted text names the field in that error.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty_tips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'empty_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherClassListFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.abc = null;
    target.srl = null;
    target.rv = null;
    target.empty_tips = null;
  }
}
