/*
 * Shows one class from a teacher's side. It reads a class id from the launching intent and asks
 * ClassDetailPresenter for the class, then fills the header, parent and teacher lists, counts and
 * roster status when getClassInfoSuccess delivers a Myclass. That Myclass is kept in mClass, and
 * the click actions, share dialog and edit button all read it, so until the first load succeeds
 * they do nothing or stay hidden. Roster or class update events, and a matching activity result,
 * refetch through getData. Leaving the class goes through a confirmation dialog and the presenter,
 * then posts events before the screen closes.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ClassRosterUpdateEvent;
import com.cn.dalnonix.event.CreateClassEvent;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.module.myclass.adapter.MyAutoMaticPageAdapter;
import com.cn.dalnonix.module.myclass.adapter.TransformLayoutAdapter;
import com.cn.dalnonix.module.myclass.adapter.UserListAdapter;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.ClassDetailPresenter;
import com.cn.dalnonix.module.myclass.view.ClassDetailView;
import com.cn.dalnonix.module.share.ShareSDKApi;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.CommentDialog;
import com.cn.dalnonix.widget.ShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * Implements ClassDetailView so the presenter's results arrive in the success and failure
 * callbacks below.
 */
public class TeacherClassDetailActivity extends BaseActivity<ClassDetailPresenter> implements ClassDetailView {

    @BindView(R.id.abc)
    ActionBarCommon abc;

    @BindView(R.id.class_image)
    RoundedImageView mClassImage;

    @BindView(R.id.transformLayout)
    TransformersLayout transformLayout;

    // 班级名称
    @BindView(R.id.className)
    TextView className;

    @BindView(R.id.creatorName)
    TextView creatorName;

    @BindView(R.id.teacherCount)
    TextView teacherCount;

    @BindView(R.id.parentCount)
    TextView parentCount;

    // 更多老师
    @BindView(R.id.more_teacher)
    RelativeLayout more_teacher;

    // 更多家长
    @BindView(R.id.more_parent)
    RelativeLayout more_parent;

    // 班级ID
    @BindView(R.id.classId)
    TextView classId;

    // 学科
    @BindView(R.id.subjectName)
    TextView subjectName;
    // 花名册状态
    @BindView(R.id.roster_status)
    TextView roster_status;

    @BindView(R.id.red_point)
    TextView red_point;


    // 教师花名册状态
    @BindView(R.id.teacher_roster_status)
    TextView teacher_roster_status;

    @BindView(R.id.teacher_red_point)
    TextView teacher_red_point;


    // 老师列表
    @BindView(R.id.teacher_recycle_view)
    RecyclerView teacherRecycleView;

    private MyAutoMaticPageAdapter maticPageAdapter;

    private UserListAdapter parentAdapter;

    private UserListAdapter teacherAdapter;

    private ArrayList<String> roster;


    /**
     * The class from the last successful getClassInfoSuccess. It is null until then, which is why
     * onClick returns early and why the share callbacks can read it without a check.
     */
    private Myclass mClass;

    /**
     * Read once from the "classId" intent extra and reused by every getData refresh.
     */
    private int mClassId;

    /**
     * Created in loadData before the first request. getClassInfoSuccess reads the current user
     * from it and the exit confirmation reads the token.
     */
    private FPUserPrefUtils userPrefUtils;

    /**
     * One dialog serves both invite buttons; only its content message changes between them.
     */
    private ShareDialog shareDialog;


    @Override
    protected ClassDetailPresenter initPresenter() {
        return new ClassDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_class_teacher_detail;
    }


    @Override
    public void initView() {
        // Built up front so onClick only has to set a message and show it.
        initShareDialog();
        parentAdapter = new UserListAdapter();
        teacherAdapter = new UserListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Teacher avatars scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teacherRecycleView.setLayoutManager(linearLayoutManager);
        teacherRecycleView.setAdapter(teacherAdapter);
        // The edit action starts hidden and only getClassInfoSuccess reveals it, so mClass is
        // always set by the time this listener can fire.
        abc.getRightTextView().setVisibility(View.GONE);
        abc.getRightTextView().setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "T-classdetails-edit-click");
            FFEditClassActivity.startActivity(this, mClass);
        });
    }

    private void initShareDialog() {
        shareDialog = new ShareDialog(this, "");
        shareDialog.setCanceledOnTouchOutside(true);
        //在线分享
        shareDialog.setShareItemClickListener(new ShareDialog.ShareItemClickListener() {
            @Override
            public void shareClick(Platform.ShareParams shareParams, Platform plat) {
                // Reached only after onClick has shown the dialog, and onClick requires a non-null
                // mClass.
                String creatorName = mClass.getCreatorName();
                String className = mClass.getClassName();
                ShareSDKApi.showShare(shareParams, plat, creatorName, className, TeacherClassDetailActivity.this, 1, mClass.getClassId());
            }

            @Override
            public void copyClick() {
                // Builds the same share text used for SMS below, with the same type argument 1
                // that shareClick passes.
                String classShare = ShareSDKApi.getClassShare2(mClass.getClassId(), mClass.getCreatorName(), mClass.getClassName(), 1);
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cmb.setText(classShare);
                FFToast.makeText(getActivity(), "复制成功").show();
            }

            @Override
            public void messageClick() {
                String classShare = ShareSDKApi.getClassShare2(mClass.getClassId(), mClass.getCreatorName(), mClass.getClassName(), 1);
                // A smsto: URI with no recipient opens an SMS composer prefilled through the
                // sms_body extra, leaving the recipient to the user.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", classShare);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // 班级id
        mClassId = getIntent().getIntExtra("classId", 0);
        userPrefUtils = new FPUserPrefUtils(getActivity());
        // userPrefUtils is assigned before this request because the success callback reads the
        // current user from it.
        presenter.getClassInfo(userPrefUtils.getToken(), mClassId);
        MobclickAgent.onEvent(this, "T-classdetails-enter");
    }

    @Override
    @OnClick({R.id.more_parent, R.id.more_teacher, R.id.list_layout, R.id.teacher_list_layout
            , R.id.invite_parent, R.id.invite_teacher, R.id.sign_out_class, R.id.copy_class})
    public void onClick(View view) {
        // Every button is inert until the first successful load.
        if (mClass == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.more_parent:
                MobclickAgent.onEvent(this, "T-classdetails-parent-click");
                FFClassInfoParentActivity.startActivity(this, mClass);
                break;
            case R.id.more_teacher:
                MobclickAgent.onEvent(this, "T-classdetails-teacher-click");
                FFClassInfoTeacherActivity.startActivity(this, mClass);
                break;
            case R.id.list_layout:
                // The third argument 0 opens the student roster and 1 the teacher roster, the same
                // split showUpdateDialog uses.
                FFRosterForClassActivity.startMActivity(this, mClass, 0, 1);
                break;
            case R.id.teacher_list_layout:
                // 查看教师花名册
                FFRosterForClassActivity.startMActivity(this, mClass, 1, 1);
                break;
            case R.id.invite_parent:
                MobclickAgent.onEvent(this, "T-invitation-parent-click");
                // Both invite buttons show the same dialog, and only the heading text differs; the
                // shared content itself is built from mClass.
                shareDialog.setContentMessage("邀请学生家长");
                shareDialog.show();
                break;
            case R.id.invite_teacher:
                MobclickAgent.onEvent(this, "T-invitation-teacher-click");
                shareDialog.setContentMessage("邀请任教老师");
                shareDialog.show();
                break;
            case R.id.sign_out_class:
                CommentDialog dialog = CommentDialog.create(this);
                dialog.setTitle("退出班级");
                dialog.setContent("确定退出当前班级吗?");
                dialog.setCancelListener(() -> dialog.dismiss());
                // Dismisses first, then requests the exit; the result comes back through
                // exitTeacherClassSuccess or exitTeacherClassFail.
                dialog.setSubmitListener(() -> {
                    dialog.dismiss();
                    presenter.exitTeacherClass(userPrefUtils.getToken(), mClass.getClassId());
                });
                dialog.show();
                break;
            case R.id.copy_class:
                // 复制班级ID
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                // Copies the numeric class id as plain text, so id 1024 becomes "1024".
                ClipData clipData = ClipData.newPlainText("班级id", mClass.getClassId() + "");
                cmb.setPrimaryClip(clipData);
                FFToast.makeText(this, "复制成功").show();
                break;
            default:
                break;
        }
    }

    /**
     * Refetches using the stored mClassId; the reply replaces mClass and redraws the screen
     * through getClassInfoSuccess.
     */
    private void getData() {
        FPUserPrefUtils userPrefUtils = new FPUserPrefUtils(getActivity());
        presenter.getClassInfo(userPrefUtils.getToken(), mClassId);
    }

    private void handParentList(Myclass myclass) {
        // A null or empty parent list returns before loading, so the layout keeps whatever it last
        // showed.
        if (myclass.getParentList() == null || myclass.getParentList().size() <= 0) {
            return;
        }
        transformLayout.addOnTransformersItemClickListener(itemPosition -> {
        }).load(myclass.getParentList(), new TransformersHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new TransformLayoutAdapter(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_calss_user_list;
            }
        });
    }

    private void handTeacherList(Myclass myclass) {
        // Replaces the teacher adapter's whole data set on every load.
        teacherAdapter.setNewData(myclass.getTeacherList());
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, so the refetch and the later view
     * updates run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rosterUpdate(ClassRosterUpdateEvent event) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classUpdate(CreateClassEvent event) {
        getData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 从其他页面跳转过来
     *
     * @param activity
     * @param classId
     */
    public static void startActivity(Activity activity, int classId) {
        // Writes the id under "classId", the key loadData reads.
        Intent intent = new Intent(activity, TeacherClassDetailActivity.class);
        intent.putExtra("classId", classId);
        activity.startActivity(intent);
    }


    @Override
    public void getClassInfoSuccess(int code, Myclass mClass) {
        // Stored first so that later clicks and the share dialog see the newly loaded class.
        TeacherClassDetailActivity.this.mClass = mClass;

        // The edit action is shown only when the creator id equals the logged-in user's id.
        if (mClass.getCreatorId() == userPrefUtils.getUser().getId()) {
            abc.getRightTextView().setVisibility(View.VISIBLE);
        }
        creatorName.setText(mClass.getCreatorName() + "创建");
        className.setText(TeacherClassDetailActivity.this.mClass.getClassName());

        handParentList(mClass);
        handTeacherList(mClass);
        ImageLoader.image(mClassImage, mClass.getAvatar());

        teacherCount.setText(mClass.getTeacherCount());

        parentCount.setText(mClass.getParentCount());

        classId.setText("班级号：" + mClass.getClassId());
        subjectName.setText(mClass.getSubjectName());

        // 学生花名册
        if (mClass.getStudent_roster_status() == 0) {
            roster_status.setText("未上传");
            red_point.setVisibility(View.VISIBLE);
        } else if (mClass.getStudent_roster_status() == 1) {
            roster_status.setText("已上传（花名册人数:" + mClass.getStudent_roster_count() + ")");
            red_point.setVisibility(View.GONE);
        }

        // 教师花名册
        if (mClass.getTeacher_roster_status() == 0) {
            teacher_roster_status.setText("未上传");
            teacher_red_point.setVisibility(View.VISIBLE);
        } else if (mClass.getTeacher_roster_status() == 1) {
            teacher_roster_status.setText("已上传（花名册人数:" + mClass.getTeacher_roster_count() + ")");
            teacher_red_point.setVisibility(View.GONE);
        }
    }

    @Override
    public void getClassInfoFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    public void exitTeacherClassSuccess(int code, Object data) {
        FFToast.makeText(this, "您已经退出班级").show();
        // Tells other subscribers that the class list and messages changed. This activity also
        // subscribes to CreateClassEvent.
        new CreateClassEvent().post();
        new MessageCreateEvent().post();
        // finish runs about 100 ms later on this thread's looper, not immediately.
        new Handler().postDelayed(() -> {
            finish();
        }, 100);
    }

    @Override
    public void exitTeacherClassFail(int code, String msg) {
        FFToast.makeText(this, "退出班级：" + msg).show();
    }

    @Override
    public void exitParentClassSuccess(int code, Object data) {

    }

    @Override
    public void exitParentClassFail(int code, String msg) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * type 0 selects the student-roster prompt and opens roster mode 0; any other value selects
     * the teacher prompt and mode 1.
     */
    private void showUpdateDialog(int type) {
        String msg;
        if (type == 0) {
            msg = "请先上传学生花名册";
        } else {
            msg = "请先上传教师花名册";
        }
        CommentDialog dialog = CommentDialog.create(getActivity());
        dialog.setTitle("提示");
        dialog.setContent(msg);
        dialog.show();
        dialog.setCancelListener(() -> {
            dialog.dismiss();
        });
        dialog.setSubmitListener(() -> {
            dialog.dismiss();
            if (type == 0) {
                FFRosterForClassActivity.startMActivity(this, mClass, 0, 1);
            } else {
                FFRosterForClassActivity.startMActivity(this, mClass, 1, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a refetch; cancelled or other results are
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }
}
