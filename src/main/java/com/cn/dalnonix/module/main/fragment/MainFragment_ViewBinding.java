/*
 * Binds vp_tab and tabFirst from the inflated layout onto the fragment, and unbind clears both.
 * findRequiredViewAsType throws if either view is missing or has another type.
 */
package com.cn.dalnonix.module.main.fragment;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.vp_tab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vp_tab'", ViewPager.class);
    target.tabFirst = Utils.findRequiredViewAsType(source, R.id.tab_first, "field 'tabFirst'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // target is nulled first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_tab = null;
    target.tabFirst = null;
  }
}
