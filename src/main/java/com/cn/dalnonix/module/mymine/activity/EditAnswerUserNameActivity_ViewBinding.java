/*
 * Binds EditAnswerUserNameActivity's input field and action bar to their layout views and clears
 * them on unbind; there are no click bindings, since the activity installs its own listener on the
 * action bar.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class EditAnswerUserNameActivity_ViewBinding implements Unbinder {
  private EditAnswerUserNameActivity target;

  public EditAnswerUserNameActivity_ViewBinding(EditAnswerUserNameActivity target) {
    // Searches the activity window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public EditAnswerUserNameActivity_ViewBinding(EditAnswerUserNameActivity target, View source) {
    this.target = target;

    target.userInfo = Utils.findRequiredViewAsType(source, R.id.userinfo, "field 'userInfo'", EditText.class);
    target.mActionBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mActionBarCommon'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    EditAnswerUserNameActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo = null;
    target.mActionBarCommon = null;
  }
}
