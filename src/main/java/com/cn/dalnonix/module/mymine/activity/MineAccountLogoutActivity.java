/*
 * Starts account deletion: the next button opens a confirmation dialog, and confirming asks the
 * presenter to send a verification code for the saved token. A successful code request opens
 * MineAccountLogoutCodeActivity, where the code is entered and the account is actually deleted. A
 * failed request shows the server message in a toast. The delete callbacks of the shared view
 * interface get no work here.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.mymine.presenter.MineOutloginPresenter;
import com.cn.dalnonix.module.mymine.view.MineOutloginView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.widget.CommentDialog;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class MineAccountLogoutActivity extends BaseActivity<MineOutloginPresenter> implements MineOutloginView {

    @BindView(R.id.btn_next)
    Button btn_next;

    private CommentDialog commentDialog;
    /**
     * Source of the login token passed to the code request.
     */
    private FPUserPrefUtils mUserPrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_account_logout;
    }

    @Override
    protected MineOutloginPresenter initPresenter() {
        return new MineOutloginPresenter();
    }

    @Override
    protected void initView() {
        mUserPrefUtils = new FPUserPrefUtils(MineAccountLogoutActivity.this);
        initLogoutDialog();
        // The dialog is built once in initLogoutDialog before this listener is set, so each tap
        // shows the same dialog instance.
        btn_next.setOnClickListener(v -> {
            commentDialog.show();
        });
    }

    //注销账号的确认弹窗
    private void initLogoutDialog() {
        commentDialog = CommentDialog.create(getContext());
        commentDialog.setTitle("确定注销");
        commentDialog.setContent("注销后所有数据无法恢复，您确定要注销吗？");
        commentDialog.setCancletext("取消");
        commentDialog.setSubmittext("确定");
        commentDialog.setCancelListener(() -> {
            commentDialog.dismiss();
        });
        // Dismisses the dialog first, then starts the code request and shows the loading dialog;
        // both code callbacks dismiss that loading dialog again.
        commentDialog.setSubmitListener(() -> {
            commentDialog.dismiss();
            presenter.captchaCode(mUserPrefUtils.getToken());
            showLoadingDialog();
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void captchaSuccess(String msg) {
        // The loading dialog is dismissed after the next screen is started; this activity does not
        // finish, so it stays on the back stack.
        Intent intent = new Intent(MineAccountLogoutActivity.this, MineAccountLogoutCodeActivity.class);
        startActivity(intent);
        dismissLoadingDialog();
    }

    @Override
    public void captchaFail(int code, String msg) {
        FFToast.makeText(this,"发送验证码：" + msg).show();
        dismissLoadingDialog();
    }

    /**
     * Left empty: deletion itself is confirmed in MineAccountLogoutCodeActivity, which uses the
     * same presenter and view interface.
     */
    @Override
    public void deleteUserSuccess(Object o) {

    }

    @Override
    public void deleteUserFail(int code, String msg) {

    }
}
