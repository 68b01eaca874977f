/*
 * Looks up eight views in the layout by resource id and stores each in the matching field of a
 * MineUserInfoBrowseActivity, then clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the activity has set
 * its content view. Every lookup is required: a missing id, or a view of another type, makes Utils
 * throw with the field name in its message.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class MineUserInfoBrowseActivity_ViewBinding implements Unbinder {
  private MineUserInfoBrowseActivity target;

  public MineUserInfoBrowseActivity_ViewBinding(MineUserInfoBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineUserInfoBrowseActivity_ViewBinding(MineUserInfoBrowseActivity target, View source) {
    this.target = target;

    target.userHeadPortrait = Utils.findRequiredViewAsType(source, R.id.user_head_portrait, "field 'userHeadPortrait'", ImageView.class);
    target.mTvUserCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvUserCall'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mUserSubject = Utils.findRequiredViewAsType(source, R.id.user_subject, "field 'mUserSubject'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", TextView.class);
    target.mLlSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'mLlSubject'", LinearLayout.class);
    target.ll_school = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    target.exportMessage = Utils.findRequiredViewAsType(source, R.id.export_message, "field 'exportMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    MineUserInfoBrowseActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so code that runs after
    // unbinding sees null rather than a stale view.
    target.userHeadPortrait = null;
    target.mTvUserCall = null;
    target.mUserPhone = null;
    target.mUserSubject = null;
    target.mUserSchool = null;
    target.mLlSubject = null;
    target.ll_school = null;
    target.exportMessage = null;
  }
}
