/*
 * Shows whether a class's student and teacher rosters have been uploaded, and lets the user open
 * either roster screen or go on to inviting users. loadData reads the class id from the launching
 * intent and asks the presenter for the class info. The reply lands in getClassInfoSuccess, which
 * stores the class and fills in the counts and the next-step controls. A ClassRosterUpdateEvent,
 * which the parent and teacher list screens post after a delete, reruns the same query so the
 * counts stay current.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.ClassRosterUpdateEvent;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.ClassInfoPresenter;
import com.cn.dalnonix.module.myclass.view.ClassInfoView;
import com.cn.dalnonix.utils.FPUserPrefUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

public class CreateRosterTipsActivity extends BaseActivity<ClassInfoPresenter>
        implements ClassInfoView {

    @BindView(R.id.tv_roster_pe_number)
    TextView tv_roster_pe_number;
    @BindView(R.id.tv_roster_te_number)
    TextView tv_roster_te_number;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Stays null until the first getClassInfoSuccess, so a roster click before then passes null
     * on.
     */
    private Myclass myClass;
    /**
     * Stays 0 until loadData finds a bundle, and is reused by the event handler and by
     * intentToInvite.
     */
    private int mClassId;
    private FPUserPrefUtils mUserPrefUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_roster_manage;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets updateClassRosterUpdateEvent receive roster updates.
        return true;
    }

    @Override
    protected ClassInfoPresenter initPresenter() {
        return new ClassInfoPresenter();
    }

    @Override
    protected void initView() {
        // Both loadData and the event handler read the token through this instance.
        mUserPrefUtils=new FPUserPrefUtils(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassRosterUpdateEvent(ClassRosterUpdateEvent event)
    {
        // Reruns the class-info query on the main thread without showing the loading dialog.
        presenter.getClassInfo(mUserPrefUtils.getToken(),mClassId);
    }

    @Override
    protected void loadData() {
        Intent intent =getIntent();
        if (intent!=null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle!=null)
            {
                // Falls back to -1 when the extra is absent, and the request is still sent with
                // that id.
                mClassId = bundle.getInt("class_info_id",-1);
                presenter.getClassInfo(mUserPrefUtils.getToken(),mClassId);
                // Each presenter callback dismisses this dialog.
                showLoadingDialog();
            }
        }
    }

    @Override
    @OnClick({R.id.linear_to_pe, R.id.linear_to_te, R.id.tv_next, R.id.btn_next})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.linear_to_te:
                // The second argument is 1 here and 0 for linear_to_pe; both calls pass 1 as the
                // last argument.
                FFRosterForClassActivity.startMActivity(this,myClass,1,1);
                break;
            case R.id.linear_to_pe:
                FFRosterForClassActivity.startMActivity(this,myClass,0,1);
                break;
            case R.id.tv_next:
            // Both next controls lead to the invite screen, whichever one is visible.
            case R.id.btn_next:
                intentToInvite();
                break;
        }
    }

    private void intentToInvite() {
        Intent intent = new Intent(this,InviteUserTipsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("class_info_id",mClassId);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen, so going back from the invite screen skips it.
        finish();
    }

    @Override
    public void getClassInfoSuccess(int code, Myclass myClass) {
        // Kept for the roster screens, which are handed this object.
        this.myClass=myClass;
        dismissLoadingDialog();
        // Only a status of 1 replaces the count text; any other value leaves the layout's text in
        // place.
        if (myClass.getStudent_roster_status()==1)
        {
            tv_roster_pe_number.setText("已上传"+myClass.getStudent_roster_count()+"人");
        }
        if (myClass.getTeacher_roster_status() ==1)
        {
            tv_roster_te_number.setText("已上传"+myClass.getTeacher_roster_count()+"人");
        }

        // There are three outcomes: both statuses 0 gives the skip text, both 1 swaps tv_next for
        // btn_next, and any other pair, such as teacher 1 with student 0, gives the other-roster
        // text.
        if (myClass.getTeacher_roster_status() ==0&&myClass.getStudent_roster_status()==0)
        {
            tv_next.setText("花名册还没准备好，跳过这一步");
        }else if (myClass.getTeacher_roster_status() ==1&&myClass.getStudent_roster_status()==1)
        {
            tv_next.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);
        }else
        {
            tv_next.setText("另一个花名册还没准备好，跳过这一步");
        }

    }

    @Override
    public void getClassInfoFail(int code, String msg) {
        dismissLoadingDialog();
        // Shows the presenter's message, and the screen keeps whatever it displayed before.
        FFToast.makeText(this,msg).show();
    }
}
