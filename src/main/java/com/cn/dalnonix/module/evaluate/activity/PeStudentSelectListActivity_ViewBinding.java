/*
 * Binds PeStudentSelectListActivity's msv, srl, rv and mBtnNext fields to views looked up by id,
 * and routes clicks on btn_next to the activity's onClick through a debouncing listener; unbind
 * reverses both.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeStudentSelectListActivity_ViewBinding implements Unbinder {
  private PeStudentSelectListActivity target;

  /**
   * Kept so unbind can detach the click listener from the same button it was set on.
   */
  private View view7f0900bb;

  public PeStudentSelectListActivity_ViewBinding(PeStudentSelectListActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PeStudentSelectListActivity_ViewBinding(final PeStudentSelectListActivity target,
      View source) {
    this.target = target;

    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // btn_next is looked up once as a plain View because it serves both as the mBtnNext field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PeStudentSelectListActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.mBtnNext = null;

    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
