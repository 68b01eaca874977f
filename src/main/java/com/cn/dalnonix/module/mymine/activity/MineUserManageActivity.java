/*
 * Menu screen with no presenter and no data of its own, which opens MinePermissionActivity or
 * MineUserInfoBrowseActivity depending on which of its two rows is tapped.
 */
package com.cn.dalnonix.module.mymine.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.cn.dalnonix.R;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.core.mvp.MvpPresenter;

/**
 * 用户管理
 */
public class MineUserManageActivity extends BaseActivity {


    @Override
    protected MvpPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain views with the ids user_message and user_jurisdiction, because
        // the binding class requires both.
        return R.layout.activity_mine_message;
    }


    /**
     * MineUserManageActivity_ViewBinding routes clicks on both ids here through a debouncing
     * listener. Any other id falls to the default branch and does nothing.
     */
    @OnClick({R.id.user_message, R.id.user_jurisdiction})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.user_jurisdiction:
                intent = new Intent(this, MinePermissionActivity.class);
                startActivity(intent);
                break;
            case R.id.user_message:
                intent = new Intent(this, MineUserInfoBrowseActivity.class);
                startActivity(intent);
                break;
             default:
                 break;
        }
    }



}
