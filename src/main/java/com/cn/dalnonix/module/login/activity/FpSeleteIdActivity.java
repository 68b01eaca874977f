/*
 * Lets a newly signed-in user choose teacher (role 1) or parent (role 2). A choice logs an
 * analytics event, stores the role in the role field and sends it with the stored token through
 * the presenter. setRoleSuccess then reads role to save it with a status into the stored user and
 * open the next screen, while setRoleFailed only shows the server message. The tip banner can be
 * closed, or its text opened as a popup.
 */
package com.cn.dalnonix.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.dialog.LoginTipPopup;
import com.cn.dalnonix.module.login.presenter.FpSeleteIdPresenter;
import com.cn.dalnonix.module.login.view.FpSeleteIdView;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.xinstall.XInstall;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 选择身份
 */
public class FpSeleteIdActivity extends BaseActivity<FpSeleteIdPresenter> implements FpSeleteIdView {
    private Button pf_imteacher;
    private Button pf_imparent;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Last chosen role; setRoleSuccess depends on it, so it must still hold the value that was
     * sent.
     */
    private int role;
    private Activity mActivity;
    private ImageView tipClose;//关闭
    private RelativeLayout rlTip;
    private TextView tvTip;
    private LoginTipPopup mLoginTipPopup;

    public static void start(Context context) {
        Intent intent = new Intent(context, FpSeleteIdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected FpSeleteIdPresenter initPresenter() {
        return new FpSeleteIdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_seleteid2;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initView() {
        mLoginTipPopup = new LoginTipPopup(this);
        pf_imteacher = findViewById(R.id.pf_imteacher);
        pf_imteacher.setOnClickListener(this);
        pf_imparent = findViewById(R.id.pf_imparent);
        pf_imparent.setOnClickListener(this);

        tipClose = findViewById(R.id.tip_close);
        tipClose.setOnClickListener(this);
        rlTip = findViewById(R.id.rl_tip);
        tvTip = findViewById(R.id.tip);
        tvTip.setOnClickListener(this);
        // mActivity is set here and loadData builds userPrefUtils from it, so initView has to run
        // first.
        mActivity = FpSeleteIdActivity.this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pf_imteacher:
                MobclickAgent.onEvent(this,"choose-teacher-click");
                role = 1;
                setRole();
                break;
            case R.id.pf_imparent:
                MobclickAgent.onEvent(this,"choose-parent-click");
                role = 2;
                setRole();
                break;
            case R.id.tip_close:
                rlTip.setVisibility(View.GONE);
                break;
            case R.id.tip:
                MobclickAgent.onEvent(this,"choose-tip-ep");
                mLoginTipPopup.showPopupWindow();
                break;
        }
    }

    private void setRole() {
        // The role goes as a string; for example, 1 becomes "1".
        presenter.setRole(userPrefUtils.getToken(), role + "");
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(mActivity);
    }


    @Override
    public void setRoleSuccess(int code, Object data) {
        FPUser user = userPrefUtils.getUser();
        user.setRole(role);
        // Role 1 opens FpPerfectTeacherActivity with status 1, while roles 2 and 3 open
        // MainActivity with status 2 and report a registration to XInstall. Any other value leaves
        // the user unsaved and opens nothing. This activity stays open in both cases.
        switch (role) {
            case 1:
                startActivity(new Intent(mActivity, FpPerfectTeacherActivity.class));
                user.setStatus(1);
                userPrefUtils.saveUser(user);
                break;
            case 2:
            case 3:
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                user.setStatus(2);
                userPrefUtils.saveUser(user);
                XInstall.reportRegister();
                break;
        }
    }

    @Override
    public void setRoleFailed(int code, String message) {
        // The role is kept, so tapping again resends the same request.
        FFToast.makeText(getActivity(), message).show();
    }
}
