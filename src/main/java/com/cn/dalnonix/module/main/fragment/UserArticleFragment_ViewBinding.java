/*
 * Fills UserArticleFragment's action bar, multi-state view, refresh layout and RecyclerView fields
 * from the inflated layout. Binding fails with an exception if any id is absent or its view has
 * another type. unbind drops the fragment reference and nulls all four fields.
 */
package com.cn.dalnonix.module.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class UserArticleFragment_ViewBinding implements Unbinder {
  private UserArticleFragment target;

  public UserArticleFragment_ViewBinding(UserArticleFragment target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserArticleFragment target = this.target;
    // Because target is nulled before the fields are cleared, calling unbind twice throws rather
    // than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
