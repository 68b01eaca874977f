/*
 * Looks up the four views ParentTodayJobActivity needs under the source view and stores them in
 * its fields; unbind sets them back to null. Nothing here sets a listener, so unbind only clears
 * fields.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ParentTodayJobActivity_ViewBinding implements Unbinder {
  private ParentTodayJobActivity target;

  public ParentTodayJobActivity_ViewBinding(ParentTodayJobActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ParentTodayJobActivity_ViewBinding(ParentTodayJobActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the field.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mBarCommon'", ActionBarCommon.class);
  }

  @Override
  public void unbind() {
    ParentTodayJobActivity target = this.target;
    // Throws on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.vp = null;
    target.msv = null;
    target.mBarCommon = null;
  }
}
