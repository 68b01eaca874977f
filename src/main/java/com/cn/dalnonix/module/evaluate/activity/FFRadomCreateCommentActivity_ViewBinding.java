/*
 * Connects the random comment activity's abc, next and back fields to views found by id, either
 * under the window's decor view or under a given view, and sets them back to null on unbind.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFRadomCreateCommentActivity_ViewBinding implements Unbinder {
  private FFRadomCreateCommentActivity target;

  public FFRadomCreateCommentActivity_ViewBinding(FFRadomCreateCommentActivity target) {
    // Uses the activity's whole window decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FFRadomCreateCommentActivity_ViewBinding(FFRadomCreateCommentActivity target,
      View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FFRadomCreateCommentActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.next = null;
    target.back = null;
  }
}
