/*
 * Checks the user's current phone number before it can be changed. initView shows the masked
 * cached number and enables the next button only while the input has exactly 11 characters. A tap
 * on the button sends the token read in loadData and the typed number to the presenter. On success
 * the update screen opens and this one finishes with RESULT_OK; on failure a toast reports a wrong
 * number.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.mymine.presenter.VerifyMobilePresenter;
import com.cn.dalnonix.module.mymine.view.VerifyMobileView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.StringUtils;
import com.socks.library.KLog;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class VerifyMobileActivity extends BaseActivity<VerifyMobilePresenter> implements VerifyMobileView {
    @BindView(R.id.nowaday_mobile)
    TextView mNowdayMobile;
    @BindView(R.id.edit_verify_phone)
    TextView mEditErifyPhone;
    @BindView(R.id.btn_last)
    TextView mBtnLast;
    private String token;
    private FPUserPrefUtils mUserPrefUtils;

    @Override
    protected VerifyMobilePresenter initPresenter() {
        return new VerifyMobilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_moible;
    }

    @Override
    protected void initView() {
        FPUser user = new FPUserPrefUtils(this).getUser();
        // The label shows the cached number after it passes through StringUtils.settingphone.
        mNowdayMobile.setText("当前绑定手机号：" + StringUtils.settingphone(user.getPhone()));
        KLog.d("当前绑定手机号---》》》 " + user.getPhone());
        mEditErifyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked: exactly 11 characters enables the button and
                // switches its background, and any other length disables it.
                if (s.length() == 11) {
                    mBtnLast.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg3));
                    mBtnLast.setEnabled(true);
                } else {
                    mBtnLast.setBackground(getResources().getDrawable(R.drawable.ff_shape_bg2));
                    mBtnLast.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBtnLast.setOnClickListener(v -> {
            String mobile = mEditErifyPhone.getText().toString();
            // Empty input is stopped here and never reaches the presenter.
            if (TextUtils.isEmpty(mobile)) {
                FFToast.makeText(this, "请输入手机号").show();
                return;
            }

            presenter.verifyMobile(token, mobile);
        });
    }

    @Override
    protected void loadData() {
        mUserPrefUtils = new FPUserPrefUtils(this);
        token = mUserPrefUtils.getToken();

    }

    @Override
    public void verifyMobileSuccess(Object o) {
        // Opens the update screen and returns RESULT_OK for UserInfoActivity's MOBILE_RESULT
        // request, which has no matching case there.
        startActivity(new Intent(this, UpdateMobileActivity.class));
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void verifyMobileFail(int code, String mssage) {
        // The code and message are ignored, so every failure shows the same fixed toast.
        FFToast.makeText(this, "手机号错误").show();
    }
}
