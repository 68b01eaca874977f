/*
 * Collects the details a user must give to join a class, then sends the join request through the
 * presenter. The class id comes from the launching intent. The user picks a parent or teacher
 * identity with a radio group, and the choice shows the matching name field and hint banner. The
 * action bar's right text sends either a parent request with a family-role code or a teacher
 * request with a real name, depending on the chosen identity. On success the screen posts several
 * refresh events, and because it is subscribed to one of them, it closes itself.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.AddClassEvent;
import com.cn.dalnonix.event.CreateClassEvent;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.event.P_studentListEvent;
import com.cn.dalnonix.event.RefreshQuestionHomeEvent;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.AddClassPresenter;
import com.cn.dalnonix.module.myclass.view.AddClassView;
import com.cn.dalnonix.utils.FPUserPrefUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 加入班级需要填写的信息：家长填写姓名+身份信息（爸爸、妈妈或者其他），老师填写姓名
 */
public class ParentFillClassInfoActivity extends BaseActivity<AddClassPresenter> implements AddClassView {
    @BindView(R.id.ll_parent_identity)
    LinearLayout mLlParentIdentity;

    @BindView(R.id.ll_parent_name)
    LinearLayout llParentName;

    @BindView(R.id.ll_teacher_name)
    LinearLayout llTeacherName;


    @BindView(R.id.parent_username)
    EditText parentUsername;

    @BindView(R.id.teacher_username)
    EditText teacherUsername;

    @BindView(R.id.abc)
    ActionBarCommon mBarCommon;
    @BindView(R.id.rg_identity)
    RadioGroup rgIdentity;
    @BindView(R.id.rg_parent)
    RadioGroup rgParent;

    @BindView(R.id.hint_parent_linear)
    RelativeLayout hint_parent_linear;
    @BindView(R.id.hint_teacher_linear)
    RelativeLayout hint_teacher_linear;

    private int classId;
    private Activity mActivity;
    /**
     * Starts at 0, which matches rb_parent being checked in initView, so the parent path is active
     * before any change event fires.
     */
    private int selectIdentity; //0-家长；1-老师
    private FPUserPrefUtils userPrefUtils;
    private FPUser user;

    /**
     * The class id travels as the "classId" int extra, which loadData reads back.
     */
    public static void startActivity(Activity activity, int classId) {
        Intent intent = new Intent(activity, ParentFillClassInfoActivity.class);
        intent.putExtra("classId", classId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_fill_class;
    }


    @Override
    protected AddClassPresenter initPresenter() {
        return new AddClassPresenter();
    }

    @Override
    public void initView() {

        mActivity = this;

        // The right-text tap dispatches on selectIdentity, which only the identity radio listener
        // changes.
        mBarCommon.setOnRightTextClickListener(v -> {
            if (selectIdentity == 0) {
                //是家长身份的处理逻辑
                submitParentAddClass();
            } else {
                //是老师身份的处理逻辑
                submitTeacherAddClass();
            }
        });

        // rgIdentity.check runs before initCheckListener attaches its listener, so that check
        // fires no change event; the parent hint is therefore shown by hand to match the initial
        // parent state.
        hint_parent_linear.setVisibility(View.VISIBLE);
        rgIdentity.check(R.id.rb_parent);
        rgParent.check(R.id.rb_mom);
        initCheckListener();

        //家长端关闭头部提示文本按钮的点击事件
        findViewById(R.id.parent_hint_close).setOnClickListener(v->hint_parent_linear.setVisibility(View.GONE));
        //老师端关闭头部提示文本按钮的点击事件
        findViewById(R.id.teacher_hint_close).setOnClickListener(v->hint_teacher_linear.setVisibility(View.GONE));

    }

    private void initCheckListener() {
        // Switching identity clears both name fields, so text typed under one role is never
        // submitted under the other.
        rgIdentity.setOnCheckedChangeListener((group, checkedId) -> {
            parentUsername.setText("");
            teacherUsername.setText("");
            if (checkedId == R.id.rb_parent) {
                selectIdentity = 0;
                mLlParentIdentity.setVisibility(View.VISIBLE);
                llParentName.setVisibility(View.VISIBLE);
                llTeacherName.setVisibility(View.GONE);

                // Going back to parent resets the family role to mom, whatever was picked before.
                rgParent.check(R.id.rb_mom);

                hint_parent_linear.setVisibility(View.VISIBLE);
                hint_teacher_linear.setVisibility(View.GONE);
            } else {
                selectIdentity = 1;
                llParentName.setVisibility(View.GONE);
                mLlParentIdentity.setVisibility(View.GONE);
                llTeacherName.setVisibility(View.VISIBLE);

                hint_parent_linear.setVisibility(View.GONE);
                hint_teacher_linear.setVisibility(View.VISIBLE);

            }
        });
    }


    private void submitParentAddClass() {

        //提交加入班级，同时告诉后台，我申请加入的身份信息
        String childName = parentUsername.getText().toString();
        if (TextUtils.isEmpty(childName)) {
            FFToast.makeText(this, "请输入姓名").show();
            return;
        }

        //家庭成员身份
        int familyIdentity = 0; //1-妈妈、2-爸爸、3-其他
        if (rgParent.getCheckedRadioButtonId() == R.id.rb_mom) {
            //妈妈
            familyIdentity = 1;
        } else if (rgParent.getCheckedRadioButtonId() == R.id.rb_dad) {
            //爸爸
            familyIdentity = 2;
        } else if (rgParent.getCheckedRadioButtonId() == R.id.rb_other) {
            //其他
            familyIdentity = 3;
        }

        // The role and the family code are both sent as decimal strings.
        presenter.joinClassParent(userPrefUtils.getToken(), classId, user.getRole()+"", familyIdentity + "", childName);
    }

    private void submitTeacherAddClass() {
        //提交加入班级，同时告诉后台，我申请加入的身份信息
        String realName = teacherUsername.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            FFToast.makeText(this, "请输入姓名").show();
            return;
        }
        // Unlike the parent path, the role is passed here as a number and no family code is sent.
        presenter.joinClassTeacherRealName(userPrefUtils.getToken(), classId, user.getRole(), realName);

    }


    @Override
    protected void loadData() {
        // Falls back to 0 when the extra is missing.
        classId = getIntent().getIntExtra("classId", 0);
        // Depends on mActivity, which initView assigns, so initView must have run before this.
        userPrefUtils = new FPUserPrefUtils(mActivity);
        user = userPrefUtils.getUser();
    }

    @Override
    public void joinclassSuccess(int code) {
        FFToast.makeText(getActivity(), "加入成功").show();
        // This activity subscribes to AddClassEvent itself, so posting it also closes this screen
        // through addClassEvent.
        new AddClassEvent().post();
        new CreateClassEvent().post();
        new RefreshQuestionHomeEvent().post();
        new MessageCreateEvent().post();
        new P_studentListEvent().post();
    }

    @Override
    public void joinclassListFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    /**
     * Runs on the main thread. It returns early when the activity is already destroyed, which
     * avoids calling finish on it a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addClassEvent(AddClassEvent event) {
        if (isDestroyed()) {
            // Activity已经销毁了
            return;
        }

        finish();

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for addClassEvent to receive the event posted after a successful
        // join.
        return true;
    }

    /**
     * The class-lookup callbacks are part of AddClassView but have no job on this screen.
     */
    @Override
    public void getclassSuccess(int code, Myclass myclass) {

    }

    @Override
    public void getclassListFail(int code, String msg) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
