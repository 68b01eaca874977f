/*
 * Connects FpSearchSchoolActivity to its layout. The constructor looks up each bound view by id in
 * the source view and assigns it to the activity field. It also makes cancel_tv's click call the
 * activity's onClick through a debouncing listener. unbind reverses this and may be called only
 * once.
 */
package com.cn.dalnonix.module.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.ClearEditText;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FpSearchSchoolActivity_ViewBinding implements Unbinder {
  private FpSearchSchoolActivity target;

  /**
   * Kept so that unbind can remove the click listener from cancel_tv.
   */
  private View view7f0900cc;

  public FpSearchSchoolActivity_ViewBinding(FpSearchSchoolActivity target) {
    // Without an explicit source view, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FpSearchSchoolActivity_ViewBinding(final FpSearchSchoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", ClearEditText.class);
    target.tip_close = Utils.findRequiredViewAsType(source, R.id.tip_close, "field 'tip_close'", ImageView.class);
    target.tip_layout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tip_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FpSearchSchoolActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.mEditSearch = null;
    target.tip_close = null;
    target.tip_layout = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
