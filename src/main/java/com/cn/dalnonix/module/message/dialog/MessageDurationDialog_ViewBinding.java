/*
 * Binds MessageDurationDialog's grid and close icon to the views with those ids, throwing if
 * either is missing, and nulls both fields on unbind.
 */
package com.cn.dalnonix.module.message.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MessageDurationDialog_ViewBinding implements Unbinder {
  private MessageDurationDialog target;

  public MessageDurationDialog_ViewBinding(MessageDurationDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.dismiss, "field 'ivDismiss'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageDurationDialog target = this.target;
    // The target is cleared first, so a repeated unbind fails fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivDismiss = null;
  }
}
