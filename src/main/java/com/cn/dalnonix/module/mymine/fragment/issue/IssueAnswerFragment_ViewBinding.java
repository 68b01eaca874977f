/*
 * Binds IssueAnswerFragment's list, state view and refresh layout to its fields by view id, and
 * clears them again in unbind.
 */
package com.cn.dalnonix.module.mymine.fragment.issue;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IssueAnswerFragment_ViewBinding implements Unbinder {
  private IssueAnswerFragment target;

  @UiThread
  public IssueAnswerFragment_ViewBinding(IssueAnswerFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from source or the view has another type; the quoted field
    // name goes into that message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind call fails the check
    // above.
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
  }
}
