/*
 * Robolectric tests that run the class features end to end. Each test signs in a teacher or a
 * parent through the app's own screens, sets up extra state straight through WanApi calls that
 * wait with blockingFirst, then clicks through the class tab, detail, member, roster, invite and
 * join screens. It checks both what the views show and what the server returns afterwards. The
 * helpers at the top hold the steps that several tests share: teacher sign-up, class creation,
 * finding the class tab's list fragment, laying out a RecyclerView so its rows exist, and finding
 * shown dialogs. Many tests change user part way through, with a LoginStatusManger logout and then
 * another sign-in, so every API check after a switch runs with the token() fetched at that point.
 */
package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.module.login.activity.FpPerfectTeacherActivity;
import com.cn.dalnonix.module.login.activity.FpSeleteIdActivity;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.module.myclass.activity.CreateRosterTipsActivity;
import com.cn.dalnonix.module.myclass.activity.FFClassInfoParentActivity;
import com.cn.dalnonix.module.myclass.activity.FFClassInfoTeacherActivity;
import com.cn.dalnonix.module.myclass.activity.FFCreateClassActivity;
import com.cn.dalnonix.module.myclass.activity.FFEditClassActivity;
import com.cn.dalnonix.module.myclass.activity.FFRosterForClassActivity;
import com.cn.dalnonix.module.myclass.activity.InviteUserTipsActivity;
import com.cn.dalnonix.module.myclass.activity.ParentClassDetailActivity;
import com.cn.dalnonix.module.myclass.activity.ParentFillClassInfoActivity;
import com.cn.dalnonix.module.myclass.activity.SearchAddClassListActivity;
import com.cn.dalnonix.module.myclass.activity.TeacherClassDetailActivity;
import com.cn.dalnonix.module.myclass.fragment.ParentClassListFragment;
import com.cn.dalnonix.module.myclass.fragment.TeacherClassListFragment;
import com.cn.dalnonix.module.myclass.model.Myclass;
import com.cn.dalnonix.module.mymine.activity.UserInfoActivity;
import com.cn.dalnonix.mamager.LoginStatusManger;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.cn.dalnonix.widget.CommentDialog;
import com.cn.dalnonix.widget.PrivateDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import per.goweii.actionbarex.common.ActionBarCommon;

/** D1–D8: class lists, create/edit, detail and leaving, members, roster, invite and join. */
public class ClassJobsTest extends AppTest {

    /**
     * AppTest.signInTeacher, except that it waits for the grade list before it opens the picker
     * (the profile screen builds its picker only when the list has come).
     */
    private static MainActivity teacher(String phone) {
        login(toLogin(), phone);
        click(next(FpSeleteIdActivity.class), R.id.pf_imteacher);
        FpPerfectTeacherActivity profile = next(FpPerfectTeacherActivity.class);
        type(profile, R.id.username, "王老师");
        // The click on the stage layout is repeated inside waitFor, because tv_finish only turns
        // up once the grade list has arrived; checking just once, before that, would find null.
        waitFor("grade picker", () -> {
            click(profile, R.id.stage_subject_layout);
            return profile.findViewById(R.id.tv_finish) != null;
        });
        // The picker is closed with tv_finish before the form is submitted, so the chosen stage is
        // part of what gets sent.
        click(profile, R.id.tv_finish);
        rightText(profile);
        return next(MainActivity.class);
    }

    /** Gives the signed-in teacher a school and a class of the first primary stage; returns its id. */
    private static int newClass(String name) {
        // The school is set first. Without one, creating a class is refused with the school prompt
        // (see createClassChecksFormAndAsksForSchool). The icon is passed as an empty string here.
        WanApi.api().changeUserInfo(token(), null, "1", null).blockingFirst();
        // blockingFirst waits for the reply, so the class is on the server before the caller
        // restarts the app; the id returned is taken from that reply's data.
        return WanApi.api().createClass(token(), "1001", name, "").blockingFirst().getData().getId();
    }

    /** Restarts the app for the signed-in user, so the lists load again. */
    private static MainActivity restart() {
        startApp();
        // The MainActivity returned is the one started by this relaunch, so its tabs load their
        // lists again.
        return next(MainActivity.class);
    }

    /** Opens the class tab and returns its list fragment. */
    private static <T extends Fragment> T classTab(MainActivity main, Class<T> cls) {
        // The tab is clicked first so its list fragments exist. They are children of the first
        // fragment in MainActivity's manager. The tests ask for the teacher list after a teacher
        // signs in and for the parent list after a parent signs in. A class with no matching
        // fragment ends in an AssertionError.
        click(main, R.id.tab_three);
        Fragment mainFragment = main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : mainFragment.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView grid(Fragment f) {
        // getView is non-null only once the fragment's view has been created, which classTab's
        // click is there to bring about.
        return f.getView().findViewById(R.id.rv);
    }

    /** The grid's last cell holds the list's footer (create or join). */
    private static View footerOf(Fragment list) {
        RecyclerView rv = grid(list);
        // The RecyclerView is measured and laid out by hand in a 1080×1920 box so that its rows
        // are created under test. After that, the last child is the footer cell, and its first
        // child is the view that takes the click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // If the grid has no children, getChildAt returns null and the chained getChildAt throws
        // NullPointerException.
        return ((ViewGroup) rv.getChildAt(rv.getChildCount() - 1)).getChildAt(0);
    }

    /** Names shown in a list's rows under the given text view id. */
    private static List<String> shown(RecyclerView rv, int textId) {
        // The layout is redone on every call so that waitFor can poll this method: rows bound
        // since the last call are counted too.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(textId);
            // Rows without the text view, such as the footer cell, are skipped. The result holds
            // names in on-screen row order, and rows lying below the 1920-pixel box are never laid
            // out, so they are missing from it.
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static void okDialog() {
        // Confirms the shown CommentDialog, which the leave buttons open. If none is showing,
        // shownDialog returns null and this throws NullPointerException; idle then lets the
        // click's work run.
        shownDialog(CommentDialog.class).findViewById(R.id.tv_ok).performClick();
        idle();
    }

    private static Dialog shownDialog(Class<? extends Dialog> cls) {
        // Returns the first dialog of the given class that is still showing, or null. The
        // isShowing check skips dialogs in the shown list that have since been dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** The class tab's first cell opens the teacher's class detail. */
    private static TeacherClassDetailActivity openTeacherDetail(MainActivity main, String name) {
        TeacherClassListFragment list = classTab(main, TeacherClassListFragment.class);
        waitFor("class in grid", () -> shown(grid(list), R.id.class_name).contains(name));
        // Opens the first cell. Every caller has just one class in its list, so the first cell is
        // the one that was waited for.
        grid(list).getChildAt(0).performClick();
        TeacherClassDetailActivity detail = next(TeacherClassDetailActivity.class);
        // The detail fills in after a load, so the test waits until its class name matches.
        waitFor("class detail", () -> text(detail, R.id.className).equals(name));
        return detail;
    }

    /** Picks an image file as the picker would return it. */
    private static void pickImage(Activity a) throws IOException {
        // A real 2×2 JPEG is written to a temp file so the upload carries an actual image. Both
        // the path and the compress path point at it.
        File img = File.createTempFile("class", ".jpg");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "jpg", img);
        LocalMedia media = new LocalMedia();
        media.setPath(img.getPath());
        media.setCompressPath(img.getPath());
        // The picker launch is taken from the started activities and answered with RESULT_OK and
        // PictureSelector's result extras, which hold this single LocalMedia. assertNotNull fails
        // if the icon click started nothing.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        idle();
    }

    /** Class tab → create cell → name, first stage, icon → submit; the app goes on to the invite screen. */
    private static InviteUserTipsActivity createThroughApp(MainActivity main, String name) throws IOException {
        // The callers set the school through changeUserInfo beforehand; without it, submit would
        // end at the school dialog (see createClassChecksFormAndAsksForSchool) instead of the
        // invite screen.
        TeacherClassListFragment list = classTab(main, TeacherClassListFragment.class);
        footerOf(list).performClick();
        FFCreateClassActivity create = next(FFCreateClassActivity.class);
        type(create, R.id.name, name);
        click(create, R.id.stage_subject_layout);
        click(create, R.id.tv_finish);
        click(create, R.id.select_class_img);
        pickImage(create);
        click(create, R.id.submit);
        return next(InviteUserTipsActivity.class);
    }

    @Test
    public void d1_classListsShowTeacherAndParentClasses() {
        teacher(newPhone());
        int id = newClass("一年级一班");
        TeacherClassListFragment teacherList = classTab(restart(), TeacherClassListFragment.class);
        waitFor("teacher grid", () -> shown(grid(teacherList), R.id.class_name).contains("一年级一班"));

        // Changes user: the teacher logs out, a new parent signs in and joins by the class id
        // through the API, and the restart makes the parent list load it.
        LoginStatusManger.getInstance().logout();
        signInParent(newPhone());
        WanApi.api().joinClassParent(token(), id, "2", "1", "小明").blockingFirst();
        ParentClassListFragment parentList = classTab(restart(), ParentClassListFragment.class);
        waitFor("parent grid", () -> shown(grid(parentList), R.id.class_name).contains("一年级一班"));
    }

    @Test
    public void d2_teacherCreatesClassWithIconAndStage() throws IOException {
        teacher(newPhone());
        // The school is set before the create form is opened, so the app's submit gets as far as
        // the invite screen.
        WanApi.api().changeUserInfo(token(), null, "1", null).blockingFirst();
        MainActivity main = restart();
        createThroughApp(main, "二年级三班");
        List<Myclass> classes = WanApi.api().teacherClassList(token()).blockingFirst().getData();
        assertEquals(1, classes.size());
        assertEquals("二年级三班", classes.get(0).getName());
        // The stage chosen with tv_finish reaches the server as 1001, the same stage id that
        // newClass passes.
        assertEquals("1001", classes.get(0).getStageId());
        // The avatar must be a URL on the local test server, which shows the picked file was
        // uploaded rather than sent as a path.
        assertTrue(classes.get(0).getAvatar().startsWith("http://127.0.0.1:2406/"));
        // The same MainActivity is reused without a restart, so the grid must pick up the new
        // class on its own.
        TeacherClassListFragment list = classTab(main, TeacherClassListFragment.class);
        waitFor("new class in grid", () -> shown(grid(list), R.id.class_name).contains("二年级三班"));
    }

    @Test
    public void createClassChecksFormAndAsksForSchool() throws IOException {
        MainActivity main = teacher(newPhone());
        TeacherClassListFragment list = classTab(main, TeacherClassListFragment.class);
        footerOf(list).performClick();
        FFCreateClassActivity create = next(FFCreateClassActivity.class);
        // Submit is pressed again after each field is filled, in the order name, stage, icon. Each
        // press must toast about the first field still missing, which fixes the order of the three
        // checks.
        click(create, R.id.submit);
        assertEquals("请输入班级名称", lastToast());
        type(create, R.id.name, "三年级一班");
        click(create, R.id.submit);
        assertEquals("请选择年级", lastToast());
        click(create, R.id.stage_subject_layout);
        click(create, R.id.tv_finish);
        click(create, R.id.submit);
        assertEquals("请选择班级头像", lastToast());
        click(create, R.id.select_class_img);
        pickImage(create);
        // No school yet: the server answers 184 and the app asks for it.
        click(create, R.id.submit);
        // The school dialog comes only after the server's reply, so the test waits for it.
        waitFor("school dialog", () -> shownDialog(PrivateDialog.class) != null);
        Dialog school = shownDialog(PrivateDialog.class);
        assertEquals("新建班级前,我们需要知道您是哪个学校的。", ((TextView) school.findViewById(R.id.tv_content)).getText().toString());
        school.findViewById(R.id.tv_ok).performClick();
        next(UserInfoActivity.class);
        // Pressing OK leads to UserInfoActivity, and the server still has no class for this
        // teacher.
        assertTrue(WanApi.api().teacherClassList(token()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void d3_creatorEditsClassName() {
        teacher(newPhone());
        WanApi.api().changeUserInfo(token(), null, "1", null).blockingFirst();
        // A known icon URL is passed so that the last assert can show that editing the name leaves
        // the avatar as it was.
        String icon = "http://127.0.0.1:2406/f/d3.jpg";
        int id = WanApi.api().createClass(token(), "1001", "四年级二班", icon).blockingFirst().getData().getId();
        TeacherClassDetailActivity detail = openTeacherDetail(restart(), "四年级二班");
        // The detail's action bar right text opens the edit screen for the creator.
        rightText(detail);
        FFEditClassActivity edit = next(FFEditClassActivity.class);
        assertEquals("四年级二班", text(edit, R.id.name));
        type(edit, R.id.name, "四年级五班");
        click(edit, R.id.submit);
        // The detail that stays open beneath must reload and show the new name once the edit is
        // submitted.
        waitFor("detail reloaded", () -> text(detail, R.id.className).equals("四年级五班"));
        Myclass edited = WanApi.api().getClassInfo(token(), id).blockingFirst().getData();
        assertEquals("四年级五班", edited.getClassName());
        assertEquals(icon, edited.getAvatar());
    }

    @Test
    public void d4_detailsShowClassAndMembersLeave() {
        String teacherPhone = newPhone();
        teacher(teacherPhone);
        int id = newClass("五年级一班");
        TeacherClassDetailActivity teacher = openTeacherDetail(restart(), "五年级一班");
        // Just after creation the class has one teacher, its creator, and no parents.
        assertEquals("班级号：" + id, text(teacher, R.id.classId));
        assertEquals("1", text(teacher, R.id.teacherCount));
        assertEquals("0", text(teacher, R.id.parentCount));

        LoginStatusManger.getInstance().logout();
        signInParent(newPhone());
        WanApi.api().joinClassParent(token(), id, "2", "2", "小红").blockingFirst();
        ParentClassListFragment list = classTab(restart(), ParentClassListFragment.class);
        waitFor("parent grid", () -> shown(grid(list), R.id.class_name).contains("五年级一班"));
        grid(list).getChildAt(0).performClick();
        ParentClassDetailActivity parent = next(ParentClassDetailActivity.class);
        // The wait is on parentCount, which shows the detail has loaded; the asserts after it
        // depend on that.
        waitFor("parent detail", () -> text(parent, R.id.parentCount).equals("1"));
        assertEquals("五年级一班", text(parent, R.id.className));
        assertEquals("1", text(parent, R.id.teacherCount));
        click(parent, R.id.exit_class);
        okDialog();
        // Leaving goes exit_class, then confirm, then the toast, and the server's parent list must
        // then be empty.
        waitFor("parent left", () -> ShadowToast.showedToast("您已经退出班级"));
        assertTrue(WanApi.api().parentClassList(token()).blockingFirst().getData().isEmpty());

        LoginStatusManger.getInstance().logout();
        // The teacher already has a profile, so a plain login leads straight to MainActivity.
        login(toLogin(), teacherPhone);
        TeacherClassDetailActivity again = openTeacherDetail(next(MainActivity.class), "五年级一班");
        click(again, R.id.sign_out_class);
        okDialog();
        // The creator leaves too; the detail must both toast and finish.
        waitFor("teacher left", () -> ShadowToast.showedToast("您已经退出班级") && again.isFinishing());
        assertTrue(WanApi.api().teacherClassList(token()).blockingFirst().getData().isEmpty());
    }

    @Test
    public void d5_creatorRemovesTeachersAndParents() {
        String creatorPhone = newPhone();
        teacher(creatorPhone);
        int id = newClass("六年级一班");
        LoginStatusManger.getInstance().logout();
        teacher(newPhone());
        // A second teacher joins under a real name; the 1 is passed as the call takes it.
        WanApi.api().joinClassTeacherRealName(token(), id, 1, "李老师").blockingFirst();
        LoginStatusManger.getInstance().logout();
        // Three accounts take part in turn: the creator, a second teacher and a parent, and then
        // the creator signs in again to remove the other two.
        signInParent(newPhone());
        WanApi.api().joinClassParent(token(), id, "2", "1", "小刚").blockingFirst();
        LoginStatusManger.getInstance().logout();
        login(toLogin(), creatorPhone);
        TeacherClassDetailActivity detail = openTeacherDetail(next(MainActivity.class), "六年级一班");

        click(detail, R.id.more_teacher);
        FFClassInfoTeacherActivity teachers = next(FFClassInfoTeacherActivity.class);
        RecyclerView trv = teachers.findViewById(R.id.rv);
        waitFor("teachers", () -> shown(trv, R.id.name).contains("李老师"));
        // The right text is pressed before a row is picked, and submit then removes the picked
        // row.
        rightText(teachers);
        // The row is picked by its position in shown, which counts only rows holding a name and
        // matches the child index because this screen has no footer row.
        trv.getChildAt(shown(trv, R.id.name).indexOf("李老师")).performClick();
        click(teachers, R.id.submit);
        waitFor("teacher removed", () -> !shown(trv, R.id.name).contains("李老师"));
        // One teacher is left on the server, the creator.
        assertEquals(1, WanApi.api().classInfoTeacher(token(), id).blockingFirst().getData().size());

        // The detail is still open beneath the teacher screen and is clicked directly.
        click(detail, R.id.more_parent);
        FFClassInfoParentActivity parents = next(FFClassInfoParentActivity.class);
        RecyclerView prv = parents.findViewById(R.id.rv);
        waitFor("parents", () -> shown(prv, R.id.name).size() == 1);
        rightText(parents);
        prv.getChildAt(0).performClick();
        click(parents, R.id.submit);
        // The parent's removal is checked on the server rather than on screen.
        waitFor("parent removed", () -> WanApi.api().classInfoParent(token(), id).blockingFirst().getData().isEmpty());
    }

    @Test
    public void d6_creatorUploadsStudentRoster() {
        teacher(newPhone());
        int id = newClass("一年级二班");
        TeacherClassDetailActivity detail = openTeacherDetail(restart(), "一年级二班");
        // A new class shows the roster as not uploaded.
        assertEquals("未上传", text(detail, R.id.roster_status));
        click(detail, R.id.list_layout);
        FFRosterForClassActivity roster = next(FFRosterForClassActivity.class);
        assertEquals("学生花名册", ((ActionBarCommon) roster.findViewById(R.id.abc)).getTitleTextView().getText().toString());
        assertTrue(roster.findViewById(R.id.oster_edit).isShown());
        // The input has an empty line and a trailing newline, yet the count reads 2, so blank
        // lines are not counted.
        type(roster, R.id.oster_edit, "张三\n\n李四\n");
        assertEquals("2", text(roster, R.id.num));
        rightText(roster);
        waitFor("roster saved", () -> ShadowToast.showedToast("提交成功"));
        // The teacher detail's status is matched with an ASCII colon here, while the parent detail
        // in onlyCreatorEditsRosterAndMembers uses a full-width one; each text must match its own
        // screen exactly.
        waitFor("status shown", () -> text(detail, R.id.roster_status).equals("已上传（花名册人数:2)"));
        // The server keeps the roster as a list with the blank lines removed; the 0 is passed just
        // as setRoster takes it.
        assertEquals(List.of("张三", "李四"), WanApi.api().getTeacherClassRoster(token(), id, 0).blockingFirst().getData().getRoster());
    }

    /** D6: the roster tips screen, started by an Intent as nothing opens it, hands its class on to the invite screen. */
    @Test
    public void rosterTipsGoOnToTheClassInvite() {
        teacher(newPhone());
        int id = newClass("一年级五班");
        // The screen reads the class id from the class_info_id extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CreateRosterTipsActivity.class).putExtra("class_info_id", id);
        CreateRosterTipsActivity tips = Robolectric.buildActivity(CreateRosterTipsActivity.class, start).setup().get();
        // tv_next gets this text only once the class has loaded, so the test waits for it before
        // clicking.
        waitFor("class loaded", () -> text(tips, R.id.tv_next).equals("花名册还没准备好，跳过这一步"));
        click(tips, R.id.tv_next);
        InviteUserTipsActivity invite = next(InviteUserTipsActivity.class);
        // A half-second wall-clock pause lets the invite screen load its class before the link is
        // copied.
        long loaded = System.currentTimeMillis() + 500;
        waitFor("class loaded", () -> System.currentTimeMillis() > loaded);
        click(invite, R.id.linear_invite_link);
        String link = ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        // The link must hold the class name and end with the id; the link is given as the failure
        // message.
        assertTrue(link, link.contains("一年级五班") && link.endsWith(String.valueOf(id)));
    }

    @Test
    public void onlyCreatorEditsRosterAndMembers() {
        teacher(newPhone());
        int id = newClass("三年级二班");
        // The roster is set through the API as a JSON array string of two names.
        WanApi.api().setRoster(token(), id, "[\"王一\",\"王二\"]", 0).blockingFirst();
        LoginStatusManger.getInstance().logout();
        signInParent(newPhone());
        WanApi.api().joinClassParent(token(), id, "2", "3", "王一").blockingFirst();
        ParentClassListFragment list = classTab(restart(), ParentClassListFragment.class);
        waitFor("parent grid", () -> shown(grid(list), R.id.class_name).contains("三年级二班"));
        grid(list).getChildAt(0).performClick();
        ParentClassDetailActivity detail = next(ParentClassDetailActivity.class);
        // The parent sees the teacher's roster as uploaded with its count; the parent's own roster
        // status, checked next, stays not uploaded.
        waitFor("roster status", () -> text(detail, R.id.roster_status).equals("已上传（花名册人数：2)"));
        assertEquals("未上传", text(detail, R.id.teacher_roster_status));
        click(detail, R.id.list_layout);
        FFRosterForClassActivity roster = next(FFRosterForClassActivity.class);
        // The roster appears as read-only text, with a newline after each name.
        waitFor("roster shown", () -> text(roster, R.id.oster_text).equals("王一\n王二\n"));
        assertEquals(View.GONE, roster.findViewById(R.id.oster_edit).getVisibility());
        // For someone who is not the creator, both the edit box and the right text for submitting
        // are hidden.
        assertEquals(View.GONE, ((ActionBarCommon) roster.findViewById(R.id.abc)).getRightTextView().getVisibility());
        // The parent detail is still open beneath and is clicked directly.
        click(detail, R.id.more_parent);
        FFClassInfoParentActivity parents = next(FFClassInfoParentActivity.class);
        waitFor("parents", () -> shown(parents.findViewById(R.id.rv), R.id.name).size() == 1);
        // The member screen's right text is empty, so the parent has nothing to press to remove
        // members.
        assertEquals("", ((ActionBarCommon) parents.findViewById(R.id.abc)).getRightTextView().getText().toString());
    }

    @Test
    public void d7_inviteScreenCopiesLinkAndSendsSms() throws IOException {
        teacher(newPhone());
        WanApi.api().changeUserInfo(token(), null, "1", null).blockingFirst();
        InviteUserTipsActivity invite = createThroughApp(restart(), "三年级四班");
        // The id is read from the server, where the teacher's only class is the one just created.
        int id = WanApi.api().teacherClassList(token()).blockingFirst().getData().get(0).getId();
        long loaded = System.currentTimeMillis() + 500;
        // Same pause as in rosterTipsGoOnToTheClassInvite, so the copied link includes the loaded
        // class.
        waitFor("class loaded", () -> System.currentTimeMillis() > loaded);
        click(invite, R.id.linear_invite_link);
        assertEquals("复制成功", lastToast());
        ClipboardManager cm = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = cm.getText().toString();
        assertTrue(link, link.contains("三年级四班") && link.endsWith(String.valueOf(id)));
        // The WeChat click is made without asserts; the test only needs it to run without
        // throwing.
        click(invite, R.id.linear_invite_wechat);
        click(invite, R.id.linear_invite_message);
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body is the same link that was copied.
        assertEquals(link, sms.getStringExtra("sms_body"));
        // tv_next continues to the new class's detail.
        click(invite, R.id.tv_next);
        TeacherClassDetailActivity detail = next(TeacherClassDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.className).equals("三年级四班"));
    }

    @Test
    public void d8_parentJoinsClassByNumber() {
        teacher(newPhone());
        int id = newClass("二年级一班");
        LoginStatusManger.getInstance().logout();
        MainActivity main = signInParent(newPhone());
        ParentClassListFragment list = classTab(main, ParentClassListFragment.class);
        footerOf(list).performClick();
        SearchAddClassListActivity search = next(SearchAddClassListActivity.class);
        // The class is found by its numeric id, typed as text.
        searchFor(search, String.valueOf(id));
        waitFor("class found", () -> text(search, R.id.tv_class_name).equals("二年级一班"));
        click(search, R.id.btn_add);
        ParentFillClassInfoActivity fill = next(ParentFillClassInfoActivity.class);
        type(fill, R.id.parent_username, "小亮");
        click(fill, R.id.rb_dad);
        rightText(fill);
        // The fill screen finishes after a successful join; the toast is checked only after that.
        waitFor("joined", () -> fill.isFinishing());
        assertTrue(ShadowToast.showedToast("加入成功"));
        List<FPUser> parents = WanApi.api().classInfoParent(token(), id).blockingFirst().getData();
        assertEquals(1, parents.size());
        assertEquals("小亮", parents.get(0).getStudentName());
        // The list that stayed open must update to show the joined class.
        waitFor("parent grid", () -> shown(grid(list), R.id.class_name).contains("二年级一班"));
    }

    private static void searchFor(SearchAddClassListActivity search, String code) {
        TextView edit = search.findViewById(R.id.edit_search);
        // The text is set and then IME_ACTION_SEARCH is sent, as the keyboard's search key would;
        // idle lets the search that this starts run.
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void joinRefusesUnknownClassRepeatJoinAndEmptyName() {
        teacher(newPhone());
        int id = newClass("四年级一班");
        LoginStatusManger.getInstance().logout();
        signInParent(newPhone());
        WanApi.api().joinClassParent(token(), id, "2", "1", "小芳").blockingFirst();
        MainActivity main = restart();
        ParentClassListFragment list = classTab(main, ParentClassListFragment.class);
        waitFor("parent grid", () -> shown(grid(list), R.id.class_name).contains("四年级一班"));
        footerOf(list).performClick();
        SearchAddClassListActivity search = next(SearchAddClassListActivity.class);
        // A class number that does not exist brings up a toast, and the class info area stays
        // hidden.
        searchFor(search, "999999999");
        waitFor("not found", () -> ShadowToast.showedToast("没有相关班级的信息"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_class_info).getVisibility());
        searchFor(search, String.valueOf(id));
        waitFor("class found", () -> text(search, R.id.tv_class_name).equals("四年级一班"));
        click(search, R.id.btn_add);
        // A parent who is already a member gets a toast straight away on btn_add, and no fill
        // screen opens.
        assertEquals("您已经在班级里", lastToast());

        // A teacher joins through the same form with a real name; an empty name is refused.
        LoginStatusManger.getInstance().logout();
        main = teacher(newPhone());
        TeacherClassListFragment tlist = classTab(main, TeacherClassListFragment.class);
        ((ActionBarCommon) tlist.getView().findViewById(R.id.abc)).getRightTextView().performClick();
        SearchAddClassListActivity tsearch = next(SearchAddClassListActivity.class);
        searchFor(tsearch, String.valueOf(id));
        waitFor("class found", () -> text(tsearch, R.id.tv_class_name).equals("四年级一班"));
        click(tsearch, R.id.btn_add);
        ParentFillClassInfoActivity fill = next(ParentFillClassInfoActivity.class);
        // With the teacher option chosen, the name comes from teacher_username; submitting it
        // empty must be refused with a toast.
        click(fill, R.id.rb_teacher);
        rightText(fill);
        assertEquals("请输入姓名", lastToast());
        type(fill, R.id.teacher_username, "赵老师");
        rightText(fill);
        waitFor("joined", () -> fill.isFinishing());
        // The class now has two teachers, its creator and the one who just joined.
        assertEquals(2, WanApi.api().classInfoTeacher(token(), id).blockingFirst().getData().size());
    }
}
