package com.cn.dalnonix.utils;

import android.app.Activity;

import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.mymine.activity.AskInfoEditActivity;

import per.goweii.basic.ui.dialog.TipDialog;

public class DialogUtils {

    /**
     * Asks the user to set a Q&A nickname and avatar first; yes opens the profile editor.
     */
    public static void showSettingInformationRemindDialog(Activity activity) {
        TipDialog.with(activity)
                .message("发布前请先设置问答昵称和头像")
                .onYes(v -> {
                    FPUserData.UserInfo.SquareUserBaseInfo base = new FPUserPrefUtils(activity).getUserBase();
                    AskInfoEditActivity.startActivity(activity, base == null ? null : base.getAvatar(),
                            base == null ? null : base.getNickname());
                })
                .show();
    }
}
