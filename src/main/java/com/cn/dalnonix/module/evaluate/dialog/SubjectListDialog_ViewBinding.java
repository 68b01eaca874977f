/*
 * Finds the dialog's grid and cancel views by id and stores them in its fields, failing on a
 * missing or mistyped view. unbind clears them and may be called only once, since a second call
 * throws IllegalStateException.
 */
package com.cn.dalnonix.module.evaluate.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class SubjectListDialog_ViewBinding implements Unbinder {
  private SubjectListDialog target;

  public SubjectListDialog_ViewBinding(SubjectListDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SubjectListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.cancel = null;
  }
}
