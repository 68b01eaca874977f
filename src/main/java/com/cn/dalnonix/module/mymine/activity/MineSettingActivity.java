/*
 * Settings screen: shows the stored phone number and opens the notification, message management,
 * account cancellation, privacy policy and user agreement pages from their rows. It has no
 * presenter. Data comes from FPUserPrefUtils, and each row click is handled in onClick by view id.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.activity.WebActivity;
import com.cn.dalnonix.utils.EmptyUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * 设置
 */
public class MineSettingActivity extends BaseActivity {
    @BindView(R.id.user_phone)
    TextView userPhone;

    private FPUserPrefUtils mUserPrefUtils;

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void initView() {
        mUserPrefUtils = new FPUserPrefUtils(this);
        // getUser is used without a check, so a stored user is expected here.
        String phone = mUserPrefUtils.getUser().getPhone();
        // An empty or missing phone leaves the label as the layout defines it; otherwise the
        // number is shown through StringUtils.settingphone.
        if (EmptyUtils.isNotEmpty(phone)) {
            userPhone.setText(StringUtils.settingphone(phone));
        }
    }

    @Override
    protected void loadData() {
        // Records an analytics event each time data loading runs for this screen.
        MobclickAgent.onEvent(this, "T-me-data-click");
    }

    @Override
    @OnClick({R.id.user_notice, R.id.user_message, R.id.user_cancellation, R.id.user_yinsi, R.id.user_xieyi})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
//            消息 通知
            case R.id.user_notice:
                intent = new Intent(this, MineNoticeActivity.class);
                startActivity(intent);

                break;
//            消息管理
            case R.id.user_message:
                intent = new Intent(this, MineUserManageActivity.class);
                startActivity(intent);
                break;
//            注销 账号
            case R.id.user_cancellation:
                intent = new Intent(this, MineAccountLogoutActivity.class);
                startActivity(intent);
                break;
            case R.id.user_yinsi:
                // These two rows open pages in WebActivity, given a title and a page address,
                // instead of a local activity; the last argument is false for both.
                WebActivity.startActivity(this, "示例应用隐私政策", "http://m.app.example/privacy_policy.html", false);
                break;
            case R.id.user_xieyi:
                WebActivity.startActivity(this, "示例应用《用户协议》", "http://m.app.example/registration_agreement.html", false);
                break;
            // Ids outside the five bound rows end up here and do nothing.
            default:
                break;
        }
    }

}
