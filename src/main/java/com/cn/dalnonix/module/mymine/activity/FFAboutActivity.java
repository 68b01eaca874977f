/*
 * Shows the about screen: the installed version, a link that opens the filing details page in
 * WebActivity, and an update button. If the launching intent carries a VersionInfoData extra with
 * a higher version code than the installed one, the label announces the new version and the button
 * is shown; tapping it opens VersionUpdateDialog, whose update action hands off to
 * DownloadUtil.launchAppDetail.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.activity.WebActivity;
import com.cn.dalnonix.module.main.dialog.VersionUpdateDialog;
import com.cn.dalnonix.module.message.model.VersionInfoData;
import com.cn.dalnonix.utils.DownloadUtil;
import com.socks.library.KLog;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.base.BasePresenter;
import per.goweii.basic.utils.AppInfoUtils;

public class FFAboutActivity extends BaseActivity {

    private TextView agreement;
    private TextView appVersion;
    //更新版本
    private TextView updateButton;
    private String keepOnRecordUrl = "https://app.eduyun.cn/bmp-web/mapp/mappAppDetail?id=vmCxnRNieRLKtWbla8AGbRXW4oIBnHGl";
    private VersionInfoData versionInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_about;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the screen works only from its views and intent extras.
        return null;
    }

    @Override
    public void initView() {
        agreement = findViewById(R.id.agreement);
        appVersion = findViewById(R.id.app_version);
        updateButton = findViewById(R.id.update_button);
        setContent();
    }

    public void setContent() {
        String versionName = AppInfoUtils.getVersionName();
        appVersion.setText("版本号: " + versionName);
        agreement.setOnClickListener(v -> WebActivity.startActivity(this,"备案详情",keepOnRecordUrl,true));
        updateButton.setOnClickListener(v -> {
            // versionInfo stays null when no extra was supplied, so the button then does nothing.
            if (versionInfo != null) {
                VersionUpdateDialog dialog = new VersionUpdateDialog(this);
                dialog.setOnUpdateClick(() -> DownloadUtil.launchAppDetail(getContext(), "com.cn.dalnonix", null));
                dialog.setVersionValue(versionInfo);
                dialog.showPopupWindow();
            }
        });
    }

    @Override
    protected void loadData() {
        KLog.d("versionInfo   ");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Read as a Serializable under the key versionInfo; startActivity(Activity) adds
                // no extras, so that launch never offers the update.
                versionInfo = (VersionInfoData) bundle.getSerializable("versionInfo");
                if (versionInfo != null) {
                    int versionCode = AppInfoUtils.getVersionCode(this);
                    // Example: installed code 10 and offered 12 shows the update; equal or lower
                    // offered codes leave the version label and the button untouched.
                    if (versionCode < versionInfo.getVersionCode()) {
                        appVersion.setText("发现新版本 v" + versionInfo.getVersionName());
                        updateButton.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FFAboutActivity.class));
    }
}
