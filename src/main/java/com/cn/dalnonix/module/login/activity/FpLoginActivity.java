/*
 * Login screen wired to FpLoginPresenter through the FpLoginView callbacks. Clicks validate the
 * input and then call presenter.getCode or presenter.login. The presenter answers through
 * getCodeSuccess/getCodeFailed and getLoginSuccess/getLoginFailed, which show toasts or store the
 * session and leave the screen.
 */
package com.cn.dalnonix.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.login.presenter.FpLoginPresenter;
import com.cn.dalnonix.module.login.view.FpLoginView;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.StringUtils;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Login with phone number and SMS code. On success the user and token are stored and the user is
 * routed by status as the splash screen does: 0 chooses a role, 1 completes the teacher profile,
 * 2 opens the main screen.
 */
public class FpLoginActivity extends BaseActivity<FpLoginPresenter> implements FpLoginView {
    private EditText etPhone;
    private EditText etCode;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FpLoginActivity.class));
    }

    @Override
    protected FpLoginPresenter initPresenter() {
        return new FpLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fp_login;
    }

    @Override
    protected void initView() {
        // initView must run before any click, because onClick reads etPhone unconditionally.
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        // Both views share this activity as their listener, and onClick tells them apart by id.
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        // The phone check runs before the switch, so an invalid number blocks both requesting a
        // code and logging in.
        String phone = etPhone.getText().toString().trim();
        if (!StringUtils.isPhoneNum(phone)) {
            FFToast.makeText(this, "请输入正确的手机号").show();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_get_code:
                presenter.getCode(phone);
                break;
            case R.id.btn_login:
                // The code is only trimmed and checked for emptiness. For example, "   " trims to
                // "" and shows the prompt instead of calling login.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    FFToast.makeText(this, "请输入验证码").show();
                    return;
                }
                presenter.login(phone, code);
                break;
        }
    }

    @Override
    public void getLoginSuccess(int code, FPUserData.UserInfo data) {
        // The token, user and base info are saved before navigating, so the next screen can read
        // them from FPUserPrefUtils.
        FPUserPrefUtils userPrefUtils = new FPUserPrefUtils(this);
        FPUser user = data.getUser();
        userPrefUtils.saveToken(data.getToken());
        userPrefUtils.saveUser(user);
        userPrefUtils.saveUserBase(data.getSquareUserBaseInfo());
        // Any status other than 0 or 1 falls to default. For example, status 2, or an unexpected
        // 5, both open MainActivity.
        switch (user.getStatus()) {
            case 0:
                FpSeleteIdActivity.start(this);
                break;
            case 1:
                startActivity(new Intent(this, FpPerfectTeacherActivity.class));
                break;
            default:
                MainActivity.start(this);
                break;
        }
        // Finishing here removes login from the back stack, so pressing back on the next screen
        // does not return to it.
        finish();
    }

    @Override
    public void getLoginFailed(int code, String msg) {
        // Failures show the server's message exactly as received.
        FFToast.makeText(this, msg).show();
    }

    @Override
    public void getCodeSuccess(int code) {
        FFToast.makeText(this, "验证码已发送").show();
    }

    @Override
    public void getCodeFailed(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }
}
