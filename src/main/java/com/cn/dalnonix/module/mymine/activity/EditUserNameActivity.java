/*
 * Edits the user's real name, prefilled from the FPUser cached in preferences. Submitting sends
 * the trimmed name through ChangeUserInfoPresenter together with the user's unchanged school and
 * subject ids; changeSuccess stores the new name in the cached user, saves it, returns RESULT_OK
 * and closes.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.mymine.presenter.ChangeUserInfoPresenter;
import com.cn.dalnonix.module.mymine.view.ChangeUserInfoView;
import com.cn.dalnonix.utils.FPUserPrefUtils;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 编辑姓名界面
 */
public class EditUserNameActivity extends BaseActivity<ChangeUserInfoPresenter> implements ChangeUserInfoView {
    @BindView(R.id.abc)
    ActionBarCommon mActionBarCommon;
    @BindView(R.id.userinfo)
    EditText userInfo;
    private FPUserPrefUtils userPrefUtils;
    private FPUser user;

    @Override
    protected ChangeUserInfoPresenter initPresenter() {
        return new ChangeUserInfoPresenter();
    }

    @Override
    public void initView() {
        // Blank input is stopped here with a toast, so oksubmit's own check only matters when it
        // is called directly.
        mActionBarCommon.setOnRightTextClickListener(v -> {
            hideSoftKeyboard();
            if (TextUtils.isEmpty(userInfo.getText().toString().trim())) {
                FFToast.makeText(getActivity(), "请输入修改内容").show();
                return;
            }
            oksubmit();
        });

    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        user = userPrefUtils.getUser();
        userInfo.setText(user.getRealName());
    }

    /**
     * 确认提交
     */
    public void oksubmit() {
        if (TextUtils.isEmpty(userInfo.getText().toString().trim())) {
            FFToast.makeText(getActivity(), "请输入姓名").show();
            return;
        }
            // School and subject ids come from the cached user, so only the name differs in the
            // request.
            presenter.changeUserInfo(userPrefUtils.getToken(), userInfo.getText().toString().trim(), user.getSchoolId(), user.getSubjectId());
    }

    @Override
    public void changeSuccess() {
        FFToast.makeText(getActivity(), "修改成功").show();
        // Only the real name is changed on the cached user before it is saved, so its other fields
        // keep their cached values.
        user.setRealName(userInfo.getText().toString().trim());
        userPrefUtils.saveUser(user);
        // The caller learns of the change only through RESULT_OK; no data is put on the result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void changeFileFail(String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_change_user_name;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
