/*
 * Binds MineSettingActivity's phone label and its five clickable rows, sending every row click to
 * the activity's onClick. Each row view is held in its own field so that unbind can remove its
 * listener and drop the reference.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private MineSettingActivity target;

  /**
   * Row view for R.id.user_notice. The four fields below hold user_message, user_cancellation,
   * user_yinsi and user_xieyi, in that order.
   */
  private View view7f0904ce;

  private View view7f0904cb;

  private View view7f0904c6;

  private View view7f0904d3;

  private View view7f0904d2;

  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    // When no root is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // The phone label must exist and be a TextView, or binding fails with the field named.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_notice, "method 'onClick'");
    view7f0904ce = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap opens one page, not two. The same holds for each row below.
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
    view = Utils.findRequiredView(source, R.id.user_cancellation, "method 'onClick'");
    view7f0904c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_yinsi, "method 'onClick'");
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_xieyi, "method 'onClick'");
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineSettingActivity target = this.target;
    // Calling unbind twice throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhone = null;

    // Removing each listener releases its reference to the activity before the field is cleared.
    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
  }
}
