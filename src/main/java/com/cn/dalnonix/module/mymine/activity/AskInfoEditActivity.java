/*
 * Lets the user change the nickname and avatar shown in the Q&A area, working from the profile
 * cached by FPUserPrefUtils. Tapping the avatar requests camera and storage permissions, then
 * opens an image picker; the picked file is uploaded through the presenter, and uploadFileSuccess
 * submits the resulting URL with the saved nickname. Tapping the name row opens
 * EditAnswerUserNameActivity for a result, and on RESULT_OK the name is re-read from preferences.
 * changeSuccess writes the new avatar and name back to the cached profile.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.mymine.presenter.AskInfoEditPresenter;
import com.cn.dalnonix.module.mymine.view.AskInfoEditView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.permission.PermissionUtils;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 问答用户信息编辑
 */
public class AskInfoEditActivity extends BaseActivity<AskInfoEditPresenter> implements AskInfoEditView {
    /**
     * The three request codes differ (3, 5 and 1), so onActivityResult can tell the permission,
     * name-edit and image-picker returns apart.
     */
    private static final int REQUEST_CODE_PERMISSION = 3;
    private static final int CHANGE_USER_RESULT = 5;
    private static final int REQUEST_CODE_SELECT_USER_ICON = 1;
    @BindView(R.id.iv_ask_head)
    CircleImageView ivAskHead;
    @BindView(R.id.iv_ask_name)
    TextView tvAskName;
    /**
     * Local path of the picked image; after a successful change this file is shown directly
     * instead of loading the uploaded URL.
     */
    private String userPath;
    /**
     * Read once in loadData and reused for every change request from this screen.
     */
    private String mToken;
    private RuntimeRequester mRuntimeRequester;
    private FPUserPrefUtils mUserPrefUtils;
    /**
     * Cached profile; its nickname is resent unchanged alongside a new avatar, and it is updated
     * and saved again after a successful change.
     */
    private FPUserData.UserInfo.SquareUserBaseInfo userBase;
    private String name;

    /**
     * Puts head_portrait and name extras on the intent, but loadData fills the screen from
     * preferences, not from these extras.
     */
    public static void startActivity(Context context, String headPortrait, String name) {
        Intent intent = new Intent(context, AskInfoEditActivity.class);
        intent.putExtra("head_portrait", headPortrait);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected AskInfoEditPresenter initPresenter() {
        return new AskInfoEditPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        mUserPrefUtils = new FPUserPrefUtils(this);
        mToken = mUserPrefUtils.getToken();
        userBase = mUserPrefUtils.getUserBase();
        tvAskName.setText(userBase.getNickname());
        ImageLoader.circleImage(ivAskHead, userBase.getAvatar());
        if (name == null || TextUtils.isEmpty(name)) {
            tvAskName.setHint("请输入");
        }
    }

    @OnClick({R.id.iv_ask_head, R.id.linear_name})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ask_head:
                // The requester is kept so a permission result arriving in onActivityResult can be
                // forwarded to it; the picker opens from the onSuccess callback.
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        /** 启动图片选择器 */
                        PictureSelectorUtils.ofImageActivity(AskInfoEditActivity.this, REQUEST_CODE_SELECT_USER_ICON);
                    }

                    @Override
                    public void onFailed() {
                    }
                }, getContext(), REQUEST_CODE_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.linear_name://修改名称
                // Launched for a result so that a RESULT_OK return triggers the nickname reload
                // below.
                startActivityForResult(new Intent(this, EditAnswerUserNameActivity.class), CHANGE_USER_RESULT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_USER_ICON:
                // forResult yields the picked file path; an empty path skips the upload entirely.
                String userFile = PictureSelectorUtils.forResult(resultCode, data);
                if (!TextUtils.isEmpty(userFile)) {
                    userPath = userFile;
                    presenter.userFile(new File(userPath));
                }
                break;
            case REQUEST_CODE_PERMISSION:
                // Null when no permission request has been made from this screen yet.
                if (mRuntimeRequester != null) {
                    mRuntimeRequester.onActivityResult(requestCode);
                }
                break;
            case CHANGE_USER_RESULT:
                if (resultCode == RESULT_OK) {
                    // EditAnswerUserNameActivity saves the new nickname to preferences before
                    // finishing, so it is re-read here rather than taken from the result intent;
                    // an empty nickname leaves the label as it was.
                    userBase = mUserPrefUtils.getUserBase();
                    if (!TextUtils.isEmpty(userBase.getNickname())) {
                        tvAskName.setText(userBase.getNickname());
                    }
                }
                break;
        }
    }

    @Override
    public void uploadFileSuccess(String key, String url) {
        // Second step of the avatar change: the uploaded image URL is submitted as the new avatar
        // together with the saved nickname.
        presenter.changeUserInfo(mToken, url, userBase.getNickname());
    }

    @Override
    public void uploadFileFail(String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    public void changeSuccess(Object object, String url, String name) {
        FFToast.makeText(this, "修改成功").show();
        // Displays the local picked file, while the uploaded URL is what goes into the cached
        // profile.
        ImageLoader.circleImage(ivAskHead, userPath);
        userBase.setAvatar(url);
        userBase.setNickname(name);
        mUserPrefUtils.saveUserBase(userBase);
        // Role 1 logs one analytics event and every other role logs the other.
        if (mUserPrefUtils.getUser().getRole() == 1) {
            MobclickAgent.onEvent(this,"T-QAdata-s");
        }else {
            MobclickAgent.onEvent(this,"P-QAdata-s");
        }
    }

    @Override
    public void changeFail(int response, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_info_edit;
    }

}
