/*
 * Lets the user change their phone number by requesting a verification code for the new number,
 * typing it in and submitting. Tapping the code link checks the number's format, starts a
 * 60-second countdown shown on the link and asks GetVerificationPresenter to send a code; the
 * presenter answers through the GetVerificationView callbacks. On submit, the typed code is
 * compared with the stored one before presenter.updateMobile is called with the saved token, and
 * success returns RESULT_OK and closes the screen. The countdown runs on a java.util.Timer whose
 * task posts messages to a Handler, which updates the link text.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.mymine.presenter.GetVerificationPresenter;
import com.cn.dalnonix.module.mymine.view.GetVerificationView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.StringUtils;
import com.cn.dalnonix.widget.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class UpdateMobileActivity extends BaseActivity<GetVerificationPresenter> implements GetVerificationView {

    @BindView(R.id.edit_mobile)
    EditText mEditMobile;
    @BindView(R.id.tv_code)
    ClearEditText mTvCode;
    @BindView(R.id.tv_verification_code)
    TextView mVerificationCode;
    @BindView(R.id.btn_update)
    Button mBtnUpdate;

    private FPUserPrefUtils mUserPrefUtils;


    private String token;
    private int code;

    @Override
    protected GetVerificationPresenter initPresenter() {
        return new GetVerificationPresenter();
    }

    @Override
    protected void initView() {
        mVerificationCode.setOnClickListener(this);
        mBtnUpdate.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        mUserPrefUtils = new FPUserPrefUtils(this);
        // The token is read once here and later sent with updateMobile.
        token = mUserPrefUtils.getToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_mobile;
    }

    @OnClick({R.id.tv_verification_code, R.id.btn_update})
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View view) {
        super.onClick2(view);
        switch (view.getId()) {
            case R.id.tv_verification_code:
                // A non-null timer means a countdown is running, so further taps are ignored until
                // stopTimer clears it.
                if (timer != null) {
                    break;
                }
                String mobile = mEditMobile.getText().toString();
                boolean phoneNum = StringUtils.isPhoneNum(mobile);
                if (phoneNum) {
                    // The countdown starts as soon as the request is sent, whatever the result
                    // turns out to be.
                    startTimer();
                    presenter.getCode(mobile);
                } else {
                    FFToast.makeText(UpdateMobileActivity.this, "手机号错误,请检查").show();
                }
                break;
            case R.id.btn_update:
                updateNewMobile();
                break;
        }
    }


    private void updateNewMobile() {
        String tvCode = mTvCode.getText().toString();
        String newMobile = mEditMobile.getText().toString();
        if (TextUtils.isEmpty(newMobile)) {
            FFToast.makeText(UpdateMobileActivity.this, "请输入手机号码").show();
            return;
        }
        if (TextUtils.isEmpty(tvCode)) {
            FFToast.makeText(UpdateMobileActivity.this, "请输入验证码").show();
            return;
        }
        // The typed text must equal the decimal form of the stored code. For example, a stored 482
        // matches only "482", so "0482" or " 482" is rejected.
        if (tvCode.equals(String.valueOf(code))) {
            FFToast.makeText(UpdateMobileActivity.this, "验证成功").show();
            presenter.updateMobile(token, newMobile,tvCode);
        } else {
            FFToast.makeText(UpdateMobileActivity.this, "验证码不正确").show();
        }
    }

    @Override
    public void getCodeSuccess(int code) {
        // Kept for the comparison in updateNewMobile. A later request replaces it.
        this.code = code;
    }

    @Override
    public void getCodeFailed(int code, String msg) {
        FFToast.makeText(UpdateMobileActivity.this, msg).show();
    }

    @Override
    public void updateMobileSuccess(int code) {
        // Tells the starting activity that the number was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateMobileFailed(int code, String msg) {
        FFToast.makeText(UpdateMobileActivity.this, msg).show();
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 is the only message sent, once per second by CountDownTimerTask.
            if (msg.what == 0) {
                // Example: startTimer sets time to 60, so the first tick after one second shows
                // 59, and the 60th tick reaches 0, stops the timer and restores the link's label.
                time--;
                mVerificationCode.setText(time + "秒后从新发送");
                if (time == 0) {
                    stopTimer();
                    time = 60;
                    mVerificationCode.setText("获取验证码");
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * startTimer sets this to 60 before each countdown, and handleMessage takes one off per tick.
     */
    private int time = 120;
    private Timer timer;
    private TimerTask timerTask;

    private void startTimer() {
        time = 60;
        if (timer == null) {
            timer = new Timer();
        }
        // A new task is made on each start, since a cancelled TimerTask cannot be scheduled again.
        // It first runs after 1000 ms and then every 1000 ms.
        timerTask = new CountDownTimerTask();
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped here. The null also
            // reopens the code link, which checks timer before sending.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }


    class CountDownTimerTask extends TimerTask {
        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, so it only posts a message; the Handler
            // changes the view text.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks and stopping the timer keeps a late tick from updating the views
        // of a destroyed activity.
        handler.removeMessages(0);
        stopTimer();
    }
}
