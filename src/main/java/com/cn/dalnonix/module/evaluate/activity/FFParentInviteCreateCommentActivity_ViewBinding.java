/*
 * Connects the invite comment activity's abc, next and back fields to views found by id, either
 * under the window's decor view or under a given view, and sets them back to null on unbind.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFParentInviteCreateCommentActivity_ViewBinding implements Unbinder {
  private FFParentInviteCreateCommentActivity target;

  public FFParentInviteCreateCommentActivity_ViewBinding(
      FFParentInviteCreateCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FFParentInviteCreateCommentActivity_ViewBinding(
      FFParentInviteCreateCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, naming the field in the message.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FFParentInviteCreateCommentActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.next = null;
    target.back = null;
  }
}
