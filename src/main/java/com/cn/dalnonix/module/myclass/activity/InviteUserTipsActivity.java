/*
 * Invite screen for one class. It fetches the class by the id passed in the extras, then lets the
 * user share an invitation through the share platforms, the clipboard or SMS, or move on to the
 * teacher class detail. initView reads the "class_info_id" extra and asks the presenter for the
 * class. The presenter answers through getClassInfoSuccess or getClassInfoFail, and only success
 * fills mClass. Every button handler returns early while mClass is still null, so taps made before
 * the fetch completes do nothing.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.ClassInfoPresenter;
import com.cn.dalnonix.module.myclass.view.ClassInfoView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.widget.PrivateDialog;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class InviteUserTipsActivity extends BaseActivity<ClassInfoPresenter> implements ClassInfoView {
    /**
     * Id taken from the "class_info_id" extra. getInt yields 0 when the key is absent, and that 0
     * is still sent to the presenter.
     */
    private int classId;
    /**
     * Class returned by the presenter. It stays null until getClassInfoSuccess runs, and every
     * action checks it first.
     */
    private Myclass mClass;
    private FPUserPrefUtils mUserPrefUtils;

    @Override
    protected ClassInfoPresenter initPresenter() {
        return new ClassInfoPresenter();
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mUserPrefUtils = new FPUserPrefUtils(InviteUserTipsActivity.this);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                classId = bundle.getInt("class_info_id");
                // The fetch runs only when both the intent and its extras exist. Otherwise mClass
                // stays null and no button responds.
                presenter.getClassInfo(mUserPrefUtils.getToken(), classId);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_user_tips;
    }

    @Override
    protected void loadData() {
        // The next button opens the teacher class detail for the fetched class. It then finishes
        // this screen, so back does not return here.
        findViewById(R.id.tv_next).setOnClickListener(v->{
            if (mClass == null) return;
            TeacherClassDetailActivity.startActivity(this,mClass.getClassId());
            finish();
        });

    }

    @Override
    @OnClick({R.id.linear_invite_wechat, R.id.linear_invite_qq, R.id.linear_invite_pyq, R.id.linear_invite_link, R.id.linear_invite_message})
    public void onClick(View v) {
        if (mClass == null) return;
        switch (v.getId()) {
            //微信邀请
            case R.id.linear_invite_wechat:
                shareAddClass(ShareSDK.getPlatform(Wechat.NAME));
                break;
            //qq邀请
            case R.id.linear_invite_qq:
                shareAddClass(ShareSDK.getPlatform(QQ.NAME));
                break;
            //朋友圈邀请
            case R.id.linear_invite_pyq:
                shareAddClass(ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            //分享链接
            case R.id.linear_invite_link:
                // The link text is built from class id, creator name and class name, with the same
                // trailing 1 the platform shares pass. It is then put on the clipboard.
                String classShare = ShareSDKApi.getClassShare2(mClass.getClassId(), mClass.getCreatorName(), mClass.getClassName(), 1);
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(classShare);
                FFToast.makeText(getActivity(), "复制成功").show();
                break;
            //短信邀请
            case R.id.linear_invite_message:
                String classShare1 = ShareSDKApi.getClassShare2(mClass.getClassId(), mClass.getCreatorName(), mClass.getClassName(), 1);
                // An smsto: URI with no number opens a messaging app with the invitation prefilled
                // through the sms_body extra. The user still picks the recipient.
                Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                it.putExtra("sms_body", classShare1);
                getActivity().startActivity(it);
                break;

        }
    }


    /**
     * 分享添加班级
     */
    private void shareAddClass(Platform plat) {
        //分享班级
        ShareSDKApi.showShare(new Platform.ShareParams(), plat, mClass.getCreatorName(), mClass.getClassName(), InviteUserTipsActivity.this, 1, mClass.getClassId());

    }


    /**
     * 创建花名册dialog
     */
    private void rosterCheck() {

        // Cancel skips straight to the class detail. Submit opens CreateRosterTipsActivity with
        // the same class_info_id extra this screen reads. Both paths finish this screen, and both
        // read mClass, so mClass must be set before the dialog is shown.
        PrivateDialog dialog = PrivateDialog.create(this);
        dialog.setTitle("温馨提醒");
        dialog.setContentNormal(" 由于您未完善花名册,暂时无法发送邀请");
        dialog.setSubmittext("去完善");
        dialog.setCancletext("直接跳过");
        dialog.show();
        dialog.setCancelListener(() -> {
            dialog.dismiss();
            TeacherClassDetailActivity.startActivity(this,mClass.getClassId());
            finish();
        });
        dialog.setSubmitListener(() -> {
            Intent intent = new Intent(InviteUserTipsActivity.this, CreateRosterTipsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("class_info_id", mClass.getClassId());
            intent.putExtras(bundle);
            startActivity(intent);
            dialog.dismiss();
            finish();
        });
    }


    @Override
    public void getClassInfoSuccess(int code, Myclass mClass) {
        // Storing the class is what enables the share, copy, SMS and next actions.
        this.mClass = mClass;
        dismissLoadingDialog();
    }


    @Override
    public void getClassInfoFail(int code, String msg) {
        dismissLoadingDialog();
        // On failure mClass stays null, so every button remains inert and only the server message
        // is shown.
        FFToast.makeText(InviteUserTipsActivity.this, msg).show();
    }
}
