/*
 * Wires MainClassSelectDialog's three annotated fields to views found by id inside the given root,
 * and clears them again on unbind.
 */
package com.cn.dalnonix.module.message.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;

public class MainClassSelectDialog_ViewBinding implements Unbinder {
  private MainClassSelectDialog target;

  @UiThread
  public MainClassSelectDialog_ViewBinding(MainClassSelectDialog target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view is
    // not of the named class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'ivDismiss'", ImageView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainClassSelectDialog target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivDismiss = null;
    target.mStateView = null;
  }
}
