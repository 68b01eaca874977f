/*
 * Binds the two notification switches of MineNoticeActivity to their views by id, and clears them
 * again on unbind.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MineNoticeActivity_ViewBinding implements Unbinder {
  private MineNoticeActivity target;

  public MineNoticeActivity_ViewBinding(MineNoticeActivity target) {
    // When no root view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineNoticeActivity_ViewBinding(MineNoticeActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with the field named in the message.
    target.mSwitchInvitation = Utils.findRequiredViewAsType(source, R.id.switch_invitation, "field 'mSwitchInvitation'", Switch.class);
    target.mSwitchNew = Utils.findRequiredViewAsType(source, R.id.switch_new, "field 'mSwitchNew'", Switch.class);
  }

  @Override
  public void unbind() {
    MineNoticeActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchInvitation = null;
    target.mSwitchNew = null;
  }
}
