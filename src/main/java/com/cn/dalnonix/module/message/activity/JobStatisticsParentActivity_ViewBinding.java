/*
 * Assigns the action bar, tab indicator and pager of a JobStatisticsParentActivity from a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view, so
 * it must run after the content view is set. Each lookup throws if its id is missing or the view
 * has another type.
 */
package com.cn.dalnonix.module.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import per.goweii.actionbarex.common.ActionBarCommon;

public class JobStatisticsParentActivity_ViewBinding implements Unbinder {
  private JobStatisticsParentActivity target;

  @UiThread
  public JobStatisticsParentActivity_ViewBinding(JobStatisticsParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobStatisticsParentActivity_ViewBinding(JobStatisticsParentActivity target, View source) {
    this.target = target;

    target.mBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mBarCommon'", ActionBarCommon.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobStatisticsParentActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarCommon = null;
    target.mMagicIndicator = null;
    target.vp = null;
  }
}
