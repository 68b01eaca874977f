/*
 * Connects TeParentInviteTeacherListActivity's msv, srl and rv fields to the views with those ids
 * under the given root, failing through Utils if one is missing or has the wrong type; unbind sets
 * them back to null.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeParentInviteTeacherListActivity_ViewBinding implements Unbinder {
  private TeParentInviteTeacherListActivity target;

  public TeParentInviteTeacherListActivity_ViewBinding(TeParentInviteTeacherListActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TeParentInviteTeacherListActivity_ViewBinding(TeParentInviteTeacherListActivity target,
      View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeParentInviteTeacherListActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
