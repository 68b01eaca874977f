/*
 * Binds only the action bar of FFSelectClassActivity by id, searching the decor view when it is
 * given just the activity, and clears that field in unbind(), which throws if called a second
 * time. The flow layout is not bound here; the activity looks it up itself.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFSelectClassActivity_ViewBinding implements Unbinder {
  private FFSelectClassActivity target;

  public FFSelectClassActivity_ViewBinding(FFSelectClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FFSelectClassActivity_ViewBinding(FFSelectClassActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    FFSelectClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
  }
}
