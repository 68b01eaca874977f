/*
 * Shows one received evaluation of a student in read-only form. loadData takes the evaluation id,
 * the student and the evaluation from the intent, fills the header with the names and avatar, and
 * hides the navigation controls. It then asks the presenter for the detail and to mark the
 * evaluation read. When the detail arrives, the first five sub-evaluations supply the five row
 * names, and each row selects one of its three icons according to its star count. A failed detail
 * request only shows a toast.
 */
package com.cn.dalnonix.module.evaluate.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.evaluate.model.FpEvaluate;
import com.cn.dalnonix.module.evaluate.model.FpEvaluateDetailData;
import com.cn.dalnonix.module.evaluate.presenter.FFCommentDetailPresenter;
import com.cn.dalnonix.module.evaluate.view.FFCommentDetailView;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;

import java.util.ArrayList;

import per.goweii.actionbarex.common.ActionBarCommon;
import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 评价详情页
 */
public class FFCommentDetailActivity extends BaseActivity<FFCommentDetailPresenter> implements FFCommentDetailView {


    /**
     * Set by FFCommentDetailActivity_ViewBinding from R.id.abc.
     */
    @BindView(R.id.abc)
    ActionBarCommon abc;

    /**
     * Evaluation id from the intent extra "id"; it is sent with both presenter requests.
     */
    private String id;
    /**
     * Supplies the name and avatar shown in the header.
     */
    private FPUser student;

    /**
     * Supplies the evaluator's name for the header.
     */
    private FpEvaluate fpEvaluate;
    private Activity mActivity;

    private RelativeLayout top_layout;
    private RelativeLayout bottom_layout;

    /**
     * Created empty in loadData and collected in labelList.
     */
    private Label label1;
    private Label label2;
    private Label label3;
    private Label label4;
    private Label label5;

    private RelativeLayout back;
    private RelativeLayout next;

    /**
     * Row names, set from the label names of the first five sub-evaluations.
     */
    private TextView label1_name, label2_name, label3_name, label4_name, label5_name;
    /**
     * Three icons per row; the selected one marks the star level: bad for 1, common for 3, good
     * for 5.
     */
    private ImageView label1_bad, label1_common, label1_good;
    private ImageView label2_bad, label2_common, label2_good;
    private ImageView label3_bad, label3_common, label3_good;
    private ImageView label4_bad, label4_common, label4_good;
    private ImageView label5_bad, label5_common, label5_good;

    private ImageView logo;
    private TextView name;
    private TextView please;
    //用户选择的评价标签

    private ArrayList<Label> labelList = new ArrayList<>();

    @Override
    protected FFCommentDetailPresenter initPresenter() {
        return new FFCommentDetailPresenter();
    }

    @Override
    public void initView() {
        // mActivity is later used as the Context for reading the stored token.
        mActivity = this;

        logo = findViewById(R.id.logo);
        // Each view registers this activity as its click listener, which requires the activity,
        // through BaseActivity, to implement View.OnClickListener.
        logo.setOnClickListener(this);

        top_layout = findViewById(R.id.top_layout);
        top_layout.setOnClickListener(this);


        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        next = findViewById(R.id.next);
        next.setOnClickListener(this);

        bottom_layout = findViewById(R.id.bottom_layout);
        bottom_layout.setOnClickListener(this);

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
        please = findViewById(R.id.please);


        name.setOnClickListener(this);
    }

    @Override
    protected void loadData() {



        // The intent must carry "id", "student" and "fpEvaluate"; if student or fpEvaluate is
        // missing, the header lines below throw on null.
        id = getIntent().getStringExtra("id");

        student = (FPUser) getIntent().getSerializableExtra("student");
        fpEvaluate = (FpEvaluate) getIntent().getSerializableExtra("fpEvaluate");
        // The header reads evaluator name + "对" + student name + "的评价"; for example, names A and B
        // give "A对B的评价".
        name.setText(fpEvaluate.getName() + "对" + student.getName() + "的评价");
        // Loads the student's avatar into logo as a circular image.
        ImageLoader.circleImage(logo, student.getAvatar());


        //顶部标题
        please.setVisibility(View.GONE);
        //顶部可操作布局 隐藏
        back.setVisibility(View.GONE);
        // back and next stay hidden on this screen, so their click listeners cannot fire.
        next.setVisibility(View.GONE);


        label1 = new Label();
        label2 = new Label();
        label3 = new Label();
        label4 = new Label();
        label5 = new Label();


        // Keeps the five Label objects in row order 1 to 5.
        labelList.add(label1);
        labelList.add(label2);
        labelList.add(label3);
        labelList.add(label4);
        labelList.add(label5);

        // Requests the detail first and then the read mark, both with the stored token and the
        // same id; the rows stay empty until getCommentDetailSuccess is called back.
        getData();

        msgRead();
    }


    /**
     * Asks the presenter for the evaluation detail by id; this class implements the
     * getCommentDetailSuccess and getCommentDetailFailed callbacks for the result.
     */
    private void getData() {

        presenter.commentDetail(new FPUserPrefUtils(mActivity).getToken(), id);
    }


    /**
     * 标记某条消息已读
     */
    private void msgRead() {

        // Passes the string "true" as the read flag, along with the token and the evaluation id.
        presenter.parentEvaluateRead(new FPUserPrefUtils(mActivity).getToken(), id, "true");

    }


    /**
     * Expects at least five sub-evaluations, since rows map to indexes 0 to 4; a shorter list
     * makes get throw IndexOutOfBoundsException before the later rows are filled.
     */
    @Override
    public void getCommentDetailSuccess(int code, FpEvaluateDetailData data) {
        //加载评语

        ArrayList<FpEvaluate> fpEvaluates = data.getSubEvaluates();
        label1_name.setText(fpEvaluates.get(0).getLabelName());
        label2_name.setText(fpEvaluates.get(1).getLabelName());
        label3_name.setText(fpEvaluates.get(2).getLabelName());
        label4_name.setText(fpEvaluates.get(3).getLabelName());
        label5_name.setText(fpEvaluates.get(4).getLabelName());

        // Only stars of 1, 3 or 5 change the icons; any other value, such as 2 or 4, leaves the
        // row's three icons as they were.
        if (fpEvaluates.get(0).getStars()==1){
            label1_bad.setSelected(true);
            label1_common.setSelected(false);
            label1_good.setSelected(false);

        }else if (fpEvaluates.get(0).getStars()==3) {
            // For stars 3, only the common icon ends up selected and bad and good are cleared.
            label1_bad.setSelected(false);
            label1_common.setSelected(true);
            label1_good.setSelected(false);
        }else if (fpEvaluates.get(0).getStars()==5) {
            label1_bad.setSelected(false);
            label1_common.setSelected(false);
            label1_good.setSelected(true);
        }


        // Same mapping for the second row; each row reads its own index, so a row with stars 5
        // selects only its good icon.
        if (fpEvaluates.get(1).getStars()==1){
            label2_bad.setSelected(true);
            label2_common.setSelected(false);
            label2_good.setSelected(false);

        }else if (fpEvaluates.get(1).getStars()==3) {
            label2_bad.setSelected(false);
            label2_common.setSelected(true);
            label2_good.setSelected(false);
        }else if (fpEvaluates.get(1).getStars()==5) {
            label2_bad.setSelected(false);
            label2_common.setSelected(false);
            label2_good.setSelected(true);
        }


        if (fpEvaluates.get(2).getStars()==1){
            label3_bad.setSelected(true);
            label3_common.setSelected(false);
            label3_good.setSelected(false);

        }else if (fpEvaluates.get(2).getStars()==3) {
            label3_bad.setSelected(false);
            label3_common.setSelected(true);
            label3_good.setSelected(false);
        }else if (fpEvaluates.get(2).getStars()==5) {
            label3_bad.setSelected(false);
            label3_common.setSelected(false);
            label3_good.setSelected(true);
        }


        if (fpEvaluates.get(3).getStars()==1){
            label4_bad.setSelected(true);
            label4_common.setSelected(false);
            label4_good.setSelected(false);

        }else if (fpEvaluates.get(3).getStars()==3) {
            label4_bad.setSelected(false);
            label4_common.setSelected(true);
            label4_good.setSelected(false);
        }else if (fpEvaluates.get(3).getStars()==5) {
            label4_bad.setSelected(false);
            label4_common.setSelected(false);
            label4_good.setSelected(true);
        }


        // The fifth row uses index 4, the last one read; any entries after it are ignored.
        if (fpEvaluates.get(4).getStars()==1){
            label5_bad.setSelected(true);
            label5_common.setSelected(false);
            label5_good.setSelected(false);

        }else if (fpEvaluates.get(4).getStars()==3) {
            label5_bad.setSelected(false);
            label5_common.setSelected(true);
            label5_good.setSelected(false);
        }else if (fpEvaluates.get(4).getStars()==5) {
            label5_bad.setSelected(false);
            label5_common.setSelected(false);
            label5_good.setSelected(true);
        }

    }

    @Override
    public void getCommentDetailFailed(int code, String message) {
        // Shows the failure message as a toast; the rows keep their empty state.
        FFToast.makeText(getActivity(), message).show();

    }

    @Override
    protected int getLayoutId() {
        // initView dereferences every view it looks up, so this layout must contain all of those
        // ids.
        return R.layout.ff_activity_comment_detail;
    }


    /**
     * 标签id 标签名称 标签评价
     */
    class Label {
        /**
         * Plain holder with no validation; id and star default to 0 and content to null until they
         * are set.
         */
        private int id;//标签id
        private int star;//标签评价
        private String content;//标签名称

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
