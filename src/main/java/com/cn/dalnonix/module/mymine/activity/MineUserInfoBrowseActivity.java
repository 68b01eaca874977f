/*
 * Shows the stored user's profile read-only: avatar, name, phone through StringUtils.settingphone,
 * grade and subject, and school, plus a link to the message export screen. All data comes from
 * FPUserPrefUtils when the view is created, and nothing is loaded afterward.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.StringUtils;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * 我的 用户信息
 */
public class MineUserInfoBrowseActivity extends BaseActivity {
    @BindView(R.id.user_head_portrait)
    ImageView userHeadPortrait;
    @BindView(R.id.tv_call)
    TextView mTvUserCall;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.user_subject)
    TextView mUserSubject;
    @BindView(R.id.user_school)
    TextView mUserSchool;
    @BindView(R.id.export_message)
    TextView exportMessage;

    @BindView(R.id.ll_subject)
    LinearLayout mLlSubject;

    @BindView(R.id.ll_school)
    LinearLayout ll_school;


    private FPUserPrefUtils userPrefUtils;
    private FPUser user;

    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_user_info_browse;
    }

    @Override
    protected void initView() {
        userPrefUtils = new FPUserPrefUtils(this);
        // getUser is used without a check, so a stored user must exist.
        user = userPrefUtils.getUser();
        ImageLoader.circleImage(userHeadPortrait, user.getAvatar());
        mTvUserCall.setText(user.getRealName());
        mUserPhone.setText(StringUtils.settingphone(user.getPhone()));
        // First pass on subject visibility: the row is shown only for status 2. The role check
        // below can override it.
        mLlSubject.setVisibility(user.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // Joined as grade-subject; a null part appears as the text "null".
        mUserSubject.setText(user.getGradeName() +"-" +user.getSubjectName());

        mUserSchool.setText(user.getSchoolName());
        //按角色显示科目与学校
        if (user.getRole() == 2) {
            // Role overrides the status check above. Role 2 hides subject and school even with
            // status 2, and role 1 shows both even when status is not 2. Any other role keeps the
            // status result and the layout's school visibility.
            mLlSubject.setVisibility(View.GONE);
            ll_school.setVisibility(View.GONE);
        } else if (user.getRole() ==1) {
            mLlSubject.setVisibility(View.VISIBLE);
            ll_school.setVisibility(View.VISIBLE);
        }
        // Opens MineMessageExportActivity on each tap; this listener is set in code rather than
        // through a binding.
        exportMessage.setOnClickListener(view -> {
            Intent intent = new Intent(this, MineMessageExportActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Nothing to fetch; the profile is taken from stored preferences in initView.
     */
    @Override
    protected void loadData() {

    }
}
