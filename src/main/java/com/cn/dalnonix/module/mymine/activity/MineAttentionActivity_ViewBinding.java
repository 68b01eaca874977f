/*
 * Binds MineAttentionActivity's state view, refresh layout and list fields to the views with ids
 * msv, srl and rv, and nulls them on unbind.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineAttentionActivity_ViewBinding implements Unbinder {
  private MineAttentionActivity target;

  public MineAttentionActivity_ViewBinding(MineAttentionActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineAttentionActivity_ViewBinding(MineAttentionActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the view is missing or has another type.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineAttentionActivity target = this.target;
    // Throws on a second unbind because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
