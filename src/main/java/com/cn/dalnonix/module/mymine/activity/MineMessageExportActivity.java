/*
 * Collects an email address for the data export. The button checks that the field is not empty and
 * that it passes StringUtil.isEmailText. If both hold, it opens MineMessageExportSucceedActivity
 * with the address as the "email" extra and closes itself; otherwise it shows a toast.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.utils.EmptyUtils;
import com.cn.dalnonix.utils.StringUtil;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;
import per.goweii.basic.ui.toast.FFToast;

public class MineMessageExportActivity extends BaseActivity {

    @BindView(R.id.user_email)
    EditText user_email;
    @BindView(R.id.btn_next)
    Button btn_next;
    String email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message_export;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter: this screen only validates its input locally.
        return null;
    }

    @Override
    protected void initView() {

        btn_next.setOnClickListener(v -> {
            sendMail();                                              //获取邮箱
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * 邮箱格式检查
     */
    private void sendMail(){
        // Read fresh on each tap, so the extra always carries the text currently in the field.
        email = user_email.getText().toString();
        if(EmptyUtils.isEmpty(email)){
            FFToast.makeText(this,"请填写邮箱!").show();
        }else {
            boolean emailText = StringUtil.isEmailText(email);
            if (emailText) {
                Intent intent = new Intent(MineMessageExportActivity.this, MineMessageExportSucceedActivity.class);
                intent.putExtra("email",email);
                startActivity(intent);
                // Finished so that going back from the next screen skips this one; the next screen
                // can reopen it for editing.
                finish();
            } else {
                FFToast.makeText(this,"邮箱地址不合法").show();     //邮箱格式不合法，提示用户
            }
        }

    }
}
