/*
 * Binds the action bar with id abc into FpPerfectTeacherActivity.abc, looking it up in the
 * window's decor view when no root is given. findRequiredViewAsType fails if the view is missing
 * or of another type. unbind clears the field and works only once; a second call throws
 * IllegalStateException.
 */
package com.cn.dalnonix.module.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FpPerfectTeacherActivity_ViewBinding implements Unbinder {
  private FpPerfectTeacherActivity target;

  public FpPerfectTeacherActivity_ViewBinding(FpPerfectTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FpPerfectTeacherActivity_ViewBinding(FpPerfectTeacherActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    FpPerfectTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
  }
}
