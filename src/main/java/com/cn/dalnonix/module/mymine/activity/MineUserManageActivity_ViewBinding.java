/*
 * Finds the user_jurisdiction and user_message views and gives each a DebouncingOnClickListener
 * that passes the tapped view to MineUserManageActivity.onClick, which switches on its id. Both
 * views are kept in fields so that unbind can remove their listeners. If either id is missing from
 * the layout, construction throws.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MineUserManageActivity_ViewBinding implements Unbinder {
  private MineUserManageActivity target;

  /**
   * Kept only so that unbind can detach the listener from the jurisdiction row; view7f0904cb does
   * the same for the message row.
   */
  private View view7f0904ca;

  private View view7f0904cb;

  public MineUserManageActivity_ViewBinding(MineUserManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineUserManageActivity_ViewBinding(final MineUserManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_jurisdiction, "method 'onClick'");
    view7f0904ca = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // moved on, so a fast double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message, "method 'onClick'");
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineUserManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener holds the activity, so removing the listeners stops a later click
    // from reaching an unbound target.
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
  }
}
