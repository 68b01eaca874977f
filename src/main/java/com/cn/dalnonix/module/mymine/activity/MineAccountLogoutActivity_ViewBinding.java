/*
 * Binds MineAccountLogoutActivity's btn_next field to the button with id btn_next and clears it
 * again on unbind.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MineAccountLogoutActivity_ViewBinding implements Unbinder {
  private MineAccountLogoutActivity target;

  public MineAccountLogoutActivity_ViewBinding(MineAccountLogoutActivity target) {
    // Uses the activity window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MineAccountLogoutActivity_ViewBinding(MineAccountLogoutActivity target, View source) {
    this.target = target;

    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    MineAccountLogoutActivity target = this.target;
    // A second unbind throws, since target is nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
  }
}
