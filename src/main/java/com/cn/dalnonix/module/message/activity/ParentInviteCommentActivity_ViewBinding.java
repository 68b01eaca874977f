/*
 * Assigns the recycler view of a ParentInviteCommentActivity from a root view and sets it back to
 * null on unbind. The lookup throws if recycler_view is missing or is not a RecyclerView.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class ParentInviteCommentActivity_ViewBinding implements Unbinder {
  private ParentInviteCommentActivity target;

  @UiThread
  public ParentInviteCommentActivity_ViewBinding(ParentInviteCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentInviteCommentActivity_ViewBinding(ParentInviteCommentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentInviteCommentActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
