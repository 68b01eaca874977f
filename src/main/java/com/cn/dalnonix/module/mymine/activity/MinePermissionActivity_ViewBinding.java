/*
 * Connects MinePermissionActivity's five state labels and five clickable rows to their views, and
 * routes every row click to the activity's single onClick. The row views are kept in fields so
 * that unbind can take the listeners off them, as well as clearing the activity's label fields.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MinePermissionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private MinePermissionActivity target;

  /**
   * Row view for R.id.linear_location, held only so unbind can remove its listener; the next four
   * fields hold the other rows in binding order.
   */
  private View view7f090247;

  private View view7f090248;

  private View view7f09024b;

  private View view7f090240;

  private View view7f090249;

  public MinePermissionActivity_ViewBinding(MinePermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Labels are bound first, then each row gets a listener. Any id missing from source makes the
   * lookup fail, naming the quoted field or method.
   */
  public MinePermissionActivity_ViewBinding(final MinePermissionActivity target, View source) {
    this.target = target;

    View view;
    target.location_state = Utils.findRequiredViewAsType(source, R.id.location_state, "field 'location_state'", TextView.class);
    target.mailList_state = Utils.findRequiredViewAsType(source, R.id.mailList_state, "field 'mailList_state'", TextView.class);
    target.photo_state = Utils.findRequiredViewAsType(source, R.id.photo_state, "field 'photo_state'", TextView.class);
    target.camera_state = Utils.findRequiredViewAsType(source, R.id.camera_state, "field 'camera_state'", TextView.class);
    target.microphone_state = Utils.findRequiredViewAsType(source, R.id.microphone_state, "field 'microphone_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_location, "method 'onClick'");
    view7f090247 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap does not start two dialogs or requests. Each listener passes the clicked view through,
    // and onClick tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mailList, "method 'onClick'");
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_photo, "method 'onClick'");
    view7f09024b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_camera, "method 'onClick'");
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_microphone, "method 'onClick'");
    view7f090249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinePermissionActivity target = this.target;
    // A second call throws here instead of working on row views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location_state = null;
    target.mailList_state = null;
    target.photo_state = null;
    target.camera_state = null;
    target.microphone_state = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold
    // it.
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
    view7f09024b.setOnClickListener(null);
    view7f09024b = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f090249.setOnClickListener(null);
    view7f090249 = null;
  }
}
