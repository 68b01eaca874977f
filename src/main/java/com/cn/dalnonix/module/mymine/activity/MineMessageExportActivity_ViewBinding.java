/*
 * Binds MineMessageExportActivity's btn_next and user_email fields to their views by id and clears
 * both on unbind.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MineMessageExportActivity_ViewBinding implements Unbinder {
  private MineMessageExportActivity target;

  public MineMessageExportActivity_ViewBinding(MineMessageExportActivity target) {
    // Views are found under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineMessageExportActivity_ViewBinding(MineMessageExportActivity target, View source) {
    this.target = target;

    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    // Throws with the quoted field name if the view is missing or is not an EditText.
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", EditText.class);
  }

  @Override
  public void unbind() {
    MineMessageExportActivity target = this.target;
    // A second unbind throws, as target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.user_email = null;
  }
}
