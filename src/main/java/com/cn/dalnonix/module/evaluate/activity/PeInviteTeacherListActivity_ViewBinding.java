/*
 * Binds PeInviteTeacherListActivity's views from a root view into the activity's fields and sends
 * clicks on four of them to the activity's single onClick method. The constructor looks up each
 * view by id and casts it to the field's type. It also keeps a private reference to every
 * clickable view. unbind later uses those references to detach the listeners and then clears every
 * field, so it may run only once, after construction.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import per.goweii.actionbarex.ActionBarEx;

public class PeInviteTeacherListActivity_ViewBinding implements Unbinder {
  private PeInviteTeacherListActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own mBtnNext field is
   * cleared separately.
   */
  private View boundBtnNextView;

  private View boundBackView;

  private View boundCheckAllView;

  private View boundCheckNoView;

  /**
   * Uses the decor view as the search root, so the ids may sit anywhere in the activity's window
   * content.
   */
  public PeInviteTeacherListActivity_ViewBinding(PeInviteTeacherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeInviteTeacherListActivity_ViewBinding(final PeInviteTeacherListActivity target,
      View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // Each clickable view is found once, cast for the field, remembered, and given a debounced
    // listener that forwards to target.onClick, so onClick must tell the four views apart by id.
    view =  Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    boundBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mActionBar'", ActionBarEx.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    boundBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all, "field 'check_all' and method 'onClick'");
    target.check_all = Utils.castView(view, R.id.check_all, "field 'check_all'", TextView.class);
    boundCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_no, "field 'check_no' and method 'onClick'");
    target.check_no = Utils.castView(view, R.id.check_no, "field 'check_no'", TextView.class);
    boundCheckNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if called twice. The listeners capture target, so removing them stops the views from
   * keeping the activity reachable after unbinding.
   */
  @Override
  public void unbind() {
    PeInviteTeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.mBtnNext = null;
    target.mActionBar = null;
    target.back = null;
    target.check_all = null;
    target.check_no = null;

    boundBtnNextView.setOnClickListener(null);
    boundBtnNextView = null;
    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundCheckAllView.setOnClickListener(null);
    boundCheckAllView = null;
    boundCheckNoView.setOnClickListener(null);
    boundCheckNoView = null;
  }
}
