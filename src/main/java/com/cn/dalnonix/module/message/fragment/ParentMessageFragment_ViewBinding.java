/*
 * Connects the fragment's @BindView fields to views in an inflated layout. The constructor looks
 * up each id in source and assigns the typed view to the target, failing when a required view is
 * absent or has the wrong type. unbind nulls the same fields and may run only once per binding.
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

public class ParentMessageFragment_ViewBinding implements Unbinder {
  private ParentMessageFragment target;

  public ParentMessageFragment_ViewBinding(ParentMessageFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error that findRequiredViewAsType raises when the
    // view is missing or of the wrong type.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.invite_teacher = Utils.findRequiredViewAsType(source, R.id.invite_teacher, "field 'invite_teacher'", RelativeLayout.class);
    target.dayComment = Utils.findRequiredViewAsType(source, R.id.day_comment, "field 'dayComment'", RelativeLayout.class);
    target.tvInvitationCount = Utils.findRequiredViewAsType(source, R.id.tv_invitation_count, "field 'tvInvitationCount'", TextView.class);
    target.tvEveryDayCount = Utils.findRequiredViewAsType(source, R.id.tv_every_day_count, "field 'tvEveryDayCount'", TextView.class);
    target.everyDayLinear = Utils.findRequiredViewAsType(source, R.id.every_day_linear, "field 'everyDayLinear'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ParentMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the null check and throws. The
    // fragment must not use these views after unbinding.
    this.target = null;

    target.msv = null;
    target.srl = null;
    target.rv = null;
    target.invite_teacher = null;
    target.dayComment = null;
    target.tvInvitationCount = null;
    target.tvEveryDayCount = null;
    target.everyDayLinear = null;
    target.rootLayout = null;
  }
}
