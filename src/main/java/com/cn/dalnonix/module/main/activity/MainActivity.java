package com.cn.dalnonix.module.main.activity;

import android.content.Context;
import android.content.Intent;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.VersionUpdateEvent;
import com.cn.dalnonix.module.main.fragment.MainFragment;
import com.cn.dalnonix.module.main.model.UpdateBean;
import com.cn.dalnonix.module.main.presenter.MainPresenter;
import com.cn.dalnonix.module.main.view.MainView;
import com.cn.dalnonix.module.message.model.VersionInfoData;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.utils.AppInfoUtils;
import per.goweii.basic.utils.SPUtils;

/**
 * Main screen: hosts MainFragment with the four tabs of the stored role, loads the stage and
 * subject lists the pickers read, and checks the server's version info.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, MainFragment.create()).commit();
    }

    @Override
    protected void loadData() {
        presenter.getStageList();
        presenter.getSubjectList();
        presenter.getVersionInfo();
    }

    @Override
    public void updateSuccess(int code, UpdateBean data) {
    }

    /**
     * The me tabs read the stored "VersionInfoData" for the about screen and take the sticky event
     * for their red dot.
     */
    @Override
    public void getVersionInfoSuccess(VersionInfoData data) {
        SPUtils.getInstance().save("VersionInfoData", new Gson().toJson(data));
        EventBus.getDefault().postSticky(new VersionUpdateEvent(AppInfoUtils.getVersionCode(this) < data.getVersionCode()));
    }

    @Override
    public void getVersionInfoFail(int code, String msg) {
    }
}
