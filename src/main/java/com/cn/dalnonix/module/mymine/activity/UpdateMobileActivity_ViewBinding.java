/*
 * Binds the mobile-update screen's views into an UpdateMobileActivity, wires its two clickable
 * views to the activity's onClick, and undoes all of it in unbind. The constructor looks up each
 * view by id from the source view and casts it to the field's type. It keeps the two clickable
 * views in fields so that unbind can detach their listeners. unbind may run only once.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;
import com.cn.dalnonix.widget.ClearEditText;

public class UpdateMobileActivity_ViewBinding implements Unbinder {
  private UpdateMobileActivity target;

  private View view7f0904b9;

  private View view7f0900c1;

  public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMobileActivity_ViewBinding(final UpdateMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", ClearEditText.class);
    // The untyped view is fetched first so the same object can both fill the typed field and carry
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'mVerificationCode' and method 'onClick'");
    target.mVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'mVerificationCode'", TextView.class);
    view7f0904b9 = view;
    // The library's debouncing listener forwards each accepted click to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onClick'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateMobileActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditMobile = null;
    target.mTvCode = null;
    target.mVerificationCode = null;
    target.mBtnUpdate = null;

    // Clearing the listeners drops the anonymous handlers, which capture the activity, before the
    // view references go.
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
