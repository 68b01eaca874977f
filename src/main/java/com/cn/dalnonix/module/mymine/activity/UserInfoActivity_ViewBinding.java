/*
 * Binds the nine views of the profile screen into a UserInfoActivity by id and clears them in
 * unbind. Each lookup requires the view to exist with the expected type. Click handling is not set
 * here, because the activity registers itself as the listener in loadData.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The lookup root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.userHeadPortrait = Utils.findRequiredViewAsType(source, R.id.user_head_portrait, "field 'userHeadPortrait'", ImageView.class);
    target.mUserCall = Utils.findRequiredViewAsType(source, R.id.user_call, "field 'mUserCall'", LinearLayout.class);
    target.mTvUserCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'mTvUserCall'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mUserSubject = Utils.findRequiredViewAsType(source, R.id.user_subject, "field 'mUserSubject'", TextView.class);
    target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'mUserSchool'", TextView.class);
    target.mLlSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'mLlSubject'", LinearLayout.class);
    target.mLlMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'mLlMobile'", LinearLayout.class);
    target.ll_school = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'll_school'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.userHeadPortrait = null;
    target.mUserCall = null;
    target.mTvUserCall = null;
    target.mUserPhone = null;
    target.mUserSubject = null;
    target.mUserSchool = null;
    target.mLlSubject = null;
    target.mLlMobile = null;
    target.ll_school = null;
  }
}
