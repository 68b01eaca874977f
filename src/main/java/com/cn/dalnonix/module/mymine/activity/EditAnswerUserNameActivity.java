/*
 * Edits the Q&A nickname, prefilled from the cached profile. The action bar's right text submits
 * the trimmed input through AskInfoEditPresenter with the current avatar unchanged; on success the
 * profile is updated and saved, RESULT_OK is set and the screen closes, which lets
 * AskInfoEditActivity reload the name. The upload callbacks are empty because this screen never
 * starts an upload.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.mymine.presenter.AskInfoEditPresenter;
import com.cn.dalnonix.module.mymine.view.AskInfoEditView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.KeyboardUtils;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 问答修改昵称
 */
public class EditAnswerUserNameActivity extends BaseActivity<AskInfoEditPresenter> implements AskInfoEditView {
    @BindView(R.id.abc)
    ActionBarCommon mActionBarCommon;
    @BindView(R.id.userinfo)
    EditText userInfo;
    String userName; //修改姓名
    FPUserData.UserInfo.SquareUserBaseInfo userBase;
    private FPUserPrefUtils userPrefUtils;


    @Override
    protected AskInfoEditPresenter initPresenter() {
        return new AskInfoEditPresenter();
    }

    @Override
    public void initView() {
        // Empty or whitespace-only input shows a toast and never reaches okSubmit.
        mActionBarCommon.setOnRightTextClickListener(v -> {
            hideSoftKeyboard();
            if (TextUtils.isEmpty(userInfo.getText().toString().trim())) {
                FFToast.makeText(getActivity(), "请输入修改内容").show();
                return;
            }
            okSubmit();
        });
        // Opens the soft keyboard after a 300 ms delay rather than immediately in initView.
        new Handler().postDelayed(() -> KeyboardUtils.showSoftInput(EditAnswerUserNameActivity.this), 300);
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        userBase = userPrefUtils.getUserBase();
        userInfo.setText(userBase.getNickname());
    }

    /**
     * 确认提交
     */
    public void okSubmit() {
        // Trims and checks again because okSubmit is public and can be called without the click
        // guard.
        userName = userInfo.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            FFToast.makeText(getActivity(), "请输入姓名").show();
            return;
        }
        presenter.changeUserInfo(userPrefUtils.getToken(), userBase.getAvatar(), userName);
    }

    @Override
    public void changeSuccess(Object object, String url, String name) {
        FFToast.makeText(this, "修改成功").show();
        // The profile is saved before finish, so the caller, which re-reads preferences on
        // RESULT_OK, sees the new nickname.
        setResult(RESULT_OK);
        userBase.setNickname(name);
        userBase.setAvatar(url);
        userPrefUtils.saveUserBase(userBase);
        finish();
    }

    @Override
    public void changeFail(int response, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_change_answer_user_name;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void uploadFileSuccess(String key, String url) {

    }

    @Override
    public void uploadFileFail(String msg) {

    }
}
