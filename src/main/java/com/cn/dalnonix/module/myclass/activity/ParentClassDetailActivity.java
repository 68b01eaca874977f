/*
 * Class detail screen as seen by a parent. It takes a Myclass from the "aclass" extra, fetches
 * fresh details by its id, and fills the header, the parent and teacher member lists and the state
 * of both rosters. loadData starts the fetch, and getClassInfoSuccess replaces mClass with the
 * returned copy. Roster and class update events, and an OK result for request code 1, run the
 * fetch again. Clicks copy the class number, open member or roster screens, or confirm leaving the
 * class, after which update events are posted and the screen closes.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ClassRosterUpdateEvent;
import com.cn.dalnonix.event.CreateClassEvent;
import com.cn.dalnonix.event.MessageCreateEvent;
import com.cn.dalnonix.module.myclass.adapter.TransformLayoutAdapter;
import com.cn.dalnonix.module.myclass.adapter.UserListAdapter;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.ClassDetailPresenter;
import com.cn.dalnonix.module.myclass.view.ClassDetailView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.CommentDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zaaach.transformerslayout.TransformersLayout;
import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class ParentClassDetailActivity extends BaseActivity<ClassDetailPresenter> implements ClassDetailView {


    @BindView(R.id.teacher_recycle_view)
    RecyclerView teacherRecycleView;

    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.transformLayout)
    TransformersLayout transformLayout;
    @BindView(R.id.class_image)
    RoundedImageView mClassImage;
    @BindView(R.id.creatorName)
    TextView creatorName;
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.classId)
    TextView classId;
    @BindView(R.id.subjectName)
    TextView subjectName;
    @BindView(R.id.more_parent)
    RelativeLayout more_parent;
    @BindView(R.id.more_teacher)
    RelativeLayout more_teacher;
    @BindView(R.id.teacherCount)
    TextView teacherCount;
    @BindView(R.id.parentCount)
    TextView parentCount;
    @BindView(R.id.roster_status)
    TextView roster_status;
    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.teacher_roster_status)
    TextView teacher_roster_status;
    @BindView(R.id.teacher_red_point)
    TextView teacher_red_point;
    @BindView(R.id.copy_class)
    ImageView copyClass;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Taken from getId() of the extra and used for every fetch. The screen shows, copies and sends
     * getClassId() instead, which is a separate getter.
     */
    private int mClassId;
    /**
     * Starts as the parceled extra and is replaced by each successful fetch. Clicks made before
     * the first reply therefore use the extra's data.
     */
    private Myclass mClass;
    private UserListAdapter teacherAdapter;
    private UserListAdapter parentAdapter;
    private ArrayList<String> roster;

    @Override
    public void initView() {

        parentAdapter = new UserListAdapter();
        teacherAdapter = new UserListAdapter();
        LinearLayoutManager parentManager = new LinearLayoutManager(this);
        parentManager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager teacherManager = new LinearLayoutManager(this);
        teacherManager.setOrientation(RecyclerView.HORIZONTAL);
        // Only the teacher list uses a RecyclerView, laid out horizontally. Parents are shown
        // through transformLayout in handParentList.
        teacherRecycleView.setLayoutManager(teacherManager);
        teacherRecycleView.setAdapter(teacherAdapter);
    }


    @Override
    protected ClassDetailPresenter initPresenter() {
        return new ClassDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_class_parent_detail;
    }

    @Override
    protected void loadData() {

        Intent intent = getIntent();
        // Requires an "aclass" extra, as startActivity supplies. getId() is called on it with no
        // null check.
        mClass = intent.getParcelableExtra("aclass");
        mClassId = mClass.getId();
        // Kept in a field because the exit confirmation reads the token again later.
        userPrefUtils = new FPUserPrefUtils(getActivity());
        presenter.getClassInfo(userPrefUtils.getToken(), mClassId);
    }


    @Override
    @OnClick({R.id.copy_class, R.id.exit_class, R.id.more_parent, R.id.more_teacher, R.id.list_layout, R.id.teacher_list_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            //复制班级ID
            case R.id.copy_class:
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("班级id", "" + mClass.getClassId()));
                FFToast.makeText(this, "复制成功").show();
                break;
            case R.id.exit_class:
                //退出班级
                CommentDialog dialog = CommentDialog.create(this);
                dialog.setTitle("退出班级");
                dialog.setContent("确定退出当前班级吗?");
                dialog.setCancelListener(() -> {
                    dialog.dismiss();
                });
                // The exit request is sent only after the user confirms. The presenter answers
                // through exitParentClassSuccess or exitParentClassFail.
                dialog.setSubmitListener(() -> {
                    dialog.dismiss();
                    presenter.exitParentClass(userPrefUtils.getToken(), mClass.getClassId(), 0);
                });
                dialog.show();
                break;

            case R.id.more_parent:
                //家长
                FFClassInfoParentActivity.startActivity(this, mClass);

                break;
            case R.id.more_teacher:
                //教师
                FFClassInfoTeacherActivity.startActivity(this, mClass);

                break;
            // The two roster rows open the same screen with type 0 for the parent roster and 1 for
            // the teacher roster. showUpdateDialog uses the same pairing.
            case R.id.list_layout:
                //家长花名册
                FFRosterForClassActivity.startMActivity(this, mClass, 0, 1);

                break;
            case R.id.teacher_list_layout:
                //教师花名册
                FFRosterForClassActivity.startMActivity(this, mClass, 1, 1);

                break;
        }
    }

    /**
     * Every refresh path goes through here, reusing mClassId with a freshly read token.
     */
    private void getData() {
        FPUserPrefUtils userPrefUtils = new FPUserPrefUtils(getActivity());
        presenter.getClassInfo(userPrefUtils.getToken(), mClassId);
    }

    /**
     * 处理家长列表
     */
    private void handParentList(Myclass myclass) {

        // Nothing is loaded when the list is null or empty, so the layout keeps what it showed
        // before. Each load attaches an item click listener that does nothing.
        if (null != myclass.getParentList() && myclass.getParentList().size() > 0) {
            transformLayout.addOnTransformersItemClickListener(position -> {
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
    }

    /**
     * 处理教师列表
     */
    private void handTeacherList(Myclass myclass) {
        // Replaces the teacher rows with the fetched list on every fetch.
        teacherAdapter.setNewData(myclass.getTeacherList());
    }


    /**
     * 花名册更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rosterUpdate(ClassRosterUpdateEvent event) {
        // Refetching refreshes the roster status and counts shown in getClassInfoSuccess.
        getData();
    }

    /**
     * 班级更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void classUpdate(CreateClassEvent event) {
        getData();
    }


    /**
     * Callers must go through here or supply the same extra, since loadData reads "aclass"
     * unguarded.
     */
    public static void startActivity(Activity activity, Myclass aclass) {
        Intent intent = new Intent(activity, ParentClassDetailActivity.class);
        intent.putExtra("aclass", aclass);
        activity.startActivity(intent);
    }


    @Override
    public void getClassInfoSuccess(int code, Myclass mClass) {
        this.mClass = mClass;
        creatorName.setText(mClass.getCreatorName() + "创建");
        className.setText(this.mClass.getClassName());
        ImageLoader.image(mClassImage, mClass.getAvatar());
        handParentList(mClass);
        handTeacherList(mClass);
        teacherCount.setText(mClass.getTeacherCount());
        parentCount.setText(mClass.getParentCount());
        classId.setText("班级号：" + mClass.getClassId());
        subjectName.setText(mClass.getSubjectName());
        //家长花名册
        if (mClass.getStudent_roster_status() == 0) {
            //花名册未上传
            roster_status.setText("未上传");
            // Status 0 marks the parent roster not uploaded and shows its red dot. Status 1 shows
            // the roster count and hides the dot. Any other value leaves both views unchanged.
            red_point.setVisibility(View.VISIBLE);
        } else if (mClass.getStudent_roster_status() == 1) {
            roster_status.setText("已上传（花名册人数：" + mClass.getStudent_roster_count() + ")");
            red_point.setVisibility(View.GONE);
        }
        //教师花名册
        if (mClass.getTeacher_roster_status() == 0) {
            // The teacher roster follows the same 0 and 1 rule with its own label and dot.
            teacher_roster_status.setText("未上传");
            teacher_red_point.setVisibility(View.VISIBLE);
        } else if (mClass.getTeacher_roster_status() == 1) {
            teacher_roster_status.setText("已上传（花名册人数：" + mClass.getTeacher_roster_count() + ")");
            teacher_red_point.setVisibility(View.GONE);
        }
    }

    @Override
    public void getClassInfoFail(int code, String msg) {

        // A failed fetch only shows the message. The views keep the previous data or the layout
        // defaults.
        FFToast.makeText(getActivity(), msg).show();
    }

    /**
     * The teacher exit callbacks are empty because this screen only ever calls exitParentClass.
     */
    @Override
    public void exitTeacherClassSuccess(int code, Object data) {

    }

    @Override
    public void exitTeacherClassFail(int code, String msg) {

    }

    @Override
    public void exitParentClassSuccess(int code, Object data) {
        FFToast.makeText(this, "您已经退出班级").show();
        //退出班级更新班级列表
        new CreateClassEvent().post();
        new MessageCreateEvent().post();
        // Posting CreateClassEvent also reaches this screen's own classUpdate, which starts a
        // refetch. The screen then closes 100 ms later rather than at once.
        new Handler().postDelayed(() -> {
            finish();
        }, 100);
    }

    @Override
    public void exitParentClassFail(int code, String msg) {
        FFToast.makeText(this, "退出班级:" + msg).show();
    }

    //展示更新弹框
    private void showUpdateDialog(int type) {
        //展示更新弹框
        String content;
        // Type 0 asks for the student roster; any other value asks for the teacher roster.
        // Confirming opens the matching roster screen with the same arguments as the roster rows.
        if (type == 0) {
            content = "请先上传学生花名册";

        } else {
            content = "请先上传教师花名册";
        }
        CommentDialog dialog = CommentDialog.create(getActivity());
        dialog.setTitle("提示");
        dialog.setContent(content);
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
        // Only request code 1 with RESULT_OK triggers a refetch. Cancelled results and other codes
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //更新列表
                getData();
            }
        }
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, so each getActivity() call in this class is simply this.
        return this;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the event subscriptions handled by rosterUpdate and
        // classUpdate.
        return true;
    }
}
