/*
 * A tip popup whose content comes from popup_login_rote_tip. ButterKnife binds the close icon once
 * the base class has built the content view, and tapping that icon dismisses the popup.
 */
package com.cn.dalnonix.module.login.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.dalnonix.R;

import razerdp.basepopup.BasePopupWindow;

public class LoginTipPopup extends BasePopupWindow {

    public LoginTipPopup(Context context) {
        super(context);
        // getContentView() must already hold the inflated layout here, because mIvDismiss is used
        // on the next line and stays null until this bind runs.
        ButterKnife.bind(this, getContentView());
        mIvDismiss.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_login_rote_tip);
    }

    @BindView(R.id.iv_dismiss)
    ImageView mIvDismiss;
}
