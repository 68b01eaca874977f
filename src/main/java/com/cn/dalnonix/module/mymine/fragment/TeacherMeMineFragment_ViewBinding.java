/*
 * Binds TeacherMeMineFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it to the field's type. For fifteen ids
 * it also attaches a DebouncingOnClickListener that forwards the click to onViewClicked. Each view
 * that gets a listener is kept in a field so that unbind can detach it. unbind clears every
 * injected field and the listeners, and may run only once.
 */
package com.cn.dalnonix.module.mymine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.dalnonix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import per.goweii.actionbarex.ActionBarEx;

public class TeacherMeMineFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. It is set to null by unbind and serves as the marker that the
     * bindings are released.
     */
    private TeacherMeMineFragment target;
    /**
     * Views carrying a click listener, kept only so that unbind can remove the listener. Several
     * of them have no matching field in the fragment.
     */
    private View llUserInfoView;
    private View aboutFootView;
    private View defaultIconView;
    private View userIconView;
    private View loginOutView;
    private View changeRoleView;
    private View mineScanView;
    private View mineSettingView;
    private View llTaskView;
    private View llOtherView;
    private View rlQuestionView;
    private View rlAnswerView;
    private View rlArticleView;
    private View relaAnswerInfoView;
    private View llFollowView;


    public TeacherMeMineFragment_ViewBinding(TeacherMeMineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ActionBarEx.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'mUserSchool'", TextView.class);
        // For a view that is both injected and clickable, it is found once and then cast, so one
        // lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onViewClicked'");

        target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        llUserInfoView = view;

        // DebouncingOnClickListener drops a click that arrives right after a handled one, so a
        // fast double tap cannot start the same screen twice. The view passed in lets
        // onViewClicked switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mIntegralCount = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'mIntegralCount'", TextView.class);
        target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mPraiseCount'", TextView.class);
        target.mAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'mAttentionCount'", TextView.class);
        target.mQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'mQuestionCount'", TextView.class);
        target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'mAnswerCount'", TextView.class);
        target.mArticleCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'mArticleCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_foot, "field 'about_foot' and method 'onViewClicked'");

        target.about_foot = Utils.castView(view, R.id.about_foot, "field 'about_foot'", LinearLayout.class);
        aboutFootView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.default_icon, "field 'default_icon' and method 'onViewClicked'");

        target.default_icon = Utils.castView(view, R.id.default_icon, "field 'default_icon'", ImageView.class);
        defaultIconView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.answer_portrait = Utils.findRequiredViewAsType(source, R.id.answer_portrait, "field 'answer_portrait'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.userIocn, "field 'userIcon' and method 'onViewClicked'");

        target.userIcon = Utils.castView(view, R.id.userIocn, "field 'userIcon'", CircleImageView.class);
        userIconView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.change_role_text = Utils.findRequiredViewAsType(source, R.id.change_role_text, "field 'change_role_text'", TextView.class);
        target.task_count = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'task_count'", TextView.class);
        target.other_count = Utils.findRequiredViewAsType(source, R.id.other_count, "field 'other_count'", TextView.class);
        target.answer_name = Utils.findRequiredViewAsType(source, R.id.answer_name, "field 'answer_name'", TextView.class);
        // red_point is injected as a TextView, matching the field type, so the layout's view for
        // that id must be a TextView.
        target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
        target.notSchoolPoint = Utils.findRequiredViewAsType(source, R.id.not_school_point, "field 'notSchoolPoint'", ImageView.class);

        // From here on the ids are bound only to the click method. No field is assigned, and the
        // view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
        loginOutView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_role, "method 'onViewClicked'");
        changeRoleView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_scan, "method 'onViewClicked'");
        mineScanView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
        mineSettingView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
        llTaskView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_other, "method 'onViewClicked'");
        llOtherView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_question, "method 'onViewClicked'");
        rlQuestionView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_answer, "method 'onViewClicked'");
        rlAnswerView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_article, "method 'onViewClicked'");
        rlArticleView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rela_answer_info leads to the Q&A profile editor, which onViewClicked opens only after
        // mMineUserInfo has loaded.
        view = Utils.findRequiredView(source, R.id.rela_answer_info, "method 'onViewClicked'");
        relaAnswerInfoView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onViewClicked'");
        llFollowView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        TeacherMeMineFragment target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Cleared before anything else, so the binding is marked released even though the fields
        // are nulled afterwards.
        this.target = null;

        // The fragment's fields are nulled so that it stops holding the released view tree. Any
        // view access after this point sees null.
        target.abc = null;
        target.mUserName = null;
        target.mUserSchool = null;
        target.llUserInfo = null;
        target.mIntegralCount = null;
        target.mPraiseCount = null;
        target.mAttentionCount = null;
        target.mQuestionCount = null;
        target.mAnswerCount = null;
        target.mArticleCount = null;
        target.about_foot = null;
        target.default_icon = null;
        target.answer_portrait = null;
        target.userIcon = null;
        target.change_role_text = null;
        target.task_count = null;
        target.other_count = null;
        target.answer_name = null;
        target.red_point = null;
        target.notSchoolPoint = null;

        // Each listener captures target, so it is removed from its view before the view reference
        // is dropped, and a late click cannot reach the fragment.
        llUserInfoView.setOnClickListener(null);
        llUserInfoView = null;
        aboutFootView.setOnClickListener(null);
        aboutFootView = null;
        defaultIconView.setOnClickListener(null);
        defaultIconView = null;
        userIconView.setOnClickListener(null);
        userIconView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        changeRoleView.setOnClickListener(null);
        changeRoleView = null;
        mineScanView.setOnClickListener(null);
        mineScanView = null;
        mineSettingView.setOnClickListener(null);
        mineSettingView = null;
        llTaskView.setOnClickListener(null);
        llTaskView = null;
        llOtherView.setOnClickListener(null);
        llOtherView = null;
        rlQuestionView.setOnClickListener(null);
        rlQuestionView = null;
        rlAnswerView.setOnClickListener(null);
        rlAnswerView = null;
        rlArticleView.setOnClickListener(null);
        rlArticleView = null;
        relaAnswerInfoView.setOnClickListener(null);
        relaAnswerInfoView = null;
        llFollowView.setOnClickListener(null);
        llFollowView = null;
    }

}
