/*
 * Binds the views of FFCreateCommentActivity with ButterKnife. The constructor looks up each
 * required id under a root view, stores the results in the activity's fields, and gives the
 * clickable views debouncing listeners. Every listener forwards to the one target.onClick(View).
 * unbind() undoes this: it nulls the activity's fields, detaches the listeners, and marks the
 * binding as cleared. Call unbind() once, after the views are no longer needed; a second call
 * throws.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class FFCreateCommentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() clears it. A null value here is how unbind() tells that the
   * bindings are already cleared.
   */
  private FFCreateCommentActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View viewBack;

  private View viewNextStudent;

  /**
   * next_dimension, tv_comment1 to tv_comment5 and tv_comment_content have no field in the
   * activity. These references exist only so unbind() can detach their click listeners.
   */
  private View viewNextDimension;

  private View viewTvComment1;

  private View viewTvComment2;

  private View viewTvComment3;

  private View viewTvComment4;

  private View viewTvComment5;

  private View viewTvCommentContent;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * binding. Otherwise the required lookups fail for every id.
   */
  public FFCreateCommentActivity_ViewBinding(FFCreateCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each required lookup throws an IllegalStateException that names
   * the field or method when an id is missing or has the wrong type, so the layout must contain
   * all of these ids.
   */
  public FFCreateCommentActivity_ViewBinding(final FFCreateCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it in one step. The quoted description only
    // appears in the error message when the lookup fails.
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarCommon.class);
    // back is both a field and a click target. It is found once as a plain View, cast for the
    // field, kept in viewBack, and then given its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this single entry point, so target.onClick must branch on the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    // Each of the five numbered rows gets a name TextView, a RadioGroup and three RadioButtons
    // suffixed bad, common and good. A layout change to any row must keep all five ids per row.
    target.label1_name = Utils.findRequiredViewAsType(source, R.id.label1_name, "field 'label1_name'", TextView.class);
    target.label2_name = Utils.findRequiredViewAsType(source, R.id.label2_name, "field 'label2_name'", TextView.class);
    target.label3_name = Utils.findRequiredViewAsType(source, R.id.label3_name, "field 'label3_name'", TextView.class);
    target.label4_name = Utils.findRequiredViewAsType(source, R.id.label4_name, "field 'label4_name'", TextView.class);
    target.label5_name = Utils.findRequiredViewAsType(source, R.id.label5_name, "field 'label5_name'", TextView.class);
    target.rg_label1 = Utils.findRequiredViewAsType(source, R.id.rg_label1, "field 'rg_label1'", RadioGroup.class);
    target.rg_label2 = Utils.findRequiredViewAsType(source, R.id.rg_label2, "field 'rg_label2'", RadioGroup.class);
    target.rg_label3 = Utils.findRequiredViewAsType(source, R.id.rg_label3, "field 'rg_label3'", RadioGroup.class);
    target.rg_label4 = Utils.findRequiredViewAsType(source, R.id.rg_label4, "field 'rg_label4'", RadioGroup.class);
    target.rg_label5 = Utils.findRequiredViewAsType(source, R.id.rg_label5, "field 'rg_label5'", RadioGroup.class);
    // The field names differ from the layout ids curr_page and total_page. The quoted string uses
    // the field name so errors point at the Java side.
    target.curPage = Utils.findRequiredViewAsType(source, R.id.curr_page, "field 'curPage'", TextView.class);
    target.totalPage = Utils.findRequiredViewAsType(source, R.id.total_page, "field 'totalPage'", TextView.class);
    target.label1_bad = Utils.findRequiredViewAsType(source, R.id.label1_bad, "field 'label1_bad'", RadioButton.class);
    target.label1_common = Utils.findRequiredViewAsType(source, R.id.label1_common, "field 'label1_common'", RadioButton.class);
    target.label1_good = Utils.findRequiredViewAsType(source, R.id.label1_good, "field 'label1_good'", RadioButton.class);
    target.label2_bad = Utils.findRequiredViewAsType(source, R.id.label2_bad, "field 'label2_bad'", RadioButton.class);
    target.label2_common = Utils.findRequiredViewAsType(source, R.id.label2_common, "field 'label2_common'", RadioButton.class);
    target.label2_good = Utils.findRequiredViewAsType(source, R.id.label2_good, "field 'label2_good'", RadioButton.class);
    target.label3_bad = Utils.findRequiredViewAsType(source, R.id.label3_bad, "field 'label3_bad'", RadioButton.class);
    target.label3_common = Utils.findRequiredViewAsType(source, R.id.label3_common, "field 'label3_common'", RadioButton.class);
    target.label3_good = Utils.findRequiredViewAsType(source, R.id.label3_good, "field 'label3_good'", RadioButton.class);
    target.label4_bad = Utils.findRequiredViewAsType(source, R.id.label4_bad, "field 'label4_bad'", RadioButton.class);
    target.label4_common = Utils.findRequiredViewAsType(source, R.id.label4_common, "field 'label4_common'", RadioButton.class);
    target.label4_good = Utils.findRequiredViewAsType(source, R.id.label4_good, "field 'label4_good'", RadioButton.class);
    target.label5_bad = Utils.findRequiredViewAsType(source, R.id.label5_bad, "field 'label5_bad'", RadioButton.class);
    target.label5_common = Utils.findRequiredViewAsType(source, R.id.label5_common, "field 'label5_common'", RadioButton.class);
    target.label5_good = Utils.findRequiredViewAsType(source, R.id.label5_good, "field 'label5_good'", RadioButton.class);
    // These five message TextViews are plain fields. They are separate from tv_comment1 to
    // tv_comment5, which are bound only for their clicks further down.
    target.tv_comment_message1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_message1, "field 'tv_comment_message1'", TextView.class);
    target.tv_comment_message2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_message2, "field 'tv_comment_message2'", TextView.class);
    target.tv_comment_message3 = Utils.findRequiredViewAsType(source, R.id.tv_comment_message3, "field 'tv_comment_message3'", TextView.class);
    target.tv_comment_message4 = Utils.findRequiredViewAsType(source, R.id.tv_comment_message4, "field 'tv_comment_message4'", TextView.class);
    target.tv_comment_message5 = Utils.findRequiredViewAsType(source, R.id.tv_comment_message5, "field 'tv_comment_message5'", TextView.class);
    target.commentFrame = Utils.findRequiredViewAsType(source, R.id.comment_frame, "field 'commentFrame'", LinearLayout.class);
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // The layout id recycle_view is bound to the field recyclerView; renaming either side breaks
    // this lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // nextStudent follows the same pattern as back: one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.next_student, "field 'nextStudent' and method 'onClick'");
    target.nextStudent = Utils.castView(view, R.id.next_student, "field 'nextStudent'", LinearLayout.class);
    viewNextStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nextIv and nextTv come from the ids iv_next and tv_next. They receive no listener here, so
    // taps on them reach onClick only through an enclosing clickable view.
    target.nextIv = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'nextIv'", ImageView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'nextTv'", TextView.class);
    // This view is bound only for its click, as the description "method 'onClick'" shows. No
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.next_dimension, "method 'onClick'");
    viewNextDimension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_comment1 to tv_comment5 and tv_comment_content are click-only views. Each is kept in its
    // own field so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_comment1, "method 'onClick'");
    viewTvComment1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment2, "method 'onClick'");
    viewTvComment2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment3, "method 'onClick'");
    viewTvComment3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment4, "method 'onClick'");
    viewTvComment4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment5, "method 'onClick'");
    viewTvComment5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_content, "method 'onClick'");
    viewTvCommentContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FFCreateCommentActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means the binding counts as cleared even if a later
    // statement fails.
    this.target = null;

    // Nulling every bound field drops the activity's references to views of a layout that is going
    // away.
    target.abc = null;
    target.back = null;
    target.msv = null;
    target.label1_name = null;
    target.label2_name = null;
    target.label3_name = null;
    target.label4_name = null;
    target.label5_name = null;
    target.rg_label1 = null;
    target.rg_label2 = null;
    target.rg_label3 = null;
    target.rg_label4 = null;
    target.rg_label5 = null;
    target.curPage = null;
    target.totalPage = null;
    target.label1_bad = null;
    target.label1_common = null;
    target.label1_good = null;
    target.label2_bad = null;
    target.label2_common = null;
    target.label2_good = null;
    target.label3_bad = null;
    target.label3_common = null;
    target.label3_good = null;
    target.label4_bad = null;
    target.label4_common = null;
    target.label4_good = null;
    target.label5_bad = null;
    target.label5_common = null;
    target.label5_good = null;
    target.tv_comment_message1 = null;
    target.tv_comment_message2 = null;
    target.tv_comment_message3 = null;
    target.tv_comment_message4 = null;
    target.tv_comment_message5 = null;
    target.commentFrame = null;
    target.comment_edit = null;
    target.parent = null;
    target.recyclerView = null;
    target.nextStudent = null;
    target.nextIv = null;
    target.nextTv = null;

    // The anonymous listeners capture target. Removing them from the kept views lets the activity
    // be released, and nulling the kept references lets the views go too.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNextStudent.setOnClickListener(null);
    viewNextStudent = null;
    viewNextDimension.setOnClickListener(null);
    viewNextDimension = null;
    viewTvComment1.setOnClickListener(null);
    viewTvComment1 = null;
    viewTvComment2.setOnClickListener(null);
    viewTvComment2 = null;
    viewTvComment3.setOnClickListener(null);
    viewTvComment3 = null;
    viewTvComment4.setOnClickListener(null);
    viewTvComment4 = null;
    viewTvComment5.setOnClickListener(null);
    viewTvComment5 = null;
    viewTvCommentContent.setOnClickListener(null);
    viewTvCommentContent = null;
  }
}
