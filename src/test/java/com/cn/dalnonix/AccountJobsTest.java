/*
 * Drives the account flows end to end under Robolectric against AppTest's in-process stub server.
 * Each test starts the launcher, moves screen by screen with next, and checks texts, toasts, and
 * what the server now holds: sent SMS codes, tokens and stored roles. A fresh number from newPhone
 * keeps each user's server data apart. Within one test, later starts see what earlier steps
 * stored, such as accepted consent, the guide already seen, and a saved login. The private helpers
 * at the end click inside fragment views and list rows, and read tab fragments and list names.
 */
package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.mamager.LoginStatusManger;
import com.cn.dalnonix.module.evaluate.fragment.ParentStudentListFragment;
import com.cn.dalnonix.module.evaluate.fragment.TeacherStudentListFragment;
import com.cn.dalnonix.module.login.activity.FpLoginActivity;
import com.cn.dalnonix.module.login.activity.FpPerfectTeacherActivity;
import com.cn.dalnonix.module.login.activity.FpSchoolListActivity;
import com.cn.dalnonix.module.login.activity.FpSearchSchoolActivity;
import com.cn.dalnonix.module.login.activity.FpSeleteIdActivity;
import com.cn.dalnonix.module.login.activity.GzGuideActivity;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.activity.SplashActivity;
import com.cn.dalnonix.module.message.activity.FFCreateMessageActivity;
import com.cn.dalnonix.module.message.activity.FeedbackActivity;
import com.cn.dalnonix.module.message.fragment.ParentFragment;
import com.cn.dalnonix.module.message.fragment.TeacherFragment;
import com.cn.dalnonix.module.myclass.fragment.ParentClassListFragment;
import com.cn.dalnonix.module.myclass.fragment.TeacherClassListFragment;
import com.cn.dalnonix.module.mymine.activity.MineSettingActivity;
import com.cn.dalnonix.module.mymine.activity.MineUserInfoBrowseActivity;
import com.cn.dalnonix.module.mymine.activity.MineUserManageActivity;
import com.cn.dalnonix.module.mymine.fragment.ParentMeMineFragment;
import com.cn.dalnonix.module.mymine.fragment.TeacherMeMineFragment;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import server.StubServer;

/** Jobs A1-A8: start, guide, login, role, teacher profile, schools, main screen, log out and switch role. */
public class AccountJobsTest extends AppTest {

    /** A1: privacy notice first, nothing starts until it is accepted; then the guide on first run. */
    @Test
    public void firstRunShowsPrivacyNoticeThenGuide() {
        // Refusing closes the app and stores no consent, so the next start asks again.
        SplashActivity refused = launch(SplashActivity.class);
        // The latest dialog is the notice the splash showed during setup; idle runs the click's
        // posted work before anything is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertTrue(refused.isFinishing());
        // peek leaves the started-activity queue as it is, so only its emptiness is tested here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A second launch in the same test shows the notice again, which proves the refusal stored
        // nothing.
        launch(SplashActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Twenty idle rounds of 50 ms move the main looper clock about one second while the notice
        // stays open, so any timed move on would appear in the queue.
        for (int i = 0; i < 20; i++) idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        notice.findViewById(R.id.tv_ok).performClick();
        // Only the accept tap moves on, and on a first run the next screen is the guide.
        next(GzGuideActivity.class);
    }

    /** A1: the launcher routes a stored user by status: 0 role, 1 teacher profile, 2 main, no token login. */
    @Test
    public void splashRoutesStoredUserByStatus() {
        // A new number has no role yet, so login ends at role choice (status 0).
        login(toLogin(), newPhone());
        next(FpSeleteIdActivity.class);
        // With the stored login and still no role, a restart lands on role choice again; startApp
        // accepts the notice only when it shows, so repeated starts are fine.
        startApp();
        FpSeleteIdActivity role = next(FpSeleteIdActivity.class);
        click(role, R.id.pf_imteacher);
        next(FpPerfectTeacherActivity.class);
        // Choosing teacher leaves an unfinished profile, so this restart reopens the profile
        // screen.
        startApp();
        // A name and the first grade/subject finish the profile, and the user reaches status 2.
        completeProfile(next(FpPerfectTeacherActivity.class), "李老师");
        next(MainActivity.class);
        startApp();
        next(MainActivity.class);
        // Logging out clears the stored token, so the last start has no token and goes to login.
        LoginStatusManger.getInstance().logout();
        startApp();
        next(FpLoginActivity.class);
    }

    /** A2: four guide pages, the enter button only on the last one; it leads to login; the guide shows once. */
    @Test
    public void guidePagesLeadToLogin() {
        startApp();
        GzGuideActivity guide = next(GzGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View enter = guide.findViewById(R.id.gotoapp);
        // Four pages, so page index 3 is the last one.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(3);
        // idle lets the page-change callback run and show the enter button.
        idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(guide, R.id.gotoapp);
        next(FpLoginActivity.class);
        // A second start skips the guide, which shows it was recorded as seen.
        startApp();
        next(FpLoginActivity.class);
    }

    /** A3: the SMS code the server sent logs in; the token it gives is accepted by the server. */
    @Test
    public void loginWithSmsCode() {
        String phone = newPhone();
        FpLoginActivity login = toLogin();
        login(login, phone);
        next(FpSeleteIdActivity.class);
        // Read through the login screen's context after login has moved on to role choice.
        String token = new FPUserPrefUtils(login).getToken();
        assertFalse(token.isEmpty());
        assertEquals(0, WanApi.api().mineUserInfoTeacher(token, 0).blockingFirst().getCode());
    }

    /** A3 rules: an empty or malformed number sends nothing; an empty code is refused; a wrong code is the server's error. */
    @Test
    public void loginRefusesBadNumberAndCode() {
        FpLoginActivity login = toLogin();
        // With the number box empty, the toast is the same one a malformed number gets.
        click(login, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", lastToast());
        // Ten digits, a leading 2, and a letter inside: each fails the local check, and the server
        // holds no code for it, so nothing was sent.
        for (String bad : new String[]{"1381234567", "23812345678", "1381234567a"}) {
            type(login, R.id.et_phone, bad);
            click(login, R.id.tv_get_code);
            assertEquals("请输入正确的手机号", lastToast());
            assertNull(StubServer.lastCode(bad));
        }
        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        // Login before any code is requested is refused locally for the empty code box.
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", lastToast());
        click(login, R.id.tv_get_code);
        // The code request runs off the main thread; waitFor pumps the main looper until the
        // server has recorded a code for this number.
        waitFor("sms code", () -> StubServer.lastCode(phone) != null);
        // Any code other than the one sent; the refusal comes back in the server's reply, so its
        // toast is awaited rather than read at once.
        type(login, R.id.et_code, "000000");
        click(login, R.id.btn_login);
        waitFor("refusal", () -> "验证码错误".equals(lastToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // A refused login stores no token and starts no screen.
        assertTrue(new FPUserPrefUtils(login).getToken().isEmpty());
    }

    /** A4: teacher goes on to the profile, parent to the main screen; the server keeps the role. */
    @Test
    public void chooseRoleTeacherOrParent() {
        String teacher = newPhone();
        login(toLogin(), teacher);
        click(next(FpSeleteIdActivity.class), R.id.pf_imteacher);
        next(FpPerfectTeacherActivity.class);
        // Logging in again with the same number skips role choice and goes straight to the
        // profile, so the server kept the teacher role.
        LoginStatusManger.getInstance().logout();
        login(toLogin(), teacher);
        next(FpPerfectTeacherActivity.class);

        // A second user for the parent path; each logout comes first so the previous user's token
        // is gone.
        String parent = newPhone();
        LoginStatusManger.getInstance().logout();
        login(toLogin(), parent);
        click(next(FpSeleteIdActivity.class), R.id.pf_imparent);
        // Tab 0 of a parent's main screen is the parent message list, and a later login lands
        // there directly.
        assertTrue(tab(next(MainActivity.class), 0) instanceof ParentFragment);
        LoginStatusManger.getInstance().logout();
        login(toLogin(), parent);
        assertTrue(tab(next(MainActivity.class), 0) instanceof ParentFragment);
    }

    /** A5: name, grade and subject, school near the fix; the server's profile shows them on the me tab. */
    @Test
    public void completeTeacherProfile() {
        login(toLogin(), newPhone());
        click(next(FpSeleteIdActivity.class), R.id.pf_imteacher);
        FpPerfectTeacherActivity profile = next(FpPerfectTeacherActivity.class);
        type(profile, R.id.username, "张老师");
        // pickFirstSubject keeps retrying the picker until the subjects have arrived.
        pickFirstSubject(profile);
        // The first choice shows as stage and subject joined in one text.
        assertEquals("小学语文", text(profile, R.id.stage_subject));
        FpSchoolListActivity list = openSchoolList(profile);
        // Taps the root of the first bound row; idle lets the choice reach the profile screen.
        click(rows(list).get(0), R.id.root);
        idle();
        assertEquals("青松路小学", text(profile, R.id.school_text));
        ((ActionBarCommon) profile.findViewById(R.id.abc)).getRightTextView().performClick();
        // The profile submit has completed when the main screen is started.
        MainActivity main = next(MainActivity.class);
        // The tab buttons sit in the main fragment's view rather than directly in the activity, so
        // the View form of click is used.
        click(mainFragmentView(main), R.id.tab_four);
        // The me tab fills from the server's profile reply, so the name is awaited instead of read
        // at once.
        waitFor("profile", () -> "张老师".equals(text(main, R.id.tv_user_name)));
        assertEquals("青松路小学", text(main, R.id.tv_user_school));
    }

    /** A5 rules: no name or no grade/subject is refused before anything is sent. */
    @Test
    public void profileNeedsNameAndSubject() {
        login(toLogin(), newPhone());
        click(next(FpSeleteIdActivity.class), R.id.pf_imteacher);
        FpPerfectTeacherActivity profile = next(FpPerfectTeacherActivity.class);
        // The title bar's right text is the submit button; it is kept so the same view can be
        // tapped twice.
        TextView submit = ((ActionBarCommon) profile.findViewById(R.id.abc)).getRightTextView();
        submit.performClick();
        assertEquals("请输入真实姓名", lastToast());
        type(profile, R.id.username, "赵老师");
        submit.performClick();
        // A name alone is not enough: the grade/subject check comes next.
        assertEquals("请选择学段", lastToast());
        // Neither refusal started a screen, so nothing was submitted.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** A6: secondary schools nearest the fix first; keyword search; the searched school comes back to the profile. */
    @Test
    public void findSchoolNearbyAndByKeyword() {
        login(toLogin(), newPhone());
        click(next(FpSeleteIdActivity.class), R.id.pf_imteacher);
        FpPerfectTeacherActivity profile = next(FpPerfectTeacherActivity.class);
        // openSchoolList grants location and turns GPS on before opening the list.
        FpSchoolListActivity list = openSchoolList(profile);
        // The names in bound row order, which is the order the list shows for this fix.
        assertEquals(Arrays.asList("东湖中学", "青松第一中学", "阳光实验中学"), names(rows(list)));
        click(list, R.id.ssearch);
        // The request intent is peeked before next takes it, because receiveResult needs that same
        // intent to match the reply to the list's request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        FpSearchSchoolActivity search = next(FpSearchSchoolActivity.class);
        type(search, R.id.edit_search, "青松");
        ((TextView) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search result", () -> !rows(search).isEmpty());
        assertEquals(Arrays.asList("青松第一中学"), names(rows(search)));
        click(rows(search).get(0), R.id.root);
        assertTrue(search.isFinishing());
        // The search screen's result code and data are handed to the list by hand here; the list
        // then finishes and passes the school on to the profile.
        shadowOf(list).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(list.isFinishing());
        idle();
        // The profile shows the school chosen through search, not a nearby row.
        assertEquals("青松第一中学", text(profile, R.id.school_text));
    }

    /** A6 rules: an empty keyword is refused; a keyword matching nothing shows the empty state. */
    @Test
    public void schoolSearchEmptyKeyAndNoMatch() {
        login(toLogin(), newPhone());
        click(next(FpSeleteIdActivity.class), R.id.pf_imteacher);
        FpSchoolListActivity list = openSchoolList(next(FpPerfectTeacherActivity.class));
        // Here the search opens from toolbar2; the other test uses ssearch, and both lead to the
        // search screen.
        click(list, R.id.toolbar2);
        FpSearchSchoolActivity search = next(FpSearchSchoolActivity.class);
        TextView edit = search.findViewById(R.id.edit_search);
        // Searching with an empty box is refused locally with a toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入学校名", lastToast());
        edit.setText("火星学校");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MultiStateView msv = search.findViewById(R.id.msv);
        // The empty state is set only after the server answers with no schools, so it is awaited.
        waitFor("empty state", () -> msv.getViewState() == MultiStateView.ViewState.EMPTY);
        // allText gathers all text under the empty-state view, so the message is found wherever it
        // sits in that layout.
        assertTrue(allText(msv.getView(MultiStateView.ViewState.EMPTY)).contains("没有找到学校"));
    }

    /** A7: the four tabs of each role, and the add-button menu with the items of that role. */
    @Test
    public void mainScreenTabsAndAddMenu() {
        MainActivity teacher = signInTeacher(newPhone());
        assertEquals(Arrays.asList(TeacherFragment.class, TeacherStudentListFragment.class,
                TeacherClassListFragment.class, TeacherMeMineFragment.class), tabClasses(teacher));
        View host = mainFragmentView(teacher);
        click(host, R.id.tab_three);
        // The third tab button selects pager index 2, since tabs count from zero.
        assertEquals(2, ((ViewPager) teacher.findViewById(R.id.vp_tab)).getCurrentItem());
        click(host, R.id.tab_four);
        waitFor("me tab", () -> "王老师".equals(text(teacher, R.id.tv_user_name)));
        // The teacher's add button opens a menu dialog, and the homework item is visible in it.
        click(host, R.id.teacher_add);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.message_homework).getVisibility());
        menu.findViewById(R.id.message_homework).performClick();
        // Choosing an item closes the menu before the create screen is asked for.
        assertFalse(menu.isShowing());
        // nextIntent takes the request without building the screen, so its extras can be read:
        // homework gives message type 1.
        Intent create = nextIntent(FFCreateMessageActivity.class);
        assertEquals(1, create.getIntExtra("intent_message_type", -1));

        LoginStatusManger.getInstance().logout();
        MainActivity parent = signInParent(newPhone());
        assertEquals(Arrays.asList(ParentFragment.class, ParentStudentListFragment.class,
                ParentClassListFragment.class, ParentMeMineFragment.class), tabClasses(parent));
        host = mainFragmentView(parent);
        // Parents get their own add button, and the teacher's one is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.teacher_add).getVisibility());
        click(host, R.id.parent_add);
        menu = ShadowDialog.getLatestDialog();
        // The parent menu hides the homework and other items, leaving feedback to tap.
        assertEquals(View.GONE, menu.findViewById(R.id.message_homework).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.message_other).getVisibility());
        menu.findViewById(R.id.message_feedback).performClick();
        nextIntent(FeedbackActivity.class);
    }

    /** A8: a teacher switches to parent, logs out (the server drops the token) and logs in again as parent. */
    @Test
    public void switchRoleThenLogOut() {
        String phone = newPhone();
        MainActivity main = signInTeacher(phone);
        click(mainFragmentView(main), R.id.tab_four);
        // On the me tab the switch text names the other role.
        assertEquals("切换到家长", text(main, R.id.change_role_text));
        click(main, R.id.change_role);
        // The switch is confirmed by the server's reply; on success this screen finishes and a
        // fresh main screen opens.
        waitFor("role change", () -> "切换成功".equals(lastToast()));
        assertTrue(main.isFinishing());
        MainActivity parent = next(MainActivity.class);
        // Tab 3 of the new screen is the parent's me tab, so the new role took effect.
        assertTrue(tab(parent, 3) instanceof ParentMeMineFragment);
        click(mainFragmentView(parent), R.id.tab_four);
        assertEquals("切换到老师", text(parent, R.id.change_role_text));

        click(parent, R.id.mine_setting);
        MineSettingActivity setting = next(MineSettingActivity.class);
        click(setting, R.id.user_message);
        click(next(MineUserManageActivity.class), R.id.user_message);
        MineUserInfoBrowseActivity info = next(MineUserInfoBrowseActivity.class);
        // The number is masked as its first three digits, four stars, then the digits from index 7
        // on: 13900001234 shows as 139****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(info, R.id.user_phone));
        // A parent's info screen has no school row.
        assertEquals(View.GONE, info.findViewById(R.id.ll_school).getVisibility());

        // The token is kept before logging out, so the server can be asked afterwards whether it
        // still accepts it.
        String token = new FPUserPrefUtils(parent).getToken();
        click(parent, R.id.login_out);
        // Confirms the log-out dialog; idle lets its work run before the checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(parent.isFinishing());
        FpLoginActivity login = next(FpLoginActivity.class);
        assertTrue(new FPUserPrefUtils(login).getToken().isEmpty());
        // The call is retried until the old token is refused, so the test passes once the server
        // has dropped it.
        waitFor("sign-out", () -> WanApi.api().mineUserInfoParent(token, 0).blockingFirst().getCode() != 0);
        // The same number logs in again, and the role stays parent, so the main screen opens on
        // the parent tab.
        login(login, phone);
        assertTrue(tab(next(MainActivity.class), 0) instanceof ParentFragment);
    }

    /** The next screen the app asks for, without bringing it up. */
    private static Intent nextIntent(Class<? extends Activity> expected) {
        // Same wait as AppTest.next, but getNextStartedActivity removes the request without
        // building the activity.
        waitFor(expected.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the grade/subject picker once the subjects have come, and takes its first choice. */
    private static void pickFirstSubject(FpPerfectTeacherActivity profile) {
        // Each round taps the row again until the finish button exists, for at most ten seconds,
        // because the picker opens only once the subjects have loaded.
        waitFor("subjects", () -> {
            click(profile, R.id.stage_subject_layout);
            return profile.findViewById(R.id.tv_finish) != null;
        });
        // Finish takes the picker's first choice, as nothing else was selected.
        click(profile, R.id.tv_finish);
    }

    /**
     * Does the same steps as signInTeacher after the role; the caller awaits the next screen
     * itself.
     */
    private static void completeProfile(FpPerfectTeacherActivity profile, String name) {
        type(profile, R.id.username, name);
        pickFirstSubject(profile);
        ((ActionBarCommon) profile.findViewById(R.id.abc)).getRightTextView().performClick();
    }

    /** Location allowed and switched on, then the school row of the profile opens the list and waits for its rows. */
    private static FpSchoolListActivity openSchoolList(FpPerfectTeacherActivity profile) {
        // Permission and GPS are set before the tap, because the list opens from the school row
        // and depends on a location fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) profile.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(profile, R.id.school_layout);
        FpSchoolListActivity list = next(FpSchoolListActivity.class);
        // Rows come from the server's reply, so the list is awaited until at least one row is
        // bound.
        waitFor("schools", () -> !rows(list).isEmpty());
        return list;
    }

    private static List<View> rows(Activity activity) {
        // Only bound children of the RecyclerView are seen, and children without a name view are
        // skipped.
        RecyclerView rv = activity.findViewById(R.id.rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.name) != null) out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static List<String> names(List<View> rows) {
        List<String> out = new ArrayList<>();
        for (View row : rows) out.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        return out;
    }

    private static void click(View parent, int id) {
        // Unlike AppTest's click, this works on any view, such as a fragment root or a list row;
        // an id that is not found ends in a NullPointerException.
        View view = parent.getId() == id ? parent : parent.findViewById(id);
        view.performClick();
        idle();
    }

    private static String allText(View view) {
        // Depth-first, joining TextView texts in child order with no separator; views that hold no
        // text add nothing.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(allText(group.getChildAt(i)));
        }
        return out.toString();
    }

    private static View mainFragmentView(MainActivity main) {
        // The fragment in fl_main holds the tab bar and both add buttons.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
    }

    private static Fragment tab(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.vp_tab);
        // Reads the adapter's item for that position, so a tab's class can be checked without
        // showing it.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static List<Class<?>> tabClasses(MainActivity main) {
        List<Class<?>> out = new ArrayList<>();
        // Reads exactly four positions, matching the four tabs each role has.
        for (int i = 0; i < 4; i++) out.add(tab(main, i).getClass());
        return out;
    }
}
