/*
 * Binds the action bar view to FFCommentDetailActivity's abc field and clears it again on unbind.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFCommentDetailActivity_ViewBinding implements Unbinder {
  private FFCommentDetailActivity target;

  public FFCommentDetailActivity_ViewBinding(FFCommentDetailActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FFCommentDetailActivity_ViewBinding(FFCommentDetailActivity target, View source) {
    this.target = target;

    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    FFCommentDetailActivity target = this.target;
    // unbind may run only once; the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
  }
}
