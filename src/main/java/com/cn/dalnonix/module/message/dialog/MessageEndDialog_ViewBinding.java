/*
 * Fills MessageEndDialog's three wheel fields from the popup's views and routes taps on the cancel
 * and ok views to its onClick. All views are found by id and must exist. The two clickable views
 * are kept in fields so unbind can remove their listeners after nulling the wheel fields.
 */
package com.cn.dalnonix.module.message.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.wheelTimeView.view.MWheelView;

public class MessageEndDialog_ViewBinding implements Unbinder {
  private MessageEndDialog target;

  private View view2131296456;

  private View view2131296996;

  public MessageEndDialog_ViewBinding(final MessageEndDialog target, View source) {
    this.target = target;

    View view;
    target.wl1 = Utils.findRequiredViewAsType(source, R.id.wl1, "field 'wl1'", MWheelView.class);
    target.wl2 = Utils.findRequiredViewAsType(source, R.id.wl2, "field 'wl2'", MWheelView.class);
    target.wl3 = Utils.findRequiredViewAsType(source, R.id.wl3, "field 'wl3'", MWheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131296456 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on OK reports the time only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onClick'");
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageEndDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wl1 = null;
    target.wl2 = null;
    target.wl3 = null;

    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
  }
}
