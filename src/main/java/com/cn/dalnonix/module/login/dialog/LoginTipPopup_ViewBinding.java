/*
 * Connects LoginTipPopup's mIvDismiss field to the iv_dismiss view in the given source and clears
 * it again on unbind. Binding and unbinding form a one-shot pair, so a second unbind throws.
 */
package com.cn.dalnonix.module.login.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

public class LoginTipPopup_ViewBinding implements Unbinder {
    private LoginTipPopup target;

    public LoginTipPopup_ViewBinding(LoginTipPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not an ImageView, and
        // the quoted field name appears in that error message.
        target.mIvDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'mIvDismiss'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginTipPopup target = this.target;
        // target is nulled by the first unbind, so a second call throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDismiss = null;
    }
}
