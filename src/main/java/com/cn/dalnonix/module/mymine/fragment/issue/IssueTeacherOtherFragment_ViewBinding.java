/*
 * Puts the fragment's view fields in place from the views found by id in its layout, and clears
 * them again when the fragment is done with them. The constructor fills each field at once. unbind
 * sets every field back to null and forgets the fragment, so it can run only once.
 */
package com.cn.dalnonix.module.mymine.fragment.issue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IssueTeacherOtherFragment_ViewBinding implements Unbinder {
  private IssueTeacherOtherFragment target;

  public IssueTeacherOtherFragment_ViewBinding(IssueTeacherOtherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or its view is of another
    // type, and the quoted text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.create_other = Utils.findRequiredViewAsType(source, R.id.create_other, "field 'create_other'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueTeacherOtherFragment target = this.target;
    // The target is nulled at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
    target.create_other = null;
  }
}
