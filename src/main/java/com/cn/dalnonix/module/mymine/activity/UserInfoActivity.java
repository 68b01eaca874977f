/*
 * Shows and edits the signed-in user's profile: avatar, name, phone, school and grade-subject.
 * loadData reads the cached FPUser from FPUserPrefUtils, fills the rows and asks the presenter for
 * the grade/subject list; its success callback builds a two-level picker. Tapping a row either
 * opens another screen for a result or shows the picker. onActivityResult and the presenter
 * callbacks then update the cached user, save it through userPrefUtils and post RefreshUserInfo.
 * The picker indices optionsSelect1/2 are shared between the picker callback and changeSuccess,
 * and are reset to -1 after each successful change.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.dalnonix.R;
import com.cn.dalnonix.event.RefreshUserInfo;
import com.cn.dalnonix.module.login.activity.FpSchoolListActivity;
import com.cn.dalnonix.module.login.model.FPGradeSubject;
import com.cn.dalnonix.module.login.model.FPSchool;
import com.cn.dalnonix.module.login.model.FPSubject;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.mymine.presenter.UserInfoEditPresenter;
import com.cn.dalnonix.module.mymine.view.UserInfoEditView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.GpsUtil;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.utils.StringUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anypermission.RequestListener;
import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.permission.PermissionUtils;
import per.goweii.basic.ui.dialog.TipDialog;
import per.goweii.basic.ui.toast.FFToast;

public class UserInfoActivity extends BaseActivity<UserInfoEditPresenter> implements UserInfoEditView {

    @BindView(R.id.user_head_portrait)
    ImageView userHeadPortrait;
    @BindView(R.id.user_call)
    LinearLayout mUserCall;
    @BindView(R.id.tv_call)
    TextView mTvUserCall;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.user_subject)
    TextView mUserSubject;
    @BindView(R.id.ll_school)
    LinearLayout ll_school;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct from each other and from REQUEST_CODE_PERMISSION and GPS_REQUEST_CODE.
     */
    private static final int NAME_RESULT = 1, MOBILE_RESULT = 2, SCHOOL_RESULT = 3, REQUEST_CODE_SELECT_USER_ICON = 4;

    @BindView(R.id.user_school)
    TextView mUserSchool;

    /**
     * Request code handed to PermissionUtils; onActivityResult accepts it but takes no action.
     */
    private static final int REQUEST_CODE_PERMISSION = 5;

    @BindView(R.id.ll_subject)
    LinearLayout mLlSubject;

    private FPUser user;
    private FPUserPrefUtils userPrefUtils;
    private RuntimeRequester mRuntimeRequester;
    @BindView(R.id.ll_mobile)
    LinearLayout mLlMobile;
    /**
     * Stays null until getSubjectSuccess builds it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Local path of the picked avatar, shown once the upload succeeds.
     */
    private String userPath;

    @Override
    protected UserInfoEditPresenter initPresenter() {
        return new UserInfoEditPresenter();
    }

    @Override
    public void initView() {
    }

    @Override
    protected void loadData() {
        // Re-reads the user from preferences on every call, so running loadData again, as
        // NAME_RESULT does, shows whatever is cached at that moment.
        userPrefUtils = new FPUserPrefUtils(this);
        user = userPrefUtils.getUser();
        ImageLoader.circleImage(userHeadPortrait, user.getAvatar());
        mTvUserCall.setText(user.getRealName());
        mUserPhone.setText(StringUtils.settingphone(user.getPhone()));
        // Status 2 shows the subject row, but the role check below runs later and overrides this
        // for roles 1 and 2.
        mLlSubject.setVisibility(user.getStatus() == 2 ? View.VISIBLE : View.GONE);
        mUserSubject.setText(user.getGradeName() + "-" + user.getSubjectName());
        mUserSchool.setText(user.getSchoolName());
        mLlSubject.setOnClickListener(this);
        mLlMobile.setOnClickListener(this);
        ll_school.setOnClickListener(this);
        userHeadPortrait.setOnClickListener(this);
        mUserCall.setOnClickListener(this);

        // Each loadData call requests the grade/subject tree again, and each success rebuilds the
        // picker.
        presenter.getSubject();
        if (user.getRole() == 2) {
            mLlSubject.setVisibility(View.GONE);
            ll_school.setVisibility(View.GONE);
        } else if (user.getRole() == 1) {
            mLlSubject.setVisibility(View.VISIBLE);
            ll_school.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mobile:
                Intent verifyMobileintent = new Intent(this, VerifyMobileActivity.class);
                startActivityForResult(verifyMobileintent, MOBILE_RESULT);
                break;
            case R.id.ll_school:
                // Location permissions are requested first. When the library would send the user
                // to settings, the GPS dialog is shown instead.
                PermissionX.init(this)
                        .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).onForwardToSettings((ForwardScope forwardScope, List<String> deniedList) -> showOpenGpsDialog())
                        .request((allGranted, grantedList, deniedList) -> {
                            // Nothing happens unless every permission is granted. Even then, the
                            // school list opens only while location services are on; otherwise the
                            // user is offered the location settings screen.
                            if (allGranted) {
                                if (GpsUtil.isOPen(getActivity())) {
                                    startActivityForResult(new Intent(getActivity(), FpSchoolListActivity.class), SCHOOL_RESULT);
                                } else {
                                    showOpenGpsDialog();
                                }
                            }
                        });
                break;
            case R.id.ll_subject:
                // Tapping the subject row before the subject list has loaded does nothing.
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.user_call:
                Intent intent = new Intent(this, EditUserNameActivity.class);
                startActivityForResult(intent, NAME_RESULT);
                break;
            case R.id.user_head_portrait:
                // The requester is kept so onActivityResult can pass it request codes. On success
                // the image picker opens with REQUEST_CODE_SELECT_USER_ICON; on failure nothing
                // happens.
                mRuntimeRequester = PermissionUtils.request(new RequestListener() {
                    @Override
                    public void onSuccess() {
                        PictureSelectorUtils.ofImageActivity(UserInfoActivity.this, REQUEST_CODE_SELECT_USER_ICON);
                    }

                    @Override
                    public void onFailed() {

                    }
                }, getContext(), REQUEST_CODE_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    /**
     * No case in onActivityResult matches this code, so returning from location settings changes
     * nothing on screen.
     */
    private final int GPS_REQUEST_CODE = 1000;

    private void showOpenGpsDialog() {
        // The dialog asks the user to turn on GPS for choosing a school, and its yes button opens
        // the system location settings.
        TipDialog.with(getContext())
                .message("选择学校需要使用GPS定位，请先打开GPS？")
                .onYes(v -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE)).show();

    }

    /**
     * Parallel lists: fpSubjects.get(i) holds the subjects of fpGradeSubjects.get(i), and together
     * they form the picker's two columns.
     */
    private ArrayList<FPGradeSubject> fpGradeSubjects = new ArrayList<>();
    ArrayList<ArrayList<FPSubject>> fpSubjects = new ArrayList<>();
    /**
     * The subject chosen in the picker, sent to the server before the cached user changes.
     */
    String selectedSubjectId;

    private void initOptionPicker() {
        //条件选择器初始化。
        pvOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            // options1 picks the grade and options2 the subject within it; for example, (1, 0) is
            // the first subject of the second grade.
            selectedSubjectId = fpSubjects.get(options1).get(options2).getSubjectId();
            // The indices are kept so changeSuccess can copy grade and subject names once the
            // server accepts the change.
            optionsSelect1 = options1;
            optionsSelect2 = options2;
            // Sends the current name and school together with the new subject.
            presenter.changeUserInfo(userPrefUtils.getToken(), user.getRealName(), user.getSchoolId(), selectedSubjectId);
            pvOptions.dismiss();
        }).setLayoutRes(R.layout.pickerview_layout, v -> {
            final TextView tvFinish = v.findViewById(R.id.tv_finish);
            final TextView ivCancel = v.findViewById(R.id.iv_cancel);
            // In the custom layout, finish calls returnData, which runs the select callback above;
            // cancel only dismisses.
            tvFinish.setOnClickListener(v1 -> pvOptions.returnData());
            ivCancel.setOnClickListener(v2 -> pvOptions.dismiss());
        }).isDialog(false)
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2F)
                .build();
        // Passing null as the third list leaves the picker with two levels.
        pvOptions.setPicker(fpGradeSubjects, fpSubjects, null);
    }

    /**
     * -1 means no picker choice is pending; changeSuccess copies grade and subject fields only
     * when both indices are set.
     */
    private int optionsSelect1 = -1, optionsSelect2 = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the result check, so the requester sees every returning request code,
        // including ones with a non-OK result.
        if (mRuntimeRequester != null) {
            mRuntimeRequester.onActivityResult(requestCode);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NAME_RESULT:
                    loadData();
                    break;
                case SCHOOL_RESULT:
                    // The school list returns the chosen FPSchool under "user_school"; if the
                    // bundle or the school is missing, handling stops there.
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    FPSchool fpSchool = (FPSchool) bundle.getSerializable("user_school");
                    if (fpSchool == null) {
                        return;
                    }
                    mUserSchool.setText(fpSchool.getName());
                    // Only the name is stored now; the school id reaches the user object in
                    // changeSuccess.
                    user.setSchoolName(fpSchool.getName());
                    // Keeps the current subject id while changing the school.
                    presenter.changeUserInfo(userPrefUtils.getToken(), user.getRealName(), fpSchool.getId(), user.getSubjectId());
                    break;
                case REQUEST_CODE_SELECT_USER_ICON:
                    // An empty or null path ends handling without touching the cached user.
                    String avatar = PictureSelectorUtils.forResult(resultCode, data);
                    if (!TextUtils.isEmpty(avatar)) {
                        userPath = avatar;
                        // The local path is saved as the avatar first; uploadFileSuccess later
                        // replaces it in memory with the value returned by the upload.
                        user.setAvatar(avatar);
                        userPrefUtils.saveUser(user);
                        presenter.userFile(new File(userPath));
                    }
                    break;
                case REQUEST_CODE_PERMISSION:
                    break;
            }
        }

    }

    @Override
    public void uploadFileSuccess(String s) {
        // Displays the local file, while the upload result s is sent to the server as the new
        // avatar.
        ImageLoader.circleImage(userHeadPortrait, userPath);
        presenter.avatarUpdate(userPrefUtils.getToken(), s);
        user.setAvatar(s);

    }

    @Override
    public void uploadFileFail(String s) {
        FFToast.makeText(this, s).show();
    }

    @Override
    public void avatarUpdateSuccess(String s) {
        FFToast.makeText(this, "修改成功").show();
        // Posts RefreshUserInfo so subscribers elsewhere can reload the user.
        EventBus.getDefault().post(new RefreshUserInfo());

    }

    @Override
    public void avatarUpdateFail(String s) {
        FFToast.makeText(this, s).show();
    }

    @Override
    public void changeSuccess(String realName, String schoolId, String subjectId) {
        FFToast.makeText(this, "修改成功").show();
        // Applies the values the presenter returns. If a picker choice is pending, grade and
        // subject are then overwritten from the stored indices.
        user.setRealName(realName);
        user.setSchoolId(schoolId);
        user.setSubjectId(subjectId);
        if (optionsSelect1 != -1 && optionsSelect2 != -1) {
            user.setGradeId(fpGradeSubjects.get(optionsSelect1).getGradeId());
            user.setSubjectId(fpSubjects.get(optionsSelect1).get(optionsSelect2).getSubjectId());
            user.setGradeName(fpGradeSubjects.get(optionsSelect1).getPickerViewText());
            user.setSubjectName(fpSubjects.get(optionsSelect1).get(optionsSelect2).getName());
        }
        // Saves even after a school-only change, so the school name set in onActivityResult and
        // the id set here are both stored.
        userPrefUtils.saveUser(user);
        mUserSubject.setText(user.getGradeName() + "-" + user.getSubjectName());
        EventBus.getDefault().post(new RefreshUserInfo());
        // Reset so that a later school change does not reapply an old picker choice.
        optionsSelect1 = -1;
        optionsSelect2 = -1;

    }

    @Override
    public void changeFileFail(String s) {
        FFToast.makeText(this, s).show();
    }

    @Override
    public void getSubjectSuccess(int code, ArrayList<FPGradeSubject> data) {
        // Rebuilds both lists in the same order so their indices stay aligned, then builds a new
        // picker over them.
        fpGradeSubjects.clear();
        fpGradeSubjects.addAll(data);
        fpSubjects.clear();
        for (FPGradeSubject fpGradeSubject : fpGradeSubjects) {
            fpSubjects.add(fpGradeSubject.getSubjectList());
        }
        initOptionPicker();
    }

    @Override
    public void getSubjectFailed(int code, String msg) {
        FFToast.makeText(this, msg).show();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_user_info;
    }
}
