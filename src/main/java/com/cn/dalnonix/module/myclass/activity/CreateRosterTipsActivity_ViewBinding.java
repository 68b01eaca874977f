/*
 * Connects CreateRosterTipsActivity's annotated fields and its onClick handler to views in a
 * layout, and undoes that wiring in unbind. The constructor looks up each required view under
 * source and assigns tv_roster_pe_number, tv_roster_te_number, tv_next and btn_next. It also gives
 * tv_next, btn_next, linear_to_te and linear_to_pe a debouncing click listener that forwards to
 * target.onClick. The four view7f fields keep those clickable views so unbind can detach their
 * listeners after the target's fields are cleared.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class CreateRosterTipsActivity_ViewBinding implements Unbinder {
  private CreateRosterTipsActivity target;

  private View view7f090491;

  private View view7f0900bb;

  private View view7f090250;

  private View view7f09024f;

  public CreateRosterTipsActivity_ViewBinding(CreateRosterTipsActivity target) {
    // This form uses the activity's decor view as the root to search, so it needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateRosterTipsActivity_ViewBinding(final CreateRosterTipsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing from the layout or has a different view type.
    target.tv_roster_pe_number = Utils.findRequiredViewAsType(source, R.id.tv_roster_pe_number, "field 'tv_roster_pe_number'", TextView.class);
    target.tv_roster_te_number = Utils.findRequiredViewAsType(source, R.id.tv_roster_te_number, "field 'tv_roster_te_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f090491 = view;
    // Each listener forwards the clicked view itself, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // linear_to_te and linear_to_pe get only a listener, because the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.linear_to_te, "method 'onClick'");
    view7f090250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_to_pe, "method 'onClick'");
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateRosterTipsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_roster_pe_number = null;
    target.tv_roster_te_number = null;
    target.tv_next = null;
    target.btn_next = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
  }
}
