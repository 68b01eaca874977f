/*
 * Assigns FFClassInfoParentActivity's five bound fields (msv, srl, rv, abc and submit) from the
 * views under source, and sets them back to null in unbind. Each lookup fails if the id is missing
 * or its view has another type. No click listeners are set here, because the activity attaches its
 * own in initView and loadData.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFClassInfoParentActivity_ViewBinding implements Unbinder {
  private FFClassInfoParentActivity target;

  public FFClassInfoParentActivity_ViewBinding(FFClassInfoParentActivity target) {
    // Searches from the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FFClassInfoParentActivity_ViewBinding(FFClassInfoParentActivity target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FFClassInfoParentActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.abc = null;
    target.submit = null;
  }
}
