/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * disconnects them again. The constructor looks up each id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * sets every field back to null.
 */
package com.cn.dalnonix.module.message.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherMessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null here marks the bindings as already cleared.
   */
  private TeacherMessageFragment target;

  /**
   * source is the root view searched for each id; all ten fields are assigned before the fragment
   * uses them in initView.
   */
  public TeacherMessageFragment_ViewBinding(TeacherMessageFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mRlInviteComment = Utils.findRequiredViewAsType(source, R.id.rl_invite_comment, "field 'mRlInviteComment'", RelativeLayout.class);
    target.dayComment = Utils.findRequiredViewAsType(source, R.id.day_comment, "field 'dayComment'", RelativeLayout.class);
    target.empty_message = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty_message'", TextView.class);
    target.everyDayLinear = Utils.findRequiredViewAsType(source, R.id.every_day_linear, "field 'everyDayLinear'", LinearLayout.class);
    target.tvInvitationCount = Utils.findRequiredViewAsType(source, R.id.tv_invitation_count, "field 'tvInvitationCount'", TextView.class);
    target.tvEveryDayCount = Utils.findRequiredViewAsType(source, R.id.tv_every_day_count, "field 'tvEveryDayCount'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherMessageFragment target = this.target;
    // A second call to unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.mRlInviteComment = null;
    target.dayComment = null;
    target.empty_message = null;
    target.everyDayLinear = null;
    target.tvInvitationCount = null;
    target.tvEveryDayCount = null;
    target.rootLayout = null;
  }
}
