/*
 * Binds the three TextViews of the verify-phone screen into a VerifyMobileActivity from the given
 * root and clears them in unbind, which throws if called a second time. Any lookup fails if its
 * view is missing or has another type.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  private VerifyMobileActivity target;

  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target, View source) {
    this.target = target;

    target.mNowdayMobile = Utils.findRequiredViewAsType(source, R.id.nowaday_mobile, "field 'mNowdayMobile'", TextView.class);
    target.mEditErifyPhone = Utils.findRequiredViewAsType(source, R.id.edit_verify_phone, "field 'mEditErifyPhone'", TextView.class);
    target.mBtnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'mBtnLast'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNowdayMobile = null;
    target.mEditErifyPhone = null;
    target.mBtnLast = null;
  }
}
