/*
 * Confirms the data export and sends it to the address passed in the "email" extra, which the
 * confirm layout shows. The next button sends the token and address to the presenter's
 * userInfoExport and shows a loading dialog. On success the screen swaps to the sent layout and
 * replaces the next button with a finish button. The re-edit link returns to
 * MineMessageExportActivity, and failures show the server message.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.mymine.presenter.UserInfoExportPresenter;
import com.cn.dalnonix.module.mymine.view.UserInfoExportView;
import com.cn.dalnonix.utils.FPUserPrefUtils;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class MineMessageExportSucceedActivity extends BaseActivity<UserInfoExportPresenter> implements UserInfoExportView {

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_receive_email)
    TextView tv_receive_email;
    @BindView(R.id.tv_again_edit)
    TextView tv_again_edit;
    @BindView(R.id.linear_send_confirm)
    LinearLayout linear_send_confirm;
    @BindView(R.id.linear_send_succeed)
    LinearLayout linear_send_succeed;
    /**
     * Set from the intent in loadData and reused for the request and the success text.
     */
    private String email;
    private FPUserPrefUtils mPrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message_export_succeed;
    }

    @Override
    protected UserInfoExportPresenter initPresenter() {
        return new UserInfoExportPresenter();
    }

    @Override
    protected void initView() {

        mPrefUtils = new FPUserPrefUtils(MineMessageExportSucceedActivity.this);
        tv_again_edit.setOnClickListener(v -> {
            //重新编辑
            Intent intent = new Intent(MineMessageExportSucceedActivity.this, MineMessageExportActivity.class);
            // Opens a new input screen and closes this one, so only one of the two stays on the
            // stack.
            startActivity(intent);
            finish();
        });
        btn_next.setOnClickListener(v -> {
            //发送信息给邮箱
            sendInfoToEmail();
        });
        btn_finish.setOnClickListener(v -> {
            finish();                                           //关闭页面
        });
    }

    private void sendInfoToEmail() {

        presenter.userInfoExport(mPrefUtils.getToken(), email);
        // The loading dialog is dismissed by both export callbacks.
        showLoadingDialog();
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if(intent != null){
            email = intent.getStringExtra("email");
            tv_email.setText(email);
        }
    }

    @Override
    public void infoExportSuccess(Object o) {
        dismissLoadingDialog();
        // Hides the confirm block and next button and shows the sent block and finish button, so
        // the export cannot be sent again from this state.
        linear_send_confirm.setVisibility(View.GONE);
        linear_send_succeed.setVisibility(View.VISIBLE);
        btn_next.setVisibility(View.GONE);
        btn_finish.setVisibility(View.VISIBLE);
        tv_receive_email.setText(email);
    }

    @Override
    public void infoExportFail(int code, String msg) {
        dismissLoadingDialog();
        FFToast.makeText(this,"发送邮箱：" + msg).show();
    }
}
