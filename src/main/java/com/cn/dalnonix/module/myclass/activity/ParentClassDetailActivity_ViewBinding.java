/*
 * Binds the class-detail screen's views into the activity's fields and routes six tapped views to
 * the activity's single onClick handler. The constructor looks up each view by id in the given
 * root and fails at once if a required view is absent or of the wrong type. Every view that gets a
 * click listener is also kept in a private field here, so unbind can later detach that listener.
 * Unbind is one-shot: it clears the target's fields, removes the listeners, and throws if it is
 * called a second time.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.view.View;
import android.widget.ImageView;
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

public class ParentClassDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private ParentClassDetailActivity target;

  /**
   * Holds the same view as target.more_teacher, but it stays reachable here after the target's
   * field is nulled, so its listener can still be removed.
   */
  private View mMoreTeacherView;

  private View mMoreParentView;

  private View mCopyClassView;

  /**
   * The list_layout, teacher_list_layout and exit_class views have no target field, so these
   * private references are the only handles unbind has on them.
   */
  private View mListLayoutView;

  private View mTeacherListLayoutView;

  private View mExitClassView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view has been set.
   */
  public ParentClassDetailActivity_ViewBinding(ParentClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view cannot be cast, so a layout change that
   * drops one of these ids fails here rather than later in the activity.
   */
  public ParentClassDetailActivity_ViewBinding(final ParentClassDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    target.mClassImage = Utils.findRequiredViewAsType(source, R.id.class_image, "field 'mClassImage'", RoundedImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.creatorName = Utils.findRequiredViewAsType(source, R.id.creatorName, "field 'creatorName'", TextView.class);
    target.teacherCount = Utils.findRequiredViewAsType(source, R.id.teacherCount, "field 'teacherCount'", TextView.class);
    target.parentCount = Utils.findRequiredViewAsType(source, R.id.parentCount, "field 'parentCount'", TextView.class);
    // The view is looked up once and then used for both the field and the click listener, so the
    // field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.more_teacher, "field 'more_teacher' and method 'onClick'");
    target.more_teacher = Utils.castView(view, R.id.more_teacher, "field 'more_teacher'", RelativeLayout.class);
    mMoreTeacherView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the pending one
    // has been handled. All six listeners call the same target.onClick, which has to tell the
    // views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_parent, "field 'more_parent' and method 'onClick'");
    target.more_parent = Utils.castView(view, R.id.more_parent, "field 'more_parent'", RelativeLayout.class);
    mMoreParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.classId = Utils.findRequiredViewAsType(source, R.id.classId, "field 'classId'", TextView.class);
    target.roster_status = Utils.findRequiredViewAsType(source, R.id.roster_status, "field 'roster_status'", TextView.class);
    target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'subjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_class, "field 'copyClass' and method 'onClick'");
    target.copyClass = Utils.castView(view, R.id.copy_class, "field 'copyClass'", ImageView.class);
    mCopyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacher_roster_status = Utils.findRequiredViewAsType(source, R.id.teacher_roster_status, "field 'teacher_roster_status'", TextView.class);
    target.teacher_red_point = Utils.findRequiredViewAsType(source, R.id.teacher_red_point, "field 'teacher_red_point'", TextView.class);
    target.teacherRecycleView = Utils.findRequiredViewAsType(source, R.id.teacher_recycle_view, "field 'teacherRecycleView'", RecyclerView.class);
    target.transformLayout = Utils.findRequiredViewAsType(source, R.id.transformLayout, "field 'transformLayout'", TransformersLayout.class);
    // The view is bound for its click only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.list_layout, "method 'onClick'");
    mListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_list_layout, "method 'onClick'");
    mTeacherListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_class, "method 'onClick'");
    mExitClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParentClassDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.mClassImage = null;
    target.className = null;
    target.creatorName = null;
    target.teacherCount = null;
    target.parentCount = null;
    target.more_teacher = null;
    target.more_parent = null;
    target.classId = null;
    target.roster_status = null;
    target.red_point = null;
    target.subjectName = null;
    target.copyClass = null;
    target.teacher_roster_status = null;
    target.teacher_red_point = null;
    target.teacherRecycleView = null;
    target.transformLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    mMoreTeacherView.setOnClickListener(null);
    mMoreTeacherView = null;
    mMoreParentView.setOnClickListener(null);
    mMoreParentView = null;
    mCopyClassView.setOnClickListener(null);
    mCopyClassView = null;
    mListLayoutView.setOnClickListener(null);
    mListLayoutView = null;
    mTeacherListLayoutView.setOnClickListener(null);
    mTeacherListLayoutView = null;
    mExitClassView.setOnClickListener(null);
    mExitClassView = null;
  }
}
