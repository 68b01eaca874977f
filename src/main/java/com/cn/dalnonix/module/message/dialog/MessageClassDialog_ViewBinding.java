/*
 * Connects MessageClassDialog's three view fields to the views with matching ids in the popup's
 * content view, and can clear them again later.
 */
package com.cn.dalnonix.module.message.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MessageClassDialog_ViewBinding implements Unbinder {
  private MessageClassDialog target;

  public MessageClassDialog_ViewBinding(MessageClassDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has a different type, so
    // the layout must contain all three.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'ivDismiss'", ImageView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    MessageClassDialog target = this.target;
    // Clearing works once; a second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivDismiss = null;
    target.btn_ok = null;
  }
}
