/*
 * Collects a teacher's profile (real name, a grade-and-subject pair and a school) and submits it
 * through the presenter. On load it reads the stored user and asks the presenter for the
 * grade/subject tree. getSubjectSuccess fills two parallel lists and only then builds the picker,
 * so the stage row does nothing until that reply arrives. Choosing a school needs both location
 * permissions and GPS on, then opens the school list, whose pick comes back as a FpSchoolEvent
 * rather than through onActivityResult. Each pick is saved into the stored user at once, and
 * updateInfoSuccess writes the full profile before opening the main screen.
 */
package com.cn.dalnonix.module.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.dalnonix.R;
import com.cn.dalnonix.event.FpSchoolEvent;
import com.cn.dalnonix.module.login.model.FPGradeSubject;
import com.cn.dalnonix.module.login.model.FPSubject;
import com.cn.dalnonix.module.login.presenter.FpPerfectTeacherPresenter;
import com.cn.dalnonix.module.login.view.FpPerfectTeacherView;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.GpsUtil;
import com.cn.dalnonix.utils.PermissionPageManagement;
import com.contrarywind.view.WheelView;
import com.permissionx.guolindev.PermissionX;
import com.umeng.analytics.MobclickAgent;
import com.xinstall.XInstall;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.dialog.TipDialog;
import per.goweii.basic.ui.toast.FFToast;

public class FpPerfectTeacherActivity extends BaseActivity<FpPerfectTeacherPresenter> implements View.OnClickListener, FpPerfectTeacherView {

    /**
     * Filled by FpPerfectTeacherActivity_ViewBinding; its right-hand text is the submit button.
     */
    @BindView(R.id.abc)
    ActionBarCommon abc;


    //选择
    private EditText username;
    private RelativeLayout stage_subject_layout;
    private TextView stage_subject;
    private RelativeLayout school_layout;
    private TextView school_text;
    //选择parm
    private ArrayList<FPGradeSubject> fpGradeSubjects = new ArrayList<>();
    private ArrayList<ArrayList<FPSubject>> fpSubjects = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Set only by onCollectionEvent, so it stays null when no school was picked; submit does not
     * check it.
     */
    private String schoolId;
    /**
     * Set by the picker's select callback; submit refuses to send while it is empty.
     */
    private String subjectId;
    private Activity mActivity;
    private FPUserPrefUtils userPrefUtils;
    private FPUser user;
    private String subjectName;
    private String gradeName;
    private String gradeId;
    private int GPS_REQUEST_CODE=1000;

    public static void start(Context context) {
        Intent starter = new Intent(context, FpPerfectTeacherActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected FpPerfectTeacherPresenter initPresenter() {
        return new FpPerfectTeacherPresenter();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fp_activity_perfect_teacher2;
    }

    @Override
    public void initView() {
        mActivity = this;
        // The action bar's right text is the only path to submit.
        abc.setOnRightTextClickListener(v -> submit());
        username = findViewById(R.id.username);
        username.setOnClickListener(this);
        stage_subject_layout = findViewById(R.id.stage_subject_layout);
        stage_subject_layout.setOnClickListener(this);
        school_text = findViewById(R.id.school_text);
        school_layout = findViewById(R.id.school_layout);
        school_layout.setOnClickListener(this);
        stage_subject = findViewById(R.id.stage_subject);

    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
        // The picker and school-event callbacks write into this user and save it, so it must be
        // loaded before either can fire.
        user = userPrefUtils.getUser();
        presenter.getSubject();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void getSubjectSuccess(int code, ArrayList<FPGradeSubject> gradeSubjects) {
        // Clearing first keeps a repeated reply from duplicating grades.
        dismissLoadingDialog();
        fpGradeSubjects.clear();
        fpGradeSubjects.addAll(gradeSubjects);
        // Builds the second wheel's data in the same order as the grades, one subject list per
        // grade.
        for (FPGradeSubject fpGradeSubject : fpGradeSubjects) {
            fpSubjects.add(fpGradeSubject.getSubjectList());
        }
        // pvOptions stays null until this first success, which is why onClick checks it before
        // showing.
        initOptionPicker();
    }

    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(getActivity(),
                (options1, options2, options3, v) -> {
                    // options1 picks the grade and options2 the subject inside that grade. For
                    // example, 1 and 0 give the second grade's first subject, and the label joins
                    // the two names with no separator.
                    stage_subject.setText(fpGradeSubjects.get(options1).getName() + fpSubjects.get(options1).get(options2).getName());
                    subjectName = fpSubjects.get(options1).get(options2).getName();
                    gradeName = fpGradeSubjects.get(options1).getName();
                    subjectId = fpSubjects.get(options1).get(options2).getSubjectId();
                    gradeId = fpGradeSubjects.get(options1).getGradeId();
                    // Only the grade name is saved now; subject and grade ids stay in fields until
                    // updateInfoSuccess stores them.
                    user.setGradeName(gradeName);
                    userPrefUtils.saveUser(user);
                })
                .setLayoutRes(R.layout.pickerview_layout, v -> {
                    TextView tvFinish = v.findViewById(R.id.tv_finish);
                    TextView ivCancel = v.findViewById(R.id.iv_cancel);
                    //确认
                    tvFinish.setOnClickListener(v1 -> {
                        // returnData makes the picker call the select callback above with the
                        // current wheel positions; cancel only dismisses, leaving the previous
                        // choice in place.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                    //取消
                    ivCancel.setOnClickListener(v12 -> pvOptions.dismiss());
                })
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(getResources().getColor(R.color.fc4))
                .setTextColorCenter(getResources().getColor(R.color.fc1)) //设置选中项文字颜色
                .setContentTextSize(18)
                .setSelectOptions(0, 0, 0)
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // A null third list gives a two-wheel picker, and both wheels start at index 0 as set
        // above.
        pvOptions.setPicker(fpGradeSubjects, fpSubjects, null);
    }

    @Override
    public void getSubjectFailed(int code, String message) {
        dismissLoadingDialog();
        FFToast.makeText(getActivity(), message).show();
    }

    @Override
    public void updateInfoSuccess(int code) {
        // After reporting the registration and analytics event, the submitted values are copied
        // into the stored user.
        XInstall.reportRegister();
        MobclickAgent.onEvent(this,"T-information-s");
        user.setRealName(username.getText().toString().trim());
        user.setSubjectId(subjectId);
        user.setStatus(2);//认证成功
        user.setGradeName(gradeName);
        user.setGradeId(gradeId);
        user.setSubjectName(subjectName);
        userPrefUtils.saveUser(user);
        Intent intent = new Intent(mActivity, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void updateInfoFailed(int code, String message) {
        dismissLoadingDialog();
        FFToast.makeText(getActivity(), message).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.school_layout:
                // If the library forwards denied permissions to settings, the GPS dialog is shown.
                // If it is granted but GPS is off, the same dialog appears. If it is denied
                // otherwise, nothing happens.
                PermissionX.init(this)
                        .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .onForwardToSettings((scope, deniedList) -> showOpenGpsDialog())
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                if (GpsUtil.isOPen(getActivity())) {
                                    Intent intent = new Intent(getActivity(), FpSchoolListActivity.class);
                                    // The school list replies with RESULT_OK, but this screen
                                    // takes the school from the FpSchoolEvent that the list posts,
                                    // not from this result.
                                    startActivityForResult(intent, 1);
                                } else {
                                    showOpenGpsDialog();
                                }
                            }
                        });
                break;
            case R.id.stage_subject_layout:
                // Hides the keyboard from the name field so it does not cover the picker.
                hideSoftKeyboard();
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
        }
    }

    private void showOpenGpsDialog() {
        // Its Yes button opens the app's settings page through PermissionPageManagement.
        TipDialog.with(getContext())
                .message("选择学校需要使用GPS定位，请先打开GPS？")
                .onYes(v -> PermissionPageManagement.goToSetting(FpPerfectTeacherActivity.this))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void back(View view) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(FpSchoolEvent fpSchoolEvent) {
        // The event can be delivered after this screen is gone; returning early avoids touching
        // its views and stored user.
        if (isDestroyed()) {
            return;
        }
        // The school is kept both in schoolId for submit and in the saved user.
        schoolId = fpSchoolEvent.getFpSchool().getId();
        school_text.setText(fpSchoolEvent.getFpSchool().getName());
        user.setSchoolName(fpSchoolEvent.getFpSchool().getName());
        user.setSchoolId(schoolId);
        userPrefUtils.saveUser(user);
    }

    private void submit() {
        String name = username.getText().toString().trim();
        // Checks run in order: name first, then subject, and the first failure stops with a toast.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(subjectId)) {
            Toast.makeText(this, "请选择学段", Toast.LENGTH_SHORT).show();
            return;
        }
        // The login token comes from stored preferences, not from the user object.
        presenter.userInfoTeacher(schoolId, subjectId, name, userPrefUtils.getToken());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GPS_REQUEST_CODE is handled here; the result of the school list (request 1) falls
        // through.
        if (requestCode == GPS_REQUEST_CODE) {
            showOpenGpsDialog();
        }
    }


}
