/*
 * Collects a class name, a stage and an icon, then creates the class in two server steps. loadData
 * finds the stages of the signed-in user's grade and builds a one-column picker over them.
 * Choosing a row fills the stage label and stageId. Submit checks the inputs and asks the
 * presenter to upload the icon file, and uploadFileSuccess then calls createClass with the
 * returned key. On success the saved user is marked as in a class, several events are posted and
 * the invite tips screen opens.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cn.dalnonix.R;
import com.cn.dalnonix.event.CreateClassEvent;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.event.T_studentListEvent;
import com.cn.dalnonix.mamager.GradeManger;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.main.model.Grade;
import com.cn.dalnonix.module.main.model.Stage;
import com.cn.dalnonix.module.myclass.model.CreateClassBean;
import com.cn.dalnonix.module.myclass.presenter.CreateClassPresenter;
import com.cn.dalnonix.module.myclass.view.CreateClassView;
import com.cn.dalnonix.module.mymine.activity.UserInfoActivity;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.widget.PrivateDialog;
import com.contrarywind.view.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;
import per.goweii.basic.ui.toast.ToastMaker;

/**
 * Screen for creating a class. The icon is uploaded first, and uploadFileSuccess then creates the
 * class with the returned file key.
 */
public class FFCreateClassActivity extends BaseActivity<CreateClassPresenter> implements CreateClassView {

    /**
     * Request code passed to the picture selector and matched in onActivityResult to recognise the
     * icon pick.
     */
    private static final int REQUEST_CODE_SELECT_CLASS_ICON = 1;
    private Activity mActivity;

    private RelativeLayout select_class_img;
    private RelativeLayout stage_subject_layout, submit;
    private EditText name;
    private TextView stage_subject;
    private ImageView class_image;

    private ArrayList<Grade> grades = new ArrayList<>();
    /**
     * Stages of the user's grade. It stays the empty list when no grade matches, which leaves the
     * picker with no rows.
     */
    private ArrayList<Stage> stage = new ArrayList<>();
    private FPUserPrefUtils userPrefUtils;
    private FPUser user;
    private OptionsPickerView pvOptions;
    /**
     * Id of the stage chosen in the picker. It is null until onOptionsSelect runs and is sent to
     * createClass.
     */
    private String stageId;

    /**
     * Local path of the chosen icon. An empty string means none is chosen, and submit is blocked.
     */
    private String classIconPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_create_class;
    }

    @Override
    protected CreateClassPresenter initPresenter() {
        return new CreateClassPresenter();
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
        // Every grade is scanned without stopping, so if several share the user's grade id, the
        // last one's stage list is kept.
        for (Grade grade : grades) {
            if (user.getGradeId().equals(grade.getGradeId())) {
                stage = grade.getStageList();
            }
        }
        // The picker is built only after stage is set, because setPicker takes the list as it
        // stands at build time.
        initOptionPicker();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stage_subject_layout:
                pvOptions.show();
                break;
            // The checks run in order: name, stage label, icon path. The first empty one shows a
            // toast and returns without uploading. Only the picker fills the stage label, so a
            // non-empty label stands for a chosen stage.
            case R.id.submit: {
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastMaker.showShort("请输入班级名称");
                    FFToast.makeText(getActivity(), "请输入班级名称").show();
                    return;
                }
                if (TextUtils.isEmpty(stage_subject.getText().toString().trim())) {
                    FFToast.makeText(getActivity(), "请选择年级").show();
                    return;
                }
                if (TextUtils.isEmpty(classIconPath)) {
                    FFToast.makeText(getActivity(), "请选择班级头像").show();
                    return;
                }
                // Only the upload starts here. The class is created in uploadFileSuccess once the
                // server returns the file key.
                presenter.userFile(new File(classIconPath));
            }
            break;
            case R.id.select_class_img:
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
            // The result is stored even when it is empty, but the preview only changes for a
            // non-empty path.
            classIconPath = PictureSelectorUtils.forResult(resultCode, data);
            if (!TextUtils.isEmpty(classIconPath)) {
                ImageLoader.image(class_image, classIconPath);
            }
        }
    }


    /**
     * Builds a single-column picker: setPicker passes null for the second and third columns, so
     * options1 is the only index used, and the first row is preselected. The custom layout's
     * finish button calls returnData, which fires onOptionsSelect, and then dismisses. Cancel only
     * dismisses, so the label and stageId keep their previous values.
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
        })
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(getResources().getColor(R.color.fc4))
                .setTextColorCenter(getResources().getColor(R.color.fc1))
                .setContentTextSize(18)
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .isDialog(false)
                .setOutSideCancelable(true)
                .setLineSpacingMultiplier(2.0f)
                .build();


        pvOptions.setPicker(stage, null, null);

    }

    @Override
    public void uploadFileSuccess(String key) {
        // The name is read again here rather than at submit, so the trimmed text at the moment the
        // upload returns is what gets sent. The loading dialog stays open because createClass
        // continues the request.
        presenter.createClass(userPrefUtils.getToken(), stageId, name.getText().toString().trim(), key);
    }

    @Override
    public void uploadFileFail(String msg) {
        FFToast.makeText(getActivity(), msg).show();
        dismissLoadingDialog();
    }

    @Override
    public void createClassSuccess(CreateClassBean bean) {
        FFToast.makeText(getActivity(), "创建成功，请完成班级后续工作。").show();
        EventBus.getDefault().post(new MessageCreateEvent());
        // 更新保存状态
        FPUser user = userPrefUtils.getUser();
        user.setInClass(true);
        userPrefUtils.saveUser(user);
        new T_studentListEvent().post();
        new CreateClassEvent().post();
        dismissLoadingDialog();
        //友盟创建班级埋点
        MobclickAgent.onEvent(this, "T-class-found-s");
        // After 500 ms on the thread that created this Handler, opens the invite tips screen with
        // the new class id under class_info_id and finishes this screen. The runnable keeps the
        // bean from the callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FFCreateClassActivity.this, InviteUserTipsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("class_info_id", bean.getId());/*传递数据*/
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    @Override
    public void createClassFail(int errorCode, String msg) {
        // Error code 184 opens the dialog that asks the user to set their school first. Any other
        // code shows the server message.
        if (errorCode == 184) {
            showFillClassDialog();
        } else {
            FFToast.makeText(this, msg).show();
        }
        dismissLoadingDialog();
    }

    /**
     * Two-button dialog. Submit dismisses it and opens UserInfoActivity while this screen stays
     * open underneath, so the user can return and submit again.
     */
    private void showFillClassDialog() {
        final PrivateDialog dialog = PrivateDialog.create(this);
        dialog.setTitle("温馨提示");
        dialog.setContentNormal("新建班级前,我们需要知道您是哪个学校的。");
        dialog.setCancletext("取消");
        dialog.setSubmittext("去设置");
        dialog.setCancelListener(() -> dialog.dismiss());
        dialog.setSubmitListener(() -> {
            dialog.dismiss();
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        });
        dialog.show();
    }

    @Override
    public void updateClassSuccess() {
        FFToast.makeText(getActivity(), "修改成功").show();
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
