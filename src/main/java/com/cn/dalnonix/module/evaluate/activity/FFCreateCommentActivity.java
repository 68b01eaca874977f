/*
 * Screen where a teacher or parent rates one student on five labels, choosing bad, common or good
 * (stored as 1, 3 or 5 stars) with optional text per label, and submits the ratings. loadData
 * reads studentId and classId from the intent and asks the presenter for students by role. The
 * list callback fills a horizontal RecyclerView and selects a student. Selecting a student
 * requests its evaluation labels; the label callback resets the form and stores the five label
 * ids. Each radio change sets a star, and once all five labels are rated the set is sent as JSON;
 * on success the next label set for the same student is fetched.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.RefreshEverydayTask;
import com.cn.dalnonix.module.evaluate.adapter.CommentStudentListAdapter;
import com.cn.dalnonix.module.evaluate.model.FpCommentEvaluateData;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateRandomResultData;
import com.cn.dalnonix.module.evaluate.presenter.FFCreateCommentPresenter;
import com.cn.dalnonix.module.evaluate.view.FFCreateCommentView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.JsonUtil;
import com.cn.dalnonix.utils.MultiStateUtils;
import com.cn.dalnonix.widget.MeLinearSmoothScroller;
import com.cn.dalnonix.widget.keyboard.GlobalLayoutListener;
import com.kennyc.view.MultiStateView;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 评价创建界面
 */

public class FFCreateCommentActivity extends BaseActivity<FFCreateCommentPresenter>
        implements FFCreateCommentView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.msv)
    MultiStateView msv;

    @BindView(R.id.label1_name)
    TextView label1_name;
    @BindView(R.id.label2_name)
    TextView label2_name;
    @BindView(R.id.label3_name)
    TextView label3_name;
    @BindView(R.id.label4_name)
    TextView label4_name;
    @BindView(R.id.label5_name)
    TextView label5_name;

    @BindView(R.id.rg_label1)
    RadioGroup rg_label1;
    @BindView(R.id.rg_label2)
    RadioGroup rg_label2;
    @BindView(R.id.rg_label3)
    RadioGroup rg_label3;
    @BindView(R.id.rg_label4)
    RadioGroup rg_label4;
    @BindView(R.id.rg_label5)
    RadioGroup rg_label5;

    @BindView(R.id.curr_page)
    TextView curPage;
    @BindView(R.id.total_page)
    TextView totalPage;

    @BindView(R.id.label1_bad)
    RadioButton label1_bad;
    @BindView(R.id.label1_common)
    RadioButton label1_common;
    @BindView(R.id.label1_good)
    RadioButton label1_good;

    @BindView(R.id.label2_bad)
    RadioButton label2_bad;
    @BindView(R.id.label2_common)
    RadioButton label2_common;
    @BindView(R.id.label2_good)
    RadioButton label2_good;

    @BindView(R.id.label3_bad)
    RadioButton label3_bad;
    @BindView(R.id.label3_common)
    RadioButton label3_common;
    @BindView(R.id.label3_good)
    RadioButton label3_good;

    @BindView(R.id.label4_bad)
    RadioButton label4_bad;
    @BindView(R.id.label4_common)
    RadioButton label4_common;
    @BindView(R.id.label4_good)
    RadioButton label4_good;

    @BindView(R.id.label5_bad)
    RadioButton label5_bad;
    @BindView(R.id.label5_common)
    RadioButton label5_common;
    @BindView(R.id.label5_good)
    RadioButton label5_good;

    @BindView(R.id.tv_comment_message1)
    TextView tv_comment_message1;
    @BindView(R.id.tv_comment_message2)
    TextView tv_comment_message2;
    @BindView(R.id.tv_comment_message3)
    TextView tv_comment_message3;
    @BindView(R.id.tv_comment_message4)
    TextView tv_comment_message4;
    @BindView(R.id.tv_comment_message5)
    TextView tv_comment_message5;

    @BindView(R.id.comment_frame)
    LinearLayout commentFrame;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    @BindView(R.id.next_student)
    LinearLayout nextStudent;
    @BindView(R.id.iv_next)
    ImageView nextIv;
    @BindView(R.id.tv_next)
    TextView nextTv;

    /**
     * Which label (1 to 5) the text typed in comment_edit belongs to; 0 means none, and it is set
     * back to 0 whenever the keyboard hides.
     */
    private int commentMessageIndex = 0;
    private MeLinearSmoothScroller smoothScroller;
    private LinearLayoutManager manager;
    private Activity mActivity;
    private CommentStudentListAdapter studentListAdapter;
    private FPUserPrefUtils mUserPrefUtils;
    /**
     * Id of the student being rated; seeded from the intent, then replaced by the clicked item,
     * the first list entry or the id echoed in each evaluation response.
     */
    private int studentId;
    private int classId;
    private FPUser user;
    /**
     * The five label slots the radio groups write into; they are created in loadData, so they are
     * null until then, and the callbacks below use them.
     */
    private Label label1, label2, label3, label4, label5;
    private ArrayList<Label> labelList = new ArrayList<>();
    /**
     * Adapter position currently highlighted, or -1 when none is, so the click handler knows
     * whether an old highlight must be cleared.
     */
    private int lastPosition = -1;
    /**
     * Position of the student shown in the list, used by the next-student button and the back
     * navigation.
     */
    private int studentIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_create_comment_evalute;
    }

    @Override
    protected FFCreateCommentPresenter initPresenter() {
        return new FFCreateCommentPresenter();
    }

    /**
     * Builds the student strip and wires the listeners; loadData's getStudentListData reads
     * user.getRole(), so it relies on user being set here.
     */
    @Override
    public void initView() {
        mActivity = this;
        mUserPrefUtils = new FPUserPrefUtils(this);
        user = mUserPrefUtils.getUser();
        smoothScroller = new MeLinearSmoothScroller(this);
        studentListAdapter = new CommentStudentListAdapter();
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(studentListAdapter);
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);

        // A tap moves the highlight and loads that student's labels. For example, with item 0
        // highlighted, tapping item 2 clears item 0, marks item 2, takes its id and requests its
        // evaluation.
        studentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (lastPosition != -1) {
                studentListAdapter.getData().get(lastPosition).setClick(false);
                studentListAdapter.notifyItemChanged(lastPosition);
            }
            lastPosition = position;
            studentIndex = position;
            FPUser user = studentListAdapter.getData().get(lastPosition);
            user.setClick(true);
            studentListAdapter.notifyItemChanged(lastPosition);
            studentId = user.getId();
            presenter.getCommentEvaluate(new FPUserPrefUtils(mActivity).getToken(), studentId);
            // Refreshes the next button so it is disabled when the tapped item is the last one.
            checkIndexLast();
        });

        initRgListener();
        // When the soft keyboard closes, the text box is hidden and the pending label index is
        // dropped, so text typed afterwards is not stored against an old label.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(parent, (keyboardShown, top, right, bottom) -> {
                    if (!keyboardShown) {
                        commentMessageIndex = 0;
                        comment_edit.clearFocus();
                        commentFrame.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * All five groups share this activity as their listener; onCheckedChanged tells them apart by
     * group id.
     */
    private void initRgListener() {
        rg_label1.setOnCheckedChangeListener(this);
        rg_label2.setOnCheckedChangeListener(this);
        rg_label3.setOnCheckedChangeListener(this);
        rg_label4.setOnCheckedChangeListener(this);
        rg_label5.setOnCheckedChangeListener(this);
    }

    /**
     * classId only arrives through extras set elsewhere; startActivityForResult below puts only
     * studentId, so classId stays 0 on that path.
     */
    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                studentId = bundle.getInt("studentId", 0);
                classId = bundle.getInt("classId", 0);
            }
        }
        getStudentListData();
        // The labels are created after the list request is sent, before any response can update
        // them.
        initLabelList();

        MultiStateUtils.toLoading(msv);
    }

    private void initLabelList() {
        label1 = new Label();
        label2 = new Label();
        label3 = new Label();
        label4 = new Label();
        label5 = new Label();
    }

    /**
     * Role 1 loads the class's students with classId; any other role loads the students tied to
     * the current account without a class id.
     */
    private void getStudentListData() {
        if (user.getRole() == 1) {
            MobclickAgent.onEvent(this, "T-comment-enter");
            presenter.getTeacherStudentList(mUserPrefUtils.getToken(), classId);
        } else {
            MobclickAgent.onEvent(this, "P-comment-enter");
            presenter.getParentStudentList(mUserPrefUtils.getToken());
        }
    }

    /**
     * Asks for the next label page of the current student; the response goes to
     * getCommentEavaluateSuccess, which resets the form.
     */
    private void getNextData() {
        KLog.d("getCommentEvaluate--->>    getNextData");
        presenter.getCommentEvaluate(mUserPrefUtils.getToken(), studentId);
    }

    @Override
    @OnClick({R.id.back, R.id.next_student, R.id.next_dimension, R.id.tv_comment1, R.id.tv_comment2
            , R.id.tv_comment3, R.id.tv_comment4, R.id.tv_comment5, R.id.tv_comment_content})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_comment5:
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-comment-input");
                } else {
                    MobclickAgent.onEvent(this, "P-comment-input");
                }
                commentMessageIndex = 5;
                showSoftInput(comment_edit);
                break;
            case R.id.tv_comment4:
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-comment-input");
                } else {
                    MobclickAgent.onEvent(this, "P-comment-input");
                }
                commentMessageIndex = 4;
                showSoftInput(comment_edit);
                break;
            case R.id.tv_comment3:
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-comment-input");
                } else {
                    MobclickAgent.onEvent(this, "P-comment-input");
                }
                commentMessageIndex = 3;
                showSoftInput(comment_edit);
                break;
            case R.id.tv_comment2:
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-comment-input");
                } else {
                    MobclickAgent.onEvent(this, "P-comment-input");
                }
                commentMessageIndex = 2;
                showSoftInput(comment_edit);
                break;
            case R.id.tv_comment1:
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-comment-input");
                } else {
                    MobclickAgent.onEvent(this, "P-comment-input");
                }
                commentMessageIndex = 1;
                showSoftInput(comment_edit);
                break;
            case R.id.tv_comment_content:
                setCommentContent();
                break;
            // Advances to the following student unless the current one is last. With 3 students
            // and studentIndex 2, 2 >= 3 - 1, so only the toast and the event run.
            case R.id.next_student:
                if (studentIndex >= studentListAdapter.getData().size() - 1) {
                    FFToast.makeText(this, "最后一位学生了").show();
                    if (user.getRole() == 1) {
                        MobclickAgent.onEvent(this, "T-comment-nextclass-click");
                    } else {
                        MobclickAgent.onEvent(this, "P-comment-nextclass-click");
                    }
                    return;
                }
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-comment-next-click");
                } else {
                    MobclickAgent.onEvent(this, "P-comment-next-click");
                }
                // The index is increased before scrolling so the scroller, the delayed selection
                // and checkIndexLast all use the new position.
                smoothScroller.setTargetPosition(++studentIndex);
                manager.startSmoothScroll(smoothScroller);

                // The 100 ms delay gives the smooth scroll time to lay out the target item before
                // its view is looked up and passed to the adapter's setOnItemClick.
                new Handler().postDelayed(() -> {
                    View view1 = studentListAdapter.getViewByPosition(recyclerView, studentIndex, R.id.item_student);
                    studentListAdapter.setOnItemClick(view1, studentIndex);
                }, 100);
                checkIndexLast();
                break;
            case R.id.next_dimension:
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-comment-switch-click");
                } else {
                    MobclickAgent.onEvent(this, "P-comment-switch-click");
                }
                getNextData();
                break;
            // Opens the comment list for the shown student, clearing activities above it if it is
            // already in the stack; a role other than 1 or 2 does nothing here.
            case R.id.back:
                if (user.getRole() == 1) {
                    MobclickAgent.onEvent(this, "T-homepage-click");
                    Intent intent = new Intent(getActivity(), TeTeacherCommentListActivity.class);
                    // The current adapter entry is passed as a Parcelable extra under "user".
                    intent.putExtra("user", (Parcelable) studentListAdapter.getData().get(studentIndex));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (user.getRole() == 2) {
                    MobclickAgent.onEvent(this, "P-homepage-click");
                    Intent intent = new Intent(getActivity(), PeParentCommentListActivity.class);
                    intent.putExtra("user", (Parcelable) studentListAdapter.getData().get(studentIndex));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Disables the next button and swaps to the "over" icon when studentIndex is at or past the
     * last position; an empty list (size 0) also counts as last.
     */
    private void checkIndexLast() {
        if (studentIndex >= studentListAdapter.getData().size() - 1) {
            nextStudent.setEnabled(false);
            nextIv.setImageResource(R.mipmap.icon_comment_student_next_over);
        } else {
            nextStudent.setEnabled(true);
            nextIv.setImageResource(R.mipmap.icon_comment_student_next);
        }
    }

    /**
     * Saves the typed text to the label chosen by commentMessageIndex and shows it under that
     * label. Empty text is refused with a toast. With index 0 the text is not stored anywhere but
     * the box is still cleared.
     */
    private void setCommentContent() {
        String content = comment_edit.getText().toString();

        if (TextUtils.isEmpty(content)) {
            FFToast.makeText(this, "请输入内容!").show();
            return;
        }

        if (commentMessageIndex == 1) {
            tv_comment_message1.setText(content);
            tv_comment_message1.setVisibility(View.VISIBLE);
            label1.setContent(content);
        } else if (commentMessageIndex == 2) {
            tv_comment_message2.setText(content);
            tv_comment_message2.setVisibility(View.VISIBLE);
            label2.setContent(content);
        } else if (commentMessageIndex == 3) {
            tv_comment_message3.setText(content);
            tv_comment_message3.setVisibility(View.VISIBLE);
            label3.setContent(content);
        } else if (commentMessageIndex == 4) {
            tv_comment_message4.setText(content);
            tv_comment_message4.setVisibility(View.VISIBLE);
            label4.setContent(content);
        } else if (commentMessageIndex == 5) {
            tv_comment_message5.setText(content);
            tv_comment_message5.setVisibility(View.VISIBLE);
            label5.setContent(content);
        }

        // The box is cleared before hiding the keyboard so the next label starts empty; hiding it
        // then resets commentMessageIndex through the layout listener.
        comment_edit.setText("");
        hideSoftInput();
    }


    /**
     * Submits only when every label has a star; -1 marks an unrated label. For example, after
     * rating label1 good (5) and labels 2 to 4, label5 is still -1, so nothing is sent until it is
     * rated.
     */
    private void checkComment() {
        if (label1.getStar() == -1 || label2.getStar() == -1
                || label3.getStar() == -1 || label4.getStar() == -1
                || label5.getStar() == -1) {
            return;
        }
        KLog.d("开始comment ：检测完成开始发送评价");
        createComment();
    }

    /**
     * Rebuilds the shared list in label order 1 to 5, so the JSON array order matches the label
     * rows on screen; text is sent only if it was saved before the fifth rating triggered this.
     */
    private void createComment() {
        labelList.clear();
        labelList.add(label1);
        labelList.add(label2);
        labelList.add(label3);
        labelList.add(label4);
        labelList.add(label5);
        KLog.d("jsonStr--->>> " + JsonUtil.getJsonStr(labelList));
        // studentId is sent as a string, together with the serialized labels and a freshly read
        // token.
        presenter.createComment(new FPUserPrefUtils(mActivity).getToken(), studentId + "", JsonUtil.getJsonStr(labelList));
    }

    /**
     * Launch helper that passes only the student id; the caller gets RESULT_OK back after a
     * successful submission.
     */
    public static void startActivityForResult(Activity activity, int studentId, int requestCode) {
        Intent intent = new Intent(activity, FFCreateCommentActivity.class);
        intent.putExtra("studentId", studentId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * One rating sent to the server: the label id from the evaluation response, the star value (1,
     * 3 or 5, or -1 while unrated) and optional text, which is null after a reset.
     */
    class Label {
        private int id;
        private int star = -1;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * 切换一组评价：
     * 输入一组评价标签：
     * curPage :当前的评价标签页码， totalPage :总的标签页码
     * student :标签的学生bean类  labelList:  当前的标签项
     */
    @Override
    public void getCommentEavaluateSuccess(int code, FpCommentEvaluateData data) {
        // The form is cleared first so choices and text from the previous page never carry over to
        // the new labels.
        resetCommentViews();
        curPage.setText(data.getCurPage() + "/");
        totalPage.setText(data.getTotalPage() + "页");

        FpCommentEvaluateData.StudentBean student = data.getStudent();
        List<FpCommentEvaluateData.LabelListBean> labelList = data.getLabelList();
        // The response's student id replaces the local one, so later submissions and next-page
        // requests target that student.
        studentId = student.getId();

        // The screen has exactly five rows; any other count shows an error toast and resets only
        // the stars, leaving the old label ids and names in place.
        if (labelList.size() == 5) {
            label1.setId(labelList.get(0).getId());
            label1.setStar(-1);
            label2.setId(labelList.get(1).getId());
            label2.setStar(-1);
            label3.setId(labelList.get(2).getId());
            label3.setStar(-1);
            label4.setId(labelList.get(3).getId());
            label4.setStar(-1);
            label5.setId(labelList.get(4).getId());
            label5.setStar(-1);
        } else {
            FFToast.makeText(getActivity(), "数据错误").show();
            label1.setStar(-1);
            label2.setStar(-1);
            label3.setStar(-1);
            label4.setStar(-1);
            label5.setStar(-1);
            return;
        }
        label1_name.setText(labelList.get(0).getName());
        label2_name.setText(labelList.get(1).getName());
        label3_name.setText(labelList.get(2).getName());
        label4_name.setText(labelList.get(3).getName());
        label5_name.setText(labelList.get(4).getName());
    }

    /**
     * 每次输入新的评价之前，都把ui全部恢复到最初的样式
     */
    private void resetCommentViews() {
        // The listener is detached around clearCheck so the programmatic clear does not run
        // onCheckedChanged and log a rating click.
        rg_label1.setOnCheckedChangeListener(null);
        rg_label1.clearCheck();
        rg_label1.setOnCheckedChangeListener(this);

        rg_label2.setOnCheckedChangeListener(null);
        rg_label2.clearCheck();
        rg_label2.setOnCheckedChangeListener(this);

        rg_label3.setOnCheckedChangeListener(null);
        rg_label3.clearCheck();
        rg_label3.setOnCheckedChangeListener(this);

        rg_label4.setOnCheckedChangeListener(null);
        rg_label4.clearCheck();
        rg_label4.setOnCheckedChangeListener(this);

        rg_label5.setOnCheckedChangeListener(null);
        rg_label5.clearCheck();
        rg_label5.setOnCheckedChangeListener(this);

        tv_comment_message1.setText("");
        tv_comment_message2.setText("");
        tv_comment_message3.setText("");
        tv_comment_message4.setText("");
        tv_comment_message5.setText("");
        label1.setContent(null);
        label2.setContent(null);
        label3.setContent(null);
        label4.setContent(null);
        label5.setContent(null);

        tv_comment_message1.setVisibility(View.GONE);
        tv_comment_message2.setVisibility(View.GONE);
        tv_comment_message3.setVisibility(View.GONE);
        tv_comment_message4.setVisibility(View.GONE);
        tv_comment_message5.setVisibility(View.GONE);

        // Placeholder page text; a successful evaluation response overwrites it right after this
        // reset.
        curPage.setText("1");
    }

    @Override
    public void getCommentEavaluateFailed(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
    }

    /**
     * Reports RESULT_OK to the caller, then loads the next label page for the same student and
     * posts a refresh event.
     */
    @Override
    public void createCommentSuccess() {
        labelList.clear();
        FFToast.makeText(getActivity(), "评价成功").show();
        setResult(RESULT_OK);
        getNextData();
        new RefreshEverydayTask().post();
    }

    @Override
    public void createCommentFailed(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
    }

    @Override
    public void createRadomCommentSuccess(FpEvaluateRandomResultData data) {

    }

    @Override
    public void createRadomCommentFailed(int code, String message) {
        FFToast.makeText(this, message).show();
    }

    @Override
    public void getStudentListSuccess(int code, ArrayList<FPUser> list) {
        // For ids [7, 9, 12] and an incoming studentId of 9, the loop sets studentIndex to 1; with
        // studentId 0 the first student (id 7) is used, and if no id matches the index stays 0.
        if (list.size() > 0) {
            MultiStateUtils.toContent(msv);
            studentListAdapter.setNewData(list);

            studentIndex = 0;
            if (studentId != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == studentId) {
                        studentIndex = i;
                        break;
                    }
                }
            } else {
                studentId = list.get(0).getId();
            }
            checkIndexLast();
            // The short delay lets the RecyclerView lay out the new data before scrolling to the
            // chosen student and passing its view to setOnItemClick.
            new Handler().postDelayed(() -> {
                smoothScroller.setTargetPosition(studentIndex);
                manager.startSmoothScroll(smoothScroller);
                View view1 = studentListAdapter.getViewByPosition(recyclerView, studentIndex, R.id.item_student);
                studentListAdapter.setOnItemClick(view1, studentIndex);
            }, 10);
        } else {
            // An empty list switches the state view to its empty page and selects no student.
            MultiStateUtils.setEmpty(msv, "暂没有学生");
        }
    }

    @Override
    public void getStudentListFail(int code, String message) {
        FFToast.makeText(this, message).show();
    }

    /**
     * Maps bad, common and good to 1, 3 and 5 stars for the label of that group and tries to
     * submit after every change; a checkedId with no matching button, such as a cleared group,
     * changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (user.getRole() == 1) {
            MobclickAgent.onEvent(this, "T-comment-emote-click");
        } else {
            MobclickAgent.onEvent(this, "P-comment-emote-click");
        }
        switch (group.getId()) {
            case R.id.rg_label1:
                switch (checkedId) {
                    case R.id.label1_bad:
                        label1.setStar(1);
                        checkComment();
                        break;
                    case R.id.label1_common:
                        label1.setStar(3);
                        checkComment();
                        break;
                    case R.id.label1_good:
                        label1.setStar(5);
                        checkComment();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rg_label2:
                switch (checkedId) {
                    case R.id.label2_bad:
                        label2.setStar(1);
                        checkComment();
                        break;
                    case R.id.label2_common:
                        label2.setStar(3);
                        checkComment();
                        break;
                    case R.id.label2_good:
                        label2.setStar(5);
                        checkComment();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rg_label3:
                switch (checkedId) {
                    case R.id.label3_bad:
                        label3.setStar(1);
                        checkComment();
                        break;
                    case R.id.label3_common:
                        label3.setStar(3);
                        checkComment();
                        break;
                    case R.id.label3_good:
                        label3.setStar(5);
                        checkComment();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rg_label4:
                switch (checkedId) {
                    case R.id.label4_bad:
                        label4.setStar(1);
                        checkComment();
                        break;
                    case R.id.label4_common:
                        label4.setStar(3);
                        checkComment();
                        break;
                    case R.id.label4_good:
                        label4.setStar(5);
                        checkComment();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rg_label5:
                switch (checkedId) {
                    case R.id.label5_bad:
                        label5.setStar(1);
                        checkComment();
                        break;
                    case R.id.label5_common:
                        label5.setStar(3);
                        checkComment();
                        break;
                    case R.id.label5_good:
                        label5.setStar(5);
                        checkComment();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     */
    public  void showSoftInput(EditText mEditText) {
        // The input frame is shown and the box made focusable before requesting focus, since focus
        // and the keyboard need a visible, focusable view.
        commentFrame.setVisibility(View.VISIBLE);
        comment_edit.setFocusable(true);
        comment_edit.setFocusableInTouchMode(true);
        comment_edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the focus came from code and not from a touch
        // on the box.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);

    }

    /**
     * 隐藏软键盘
     */
    public  void hideSoftInput() {
        // Delegates to the inherited hideSoftKeyboard; the keyboard listener set in initView then
        // hides the input frame.
        hideSoftKeyboard();
    }
}
