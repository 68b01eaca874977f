/*
 * Edits an existing class that is passed in the intent as a parcelable under "aclass". loadData
 * fills in the name. When the class's stage is one of the user's grade stages, it also fills the
 * stage label, stageId and avatar, then focuses the name field with the keyboard open. Submit
 * either sends the update at once, reusing the file name of the current avatar, or first uploads a
 * newly picked icon. In the second case uploadFileSuccess sends the update with the returned key.
 * A successful update posts CreateClassEvent and closes the screen.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.dalnonix.R;
import com.cn.dalnonix.event.AddClassEvent;
import com.cn.dalnonix.event.CreateClassEvent;
import com.cn.dalnonix.mamager.GradeManger;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.main.model.Grade;
import com.cn.dalnonix.module.main.model.Stage;
import com.cn.dalnonix.module.myclass.model.CreateClassBean;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.CreateClassPresenter;
import com.cn.dalnonix.module.myclass.view.CreateClassView;
import com.cn.dalnonix.threadpool.ThreadExecutorProxy;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;
import per.goweii.basic.ui.toast.ToastMaker;

public class FFEditClassActivity extends BaseActivity<CreateClassPresenter> implements CreateClassView {

    private static final int REQUEST_CODE_SELECT_CLASS_ICON = 1;
    private Activity mActivity;

    private RelativeLayout select_class_img;
    private RelativeLayout stage_subject_layout, submit;
    private EditText name;
    private TextView stage_subject;
    private RoundedImageView class_image;

    private ArrayList<Grade> grades;
    private ArrayList<Stage> stage = new ArrayList<>();
    private FPUserPrefUtils userPrefUtils;
    private FPUser user;
    private OptionsPickerView pvOptions;
    private Myclass aclass;
    /**
     * Stage id sent with the update. It stays null unless loadData finds the class's stage or the
     * user picks one.
     */
    private String stageId;
    /**
     * Path of a newly picked icon. Empty means the current avatar is kept and only its file name
     * is sent.
     */
    private String classIconPath = "";

    /**
     * Starts this screen with the class under the "aclass" extra, which loadData reads back with
     * getParcelableExtra.
     */
    public static void startActivity(Activity activity, Myclass aclass) {
        Intent intent = new Intent(activity, FFEditClassActivity.class);
        intent.putExtra("aclass", aclass);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_edit_class;
    }

    @Override
    protected CreateClassPresenter initPresenter() {
        return new CreateClassPresenter();
    }

    /**
     * Registers this activity with EventBus, so the subscriber method below receives AddClassEvent
     * on the main thread.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void initView() {
        mActivity = this;
        stage_subject_layout = findViewById(R.id.stage_subject_layout);
        stage_subject_layout.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        stage_subject = findViewById(R.id.stage_subject);
        name = findViewById(R.id.name);
        select_class_img = findViewById(R.id.select_class_img);
        select_class_img.setOnClickListener(this);
        class_image = findViewById(R.id.class_image);
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(mActivity);
        user = userPrefUtils.getUser();
        grades = GradeManger.getInstance().getData();
        // Every grade is checked without stopping, so with duplicate grade ids the last matching
        // stage list is used.
        for (Grade grade : grades) {
            if (user.getGradeId().equals(grade.getGradeId())) {
                stage = grade.getStageList();
            }
        }
        // The picker is built before aclass is read, over the stage list chosen just above.
        initOptionPicker();
        aclass = getIntent().getParcelableExtra("aclass");
        name.setText(aclass.getClassName());
        // The label, avatar image and stageId are filled only when the class's stage id matches a
        // stage of the user's grade. Otherwise the label stays empty, and submit asks for a stage
        // to be picked.
        for (Stage mStage : stage) {
            if (TextUtils.equals(mStage.getStageId(), aclass.getStageId())) {
                stage_subject.setText(mStage.getName());
                ImageLoader.image(class_image, aclass.getAvatar());
                stageId = mStage.getStageId();
            }
        }
        // Passed to the main thread with a 200 argument, this block makes the name field
        // focusable, requests focus and forces the soft keyboard. It then moves the cursor after
        // the last character of the prefilled name.
        ThreadExecutorProxy.runOnMainThread(() -> {
            name.setFocusable(true);
            name.setFocusableInTouchMode(true);
            name.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(name, InputMethodManager.SHOW_FORCED);
            name.setSelection(name.getText().toString().length());
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stage_subject_layout:
                // The keyboard is hidden before the picker opens, and also before the picture
                // selector further down.
                hideSoftKeyboard();
                pvOptions.show();
                break;
            case R.id.submit: {
                // The trimmed name is validated here and, when the avatar is kept, sent directly
                // with the update.
                String classNameStr = name.getText().toString().trim();
                if (TextUtils.isEmpty(classNameStr)) {
                    ToastMaker.showShort("请输入班级名称");
                    FFToast.makeText(getActivity(), "请输入班级名称").show();
                    return;
                }
                if (TextUtils.isEmpty(stage_subject.getText().toString().trim())) {
                    FFToast.makeText(getActivity(), "请选择年级").show();
                    return;
                }
                // With no new icon, only the last path segment of the current avatar url is sent.
                // For example ".../img/a1.png" becomes "a1.png". With a new icon, the upload runs
                // first and uploadFileSuccess sends the update with the returned file key.
                if (TextUtils.isEmpty(classIconPath)) {
                    String avatarUrl = aclass.getAvatar();
                    // If the url has no slash, lastIndexOf gives -1, so substring starts at 0 and
                    // the whole string is sent.
                    String avatarPath = avatarUrl.substring(avatarUrl.lastIndexOf("/") + 1);
                    presenter.updateClass(userPrefUtils.getToken(), aclass.getClassId(), stageId, classNameStr, avatarPath);
                } else {
                    presenter.userFile(new File(classIconPath));
                }
            }
            break;
            case R.id.select_class_img:
                hideSoftKeyboard();
                PictureSelectorUtils.selectClassLogo(this, REQUEST_CODE_SELECT_CLASS_ICON);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CLASS_ICON) {
            // The result is stored even when empty. An empty result makes submit fall back to the
            // current avatar's file name.
            classIconPath = PictureSelectorUtils.forResult(resultCode, data);
            if (!TextUtils.isEmpty(classIconPath)) {
                ImageLoader.image(class_image, classIconPath);
            }
        }
    }


    /**
     * Builds a single-column stage picker. Only options1 is used because the second and third
     * lists are null, and the first row is preselected. Finish calls returnData to fire
     * onOptionsSelect and then dismisses. Cancel only dismisses and leaves the label and stageId
     * unchanged.
     */
    private void initOptionPicker() {

        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this.getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                stage_subject.setText(stage.get(options1).getName());
                stageId = stage.get(options1).getStageId();
            }
        }).setLayoutRes(R.layout.pickerview_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView finishView = v.findViewById(R.id.tv_finish);
                TextView cancelView = v.findViewById(R.id.iv_cancel);
                finishView.setOnClickListener(view -> {
                    pvOptions.returnData();
                    pvOptions.dismiss();
                });
                cancelView.setOnClickListener(view -> {
                    pvOptions.dismiss();
                });
            }
        }).setDividerColor(getResources().getColor(R.color.fc4))
                .setTextColorCenter(getResources().getColor(R.color.fc1))
                .setContentTextSize(18)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .isDialog(false)
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.0f)
                .build();

        pvOptions.setPicker(stage, null, null);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addClassEvent(AddClassEvent event) {
        if (isDestroyed()) {
            return;
        }
    }

    @Override
    public void uploadFileSuccess(String key) {
        // Sends the update with the uploaded file key in place of the avatar file name. It uses
        // the class id from the intent and the name as trimmed when the upload returns.
        presenter.updateClass(userPrefUtils.getToken(), aclass.getClassId(), stageId, name.getText().toString().trim(), key);
    }

    @Override
    public void uploadFileFail(String msg) {
        FFToast.makeText(getActivity(), msg).show();
        // The loading dialog is closed here because no update follows a failed upload.
        dismissLoadingDialog();
    }


    @Override
    public void createClassSuccess(CreateClassBean bean) {
        FFToast.makeText(getActivity(), "更新成功").show();
        new CreateClassEvent().post();
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void createClassFail(int errorCode, String msg) {
        FFToast.makeText(getActivity(), msg).show();
        dismissLoadingDialog();
    }

    @Override
    public void updateClassSuccess() {
        // Posts CreateClassEvent, closes the loading dialog and finishes, so the screen stays open
        // on an update failure only.
        FFToast.makeTextView("班级编辑成功");
        new CreateClassEvent().post();
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void updateClassFail(String msg) {
        FFToast.makeText(getActivity(), msg).show();
        dismissLoadingDialog();
    }
}
