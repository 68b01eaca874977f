/*
 * Wires the five invite buttons of InviteUserTipsActivity to its single onClick method, which
 * tells them apart by view id. The constructor finds each required view, keeps it in a field and
 * sets a listener that forwards the clicked view. unbind removes those listeners and drops the
 * references.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class InviteUserTipsActivity_ViewBinding implements Unbinder {
  private InviteUserTipsActivity target;

  /**
   * One field per bound view, kept so that unbind can clear its listener later.
   */
  private View view7f0800cc;

  private View view7f0800c8;

  private View view7f0800ca;

  private View view7f0800c7;

  private View view7f0800c9;

  public InviteUserTipsActivity_ViewBinding(InviteUserTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteUserTipsActivity_ViewBinding(InviteUserTipsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.linear_invite_wechat, "method 'onClick'");
    view7f0800cc = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread. This keeps a quick double tap from sharing or copying twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_invite_qq, "method 'onClick'");
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_invite_pyq, "method 'onClick'");
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_invite_link, "method 'onClick'");
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_invite_message, "method 'onClick'");
    view7f0800c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null. Clearing the listeners stops the
    // views from calling into the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f0800c9.setOnClickListener(null);
    view7f0800c9 = null;
  }
}
