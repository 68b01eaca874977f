/*
 * Binds four fields of FpSchoolListActivity (the state view, refresh layout, list and search text)
 * and sends clicks on the toolbar2 view to target.onClick. Without a root view it searches the
 * activity's window decor view, and each lookup fails if the view is missing or has the wrong
 * type. The click goes through a DebouncingOnClickListener, which drops quick repeat taps. unbind
 * nulls the fields and detaches the toolbar2 listener, and it can run only once.
 */
package com.cn.dalnonix.module.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FpSchoolListActivity_ViewBinding implements Unbinder {
  private FpSchoolListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View toolbar2View;

  public FpSchoolListActivity_ViewBinding(FpSchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FpSchoolListActivity_ViewBinding(final FpSchoolListActivity target, View source) {
    this.target = target;

    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.ssearch, "field 'search'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar2, "method 'onClick'");
    toolbar2View = view;
    // Only toolbar2 is wired here; the ssearch click is set by the activity itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FpSchoolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.search = null;

    // The listener holds the target activity, so it is cleared along with the fields.
    toolbar2View.setOnClickListener(null);
    toolbar2View = null;
  }
}
