/*
 * Lets a user look up a class by code and ask to join it. Pressing the keyboard's search action
 * with non-empty text sends the code to the presenter. A successful result fills the class card
 * and is kept in searchClass for the join button. The join check refuses classes the user already
 * belongs to, as listed by ClassManger, logs an analytics event for the user's role, and then
 * opens ParentFillClassInfoActivity with the class id.
 */
package com.cn.dalnonix.module.myclass.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cn.dalnonix.R;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.myclass.presenter.AddClassPresenter;
import com.cn.dalnonix.module.myclass.view.AddClassView;
import com.cn.dalnonix.threadpool.ThreadExecutorProxy;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.KeyboardUtils;
import com.cn.dalnonix.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import per.goweii.basic.core.base.BaseActivity;
import per.goweii.basic.ui.toast.FFToast;

/**
 * 查询班级列表页面
 */

public class SearchAddClassListActivity extends BaseActivity<AddClassPresenter> implements AddClassView {


    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;

    @BindView(R.id.search)
    TextView mBtnSearch;

    @BindView(R.id.ll_class_info)
    LinearLayout mLlClassInfo;

    @BindView(R.id.iv_class)
    ImageView mIvClass;
    @BindView(R.id.tv_class_name)
    TextView mClassName;
    @BindView(R.id.tv_class_create)
    TextView mClassCreateName;
    @BindView(R.id.btn_add)
    Button mBtnAddClass;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Stays null until getclassSuccess receives a non-null result.
     */
    private Myclass searchClass;

    @Override
    protected int getLayoutId() {
        return R.layout.ff_activity_add_class;
    }

    @Override
    protected AddClassPresenter initPresenter() {
        return new AddClassPresenter();
    }

    @Override
    public void initView() {

        // Focus and the soft keyboard are requested after a 200 ms delay on the main thread
        // instead of at once.
        ThreadExecutorProxy.runOnMainThread(() -> {
            mEditSearch.setFocusable(true);
            mEditSearch.setFocusableInTouchMode(true);
            mEditSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditSearch, InputMethodManager.SHOW_IMPLICIT);
        }, 200);

        // Despite its name, the "search" view closes the screen; searching is started only from
        // the keyboard action.
        mBtnSearch.setOnClickListener(v -> {
            finish();
        });

        mEditSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The search action is consumed even when the text is empty, so the keyboard does
            // nothing else with it; other actions return false and fall through to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String classCode = mEditSearch.getText().toString();
                if (!TextUtils.isEmpty(classCode)) {
                    searchClass(classCode);
                }
                return true;
            }
            return false;
        });
        mBtnAddClass.setOnClickListener(v -> addClassCheck(searchClass));
    }

    private void addClassCheck(Myclass searchClass) {

        /**
         * 添加班级条件：
         * (1) 已经在该班级内了，不能加入；
         */

        boolean alreadyJoined = false;
        // Matches the joined classes' getId against the result's getClassId; the first match ends
        // the loop.
        for (Myclass data : ClassManger.getInstance().getData()) {
            if (data.getId() == searchClass.getClassId()) {
                alreadyJoined = true;
                break;
            }
        }
        if (alreadyJoined) {
            FFToast.makeText(getActivity(), "您已经在班级里").show();
            return;
        }
        // Role 1 logs the teacher event; any other role logs the two parent events.
        if (userPrefUtils.getUser().getRole() == 1) {
            MobclickAgent.onEvent(this, "T-class-join-s");
        } else {
            MobclickAgent.onEvent(this, "P-home-go-class-s");
            MobclickAgent.onEvent(this, "P-class-join-s");
        }

        //填写姓名（家长还需填写成员身份）后申请加入班级
        ParentFillClassInfoActivity.startActivity(this, searchClass.getClassId());
    }


    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(this);
    }

    private void searchClass(String classCode) {
        // requireNonNull throws on a null code, and an empty code returns without calling the
        // presenter.
        if ("".equals(Objects.requireNonNull(classCode))) {
            return;
        }
        presenter.searchClass(userPrefUtils.getToken(), classCode);
    }


    @Override
    public void joinclassSuccess(int code) {

    }

    @Override
    public void joinclassListFail(int code, String msg) {

    }

    @Override
    public void getclassSuccess(int code, Myclass searchClass) {
        // A null result means no class matched, so the card keeps its current visibility and the
        // stored searchClass is not replaced.
        if (searchClass == null) {
            FFToast.makeText(getActivity(), "没有相关班级的信息").show();
        } else {
            mLlClassInfo.setVisibility(View.VISIBLE);
            ImageLoader.image(mIvClass, searchClass.getAvatar());
            mClassCreateName.setText(searchClass.getCreatorName());
            mClassName.setText(searchClass.getClassName());
            this.searchClass = searchClass;
        }
    }

    @Override
    public void getclassListFail(int code, String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard that initView opened, in case it is still showing when the screen
        // goes away.
        KeyboardUtils.hideSoftInput(this);
    }
}
