/*
 * Shows one student with five named labels and lets the user rate each label bad, common or good,
 * sending the ratings as soon as every label has one. loadData creates five Label holders in
 * labelList and then asks the presenter for data; getCommentEavaluateSuccess copies the returned
 * label ids into those holders by position, resets their stars to -1 and fills the header and
 * label names. Each rating click stores 1, 3 or 5 in the matching Label and calls checkComment,
 * which hands labelList to the presenter as JSON once no star is -1. A successful submission shows
 * a toast, requests data again and posts ParentInviteTeacherEvent, while the next button requests
 * data without submitting.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ParentInviteTeacherEvent;
import com.cn.dalnonix.module.evaluate.model.FpCommentEvaluateData;
import com.cn.dalnonix.module.evaluate.model.FpEvaluate;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateRandomResultData;
import com.cn.dalnonix.module.evaluate.presenter.FFCreateCommentPresenter;
import com.cn.dalnonix.module.evaluate.view.FFCreateCommentView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class FFRadomCreateCommentActivity extends BaseActivity<FFCreateCommentPresenter> implements FFCreateCommentView {

    private ImageView logo;
    private RelativeLayout top_layout;
    private TextView label1_name;
    private ImageView label1_bad;
    private ImageView label1_common;
    private ImageView label1_good;
    private TextView label2_name;
    private ImageView label2_bad;
    private ImageView label2_common;
    private ImageView label2_good;
    private TextView label3_name;
    private ImageView label3_bad;
    private ImageView label3_common;
    private ImageView label3_good;
    private TextView label4_name;
    private ImageView label4_bad;
    private ImageView label4_common;
    private ImageView label4_good;
    private TextView label5_name;
    private ImageView label5_bad;
    private ImageView label5_common;
    private ImageView label5_good;
    private TextView name;

    private int labelStar1 = -1;
    private int labelStar2 = -1;
    private int labelStar3 = -1;
    private int labelStar4 = -1;
    private int labelStar5 = -1;

    /**
     * Holds label1 to label5 in that order, so index i pairs with the i-th entry of the last label
     * list response and with the order of the JSON sent on submission.
     */
    private ArrayList<Label> labelList = new ArrayList<>();
    private Label label1;
    private Label label2;
    private Label label3;
    private Label label4;
    private Label label5;
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.next)
    RelativeLayout next;
    @BindView(R.id.back)
    RelativeLayout back;
    private RelativeLayout bottom_layout;

    /**
     * Stays 0 until a successful response, because startActivity passes no extras; the first
     * request uses 0 and later requests use the student id from the last response that had five
     * labels.
     */
    private int studentId;
    private FpEvaluate fpEvaluate;

    private boolean dataLoading = false;
    private boolean isRondom = false;
    private Activity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_radom_create_comment_evalute;
    }

    @Override
    protected FFCreateCommentPresenter initPresenter() {
        return new FFCreateCommentPresenter();
    }

    @Override
    public void initView() {
        // Kept as the context for toasts and for reading the stored token.
        mActivity = this;
        logo = findViewById(R.id.logo);
        // Every view found here gets this activity as its click listener, including the name,
        // label name and logo views, which onClick ignores.
        logo.setOnClickListener(this);
        top_layout = findViewById(R.id.top_layout);
        top_layout.setOnClickListener(this);
        label1_name = findViewById(R.id.label1_name);
        label1_name.setOnClickListener(this);
        label1_bad = findViewById(R.id.label1_bad);
        label1_bad.setOnClickListener(this);
        label1_common = findViewById(R.id.label1_common);
        label1_common.setOnClickListener(this);
        label1_good = findViewById(R.id.label1_good);
        label1_good.setOnClickListener(this);
        label2_name = findViewById(R.id.label2_name);
        label2_name.setOnClickListener(this);
        label2_bad = findViewById(R.id.label2_bad);
        label2_bad.setOnClickListener(this);
        label2_common = findViewById(R.id.label2_common);
        label2_common.setOnClickListener(this);
        label2_good = findViewById(R.id.label2_good);
        label2_good.setOnClickListener(this);
        label3_name = findViewById(R.id.label3_name);
        label3_name.setOnClickListener(this);
        label3_bad = findViewById(R.id.label3_bad);
        label3_bad.setOnClickListener(this);
        label3_common = findViewById(R.id.label3_common);
        label3_common.setOnClickListener(this);
        label3_good = findViewById(R.id.label3_good);
        label3_good.setOnClickListener(this);
        label4_name = findViewById(R.id.label4_name);
        label4_name.setOnClickListener(this);
        label4_bad = findViewById(R.id.label4_bad);
        label4_bad.setOnClickListener(this);
        label4_common = findViewById(R.id.label4_common);
        label4_common.setOnClickListener(this);
        label4_good = findViewById(R.id.label4_good);
        label4_good.setOnClickListener(this);
        label5_name = findViewById(R.id.label5_name);
        label5_name.setOnClickListener(this);
        label5_bad = findViewById(R.id.label5_bad);
        label5_bad.setOnClickListener(this);
        label5_common = findViewById(R.id.label5_common);
        label5_common.setOnClickListener(this);
        label5_good = findViewById(R.id.label5_good);
        label5_good.setOnClickListener(this);
        name = findViewById(R.id.name);
        name.setOnClickListener(this);
        // back and next are not looked up here; they are the @BindView fields filled by the
        // generated binding class, so that binding must have run before this line or these calls
        // fail on null.
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        
    }

    /**
     * The five Label objects must exist before any response, because the success callback fills
     * labelList by index 0 to 4. A fresh Label has star -1, so nothing is submitted before a
     * response is applied.
     */
    @Override
    protected void loadData() {
        // The five Label objects are created once and reused for every student; later responses
        // only overwrite their ids and stars.
        label1 = new Label();
        label2 = new Label();
        label3 = new Label();
        label4 = new Label();
        label5 = new Label();
        labelList.add(label1);
        labelList.add(label2);
        labelList.add(label3);
        labelList.add(label4);
        labelList.add(label5);
        getData();
    }

    private void getData() {
        // Requests evaluation data for the current studentId with the token stored in user
        // preferences.
        presenter.getCommentEvaluate(new FPUserPrefUtils(mActivity).getToken(), studentId);
    }

    @Override
    public void onClick(View v) {
        // Each rating case selects one of the label's three images and clears the other two, so at
        // most one is selected per label, then stores bad as 1, common as 3 and good as 5. For
        // example, tapping label2_common sets label2's star to 3 and, if the other four labels are
        // already rated, submits at once.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.label1_bad:
                label1_bad.setSelected(true);
                label1_common.setSelected(false);
                label1_good.setSelected(false);
                label1.setStar(1);
                checkComment();
                break;
            case R.id.label1_common:
                label1_bad.setSelected(false);
                label1_common.setSelected(true);
                label1_good.setSelected(false);
                label1.setStar(3);
                checkComment();
                break;
            case R.id.label1_good:
                label1_bad.setSelected(false);
                label1_common.setSelected(false);
                label1_good.setSelected(true);
                label1.setStar(5);
                checkComment();
                break;
            case R.id.label2_bad:
                label2_bad.setSelected(true);
                label2_common.setSelected(false);
                label2_good.setSelected(false);
                label2.setStar(1);
                checkComment();
                break;
            case R.id.label2_common:
                label2_bad.setSelected(false);
                label2_common.setSelected(true);
                label2_good.setSelected(false);
                label2.setStar(3);
                checkComment();
                break;
            case R.id.label2_good:
                label2_bad.setSelected(false);
                label2_common.setSelected(false);
                label2_good.setSelected(true);
                label2.setStar(5);
                checkComment();
                break;
            case R.id.label3_bad:
                label3_bad.setSelected(true);
                label3_common.setSelected(false);
                label3_good.setSelected(false);
                label3.setStar(1);
                checkComment();
                break;
            case R.id.label3_common:
                label3_bad.setSelected(false);
                label3_common.setSelected(true);
                label3_good.setSelected(false);
                label3.setStar(3);
                checkComment();
                break;
            case R.id.label3_good:
                label3_bad.setSelected(false);
                label3_common.setSelected(false);
                label3_good.setSelected(true);
                label3.setStar(5);
                checkComment();
                break;
            case R.id.label4_bad:
                label4_bad.setSelected(true);
                label4_common.setSelected(false);
                label4_good.setSelected(false);
                label4.setStar(1);
                checkComment();
                break;
            case R.id.label4_common:
                label4_bad.setSelected(false);
                label4_common.setSelected(true);
                label4_good.setSelected(false);
                label4.setStar(3);
                checkComment();
                break;
            case R.id.label4_good:
                label4_bad.setSelected(false);
                label4_common.setSelected(false);
                label4_good.setSelected(true);
                label4.setStar(5);
                checkComment();
                break;
            case R.id.label5_bad:
                label5_bad.setSelected(true);
                label5_common.setSelected(false);
                label5_good.setSelected(false);
                label5.setStar(1);
                checkComment();
                break;
            case R.id.label5_common:
                label5_bad.setSelected(false);
                label5_common.setSelected(true);
                label5_good.setSelected(false);
                label5.setStar(3);
                checkComment();
                break;
            case R.id.label5_good:
                label5_bad.setSelected(false);
                label5_common.setSelected(false);
                label5_good.setSelected(true);
                label5.setStar(5);
                checkComment();
                break;
            // Requests data again without sending the current ratings.
            case R.id.next:
                getData();
                break;
            // These views have listeners from initView but no action.
            case R.id.name:
                break;
            case R.id.label1_name:
                break;
            case R.id.label2_name:
                break;
            case R.id.label3_name:
                break;
            case R.id.label4_name:
                break;
            case R.id.label5_name:
                break;
            case R.id.logo:
                break;

        }
    }

    /**
     * Runs after every rating click, so no separate submit button is needed: the ratings go out as
     * soon as all five stars differ from -1. While that holds, each further rating click sends the
     * full set again, until a reload with five labels resets the stars to -1.
     */
    private void checkComment() {
        if (label1.getStar() != -1 && label2.getStar() != -1
                && label3.getStar() != -1 && label4.getStar() != -1
                && label5.getStar() != -1) {
            createComment();
        }


    }

    private void createComment() {
        // Sends studentId as a string and all five Label objects serialized by JsonUtil into one
        // string, in list order.
        presenter.createRadomComment(new FPUserPrefUtils(mActivity).getToken(), studentId + "", JsonUtil.getJsonStr(labelList));
    }


    /**
     * Starts the screen with no extras, so the first request uses studentId 0.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FFRadomCreateCommentActivity.class));
    }


    @Override
    public void getCommentEavaluateSuccess(int code, FpCommentEvaluateData response) {

        // The student header and studentId are updated only after the label count is checked. A
        // response without exactly five labels leaves the student, label names and stars as they
        // were.
        FpCommentEvaluateData.StudentBean student = response.getStudent();
        List<FpCommentEvaluateData.LabelListBean> labelListBeans = response.getLabelList();

        // Data is applied by position: the i-th bean's id goes into labelList.get(i) and its star
        // goes back to -1, dropping any rating made for the previous student.
        if (labelListBeans.size() == 5) {
            for (int i = 0; i < 5; i++) {
                FpCommentEvaluateData.LabelListBean bean = labelListBeans.get(i);
                Label label = this.labelList.get(i);
                label.setId(bean.getId());
                label.setStar(-1);
            }
        } else {
            // Returns before the header or the selection images are touched.
            Toast.makeText(mActivity, "数据错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // From here on, next and the reload after a submission use this student's id.
        studentId = student.getId();
        ImageLoader.circleImage(logo, student.getAvatar());
        name.setText(student.getName());
        label1_name.setText(labelListBeans.get(0).getName());
        label2_name.setText(labelListBeans.get(1).getName());
        label3_name.setText(labelListBeans.get(2).getName());
        label4_name.setText(labelListBeans.get(3).getName());
        label5_name.setText(labelListBeans.get(4).getName());
        // Clears all fifteen rating images so the screen matches the stars reset above.
        label1_bad.setSelected(false);
        label1_common.setSelected(false);
        label1_good.setSelected(false);
        label2_bad.setSelected(false);
        label2_common.setSelected(false);
        label2_good.setSelected(false);
        label3_bad.setSelected(false);
        label3_common.setSelected(false);
        label3_good.setSelected(false);
        label4_bad.setSelected(false);
        label4_common.setSelected(false);
        label4_good.setSelected(false);
        label5_bad.setSelected(false);
        label5_common.setSelected(false);
        label5_good.setSelected(false);

    }

    @Override
    public void getCommentEavaluateFailed(int code, String message) {

    }

    @Override
    public void createCommentSuccess() {

    }

    @Override
    public void createCommentFailed(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
    }

    @Override
    public void createRadomCommentSuccess(FpEvaluateRandomResultData randomResult) {
        // A taskStatus of 0 shows a toast with the task bonus appended; any other value shows a
        // plain success toast.
        if (randomResult.getTaskStatus() == 0) {
            Toast.makeText(mActivity, "积分+" + randomResult.getTaskBonus(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, "点评成功", Toast.LENGTH_SHORT).show();
        }
        // If the reload returns five labels, every star is reset to -1, so checkComment will not
        // submit again until all five labels are rated anew.
        getData();
        // Posts the event so that other subscribers can react to the new comment.
        new ParentInviteTeacherEvent().post();
    }

    @Override
    public void createRadomCommentFailed(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
    }

    @Override
    public void getStudentListFail(int code, String message) {

    }

    @Override
    public void getStudentListSuccess(int code, ArrayList<FPUser> student) {

    }


    /**
     * One rated label as sent to the server: id comes from the last response, and star is -1 while
     * unrated, or 1, 3 or 5 after a click.
     */
    class Label {
        private int id;
        /**
         * -1 marks an unrated label; checkComment treats any other value as rated.
         */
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

}
