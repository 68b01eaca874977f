/*
 * Runs the teacher's "mine" tab: a profile header, counters, and shortcuts to issue lists,
 * settings, about, role switching and logout. loadData reads the saved user from FPUserPrefUtils
 * and labels the role button. onResume and each RefreshUserInfo event ask MinePresenter for the
 * teacher's point data, which returns through getPointSuccess and fills the views in initViewData.
 * A role switch goes through presenter.changeRole; on success the new role is saved and
 * MainActivity is started again. A sticky VersionUpdateEvent and the about click both set the red
 * update dot.
 */
package com.cn.dalnonix.module.mymine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.CollectionEvent;
import com.cn.dalnonix.event.RefreshUserInfo;
import com.cn.dalnonix.event.VersionUpdateEvent;
import com.cn.dalnonix.mamager.LoginStatusManger;
import com.cn.dalnonix.module.login.activity.FpLoginActivity;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.model.VersionInfoData;
import com.cn.dalnonix.module.mymine.activity.AskInfoEditActivity;
import com.cn.dalnonix.module.mymine.activity.FFAboutActivity;
import com.cn.dalnonix.module.mymine.activity.MineAttentionActivity;
import com.cn.dalnonix.module.mymine.activity.MineSettingActivity;
import com.cn.dalnonix.module.mymine.activity.TeacherMineIssueActivity;
import com.cn.dalnonix.module.mymine.activity.UserInfoActivity;
import com.cn.dalnonix.module.mymine.model.MineUserInfo;
import com.cn.dalnonix.module.mymine.presenter.MinePresenter;
import com.cn.dalnonix.module.mymine.view.MineView;
import com.cn.dalnonix.utils.CommAppPrefUtils;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.widget.CommentDialog;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.ActionBarEx;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.toast.FFToast;
import per.goweii.basic.utils.SPUtils;

/**
 * 描述：老师Tab我的
 */
public class TeacherMeMineFragment extends BaseFragment<MinePresenter> implements MineView {


    /**
     * These views are injected by TeacherMeMineFragment_ViewBinding from the layout returned by
     * getLayoutRes, and that class sets every one of them to null on unbind.
     */
    @BindView(R.id.abc)
    ActionBarEx abc;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.tv_user_school)
    TextView mUserSchool;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_integral_count)
    TextView mIntegralCount;
    @BindView(R.id.tv_praise_count)
    TextView mPraiseCount;
    @BindView(R.id.tv_attention_count)
    TextView mAttentionCount;
    @BindView(R.id.tv_question_count)
    TextView mQuestionCount;
    @BindView(R.id.tv_answer_count)
    TextView mAnswerCount;
    @BindView(R.id.tv_article_count)
    TextView mArticleCount;
    @BindView(R.id.about_foot)
    LinearLayout about_foot;
    @BindView(R.id.default_icon)
    ImageView default_icon;
    @BindView(R.id.answer_portrait)
    CircleImageView answer_portrait;
    @BindView(R.id.userIocn)
    CircleImageView userIcon;
    @BindView(R.id.change_role_text)
    TextView change_role_text;
    @BindView(R.id.task_count)
    TextView task_count;
    @BindView(R.id.other_count)
    TextView other_count;
    @BindView(R.id.answer_name)
    TextView answer_name;
    @BindView(R.id.red_point)
    TextView red_point;
    @BindView(R.id.not_school_point)
    ImageView notSchoolPoint;

    CommAppPrefUtils mCommAppPrefUtils;
    private FPUserPrefUtils userPrefUtils;
    /**
     * Cached saved user. loadData and onResume reload it from preferences, and changeRoleSuccess
     * changes its role before saving it back.
     */
    private FPUser user;

    /**
     * Holds the last non-null result passed to getPointSuccess and stays null until the first
     * load. The rela_answer_info click checks it before reading the nickname and avatar.
     */
    private MineUserInfo mMineUserInfo;
    private VersionInfoData mVersionInfoData;

    /**
     * Target role sent to changeRole. It is kept in a field so that changeRoleSuccess stores the
     * same value the server was asked for.
     */
    private int role;


    public static TeacherMeMineFragment create() {
        return new TeacherMeMineFragment();
    }


    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter();
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Creates the shared app preferences helper. userPrefUtils is created later, in loadData,
        // not here.
        mCommAppPrefUtils = new CommAppPrefUtils(getActivity());

    }

    /**
     * 更新用户信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(RefreshUserInfo event) {
        // Depends on userPrefUtils, which loadData assigns. The id is read from preferences on
        // each event rather than from the cached user.
        int userId = userPrefUtils.getUser().getId();
        presenter.getPointTeacher(userPrefUtils.getToken(), userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {
    }


    /**
     * Sticky subscription, so a VersionUpdateEvent posted before this fragment registered is still
     * delivered and sets the dot.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setVersionNew(VersionUpdateEvent event) {
        if (event.isUpdate) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        userPrefUtils = new FPUserPrefUtils(getActivity());
        user = userPrefUtils.getUser();
        // Role 2 gets the "switch to teacher" label and any other value gets "switch to parent".
        // The change_role click toggles between the same two codes.
        if (user.getRole() == 2) {
            change_role_text.setText("切换到老师");
        } else {
            change_role_text.setText("切换到家长");
        }


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_teacher_mymine;
    }


    /**
     * One handler serves every clickable id. Most cases log an analytics event with a fixed key
     * before navigating. The generated binding debounces the clicks.
     */
    @OnClick({R.id.change_role, R.id.login_out, R.id.mine_scan, R.id.mine_setting, R.id.ll_user_info,
            R.id.ll_task, R.id.ll_other, R.id.rl_question, R.id.rl_answer,
            R.id.rl_article, R.id.about_foot, R.id.rela_answer_info, R.id.ll_follow,
            R.id.userIocn, R.id.default_icon})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_user_info:
                //个人中心
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.rela_answer_info:
                MobclickAgent.onEvent(getActivity(), "T-me-QAdata-click");
                // 用户信息尚未加载时不跳转
                if (mMineUserInfo == null) {
                    break;
                }
                AskInfoEditActivity.startActivity(getActivity(), mMineUserInfo.getSquareUserInfo().getAvatar(),
                        mMineUserInfo.getSquareUserInfo().getNickname());
                break;
            case R.id.change_role:
                //切换角色
                MobclickAgent.onEvent(getActivity(), "T-me-switch-click");
                // The default of 1 covers any role other than 1 or 2. For example, role 2 becomes
                // 1, role 1 becomes 2, and role 0 becomes 1.
                role = 1;
                if (user.getRole() == 2) {
                    role = 1;
                } else if (user.getRole() == 1) {
                    role = 2;
                }
                presenter.changeRole(userPrefUtils.getToken(), role);
                // The bar is dismissed in changeRoleSuccess or changeRoleFail, whichever callback
                // arrives.
                showLoadingBar();
                break;
            case R.id.login_out:
                //退出登录
                MobclickAgent.onEvent(getActivity(), "T-me-switch-click");
                showLoginOutDialog();
                break;
            case R.id.ll_follow:
                MobclickAgent.onEvent(getActivity(), "T-me-care-click");
                //关注
                startActivity(new Intent(getActivity(), MineAttentionActivity.class));
                break;
            case R.id.mine_scan:
                // Scanning only records the analytics event; no screen is opened.
                MobclickAgent.onEvent(getActivity(), "T-me-scan-click");
                //扫一扫
                break;
            case R.id.mine_setting:
                MobclickAgent.onEvent(getActivity(), "T-me-setup-click");
                //设置
                startActivity(new Intent(getActivity(), MineSettingActivity.class));
                break;
            case R.id.ll_task:
                MobclickAgent.onEvent(getActivity(), "T-me-homework-click");
                //作业
                TeacherMineIssueActivity.startActivity(getActivity(), 0);
                break;
            case R.id.ll_other:
                MobclickAgent.onEvent(getActivity(), "T-me-notice-click");
                //通知
                TeacherMineIssueActivity.startActivity(getActivity(), 1);
                break;
            case R.id.rl_question:
                MobclickAgent.onEvent(getActivity(), "T-me-question-click");
                //问答 提问
                TeacherMineIssueActivity.startActivity(getActivity(), 2);
                break;
            case R.id.rl_answer:
                MobclickAgent.onEvent(getActivity(), "T-me-answer-click");
                //问答 回答
                TeacherMineIssueActivity.startActivity(getActivity(), 3);
                break;
            case R.id.rl_article:
                MobclickAgent.onEvent(getActivity(), "T-me-text-click");
                //问答 文章
                TeacherMineIssueActivity.startActivity(getActivity(), 4);
                break;
            case R.id.about_foot:
                MobclickAgent.onEvent(getActivity(), "T-me-off-click");
                //关于
                intent = new Intent(getActivity(), FFAboutActivity.class);
                // Version info is cached as JSON. When none is saved, the about screen opens with
                // no extras.
                String versionInf = SPUtils.getInstance().get("VersionInfoData", "");
                if (!TextUtils.isEmpty(versionInf)) {
                    try {
                        mVersionInfoData = new Gson().fromJson(versionInf,
                                VersionInfoData.class);
                        // With no sticky VersionUpdateEvent the dot is shown; otherwise it follows
                        // the event's isUpdate.
                        VersionUpdateEvent lastUpdate = EventBus.getDefault().getStickyEvent(VersionUpdateEvent.class);
                        red_point.setVisibility(lastUpdate == null || lastUpdate.isUpdate ? View.VISIBLE : View.GONE);
                        bundle = new Bundle();
                        bundle.putSerializable("versionInfo", mVersionInfoData);
                        intent.putExtras(bundle);
                    } catch (Exception e) {
                        // A parse failure is only printed, and the intent below still starts,
                        // possibly without the versionInfo bundle.
                        e.printStackTrace();
                    }
                }
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
    }


    /**
     * Cancel only closes the dialog. Submit closes it first and then logs out.
     */
    private void showLoginOutDialog() {
        CommentDialog dialog = CommentDialog.create(getActivity());
        dialog.setTitle("注销登录");
        dialog.setContent("是否注销登录?");
        dialog.show();
        dialog.setCancelListener(() -> {
            dialog.dismiss();
        });
        dialog.setSubmitListener(() -> {
            dialog.dismiss();
            logout();
        });
    }

    public void logout() {
        // Login state is cleared before the login page opens and the host activity finishes.
        LoginStatusManger.getInstance().logout();
        Intent intent = new Intent(getActivity(), FpLoginActivity.class);
        // 在新task中打开登录页
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void changeSuccess() {
        FFToast.makeText(getActivity(), "修改成功").show();
    }

    @Override
    public void changeFileFail(String errorMsg) {
        FFToast.makeText(getActivity(), errorMsg).show();
    }

    @Override
    public void getPointSuccess(MineUserInfo content) {
        // A null result is ignored, so the views and mMineUserInfo keep their previous data.
        if (content != null) {
            mMineUserInfo = content;
            initViewData(content);
        }
    }

    /**
     * Fills the header from the detail info, the counters from the stat info and the Q&A row from
     * the square-user info. Each count becomes text by string concatenation, for example 12
     * becomes "12".
     */
    private void initViewData(MineUserInfo content) {
        ImageLoader.circleImage(userIcon, content.getDetailInfo().getAvatar());
        mUserName.setText(content.getDetailInfo().getRealName());
        mUserSchool.setText(content.getDetailInfo().getSchoolName());
        mIntegralCount.setText(content.getStatInfo().getPoint() + "");

        mPraiseCount.setText(content.getStatInfo().getGetLikeCount() + "");
        mAttentionCount.setText(content.getStatInfo().getFollowCount() + "");
        task_count.setText(content.getStatInfo().getHomeworkCount() + "");
        other_count.setText(content.getStatInfo().getOtherMessageCount() + "");

        mQuestionCount.setText(content.getStatInfo().getQuestionCount() + "");
        mAnswerCount.setText(content.getStatInfo().getAnswerCount() + "");
        mArticleCount.setText(content.getStatInfo().getArticleCount() + "");
        answer_name.setText(content.getSquareUserInfo().getNickname());
        ImageLoader.circleImage(answer_portrait, content.getSquareUserInfo().getAvatar());
    }

    @Override
    public void getPointFail(int code, String errorMsg) {

    }

    @Override
    public void getUserInfoSuccess(FPUserData.UserInfo userInfo) {

    }

    @Override
    public void getUserInfoFail(int code, String errorMsg) {
        KLog.d("----getUserInfoFail 失败 " + errorMsg);
    }

    @Override
    public void changeRoleSuccess(int code, Object data) {
        FFToast.makeText(getActivity(), "切换成功").show();
        dismissLoadingBar();
        // Saves the role chosen in onViewClicked to preferences, then finishes the host activity
        // and starts MainActivity.
        user.setRole(role);
        userPrefUtils.saveUser(user);
        getActivity().finish();
        MainActivity.start(getActivity());
    }

    @Override
    public void changeRoleFail(int code, String errorMsg) {
        FFToast.makeText(getActivity(), errorMsg).show();
        dismissLoadingBar();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the saved user each time the page resumes, so any later reads see current
        // preferences. It then requests fresh point data.
        user = userPrefUtils.getUser();
        presenter.getPointTeacher(userPrefUtils.getToken(), user.getId());
        // The no-school mark shows only when both the school name and the school id are empty.
        if (TextUtils.isEmpty(user.getSchoolName()) && TextUtils.isEmpty(user.getSchoolId())) {
            notSchoolPoint.setVisibility(View.VISIBLE);
        } else {
            notSchoolPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The action bar's status bar is refreshed only when the fragment becomes visible again,
        // not when it is hidden.
        if (!hidden) {
            abc.refreshStatusBar();
        }
    }

}
