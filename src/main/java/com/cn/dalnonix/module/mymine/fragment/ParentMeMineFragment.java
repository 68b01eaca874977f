/*
 * Shows the signed-in user's profile tab. loadData fills the avatar, name, school, points and
 * role-switch label from the user stored by FPUserPrefUtils. Each onResume re-reads that user and
 * asks MinePresenter for fresh stats, which arrive in getPointSuccess and overwrite the same
 * views, adding the counters and the Q&A nickname and portrait. Row clicks go through one onClick
 * switch: to detail screens, to the about screen with cached version info, to a role-switch
 * request, or to a logout dialog. The role picked in onClick waits in a field until
 * changeRoleSuccess saves it, and a sticky VersionUpdateEvent toggles the red update dot.
 */
package com.cn.dalnonix.module.mymine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.dalnonix.R;
import com.cn.dalnonix.event.CollectionEvent;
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
import com.cn.dalnonix.module.mymine.activity.ParentMineIssueActivity;
import com.cn.dalnonix.module.mymine.activity.UserInfoActivity;
import com.cn.dalnonix.module.mymine.model.MineUserInfo;
import com.cn.dalnonix.module.mymine.presenter.MinePresenter;
import com.cn.dalnonix.module.mymine.view.MineView;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.utils.ImageLoader;
import com.cn.dalnonix.utils.PictureSelectorUtils;
import com.cn.dalnonix.widget.CommentDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anypermission.RuntimeRequester;
import per.goweii.basic.core.base.BaseFragment;
import per.goweii.basic.ui.dialog.TipDialog;
import per.goweii.basic.ui.toast.FFToast;
import per.goweii.basic.utils.SPUtils;

/**
 * 我的 tab
 */
public class ParentMeMineFragment extends BaseFragment<MinePresenter> implements MineView {

    /**
     * Request codes told apart in onActivityResult: 1 sends the result through
     * PictureSelectorUtils, 3 forwards it to the runtime permission requester, and 1000 brings the
     * GPS prompt back.
     */
    private static final int REQUEST_CODE_SELECT_USER_ICON = 1;
    private static final int REQUEST_CODE_PERMISSION = 3;
    private static final int GPS_REQUEST_CODE = 1000;
    /**
     * Receives REQUEST_CODE_PERMISSION results; onActivityResult skips forwarding while this is
     * null.
     */
    private RuntimeRequester mRuntimeRequester;
    /**
     * Created in loadData and then used by onResume, onClick and changeRoleSuccess to read and
     * save the stored user and its token.
     */
    private FPUserPrefUtils userPrefUtils;

    @BindView(R.id.userIocn)
    CircleImageView userIocn;

    @BindView(R.id.change_role_text)
    TextView change_role_text;
    @BindView(R.id.answer_name)
    TextView answer_name;
    @BindView(R.id.answer_portrait)
    CircleImageView answer_portrait;
    @BindView(R.id.red_point)
    TextView red_point;

    @BindView(R.id.change_role)
    LinearLayout change_role;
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

    @BindView(R.id.login_out)
    LinearLayout login_out;
    @BindView(R.id.default_icon)
    ImageView default_icon;

    private String userPath = "";//选择头像本地地址

    /**
     * Copy of the stored user, replaced from preferences in loadData and on each onResume; its
     * avatar and role are written back with userPrefUtils.saveUser.
     */
    private FPUser user;
    /**
     * Role requested by the last change_role click, kept until changeRoleSuccess copies it into
     * the stored user.
     */
    private int role;

    /**
     * Latest stats response; stays null until getPointSuccess first receives a non-null reply.
     */
    private MineUserInfo mMineUserInfo;
    /**
     * Parsed again from the VersionInfoData preference on every about click and handed to
     * FFAboutActivity.
     */
    private VersionInfoData mVersionInfoData;

    public static ParentMeMineFragment create() {
        return new ParentMeMineFragment();
    }

    @Override
    protected MinePresenter initPresenter() {
        return new MinePresenter();
    }

    /**
     * Sticky, so an update event posted before this fragment registered is still delivered on
     * registration; isUpdate true shows the dot and false hides it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setVersionNew(VersionUpdateEvent updateEvent) {
        if (updateEvent.isUpdate) {
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }

    }

    /**
     * Sets this fragment as plain click listener on four views that the view binding also wires to
     * onClick, so whichever listener is active, clicks reach the same switch.
     */
    @Override
    protected void initView() {
        about_foot.setOnClickListener(this);
        login_out.setOnClickListener(this);
        userIocn.setOnClickListener(this);
        change_role = findViewById(R.id.change_role);
        change_role_text = findViewById(R.id.change_role_text);
        change_role.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // userPrefUtils only exists after this line, so loadData has to run before onResume or any
        // click that uses it.
        userPrefUtils = new FPUserPrefUtils(getActivity());
        user = userPrefUtils.getUser();
        ImageLoader.circleImage(userIocn, user.getAvatar());
        // Role 2 gets the switch-to-teacher label and any other role the switch-to-parent label,
        // in line with the flip done in onClick.
        if (user.getRole() == 2) {
            change_role_text.setText("切换到老师");
        } else {
            change_role_text.setText("切换到家长");
        }
        mUserSchool.setText(user.getSchoolName());
        mUserName.setText(user.getRealName());
        // Concatenating with an empty string turns the number into text, so setText does not take
        // the int as a string resource id.
        mIntegralCount.setText("" + user.getPoint());
    }


    /**
     * Each case logs its Umeng event key before navigating; listed views with no case, such as
     * default_icon and userIocn, fall through with no action.
     */
    @OnClick({R.id.about_foot, R.id.change_role, R.id.default_icon, R.id.ll_user_info, R.id.userIocn, R.id.login_out, R.id.rela_question, R.id.rela_answer, R.id.rela_answer_info, R.id.rela_article, R.id.mine_scan, R.id.mine_setting, R.id.ll_follow})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_user_info://基础资料
                MobclickAgent.onEvent(getActivity(), "P-me-data-click");
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.rela_question://我的问题
                MobclickAgent.onEvent(getActivity(), "P-me-question-click");
                // The int picks the list shown: 0 for questions, 1 for answers and 2 for articles,
                // as used by these three rows.
                ParentMineIssueActivity.startActivity(getActivity(), 0);
                break;
            case R.id.rela_answer://我的回答
                MobclickAgent.onEvent(getActivity(), "P-me-answer-click");
                ParentMineIssueActivity.startActivity(getActivity(), 1);
                break;
            case R.id.rela_answer_info://回答资料
                MobclickAgent.onEvent(getActivity(), "P-me-QAdata-click");
                // user info is loaded asynchronously in onResume
                if (mMineUserInfo == null) {
                    break;
                }
                // Avatar and nickname come from the square user section of the latest stats
                // response.
                AskInfoEditActivity.startActivity(getActivity(), mMineUserInfo.getSquareUserInfo().getAvatar(), mMineUserInfo.getSquareUserInfo().getNickname());
                break;

            case R.id.rela_article://我的文章
                MobclickAgent.onEvent(getActivity(), "P-me-text-click");
                ParentMineIssueActivity.startActivity(getActivity(), 2);
                break;
            case R.id.ll_follow://我的关注
                MobclickAgent.onEvent(getActivity(), "P-me-care-click");
                startActivity(new Intent(getActivity(), MineAttentionActivity.class));
                break;
            case R.id.about_foot://关于
                MobclickAgent.onEvent(getActivity(), "P-me-about-click");
                Intent intent = new Intent(getActivity(), FFAboutActivity.class);
                // An empty default means the about screen opens without a versionInfo extra.
                String versionInfoJson = SPUtils.getInstance().get("VersionInfoData", "");
                if (!TextUtils.isEmpty(versionInfoJson)) {
                    try {
                        // If parsing throws, the catch below swallows it and the screen still
                        // opens without the extra and without touching the red dot.
                        mVersionInfoData = new Gson().fromJson(versionInfoJson, VersionInfoData.class);
                        // Stored version info that parses shows the red dot unless the last
                        // update event reported no newer version.
                        VersionUpdateEvent updateEvent = EventBus.getDefault().getStickyEvent(VersionUpdateEvent.class);
                        red_point.setVisibility(updateEvent == null || updateEvent.isUpdate ? View.VISIBLE : View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("versionInfo", mVersionInfoData);
                        intent.putExtras(bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                startActivity(intent);

                break;
            case R.id.change_role://切换角色
                MobclickAgent.onEvent(getActivity(), "P-me-switch-click");

                // Example: stored role 2 requests 1, stored role 1 requests 2, and any other value
                // keeps the default 1.
                role = 1;
                if (user.getRole() == 2) {
                    role = 1;
                } else if (user.getRole() == 1) {
                    role = 2;
                }
                // The loading bar shown next is dismissed by either changeRoleSuccess or
                // changeRoleFail.
                presenter.changeRole(userPrefUtils.getToken(), role);
                showLoadingBar();
                break;
            case R.id.mine_setting://设置
                MobclickAgent.onEvent(getActivity(), "P-me-setup-click");
                startActivity(new Intent(getActivity(), MineSettingActivity.class));
                break;
            case R.id.mine_scan:
                MobclickAgent.onEvent(getActivity(), "P-me-scan-click");
                break;

            case R.id.login_out://注销登录
                MobclickAgent.onEvent(getActivity(), "P-me-off-click");
                showLoginOutDialog();
                break;


        }
    }


    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
    }

    /**
     * Cancel only dismisses; submit dismisses and then logs out.
     */
    private void showLoginOutDialog() {
        CommentDialog commentDialog = CommentDialog.create(getActivity());
        commentDialog.setTitle("注销登录");
        commentDialog.setContent("是否注销登录?");
        commentDialog.show();
        commentDialog.setCancelListener(commentDialog::dismiss);
        commentDialog.setSubmitListener(() -> {
            commentDialog.dismiss();
            logout();
        });
    }

    /**
     * Clears the login state, starts FpLoginActivity in a new task and finishes the host activity
     * that holds this tab.
     */
    public void logout() {
        LoginStatusManger.getInstance().logout();
        Intent login = new Intent(getActivity(), FpLoginActivity.class);
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(login);
        requireActivity().finish();
    }


    /**
     * Branches on requestCode; resultCode matters only in the picture branch, where
     * PictureSelectorUtils reads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_USER_ICON:
                // A null or empty path leaves everything unchanged; otherwise the local file path
                // swaps the default icon for the avatar view and is stored as the user's avatar.
                final String path = PictureSelectorUtils.forResult(resultCode, data);
                if (!TextUtils.isEmpty(path)) {
                    userPath = path;
                    default_icon.setVisibility(View.GONE);
                    userIocn.setVisibility(View.VISIBLE);
                    ImageLoader.circleImage(userIocn, userPath);
                    user.setAvatar(userPath);
                    userPrefUtils.saveUser(user);
                }
                break;
            case REQUEST_CODE_PERMISSION:
                if (mRuntimeRequester != null) {
                    mRuntimeRequester.onActivityResult(requestCode);
                }
                break;
            case GPS_REQUEST_CODE:
                // Coming back from location settings shows the GPS prompt again, and its yes
                // button reopens settings under this same code.
                showOpenGpsDialog();

                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ff_fragment_parent_mymine;
    }

    @Override
    public void changeSuccess() {
        FFToast.makeText(getActivity(), "修改成功").show();
    }

    @Override
    public void changeFileFail(String msg) {
        FFToast.makeText(getActivity(), msg).show();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {
    }

    @Override
    public void getUserInfoFail(int code, String message) {
    }

    @Override
    public void getUserInfoSuccess(FPUserData.UserInfo userInfo) {
    }

    /**
     * A null reply is ignored, so the views and mMineUserInfo keep their previous values.
     */
    @Override
    public void getPointSuccess(MineUserInfo mineUserInfo) {
        if (mineUserInfo != null) {
            mMineUserInfo = mineUserInfo;
            initViewData(mineUserInfo);
        }

    }

    /**
     * Overwrites the preference-based values from loadData with the response's detail section,
     * fills the six counters from the stat section and sets the Q&A nickname and portrait from the
     * square section.
     */
    private void initViewData(MineUserInfo mineUserInfo) {
        ImageLoader.circleImage(userIocn, mineUserInfo.getDetailInfo().getAvatar());
        mUserName.setText(mineUserInfo.getDetailInfo().getRealName());
        mUserSchool.setText(mineUserInfo.getDetailInfo().getSchoolName());
        mIntegralCount.setText("" + mineUserInfo.getStatInfo().getPoint());
        mPraiseCount.setText("" + mineUserInfo.getStatInfo().getGetLikeCount());
        mAttentionCount.setText("" + mineUserInfo.getStatInfo().getFollowCount());
        mQuestionCount.setText("" + mineUserInfo.getStatInfo().getQuestionCount());
        mAnswerCount.setText("" + mineUserInfo.getStatInfo().getAnswerCount());
        mArticleCount.setText("" + mineUserInfo.getStatInfo().getArticleCount());
        answer_name.setText(mineUserInfo.getSquareUserInfo().getNickname());
        ImageLoader.circleImage(answer_portrait, mineUserInfo.getSquareUserInfo().getAvatar());
    }


    @Override
    public void getPointFail(int code, String message) {
        FFToast.makeText(getActivity(), message).show();
    }

    /**
     * Saves the role chosen in onClick, finishes the host activity and starts MainActivity from
     * it, so the app continues with the saved role.
     */
    @Override
    public void changeRoleSuccess(int code, Object message) {
        FFToast.makeText(getActivity(), "切换成功").show();
        dismissLoadingBar();
        user.setRole(role);
        userPrefUtils.saveUser(user);
        getActivity().finish();
        MainActivity.start(getActivity());

    }

    @Override
    public void changeRoleFail(int code, String message) {

        FFToast.makeText(getActivity(), message).show();
        dismissLoadingBar();
    }


    /**
     * Re-reads the stored user so changes saved elsewhere are picked up, then requests stats with
     * its id; the reply arrives in getPointSuccess or getPointFail.
     */
    @Override
    public void onResume() {
        super.onResume();
        user = userPrefUtils.getUser();


        presenter.getPointParent(userPrefUtils.getToken(), user.getId());
    }


    /**
     * Yes opens the system location settings for a result under GPS_REQUEST_CODE, which routes
     * back here through onActivityResult.
     */
    private void showOpenGpsDialog() {
        TipDialog.with(getContext())
                .message("选择学校需要使用GPS定位，请先打开GPS？")
                .onYes((v) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                })
                .show();
    }

}
