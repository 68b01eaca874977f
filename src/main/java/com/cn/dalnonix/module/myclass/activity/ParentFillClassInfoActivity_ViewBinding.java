/*
 * Binds the join-form views (name inputs, identity radio groups, the parent and teacher sections,
 * and the hint banners) into ParentFillClassInfoActivity's fields. No click listeners are wired
 * here; the activity attaches its own listeners in initView, so these fields must be bound before
 * that runs. Unbind clears every field and refuses to run a second time.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class ParentFillClassInfoActivity_ViewBinding implements Unbinder {
  private ParentFillClassInfoActivity target;

  public ParentFillClassInfoActivity_ViewBinding(ParentFillClassInfoActivity target) {
    // The decor view is the lookup root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of an unexpected type, throws right away
   * instead of leaving a field null.
   */
  public ParentFillClassInfoActivity_ViewBinding(ParentFillClassInfoActivity target, View source) {
    this.target = target;

    target.parentUsername = Utils.findRequiredViewAsType(source, R.id.parent_username, "field 'parentUsername'", EditText.class);
    target.teacherUsername = Utils.findRequiredViewAsType(source, R.id.teacher_username, "field 'teacherUsername'", EditText.class);
    target.mBarCommon = Utils.findRequiredViewAsType(source, R.id.abc, "field 'mBarCommon'", ActionBarCommon.class);
    target.rgIdentity = Utils.findRequiredViewAsType(source, R.id.rg_identity, "field 'rgIdentity'", RadioGroup.class);
    target.rgParent = Utils.findRequiredViewAsType(source, R.id.rg_parent, "field 'rgParent'", RadioGroup.class);
    target.mLlParentIdentity = Utils.findRequiredViewAsType(source, R.id.ll_parent_identity, "field 'mLlParentIdentity'", LinearLayout.class);
    target.llParentName = Utils.findRequiredViewAsType(source, R.id.ll_parent_name, "field 'llParentName'", LinearLayout.class);
    target.llTeacherName = Utils.findRequiredViewAsType(source, R.id.ll_teacher_name, "field 'llTeacherName'", LinearLayout.class);
    target.hint_parent_linear = Utils.findRequiredViewAsType(source, R.id.hint_parent_linear, "field 'hint_parent_linear'", RelativeLayout.class);
    target.hint_teacher_linear = Utils.findRequiredViewAsType(source, R.id.hint_teacher_linear, "field 'hint_teacher_linear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ParentFillClassInfoActivity target = this.target;
    // Once target has been cleared, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentUsername = null;
    target.teacherUsername = null;
    target.mBarCommon = null;
    target.rgIdentity = null;
    target.rgParent = null;
    target.mLlParentIdentity = null;
    target.llParentName = null;
    target.llTeacherName = null;
    target.hint_parent_linear = null;
    target.hint_teacher_linear = null;
  }
}
