/*
 * Assigns three views found in the given root view to the fragment's msv, srl and rv fields, and
 * clears those fields on unbind.
 */
package com.cn.dalnonix.module.project.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectArticleFragment_ViewBinding implements Unbinder {
  private ProjectArticleFragment target;

  public ProjectArticleFragment_ViewBinding(ProjectArticleFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectArticleFragment target = this.target;
    // Because target is set to null below, a second unbind call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the bound views.
    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
