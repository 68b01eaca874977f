/*
 * Wires the article fragment's three views: the constructor finds each one by id in the inflated
 * source and casts it to its field type, and unbind nulls them again.
 */
package com.cn.dalnonix.module.message.fragment.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageArticleFragment_ViewBinding implements Unbinder {
  private HomePageArticleFragment target;

  public HomePageArticleFragment_ViewBinding(HomePageArticleFragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageArticleFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
  }
}
