/*
 * Shows the user's two notification switches and keeps them in step with the server through
 * MineNoticePresenter. loadData asks for the current settings with the stored token, and
 * mineNoticeSuccess writes them into the switches while mApplyingSettings is set, so the switch
 * listeners stay silent. A user toggle sends both switch states at once and shows a loading
 * dialog, which either change callback then closes.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.widget.Switch;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.mymine.model.NoticeBean;
import com.cn.dalnonix.module.mymine.presenter.MineNoticePresenter;
import com.cn.dalnonix.module.mymine.view.MineNoticeView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.socks.library.KLog;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 我的消息通知界面
 */
public class MineNoticeActivity extends BaseActivity<MineNoticePresenter> implements MineNoticeView {

    @BindView(R.id.switch_invitation)
    Switch mSwitchInvitation;
    @BindView(R.id.switch_new)
    Switch mSwitchNew;

    /**
     * Read once in initView; loadData and both listeners use this value, so initView has to run
     * before them.
     */
    private String token;
    private FPUserPrefUtils mUserPrefUtils;
    /**
     * True only while mineNoticeSuccess sets the switches. setChecked fires the change listeners,
     * and without this flag loading the server values would send them straight back as a change
     * request.
     */
    private boolean mApplyingSettings;

    @Override
    protected MineNoticePresenter initPresenter() {
        return new MineNoticePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_notice;
    }

    @Override
    protected void initView() {
        mUserPrefUtils = new FPUserPrefUtils(this);
        token = mUserPrefUtils.getToken();

        // Either switch sends the full pair. For example, turning invitation on while new is off
        // sends (true, false), so the server always gets both states together.
        mSwitchInvitation.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mApplyingSettings) return;
            KLog.d("Switch Invitation: " + mSwitchInvitation.isChecked() + " new : " + mSwitchNew.isChecked());
            presenter.changeMineNotice(token, mSwitchInvitation.isChecked(), mSwitchNew.isChecked());
            // Closed by changeMineNoticeSuccess or changeMineNoticeFail; no other path in this
            // class dismisses it.
            showLoadingDialog();
        });
        mSwitchNew.setOnCheckedChangeListener((compoundButton, b) -> {
            if (mApplyingSettings) return;
            KLog.d("Switch Invitation: " + mSwitchInvitation.isChecked() + " new : " + mSwitchNew.isChecked());
            presenter.changeMineNotice(token, mSwitchInvitation.isChecked(), mSwitchNew.isChecked());
            showLoadingDialog();
        });
    }

    @Override
    protected void loadData() {
        presenter.mineNotice(token);
    }

    @Override
    public void mineNoticeSuccess(NoticeBean bean) {
        // A null bean leaves both switches as the layout set them.
        if (bean != null) {
            mApplyingSettings = true;
            mSwitchInvitation.setChecked(bean.isInvitation());
            mSwitchNew.setChecked(bean.isMessage());
            mApplyingSettings = false;
        }
    }

    @Override
    public void mineNoticeFail(int code, String msg) {
        // The load path shows no loading dialog, so there is nothing to dismiss here.
        FFToast.makeText(this, "通知配置：" + msg).show();
    }

    @Override
    public void changeMineNoticeSuccess(Object data) {
        dismissLoadingDialog();
    }

    @Override
    public void changeMineNoticeFail(int code, String msg) {
        // On failure the switch keeps the user's new position; it is not set back to the server
        // value.
        dismissLoadingDialog();
    }

}
