/*
 * Binds IssueQuestionFragment's list, state view, refresh layout and create_question text view to
 * its fields by view id, and clears all four in unbind.
 */
package com.cn.dalnonix.module.mymine.fragment.issue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IssueQuestionFragment_ViewBinding implements Unbinder {
  private IssueQuestionFragment target;

  @UiThread
  public IssueQuestionFragment_ViewBinding(IssueQuestionFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, with the
    // quoted field name in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.create_question = Utils.findRequiredViewAsType(source, R.id.create_question, "field 'create_question'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields makes a second unbind call fail the check above.
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
    target.create_question = null;
  }
}
