/*
 * Handles the second step of account deletion. It shows the user's stored phone and takes the
 * verification code in a PIN field. As soon as the PIN is complete, the code and token go to the
 * presenter's deleteUser call. Success shows a toast, logs out and opens the login screen, while
 * failure shows the server message. A Timer ticks once a second on a background thread and posts
 * to a Handler that counts the resend countdown down from 60 and stops it at zero.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.cn.dalnonix.R;
import com.cn.dalnonix.mamager.LoginStatusManger;
import com.cn.dalnonix.module.login.activity.FpLoginActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.mymine.presenter.MineOutloginPresenter;
import com.cn.dalnonix.module.mymine.view.MineOutloginView;
import com.cn.dalnonix.utils.FPUserPrefUtils;

import java.util.Timer;
import java.util.TimerTask;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class MineAccountLogoutCodeActivity extends BaseActivity<MineOutloginPresenter> implements MineOutloginView {

    private TextView mTvCodeMobile;
    private PinEntryEditText mPinEntryEditText;
    private FPUserPrefUtils userPrefUtil;
    private Timer timer;
    private TextView mTvCountDown;
    /**
     * Seconds left on the resend countdown; startTimer sets it to 60 before any tick reads it.
     */
    private int time = 120;
    private TimerTask timerTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_account_logout_code;
    }

    @Override
    protected MineOutloginPresenter initPresenter() {
        return new MineOutloginPresenter();
    }

    @Override
    protected void initView() {
        userPrefUtil = new FPUserPrefUtils(MineAccountLogoutCodeActivity.this);
        mTvCodeMobile = this.findViewById(R.id.tv_code_phone);
        mPinEntryEditText = this.findViewById(R.id.edit_code);
        mTvCountDown = this.findViewById(R.id.tv_count_down);
        // Fires once the PIN field is full; the loading dialog shown here is closed by either
        // delete callback.
        mPinEntryEditText.setOnPinEnteredListener((CharSequence str) -> {
            showLoadingDialog();
            presenter.deleteUser(userPrefUtil.getToken(), str.toString());
        });

        new Handler().postDelayed(() -> {
            mPinEntryEditText.focus();
        }, 500);
    }

    @Override
    protected void loadData() {
        FPUser user = userPrefUtil.getUser();
        mTvCodeMobile.setText(user.getPhone());
        startTimer();
    }

    /**
     * Created on the thread that builds the activity, so ticks posted from the Timer thread are
     * handled on that thread's looper and can update mTvCountDown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    time--;
                    mTvCountDown.setText(time + "秒后从新发送");
                    // Example: after startTimer, the 60th tick brings time to 0; the timer is
                    // stopped, time goes back to 60 and the label is cleared.
                    if (time == 0) {
                        stopTimer();
                        time = 60;
                        mTvCountDown.setText("");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void captchaSuccess(String msg) {

    }

    @Override
    public void captchaFail(int code, String msg) {

    }

    @Override
    public void deleteUserSuccess(Object o) {
        FFToast.makeText(this, "注销成功").show();
        dismissLoadingDialog();
        logout();
    }

    public void logout() {
        LoginStatusManger.getInstance().logout();
        // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task, and this screen is then
        // finished.
        Intent intent = new Intent(getActivity(), FpLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void deleteUserFail(int code, String msg) {
        dismissLoadingDialog();
        FFToast.makeText(this, "注销用户: " + msg).show();
    }

    class CountDownTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    private void startTimer() {
        time = 60;
        mTvCountDown.setText(time + "秒后从新发送");
        // A cancelled Timer cannot schedule again, so stopTimer drops it and a new one is made
        // here.
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new CountDownTimerTask();
        // First tick after one second, then one every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        // Drops ticks already queued so none reach the Handler after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
