/*
 * Startup routing screen: loadData reads the saved user, token and status, then either shows the
 * privacy consent dialog or goes straight to enterApp. Agreeing to the dialog checks notification
 * permission; if it is off, the settings screen is opened with request code 1 and onActivityResult
 * calls enterApp on return. After a 500 ms delay, enterApp picks the guide, login, identity
 * selection, profile completion or main screen and finishes this activity.
 */
package com.cn.dalnonix.module.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.activity.FpLoginActivity;
import com.cn.dalnonix.module.login.activity.FpPerfectTeacherActivity;
import com.cn.dalnonix.module.login.activity.FpSeleteIdActivity;
import com.cn.dalnonix.module.login.activity.GzGuideActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.CommAppPrefUtils;
import com.cn.dalnonix.utils.EmptyUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.NotifactionUtils;
import com.cn.dalnonix.utils.PrivatePrefUtils;
import com.cn.dalnonix.widget.PrivateDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xinstall.XInstall;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

public class SplashActivity extends BaseActivity {

    private FPUserPrefUtils userPrefUtils; //用户信息
    private FPUser user;
    private String token = "";
    /**
     * Left at -1, this value makes enterApp route to login even when a token exists.
     */
    private int status = -1; //0未选身份 1未完善信息 2完成
    private Activity mActivity;
    private CommAppPrefUtils appPrefUtils;
    private PrivatePrefUtils mPrivatePrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gz_splash;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        mPrivatePrefUtils = new PrivatePrefUtils(this);

        user = userPrefUtils.getUser();
        token = userPrefUtils.getToken();
        // These values are read once here; the delayed routing in enterApp uses these copies, not
        // fresh preference reads.
        status = user.getStatus();

        mActivity = this;
        appPrefUtils = new CommAppPrefUtils(this);
        // Refusing saves false, so the dialog reappears on every launch until the user agrees.
        if (!mPrivatePrefUtils.getPrivate()) {
            showNoticeDialog();
        } else {
            enterApp();
        }
    }

    private void enterApp() {
        // The Handler is bound to the looper of the thread that creates it, so the routing lambda
        // runs after 500 ms on that thread, keeping the splash visible for that time.
        new Handler().postDelayed(() -> {

            // The guide check comes before any login check, so it is shown whatever the token or
            // status.
            if (appPrefUtils.isGuide()) {
                startActivity(new Intent(getActivity(), GzGuideActivity.class));
                finish();
                overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
            } else {
                // Both are required: for example a non-empty token with status -1 still goes to
                // login.
                if (!EmptyUtils.isEmpty(token) && status != -1) {
                    // Analytics and install SDKs are started only on this logged-in path, before
                    // navigating on.
                    initOtherSdk();
                    switch (status) {
                        case 0:
                            startActivity(new Intent(mActivity, FpSeleteIdActivity.class));
                            finish();
                            overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
                            break;
                        case 1:
                            startActivity(new Intent(mActivity, FpPerfectTeacherActivity.class));
                            finish();
                            overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
                            break;
                        case 2:
                            // An "id" extra on the launching intent is forwarded to MainActivity
                            // only when present; -1 is the absent marker.
                            int id = getIntent().getIntExtra("id", -1);
                            if (id != -1) {
                                Intent main = new Intent(mActivity, MainActivity.class);
                                main.putExtra("id", id);
                                startActivity(main);
                            } else {
                                startActivity(new Intent(mActivity, MainActivity.class));
                            }
                            finish();

                            break;
                    }
                } else {
                    FpLoginActivity.start(getContext());
                    finish();
                    overridePendingTransition(R.anim.zoom_small_in, R.anim.zoom_small_out);
                }
            }

        }, 500);
    }

    private void initOtherSdk() {
        XInstall.init(this);
        XInstall.setDebug(true);
        // Consent is reported as granted before init, matching agreement recorded in the privacy
        // dialog.
        UMConfigure.submitPolicyGrantResult(this, true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1, from the notification settings request, resumes routing, and it does so
        // whether or not notifications were enabled.
        switch (requestCode) {
            case 1:
                enterApp();
                break;
        }
    }

    private void showNoticeDialog() {
        PrivateDialog dialog = PrivateDialog.create(this);
        dialog.setTitle("小树点隐私政策");
        dialog.setContent("感谢您使用小树点！使用前，请您阅读《小树点用户协议》和《小树点隐私政策》的全部内容，我们非常重视您的个人信息和隐私保护，如您同意并接受全部条款，请点击下方“同意\"按钮。\n" +
                "\n" +
                "为更好的为您服务，小树点可能会向您获取以下必要权限:\n" +
                "存储权限：便与下载和缓存图片等内容；\n" +
                "获取设备位置信息：便于您快速找到您的学校。\n" +
                "\n");
        dialog.setSubmittext("同意");
        dialog.setCancletext("不同意");
        dialog.show();
        // Declining stores false and closes the splash without entering the app.
        dialog.setCancelListener(() -> {
            mPrivatePrefUtils.savePrivate(false);
            dialog.dismiss();
            finish();
        });
        dialog.setSubmitListener(() -> {
            dialog.dismiss();
            // Consent is saved before the permission check, so the dialog is skipped next launch
            // even if the user leaves from the settings screen.
            mPrivatePrefUtils.savePrivate(true);
            if (!NotifactionUtils.checkNotifaction(this)) {
                NotifactionUtils.gotoNotificationSetting(this, 1);
            } else {
                enterApp();
            }
        });

    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter; this screen works directly with the preference helpers.
        return null;
    }

    @Override
    public boolean swipeBackEnable() {
        // Swipe-back is disabled so the splash cannot be dismissed by gesture.
        return false;
    }
}
