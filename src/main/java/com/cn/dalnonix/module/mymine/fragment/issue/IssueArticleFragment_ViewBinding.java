/*
 * Binds IssueArticleFragment's list, state view, refresh layout and create_article text view to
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

public class IssueArticleFragment_ViewBinding implements Unbinder {
  private IssueArticleFragment target;

  @UiThread
  public IssueArticleFragment_ViewBinding(IssueArticleFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has a different type,
    // naming the field in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.create_article = Utils.findRequiredViewAsType(source, R.id.create_article, "field 'create_article'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that calling unbind twice fails the check above
    // instead of clearing again.
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
    target.create_article = null;
  }
}
