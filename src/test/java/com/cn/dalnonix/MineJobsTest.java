/*
 * Exercises the "me" tab flows from a freshly signed-in teacher or parent: profile name, avatar
 * and subject, changing the mobile number, settings pages, notice switches, the user's own posts,
 * account deletion, message export and feedback with an image. Each test drives screens through
 * clicks and typing, follows each new screen with next, and then checks the server's copy through
 * blocking WanApi calls, often polling with waitFor because answers arrive asynchronously. Screen
 * results are never delivered on their own here, so returnTo and pickImage hand them to the
 * waiting screen by hand. Code screens start a countdown Timer, which stopCountdown cancels before
 * the test ends.
 */
package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.login.activity.FpLoginActivity;
import com.cn.dalnonix.module.login.activity.WebActivity;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.message.activity.FeedbackActivity;
import com.cn.dalnonix.module.mymine.activity.EditUserNameActivity;
import com.cn.dalnonix.module.mymine.activity.FFAboutActivity;
import com.cn.dalnonix.module.mymine.activity.MineAccountLogoutActivity;
import com.cn.dalnonix.module.mymine.activity.MineAccountLogoutCodeActivity;
import com.cn.dalnonix.module.mymine.activity.MineMessageExportActivity;
import com.cn.dalnonix.module.mymine.activity.MineMessageExportSucceedActivity;
import com.cn.dalnonix.module.mymine.activity.MineNoticeActivity;
import com.cn.dalnonix.module.mymine.activity.MinePermissionActivity;
import com.cn.dalnonix.module.mymine.activity.MineSettingActivity;
import com.cn.dalnonix.module.mymine.activity.MineUserInfoBrowseActivity;
import com.cn.dalnonix.module.mymine.activity.MineUserManageActivity;
import com.cn.dalnonix.module.mymine.activity.ParentMineIssueActivity;
import com.cn.dalnonix.module.mymine.activity.TeacherMineIssueActivity;
import com.cn.dalnonix.module.mymine.activity.UpdateMobileActivity;
import com.cn.dalnonix.module.mymine.activity.UserInfoActivity;
import com.cn.dalnonix.module.mymine.activity.VerifyMobileActivity;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueAnswerFragment;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueArticleFragment;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueQuestionFragment;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueTeacherJobFragment;
import com.cn.dalnonix.module.mymine.fragment.issue.IssueTeacherOtherFragment;
import com.cn.dalnonix.module.mymine.model.MineUserInfo;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import per.goweii.actionbarex.common.ActionBarCommon;
import server.StubServer;

/** Jobs F1–F8: me and settings, from the main screen's "me" tab. */
public class MineJobsTest extends AppTest {

    @Test
    public void f1ProfileNameAvatarAndSubject() throws Exception {
        // A fresh number per test gives each test its own account on the stub server, so tests do
        // not see each other's data.
        String phone = newPhone();
        MainActivity main = signInTeacher(phone);
        UserInfoActivity info = openProfile(main);
        // The profile starts with the display name the signed-in teacher account carries, so the
        // later rename can be told apart from it.
        assertEquals("王老师", text(info, R.id.tv_call));

        click(info, R.id.user_call);
        EditUserNameActivity edit = next(EditUserNameActivity.class);
        type(edit, R.id.userinfo, "李老师");
        // Saving finishes the edit screen; returnTo then passes its result to UserInfoActivity,
        // which is what makes the new name show in tv_call.
        rightText(edit);
        returnTo(info, edit);
        assertEquals("李老师", text(info, R.id.tv_call));
        // The UI check alone would pass even if only local state changed, so the server's real
        // name is read back through profile().
        assertEquals("李老师", profile().getDetailInfo().getRealName());

        // The permissions are granted before the avatar tap so the screen's permission check
        // passes and it goes on to start the image picker.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.user_head_portrait);
        pickImage(info);
        // String.valueOf turns a still-missing avatar into the text "null", which fails the prefix
        // test, so the wait keeps polling instead of throwing; the prefix is the stub server's
        // local address, which proves the upload reached it.
        waitFor("avatar on the server", () -> String.valueOf(profile().getDetailInfo().getAvatar()).startsWith("http://127.0.0.1:2406/"));

        // The picker is built once the grade/subject list arrives; choose the second grade.
        waitFor("subject picker", () -> {
            // The click is repeated on every poll, and the wait ends only once tv_finish exists in
            // the activity's view tree.
            info.findViewById(R.id.ll_subject).performClick();
            return info.findViewById(R.id.tv_finish) != null;
        });
        // firstOf searches the decor view depth first, so this takes the first ListView in the
        // picker, the column the test treats as the grade list.
        ListView grades = firstOf(info.getWindow().getDecorView(), ListView.class);
        // Position 1 is the second row; no row view is passed, only the position and id.
        grades.performItemClick(null, 1, 1);
        click(info, R.id.tv_finish);
        // The shown subject joins grade and subject with a hyphen; the next lines check that the
        // server stores the two halves separately.
        waitFor("subject saved", () -> text(info, R.id.user_subject).equals("初中-语文"));
        // serverUser signs in again with the same number, which returns the stored user record
        // rather than the app's cached copy.
        FPUser onServer = serverUser(phone);
        assertEquals("初中", onServer.getGradeName());
        assertEquals("语文", onServer.getSubjectName());
    }

    @Test
    public void f2ChangeMobileNumber() {
        String phone = newPhone();
        String newPhone = newPhone();
        MainActivity main = signInParent(phone);
        // The user id is read from the saved login before the change so it can be compared with
        // the account found under the new number.
        int id = new FPUserPrefUtils(app()).getUser().getId();
        UserInfoActivity info = openProfile(main);
        click(info, R.id.ll_mobile);
        VerifyMobileActivity verify = next(VerifyMobileActivity.class);
        // The verify screen asks for the current number before it lets the user go on to enter a
        // new one.
        type(verify, R.id.edit_verify_phone, phone);
        click(verify, R.id.btn_last);
        UpdateMobileActivity update = next(UpdateMobileActivity.class);
        type(update, R.id.edit_mobile, newPhone);
        click(update, R.id.tv_verification_code);
        // Waiting for the loading dialog to close makes sure the server has issued a code before
        // StubServer.lastCode reads it.
        answered();
        type(update, R.id.tv_code, StubServer.lastCode(newPhone));
        click(update, R.id.btn_update);
        // Finishing the update screen is the success signal; the same id under the new number then
        // shows the existing account moved instead of a new one being made.
        waitFor("number changed", update::isFinishing);
        assertEquals(id, serverUser(newPhone).getId());
        // Without this the 60 second timer would keep ticking after the test.
        stopCountdown(update);
    }

    @Test
    public void mobileChangeRefusesWrongNumbersAndCodes() {
        String phone = newPhone();
        UserInfoActivity info = openProfile(signInParent(phone));
        click(info, R.id.ll_mobile);
        VerifyMobileActivity verify = next(VerifyMobileActivity.class);
        // A seven-digit partial number keeps btn_last disabled, so the screen never checks it.
        type(verify, R.id.edit_verify_phone, "1380000");
        assertFalse(verify.findViewById(R.id.btn_last).isEnabled());
        // A well-formed number that is not the account's own enables the button but is refused
        // after the check, which arrives asynchronously, hence the wait.
        type(verify, R.id.edit_verify_phone, newPhone());
        click(verify, R.id.btn_last);
        waitFor("refusal", () -> "手机号错误".equals(lastToast()));

        type(verify, R.id.edit_verify_phone, phone);
        click(verify, R.id.btn_last);
        UpdateMobileActivity update = next(UpdateMobileActivity.class);
        // A five-digit new number is refused at once on tapping for a code, so the toast is
        // asserted without waiting.
        type(update, R.id.edit_mobile, "12345");
        click(update, R.id.tv_verification_code);
        assertEquals("手机号错误,请检查", lastToast());
        String newPhone = newPhone();
        type(update, R.id.edit_mobile, newPhone);
        click(update, R.id.tv_verification_code);
        answered();
        // A wrong six-digit code is refused and the screen stays open.
        type(update, R.id.tv_code, "000000");
        click(update, R.id.btn_update);
        assertEquals("验证码不正确", lastToast());
        assertFalse(update.isFinishing());
        stopCountdown(update);
    }

    @Test
    public void f3SettingsAboutPermissionsAndAgreements() {
        String phone = newPhone();
        grant(Manifest.permission.CAMERA);
        MainActivity main = signInTeacher(phone);
        click(main, R.id.tab_four);
        click(main, R.id.about_foot);
        FFAboutActivity about = next(FFAboutActivity.class);
        assertEquals("版本号: 1.0", text(about, R.id.app_version));
        click(about, R.id.agreement);
        // The about page's agreement link opens WebActivity; assertPage checks its title and the
        // start of the loaded address.
        assertPage(next(WebActivity.class), "备案详情", "https://app.eduyun.cn/");

        click(main, R.id.mine_setting);
        MineSettingActivity settings = next(MineSettingActivity.class);
        String shown = text(settings, R.id.user_phone);
        // The settings page masks the number and keeps only its first three and last four digits:
        // for an 11-digit number such as 13812345678 the text must start with "138" and end with
        // "5678"; the shown text is the failure message.
        assertTrue(shown, shown.startsWith(phone.substring(0, 3)) && shown.endsWith(phone.substring(7)));
        click(settings, R.id.user_yinsi);
        assertPage(next(WebActivity.class), "示例应用隐私政策", "http://m.app.example/privacy_policy.html");
        click(settings, R.id.user_xieyi);
        assertPage(next(WebActivity.class), "示例应用《用户协议》", "http://m.app.example/registration_agreement.html");

        click(settings, R.id.user_message);
        MineUserManageActivity manage = next(MineUserManageActivity.class);
        click(manage, R.id.user_jurisdiction);
        MinePermissionActivity permissions = next(MinePermissionActivity.class);
        // The camera was granted before sign-in and the microphone was not, so the two rows must
        // show opposite states.
        assertEquals("已开启", text(permissions, R.id.camera_state));
        assertEquals("未开启", text(permissions, R.id.microphone_state));
        grant(Manifest.permission.RECORD_AUDIO);
        // After the grant, tapping the microphone row refreshes its state text.
        click(permissions, R.id.linear_microphone);
        assertEquals("已开启", text(permissions, R.id.microphone_state));
    }

    @Test
    public void f4NoticeSettings() {
        MainActivity main = signInParent(newPhone());
        MineSettingActivity settings = openSettings(main);
        click(settings, R.id.user_notice);
        MineNoticeActivity notice = next(MineNoticeActivity.class);
        Switch invitation = notice.findViewById(R.id.switch_invitation);
        // Both switches start on, but only after the server's settings load, so the test waits for
        // them.
        waitFor("settings from the server", () -> invitation.isChecked() && ((Switch) notice.findViewById(R.id.switch_new)).isChecked());
        invitation.performClick();
        // Polls the server until the invitation setting reads off, which proves the single tap was
        // saved remotely.
        waitFor("setting saved", () -> !WanApi.api().mineNotice(token()).blockingFirst().getData().isInvitation());
    }

    @Test
    public void f5TeacherHomeworkAndNotices() {
        MainActivity main = signInTeacher(newPhone());
        String token = token();
        WanApi.api().changeUserInfo(token, null, "1", null).blockingFirst();
        // A class is created so the two messages below have a class id to send to.
        int classId = WanApi.api().createClass(token, "1001", "一班", null).blockingFirst().getData().getId();
        // The message created with 1 is expected in the homework list and the one created with 2
        // in the other list; a code of 0 means each was accepted.
        assertEquals(0, WanApi.api().createMessage(token, "口算练习", "第12页", String.valueOf(classId), 1, "", null, 0, 0L, 0L).blockingFirst().getCode());
        assertEquals(0, WanApi.api().createMessage(token, "家长会", "周五下午", String.valueOf(classId), 2, "", null, 0, 0L, 0L).blockingFirst().getCode());
        click(main, R.id.tab_four);
        click(main, R.id.ll_task);
        TeacherMineIssueActivity issues = next(TeacherMineIssueActivity.class);
        View jobs = fragment(issues, IssueTeacherJobFragment.class).getView();
        View others = fragment(issues, IssueTeacherOtherFragment.class).getView();
        waitFor("homework listed", () -> hasText(jobs, "口算练习"));
        waitFor("notice listed", () -> hasText(others, "家长会"));
        // hasText counts a match only if it is shown, so this checks the notice is not visibly
        // listed among the homework.
        assertFalse(hasText(jobs, "家长会"));
    }

    @Test
    public void f5ParentQuestionsAnswersAndArticles() {
        MainActivity main = signInParent(newPhone());
        Object question = WanApi.api().createQuestion(json("\"title\":\"孩子不爱读书怎么办\"")).blockingFirst().getData();
        // The data is a Gson-parsed map, where numbers come back as Double, so the id is rounded
        // to a long before use.
        long questionId = Math.round((Double) ((Map<?, ?>) question).get("id"));
        assertEquals(0, WanApi.api().createAnswer(json("\"questionId\":" + questionId + ",\"content\":\"多陪孩子读绘本\"")).blockingFirst().getCode());
        assertEquals(0, WanApi.api().createArticle(json("\"title\":\"亲子阅读心得\",\"content\":\"每天睡前读二十分钟\"")).blockingFirst().getCode());
        click(main, R.id.tab_four);
        click(main, R.id.rela_question);
        ParentMineIssueActivity issues = next(ParentMineIssueActivity.class);
        View questions = fragment(issues, IssueQuestionFragment.class).getView();
        View answers = fragment(issues, IssueAnswerFragment.class).getView();
        waitFor("question listed", () -> hasText(questions, "孩子不爱读书怎么办"));
        waitFor("answer listed", () -> hasText(answers, "孩子不爱读书怎么办"));
        // The article entry opens another ParentMineIssueActivity, and next returns that new one.
        click(main, R.id.rela_article);
        View articles = fragment(next(ParentMineIssueActivity.class), IssueArticleFragment.class).getView();
        waitFor("article listed", () -> hasText(articles, "亲子阅读心得"));
    }

    @Test
    public void f6DeleteAccountInTwoSteps() {
        String phone = newPhone();
        MineSettingActivity settings = openSettings(signInParent(phone));
        String token = token();
        click(settings, R.id.user_cancellation);
        MineAccountLogoutActivity logout = next(MineAccountLogoutActivity.class);
        click(logout, R.id.btn_next);
        // The confirmation dialog must be accepted before the code screen opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        MineAccountLogoutCodeActivity code = next(MineAccountLogoutCodeActivity.class);
        assertEquals(phone, text(code, R.id.tv_code_phone));
        type(code, R.id.edit_code, "000000");
        // Typing the code triggers the check with no button tap; the wrong code is refused with a
        // server message, so the test waits for it.
        waitFor("wrong code refused", () -> "注销用户: 验证码错误".equals(lastToast()));
        type(code, R.id.edit_code, "");
        type(code, R.id.edit_code, StubServer.lastCode(phone));
        // A correct code deletes the account and ends at the login screen.
        next(FpLoginActivity.class);
        // The token saved before deletion must now be refused, so any non-zero result code passes.
        assertNotEquals(0, WanApi.api().mineNotice(token).blockingFirst().getCode());
        stopCountdown(code);
    }

    @Test
    public void f7ExportMessagesByEmail() {
        MineSettingActivity settings = openSettings(signInTeacher(newPhone()));
        click(settings, R.id.user_message);
        click(next(MineUserManageActivity.class), R.id.user_message);
        MineUserInfoBrowseActivity browse = next(MineUserInfoBrowseActivity.class);
        assertEquals("王老师", text(browse, R.id.tv_call));
        click(browse, R.id.export_message);
        MineMessageExportActivity export = next(MineMessageExportActivity.class);
        click(export, R.id.btn_next);
        // An empty address and then one without a full domain are each refused at once with their
        // own toast.
        assertEquals("请填写邮箱!", lastToast());
        type(export, R.id.user_email, "wang@school");
        click(export, R.id.btn_next);
        assertEquals("邮箱地址不合法", lastToast());
        type(export, R.id.user_email, "wang@school.example");
        click(export, R.id.btn_next);
        MineMessageExportSucceedActivity send = next(MineMessageExportSucceedActivity.class);
        assertEquals("wang@school.example", text(send, R.id.tv_email));
        click(send, R.id.btn_next);
        // Sending shows the success panel only after the request completes, so its visibility is
        // polled.
        waitFor("sent", () -> send.findViewById(R.id.linear_send_succeed).getVisibility() == View.VISIBLE);
        assertEquals("wang@school.example", text(send, R.id.tv_receive_email));
    }

    /** The picked photo shows as a thumbnail (native graphics, see robolectric.properties). */
    @Test
    public void f8FeedbackWithImages() throws Exception {
        grant(Manifest.permission.CAMERA);
        MainActivity main = signInTeacher(newPhone());
        click(main, R.id.teacher_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.message_feedback).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        ActionBarCommon bar = feedback.findViewById(R.id.abc);
        assertEquals("意见反馈", bar.getTitleTextView().getText().toString());
        assertEquals("提交", bar.getRightTextView().getText().toString());
        // With no title the check is local and the toast is asserted at once; with a title but no
        // content the refusal comes from the server, so the next check waits.
        rightText(feedback);
        assertEquals("请输入问题", lastToast());
        type(feedback, R.id.title, "通知收不到");
        rightText(feedback);
        waitFor("server refusal", () -> "请输入反馈内容".equals(lastToast()));

        type(feedback, R.id.content, "家长说收不到作业通知");
        click(feedback, R.id.btn_photo);
        pickImage(feedback);
        RecyclerView images = feedback.findViewById(R.id.horizontal_listView);
        waitFor("thumbnail", () -> {
            // A RecyclerView here gets no layout pass of its own, so each poll measures and lays
            // it out at a fixed size so it creates its item views.
            images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            images.layout(0, 0, 1080, 400);
            for (int i = 0; i < images.getChildCount(); i++) {
                ImageView image = images.getChildAt(i).findViewById(R.id.image);
                // A BitmapDrawable in the item's image view means the thumbnail actually loaded,
                // not just that a row exists.
                if (image != null && image.getDrawable() instanceof BitmapDrawable) {
                    return true;
                }
            }
            return false;
        });
        rightText(feedback);
        // The screen finishes once the server accepts the feedback, and only then is the success
        // toast checked.
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("提交成功", lastToast());
    }

    // --- helpers ---

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A code screen's countdown Timer ticks for 60 s, past the end of the test, and the tests
     * never destroy the screen that would stop it.
     */
    private static void stopCountdown(Activity screen) {
        ((Timer) ReflectionHelpers.getField(screen, "timer")).cancel();
    }

    /** Waits until the screen's loading dialog is gone: the server has answered. */
    private static void answered() {
        // No dialog at all also counts as answered, so a screen that never showed one does not
        // hang the wait.
        waitFor("the server's answer", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    private static UserInfoActivity openProfile(MainActivity main) {
        click(main, R.id.tab_four);
        // Opens the me tab first, since the profile entry lives on that tab.
        click(main, R.id.ll_user_info);
        return next(UserInfoActivity.class);
    }

    private static MineSettingActivity openSettings(MainActivity main) {
        click(main, R.id.tab_four);
        click(main, R.id.mine_setting);
        return next(MineSettingActivity.class);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        // The result code and data are only final once the screen is finishing, so the hand-off
        // waits for that.
        waitFor(finished.getClass().getSimpleName() + " finished", finished::isFinishing);
        // The finished screen's own intent stands in for the request, and its result code and data
        // go to the caller.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // idle lets the caller run its result handling before the test reads the screen.
        idle();
    }

    /** Answers the image picker the screen opened with one small JPEG file. */
    private static void pickImage(Activity screen) throws Exception {
        // peekNextStartedActivity waits without removing the intent, and the next line then takes
        // it off the queue.
        waitFor("image picker", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent picker = shadowOf(app()).getNextStartedActivity();
        File file = File.createTempFile("pick", ".jpg");
        // An 8 by 8 JPEG is written to a temp file so the screen has a real, decodable image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        // The same path is given as the compressed output and marked compressed, so the screen
        // takes the file as already processed.
        media.setCompressed(true);
        // The picker's own result format, built by PictureSelector.putIntentResult, is returned as
        // a successful result for the captured picker intent.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        idle();
    }

    private static void assertPage(WebActivity web, String title, String url) {
        assertEquals(title, ((ActionBarCommon) web.findViewById(R.id.abc)).getTitleTextView().getText().toString());
        String loaded = shadowOf((WebView) web.findViewById(R.id.wvWebView)).getLastLoadedUrl();
        // Only the start of the loaded address is compared, so extra query text added by the page
        // still passes.
        assertTrue(loaded, loaded.startsWith(url));
    }

    private static MineUserInfo profile() {
        // The user id comes from the saved login and the token from the signed-in session, so this
        // reads the current user's profile from the server.
        int id = new FPUserPrefUtils(app()).getUser().getId();
        return WanApi.api().mineUserInfoTeacher(token(), id).blockingFirst().getData();
    }

    /** The user as the server keeps it, read back by logging in with the number. */
    private static FPUser serverUser(String phone) {
        // A code is requested first so the stub server has one for the number; logging in with it
        // returns the stored user.
        WanApi.api().getCode(phone).blockingFirst();
        return WanApi.api().fplogin(phone, StubServer.lastCode(phone)).blockingFirst().getData().getUser();
    }

    /** A JSON body with the user's token and the given fields. */
    private static RequestBody json(String fields) {
        // Fields are pasted in as raw JSON members after the token, so they must be valid JSON
        // with no leading comma: json("\"title\":\"x\"") gives {"token":"…","title":"x"}.
        return RequestBody.create(MediaType.parse("application/json"), "{\"token\":\"" + token() + "\"," + fields + "}");
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Returns the first attached fragment of the given class, or throws AssertionError so a
        // missing tab fails the test with a clear message.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static boolean hasText(View view, String text) {
        // A TextView that contains the text returns its visibility, so a hidden match gives false.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        // Children are searched depth first, and the first visible match ends the search.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends View> T firstOf(View view, Class<T> cls) {
        // Pre-order depth-first search: the view itself is checked before its children, and null
        // comes back if nothing matches.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstOf(group.getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
