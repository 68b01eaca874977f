/*
 * Finds the popup's four views in the given root by id and assigns them to its fields, failing if
 * any view is missing or of the wrong type. unbind clears those fields along with the stored
 * target. It may run only once: a second call throws IllegalStateException because the target has
 * already been nulled.
 */
package com.cn.dalnonix.module.evaluate.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentReadListPopup_ViewBinding implements Unbinder {
  private CommentReadListPopup target;

  public CommentReadListPopup_ViewBinding(CommentReadListPopup target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'mStateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentReadListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.recyclerView = null;
    target.mStateView = null;
    target.mRefreshLayout = null;
    target.mIvDismiss = null;
  }
}
