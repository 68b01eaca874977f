/*
 * Connects TeacherClassDetailActivity's annotated fields to views found by id under a root view.
 * It then routes clicks from eight views, matching the @OnClick ids, to the activity's single
 * onClick through debouncing listeners. The constructor fails at once if a required view is
 * missing or has the wrong type. unbind reverses the work: it clears the fields and detaches the
 * listeners, and a second call throws.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zaaach.transformerslayout.TransformersLayout;

import per.goweii.actionbarex.common.ActionBarCommon;

public class TeacherClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private TeacherClassDetailActivity target;

  /**
   * Each field of this kind keeps a view that received a click listener, so unbind can detach it
   * later.
   */
  private View view7f0902ba;

  private View view7f0902b9;

  private View view7f090253;

  private View view7f090411;

  private View view7f0901d4;

  private View view7f0901d5;

  private View view7f0903ba;

  private View view7f090100;

  public TeacherClassDetailActivity_ViewBinding(TeacherClassDetailActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherClassDetailActivity_ViewBinding(final TeacherClassDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted string only names the field in that error message.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.mClassImage = Utils.findRequiredViewAsType(source, R.id.class_image, "field 'mClassImage'", RoundedImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.creatorName = Utils.findRequiredViewAsType(source, R.id.creatorName, "field 'creatorName'", TextView.class);
    target.teacherCount = Utils.findRequiredViewAsType(source, R.id.teacherCount, "field 'teacherCount'", TextView.class);
    target.parentCount = Utils.findRequiredViewAsType(source, R.id.parentCount, "field 'parentCount'", TextView.class);
    // more_teacher is both a field and a click target, so it is found once, cast to RelativeLayout
    // separately, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.more_teacher, "field 'more_teacher' and method 'onClick'");
    target.more_teacher = Utils.castView(view, R.id.more_teacher, "field 'more_teacher'", RelativeLayout.class);
    view7f0902ba = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them, so one tap can't
    // open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_parent, "field 'more_parent' and method 'onClick'");
    target.more_parent = Utils.castView(view, R.id.more_parent, "field 'more_parent'", RelativeLayout.class);
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.classId = Utils.findRequiredViewAsType(source, R.id.classId, "field 'classId'", TextView.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'subjectName'", TextView.class);
    target.roster_status = Utils.findRequiredViewAsType(source, R.id.roster_status, "field 'roster_status'", TextView.class);
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    target.teacher_roster_status = Utils.findRequiredViewAsType(source, R.id.teacher_roster_status, "field 'teacher_roster_status'", TextView.class);
    target.teacher_red_point = Utils.findRequiredViewAsType(source, R.id.teacher_red_point, "field 'teacher_red_point'", TextView.class);
    target.teacherRecycleView = Utils.findRequiredViewAsType(source, R.id.teacher_recycle_view, "field 'teacherRecycleView'", RecyclerView.class);
    target.transformLayout = Utils.findRequiredViewAsType(source, R.id.transformLayout, "field 'transformLayout'", TransformersLayout.class);
    // list_layout has only a method binding and no field, so just the view reference for unbind is
    // kept.
    view = Utils.findRequiredView(source, R.id.list_layout, "method 'onClick'");
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_list_layout, "method 'onClick'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_parent, "method 'onClick'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_teacher, "method 'onClick'");
    view7f0901d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_class, "method 'onClick'");
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_class, "method 'onClick'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherClassDetailActivity target = this.target;
    // Refuses a second unbind, because the target and views were already released by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds views after unbinding.
    target.abc = null;
    target.mClassImage = null;
    target.className = null;
    target.creatorName = null;
    target.teacherCount = null;
    target.parentCount = null;
    target.more_teacher = null;
    target.more_parent = null;
    target.classId = null;
    target.subjectName = null;
    target.roster_status = null;
    target.red_point = null;
    target.teacher_roster_status = null;
    target.teacher_red_point = null;
    target.teacherRecycleView = null;
    target.transformLayout = null;

    // Detaching each listener drops the anonymous listeners, which hold a reference to the target
    // activity.
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901d5.setOnClickListener(null);
    view7f0901d5 = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
