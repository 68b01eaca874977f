/*
 * Fills TeacherMineIssueActivity's mMagicIndicator and vp fields from the magicIndicator and
 * view_pager views, and nulls them on unbind. A view that is missing or of the wrong type throws
 * during construction, and unbinding twice throws IllegalStateException.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherMineIssueActivity_ViewBinding implements Unbinder {
  private TeacherMineIssueActivity target;

  public TeacherMineIssueActivity_ViewBinding(TeacherMineIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherMineIssueActivity_ViewBinding(TeacherMineIssueActivity target, View source) {
    this.target = target;

    // initView later assigns mMagicIndicator again through findViewById on the same id, so this
    // binding and that lookup must agree on one view.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TeacherMineIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.vp = null;
  }
}
