/*
 * Binds ParentMeMineFragment to its inflated layout: the constructor looks up each view, stores it
 * in the fragment's field, and gives thirteen views a debounced listener that forwards to the
 * fragment's onClick. Twelve views are bound only as fields, six as both field and click target,
 * and seven only as click targets. The constructor needs the layout already inflated under source,
 * because every lookup is required. Each click target is also kept in a private field so unbind
 * can later detach its listener. unbind clears the eighteen fragment fields and the thirteen
 * stored views, and it works only once.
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

public class ParentMeMineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null, which is how a second unbind is detected.
     */
    private ParentMeMineFragment target;

    /**
     * These thirteen fields each hold the click target found just before their assignment in the
     * constructor, so unbind can remove the listener from that exact view.
     */
    private View view7f09027d;

    private View view7f090013;

    private View view7f090285;

    private View view7f0900d7;

    private View view7f09011f;

    private View view7f0904c4;

    private View view7f090354;

    private View view7f090351;

    private View view7f090353;

    private View view7f090352;

    private View view7f0902a7;

    private View view7f0902a8;

    private View view7f09025f;

    /**
     * source is the root of the inflated layout; a missing id or a view of the wrong type throws,
     * and the description string names the field or method that needed it.
     */
    public ParentMeMineFragment_ViewBinding(final ParentMeMineFragment target, View source) {
        this.target = target;

        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
        target.mUserSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_school, "field 'mUserSchool'", TextView.class);
        // Reused for every click target: found, cast into the fragment field where there is one,
        // saved for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo' and method 'onClick'");
        target.llUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
        view7f09027d = view;
        // ButterKnife's debounced listener drops a click that comes right after another before the
        // next frame; every listener passes the clicked View to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIntegralCount = Utils.findRequiredViewAsType(source, R.id.tv_integral_count, "field 'mIntegralCount'", TextView.class);
        target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mPraiseCount'", TextView.class);
        target.mAttentionCount = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'mAttentionCount'", TextView.class);
        target.mQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'mQuestionCount'", TextView.class);
        target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'mAnswerCount'", TextView.class);
        target.mArticleCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'mArticleCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_foot, "field 'about_foot' and method 'onClick'");
        target.about_foot = Utils.castView(view, R.id.about_foot, "field 'about_foot'", LinearLayout.class);
        view7f090013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'onClick'");
        target.login_out = Utils.castView(view, R.id.login_out, "field 'login_out'", LinearLayout.class);
        view7f090285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_role, "field 'change_role' and method 'onClick'");
        target.change_role = Utils.castView(view, R.id.change_role, "field 'change_role'", LinearLayout.class);
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.default_icon, "field 'default_icon' and method 'onClick'");
        target.default_icon = Utils.castView(view, R.id.default_icon, "field 'default_icon'", ImageView.class);
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userIocn, "field 'userIocn' and method 'onClick'");
        target.userIocn = Utils.castView(view, R.id.userIocn, "field 'userIocn'", CircleImageView.class);
        view7f0904c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.change_role_text = Utils.findRequiredViewAsType(source, R.id.change_role_text, "field 'change_role_text'", TextView.class);
        target.answer_name = Utils.findRequiredViewAsType(source, R.id.answer_name, "field 'answer_name'", TextView.class);
        target.answer_portrait = Utils.findRequiredViewAsType(source, R.id.answer_portrait, "field 'answer_portrait'", CircleImageView.class);
        target.red_point = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'red_point'", TextView.class);
        // From here on the views only carry the click handler and have no matching field in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.rela_question, "method 'onClick'");
        view7f090354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_answer, "method 'onClick'");
        view7f090351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_article, "method 'onClick'");
        view7f090353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_answer_info, "method 'onClick'");
        view7f090352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_scan, "method 'onClick'");
        view7f0902a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
        view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
        view7f09025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the fragment's fields first, then detaches every listener, so neither the fragment
     * keeps the views nor the views keep listeners that hold the fragment.
     */
    @Override
    public void unbind() {
        ParentMeMineFragment target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails fast instead of
        // touching already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.login_out = null;
        target.change_role = null;
        target.default_icon = null;
        target.userIocn = null;
        target.change_role_text = null;
        target.answer_name = null;
        target.answer_portrait = null;
        target.red_point = null;

        // Each anonymous listener holds the fragment, so removing it from the view comes before
        // the view reference itself is dropped.
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f090013.setOnClickListener(null);
        view7f090013 = null;
        view7f090285.setOnClickListener(null);
        view7f090285 = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f0904c4.setOnClickListener(null);
        view7f0904c4 = null;
        view7f090354.setOnClickListener(null);
        view7f090354 = null;
        view7f090351.setOnClickListener(null);
        view7f090351 = null;
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f090352.setOnClickListener(null);
        view7f090352 = null;
        view7f0902a7.setOnClickListener(null);
        view7f0902a7 = null;
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f09025f.setOnClickListener(null);
        view7f09025f = null;
    }
}
