/*
 * Drives the notice and homework screens end to end under Robolectric against StubServer. Most
 * tests first build users, classes and messages through WanApi with tokens of their own, then sign
 * a user in through the screens and check both what the screens show and what the server returns
 * afterwards. The view helpers read laid-out RecyclerView children, popup windows found through
 * the window manager, and charts drawn onto a bitmap. Screens the app starts are picked up with
 * next, or rebuilt from the started Intent for the editor, and a finished screen's result is
 * handed back by hand with receiveResult. Toasts, dialogs and ClassManger's class map are shared
 * state read between steps, so tests wait on them or reset them.
 */
package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.mamager.ClassManger;
import com.cn.dalnonix.module.login.model.FPUserData;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.message.activity.FFCreateMessageActivity;
import com.cn.dalnonix.module.message.activity.JobStatisticsParentActivity;
import com.cn.dalnonix.module.message.activity.JobStatisticsTeacherActivity;
import com.cn.dalnonix.module.message.activity.ParentMessageDetailActivity;
import com.cn.dalnonix.module.message.activity.ParentTodayJobActivity;
import com.cn.dalnonix.module.message.activity.SearchMessageParentActivity;
import com.cn.dalnonix.module.message.activity.SearchMessageTeacherActivity;
import com.cn.dalnonix.module.message.activity.TeacherMessageDetailActivity;
import com.cn.dalnonix.module.message.activity.TeacherTodayJobActivity;
import com.cn.dalnonix.module.message.fragment.JobStatisticsParentFragment;
import com.cn.dalnonix.module.message.fragment.JobStatisticsTeacherFragment;
import com.cn.dalnonix.module.message.fragment.ParentMessageFragment;
import com.cn.dalnonix.module.message.fragment.ParentTodayJobListFragment;
import com.cn.dalnonix.module.message.fragment.SearchMessageListParentFragment;
import com.cn.dalnonix.module.message.fragment.SearchMessageListTeacherFragment;
import com.cn.dalnonix.module.message.fragment.TeacherMessageFragment;
import com.cn.dalnonix.module.message.fragment.TeacherTodayJobListFragment;
import com.cn.dalnonix.module.message.model.Message;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.kennyc.view.MultiStateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;
import server.StubServer;

/** Jobs B1-B9: notices and homework. */
public class MessageJobsTest extends AppTest {

    // ---- prerequisites made through the server API with the users' own tokens ----

    /** A user logged in through the server API with a role set. */
    private static FPUserData.UserInfo apiLogin(String phone, String role) {
        // Each call logs in again, so the token returned is a fresh one; the role is set on that
        // token before it is handed back.
        FPUserData.UserInfo info = account(phone);
        WanApi.api().setRole(info.getToken(), role).blockingFirst();
        return info;
    }

    /** A teacher with a school and one class; returns the class id. */
    private static int teacherWithClass(String phone, String className) {
        // Role "1" is the one teacherWithClass uses; the school and subject arguments are set
        // before the class is made, and the class id comes from the createClass reply.
        String token = apiLogin(phone, "1").getToken();
        WanApi.api().userInfoTeacher("1", "102", "李老师", token).blockingFirst();
        return WanApi.api().createClass(token, "1003", className, "").blockingFirst().getData().getId();
    }

    /** A parent whose child is in the class; returns the parent's login. */
    private static FPUserData.UserInfo parentInClass(String phone, int classId, String childName) {
        // The parent joins with the child's name; later tests find the parent in readers' lists as
        // that name followed by 妈妈.
        FPUserData.UserInfo info = apiLogin(phone, "2");
        WanApi.api().joinClassParent(info.getToken(), classId, "2", "1", childName).blockingFirst();
        return info;
    }

    /** The login of an existing user (one token per user, so the app's stays valid). */
    private static FPUserData.UserInfo account(String phone) {
        // The code must be requested before fplogin, since sendCode reads the one StubServer
        // recorded for that request.
        return WanApi.api().fplogin(phone, sendCode(phone)).blockingFirst().getData();
    }

    /**
     * The order matters: StubServer's last code for the phone only changes once getCode has been
     * answered, and blockingFirst waits for that.
     */
    private static String sendCode(String phone) {
        WanApi.api().getCode(phone).blockingFirst();
        return StubServer.lastCode(phone);
    }

    /** An existing user logs in through the screens and comes out on the main screen. */
    private static MainActivity signIn(String phone) {
        // login fills in the phone and code on the login screen; next then takes the MainActivity
        // it starts.
        login(toLogin(), phone);
        return next(MainActivity.class);
    }

    // ---- view helpers ----

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        // Idling first lets queued fragment transactions run, so fragments added by posted work
        // are found by the lookup below.
        idle();
        return fragment(activity.getSupportFragmentManager(), cls);
    }

    /** The texts of one view id over the rows a list shows. */
    private static List<String> rows(RecyclerView rv, int id) {
        // Only the row views currently laid out are read, not every item of the adapter; rows
        // whose view with this id is missing or not a TextView are skipped, so list indexes can
        // shift against child indexes.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** A view of the newest shown popup (the popups attach their own windows). */
    private static View popup(Activity activity, int id) {
        // getViews lists every root view added to the activity's window manager in order of
        // adding, so walking from the end finds the newest popup first; isShown skips windows that
        // hold the id but are hidden.
        idle();
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        // The id's resource entry name makes the failure readable instead of a bare number.
        throw new AssertionError("no popup view " + activity.getResources().getResourceEntryName(id));
    }

    /**
     * position is the index among laid-out children, not the adapter position; idling before lets
     * the list lay out, and idling after lets the click's effects run.
     */
    private static void clickRow(View list, int position) {
        idle();
        ((RecyclerView) list).getChildAt(position).performClick();
        idle();
    }

    /** The teacher's main screen with the class list loaded (the class picker reads it). */
    private static MainActivity teacherMain(String phone, int classId) {
        // The wait is on the class map because the editor's class picker fills its rows from it;
        // opening the editor before the map holds classId would show no class to pick.
        MainActivity main = signIn(phone);
        waitFor("class list", () -> ClassManger.getInstance().getHashMapClass().containsKey(classId));
        return main;
    }

    /** The add button's menu item opens the editor. */
    private static FFCreateMessageActivity openEditor(MainActivity main, int item) {
        // Used when the test has no need to end the editor's lifecycle itself.
        return openEditorCtl(main, item).get();
    }

    /** Same, keeping the screen's controller so that a finished editor can be destroyed. */
    private static ActivityController<FFCreateMessageActivity> openEditorCtl(MainActivity main, int item) {
        // teacher_add opens a menu dialog; the item clicked there decides which kind of message
        // the editor is started for.
        click(main, R.id.teacher_add);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        // Robolectric records a started activity instead of running it, so the Intent is taken
        // with getNextStartedActivity, which also removes it from the queue, and the editor is
        // then built and set up by hand from it.
        waitFor("editor", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FFCreateMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FFCreateMessageActivity.class, intent).setup();
    }

    /**
     * Picks row 0 of the class popup and confirms with btn_ok; the test classes are made with a
     * single class, so row 0 is that class.
     */
    private static void pickFirstClass(FFCreateMessageActivity create) {
        click(create, R.id.select_class);
        clickRow(popup(create, R.id.recycle_view), 0);
        popup(create, R.id.btn_ok).performClick();
        idle();
    }

    /**
     * The action bar's right text is the editor's send action; idle runs what the click posts,
     * such as the toast of a refused field.
     */
    private static void send(FFCreateMessageActivity create) {
        ((ActionBarCommon) create.findViewById(R.id.abc)).getRightTextView().performClick();
        idle();
    }

    /** Types a keyword into a search screen and presses the keyboard's search key. */
    private static void search(Activity screen, String keyword) {
        // setText alone starts no search; onEditorAction with IME_ACTION_SEARCH behaves as
        // pressing the keyboard's search key.
        TextView box = screen.findViewById(R.id.edit_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The result list of the search page shown. */
    private static RecyclerView results(FragmentActivity screen, Class<? extends Fragment> page) {
        // Each pager page has its own fragment of the same class, told apart by its contentType
        // argument.
        idle();
        int current = ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem();
        Fragment f = screen.getSupportFragmentManager().getFragments().stream().filter(page::isInstance)
                .filter(x -> x.getArguments().getInt("contentType") == new int[]{0, 8, 9, 2, 1}[current]).findFirst().get();
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Throws if the view is missing or not a TextView, which fails the test at the wrong id
     * instead of comparing against null.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- jobs ----

    /** B1: the teacher's list shows the class's messages and the task counters. */
    @Test
    public void teacherMessageList() {
        // B1 setup: the parent invites this teacher for the child and the teacher sends one
        // notice, so the counters and the read ratio below have known values.
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "三年二班");
        FPUserData.UserInfo t = account(teacher);
        FPUserData.UserInfo parent = parentInClass(newPhone(), classId, "小明");
        int childId = WanApi.api().parentStudentList(parent.getToken()).blockingFirst().getData().get(0).getId();
        // The child id is the first of the parent's list, the only child joined; the teacher's
        // user id comes from the account login above.
        WanApi.api().parentInviteTeacher(parent.getToken(), childId + "", t.getUser().getId() + "").blockingFirst();
        WanApi.api().createMessage(t.getToken(), "春游通知", "周五春游", classId + "", 0, "", null, 0, 0, 0).blockingFirst();

        MainActivity main = signIn(teacher);
        TeacherMessageFragment list = fragment(main, TeacherMessageFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.rv);
        waitFor("message row", () -> rows(rv, R.id.title).contains("春游通知"));
        assertEquals("三年二班", rows(rv, R.id.className).get(0));
        // One parent is in the class and none has opened the notice yet, so the read ratio is 0 of
        // 1.
        assertEquals("0/1", rows(rv, R.id.read_stats_text).get(0));
        // The counters load apart from the rows, so they are waited for rather than read at once.
        waitFor("counters", () -> "家长发起的邀请(1)".equals(text(list.getView(), R.id.tv_invitation_count)));
        assertEquals("今日点评完成(0/5)", text(list.getView(), R.id.tv_every_day_count));
    }

    /** B3: homework with a class, an image, a voice note, a duration and an end time is sent. */
    @Test
    public void createHomework() throws Exception {
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "四年一班");
        // Granting these before the editor opens lets its camera, recording and storage paths run
        // without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = teacherMain(teacher, classId);
        FFCreateMessageActivity create = openEditor(main, R.id.message_homework);
        type(create, R.id.title, "数学作业");
        type(create, R.id.content, "练习册第5页");

        pickFirstClass(create);
        click(create, R.id.message_duration);
        // Row 1 of the duration popup is the one checked below as 15分钟, which is sent as 15 * 60 *
        // 1000 milliseconds.
        clickRow(popup(create, R.id.recycle_view), 1);
        assertEquals("15分钟", text(create.getWindow().getDecorView(), R.id.tv_message_duration));
        click(create, R.id.message_end);
        // Pressing ok keeps the picker's preset time, which gives the homework a deadline above
        // zero.
        popup(create, R.id.ok).performClick();
        idle();

        // A picked photo comes back from the gallery screen.
        click(create, R.id.btn_photo);
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture"));
        // A few bytes are written so the picked file exists and is not empty when the editor
        // uploads it.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        // receiveResult hands the editor the picker's reply as if the gallery screen had returned;
        // path and compressed path point at the same file.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // A voice note: tap to record, the microphone writes the file, tap to stop.
        click(create, R.id.btn_voice);
        // Child 1 of the recorder is the control that starts and stops recording, tapped once on
        // each side of the wait.
        View record = ((ViewGroup) create.findViewById(R.id.voice_recorder)).getChildAt(1);
        record.performClick();
        // The first tap must have made the recording file in this folder, or listFiles finds
        // nothing to write into.
        File dir = new File(create.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "footprint/voice");
        for (File f : dir.listFiles()) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write("#!AMR\n".getBytes());
            }
        }
        // Time passes between the two taps so the stopped recording has a length, which the later
        // check on getAudioLength needs to be above zero.
        Thread.sleep(300);
        record.performClick();
        idle();
        assertEquals(View.VISIBLE, create.findViewById(R.id.linear_audio).getVisibility());

        send(create);
        waitFor("sent", create::isFinishing);
        assertEquals("发布成功", lastToast());
        // A fresh login reads the list the app wrote to; result 0 is the homework just sent, as it
        // is the teacher's only message.
        Message sent = WanApi.api().teacherMsgList(account(teacher).getToken(), "1").blockingFirst().getData().getResult().get(0);
        assertEquals("数学作业", sent.getTitle());
        assertEquals("四年一班", sent.getClassName());
        assertEquals(1, sent.getImages().size());
        // The stored audio is an address with this prefix, not the path of the file on the device,
        // so the recording was uploaded.
        assertTrue(sent.getAudio().startsWith("http://127.0.0.1:2406/"));
        assertTrue(sent.getAudioLength() > 0);
        assertEquals(15 * 60 * 1000, sent.getExpectedTime());
        assertTrue(sent.getExpectedFinishedAt() > 0);
    }

    /** B3: leaving the editor keeps a draft on top of the list; tapping it reopens the editor filled in. */
    @Test
    public void draftReopens() {
        // B3 draft: nothing is sent; the editor is left with title, content and a class filled in.
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "五年三班");
        MainActivity main = teacherMain(teacher, classId);
        ActivityController<FFCreateMessageActivity> ctl = openEditorCtl(main, R.id.message_other);
        FFCreateMessageActivity create = ctl.get();
        type(create, R.id.title, "家长会");
        type(create, R.id.content, "周六下午两点");
        pickFirstClass(create);
        create.onBackPressed();
        // The editor was built by hand, so its controller must drive it through pause, stop and
        // destroy; the draft row is then checked in the list.
        ctl.pause().stop().destroy();

        TeacherMessageFragment list = fragment(main, TeacherMessageFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.rv);
        waitFor("draft row", () -> rows(rv, R.id.title).contains("家长会"));
        // Row 0 is the draft, and its draft marker is shown; tapping it starts the editor through
        // the app, so next takes it.
        assertTrue(rv.getChildAt(0).findViewById(R.id.draft).isShown());
        rv.getChildAt(0).performClick();
        FFCreateMessageActivity again = next(FFCreateMessageActivity.class);
        assertEquals("家长会", text(again.getWindow().getDecorView(), R.id.title));
        assertEquals("周六下午两点", text(again.getWindow().getDecorView(), R.id.content));
        // One chip in the flow layout is the class picked before leaving the editor.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.selectFlowlayout)).getChildCount());
    }

    /** B3 rules: title, content, class, and for homework duration and end time are required; a server refusal is shown. */
    @Test
    public void createRefusals() {
        // Each send checks the fields in this order and toasts the first one missing, so each step
        // fills in just that one field and sends again.
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "六年一班");
        MainActivity main = teacherMain(teacher, classId);
        FFCreateMessageActivity create = openEditor(main, R.id.message_homework);
        send(create);
        assertEquals("请输入标题", lastToast());
        type(create, R.id.title, "语文作业");
        send(create);
        assertEquals("请输内容", lastToast());
        type(create, R.id.content, "背诵课文");
        send(create);
        assertEquals("请选择班级", lastToast());
        pickFirstClass(create);
        send(create);
        assertEquals("请选择预计时长", lastToast());
        click(create, R.id.message_duration);
        // Row 0 of the duration popup is enough here; only its presence is checked.
        clickRow(popup(create, R.id.recycle_view), 0);
        send(create);
        assertEquals("请选择截止时间", lastToast());
        click(create, R.id.message_end);
        popup(create, R.id.ok).performClick();
        idle();

        // The teacher has left the class meanwhile: the server refuses and the editor stays.
        WanApi.api().exitTeacherClass(account(teacher).getToken(), classId).blockingFirst();
        send(create);
        // The refusal comes back from the server, so its toast is waited for; the editor stays
        // open and keeps what was typed.
        waitFor("refusal", () -> "您不是六年一班的老师".equals(lastToast()));
        assertFalse(create.isFinishing());
    }

    /** A teacher's message with two pictures to a class with two parents, one of whom has read and liked it; returns its id. */
    private static int messageReadByOne(String teacher, String title) {
        // The class gets two parents; only the one joined with 小红 opens and likes the message, the
        // other stays unread.
        int classId = teacherWithClass(teacher, "二年四班");
        FPUserData.UserInfo reader = parentInClass(newPhone(), classId, "小红");
        parentInClass(newPhone(), classId, "小刚");
        String token = account(teacher).getToken();
        // The 30 and 40 given to each upload are what assertPictureOpens checks later for pictures
        // 0 and 1.
        String pictures = uploadPicture(token, 30) + "," + uploadPicture(token, 40);
        WanApi.api().createMessage(token, title, "带好水杯", classId + "", 0, pictures, null, 0, 0, 0).blockingFirst();
        // Result 0 of the teacher's list is the message just made, as it is the only one in this
        // class so far.
        int id = WanApi.api().teacherMsgList(account(teacher).getToken(), "1").blockingFirst().getData().getResult().get(0).getId();
        // Opening the detail as the parent is what counts as reading it; the like follows from the
        // same parent.
        WanApi.api().getParentMessageDetail(reader.getToken(), id).blockingFirst();
        WanApi.api().parentMsgLike(reader.getToken(), id).blockingFirst();
        return id;
    }

    /** The teacher opens the first row of the message list. */
    private static TeacherMessageDetailActivity openTeacherDetail(MainActivity main, String title) {
        // The row clicked is the one whose title matches, found by its index among the laid-out
        // rows.
        TeacherMessageFragment list = fragment(main, TeacherMessageFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.rv);
        waitFor("message row", () -> rows(rv, R.id.title).contains(title));
        rv.getChildAt(rows(rv, R.id.title).indexOf(title)).performClick();
        return next(TeacherMessageDetailActivity.class);
    }

    /** B4: readers, unread with reminders, likes, the teacher's own like, and delete. */
    @Test
    public void teacherMessageDetail() {
        // A second notice is sent after the read one, so once the first is deleted the list still
        // holds exactly one row.
        String teacher = newPhone();
        int id = messageReadByOne(teacher, "秋游通知");
        String token = account(teacher).getToken();
        int classId = WanApi.api().teacherClassList(token).blockingFirst().getData().get(0).getId();
        WanApi.api().createMessage(token, "运动会通知", "穿运动鞋", classId + "", 0, "", null, 0, 0, 0).blockingFirst();
        MainActivity main = signIn(teacher);
        TeacherMessageDetailActivity detail = openTeacherDetail(main, "秋游通知");
        View root = detail.getWindow().getDecorView();
        RecyclerView people = detail.findViewById(R.id.recyclerView);
        // The people list starts on readers: only the parent who opened the message appears, and
        // the ratio shows 1 of 2.
        waitFor("readers", () -> rows(people, R.id.name).equals(List.of("小红妈妈")));
        waitFor("message", () -> "1 / 2".equals(text(root, R.id.read_stats_text)));
        RecyclerView pictures = detail.findViewById(R.id.images_recycle_view);
        waitFor("pictures", () -> pictures.getChildCount() == 2);
        // Picture 1 is the second upload, made with 40.
        assertPictureOpens(pictures.getChildAt(1), 1, 40);
        assertEquals("未读1", text(root, R.id.rb_unread_count));
        assertEquals("点赞1", text(root, R.id.rb_like_count));

        click(detail, R.id.rb_unread_count);
        // The unread tab lists the other parent; reminding that row and then everyone both answer
        // with the same toast.
        waitFor("unread", () -> rows(people, R.id.name).equals(List.of("小刚妈妈")));
        assertEquals("未读合计1人", text(root, R.id.tv_unread_count));
        people.getChildAt(0).findViewById(R.id.tv_remind).performClick();
        waitFor("reminded", () -> "提醒成功".equals(lastToast()));
        // Without clearing the toasts, the second wait would already pass on the first reminder's
        // toast.
        ShadowToast.reset();
        click(detail, R.id.remind_all_btn);
        waitFor("all reminded", () -> "提醒成功".equals(lastToast()));

        click(detail, R.id.rb_like_count);
        waitFor("likers", () -> rows(people, R.id.name).equals(List.of("小红妈妈")));
        // The teacher's own like adds to the parent's, so the count goes from 1 to 2.
        click(detail, R.id.tv_like);
        waitFor("liked", () -> "点赞2".equals(text(root, R.id.rb_like_count)));
        assertEquals("点赞成功", lastToast());

        ((ActionBarCommon) detail.findViewById(R.id.abc)).getRightIconView().performClick();
        // The right icon opens a menu popup, found by id in the newest popup window.
        popup(detail, R.id.tv_delete).performClick();
        waitFor("deleted", detail::isFinishing);
        assertEquals("删除成功", lastToast());
        // The finished detail's result is not delivered by Robolectric, so its code and Intent are
        // passed to the main screen by hand; the list then drops the deleted row.
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        RecyclerView rv = fragment(main, TeacherMessageFragment.class).getView().findViewById(R.id.rv);
        assertEquals(List.of("运动会通知"), rows(rv, R.id.title));
        // Each message left on the server has an id other than the deleted one.
        for (Message m : WanApi.api().teacherMsgList(account(teacher).getToken(), "1").blockingFirst().getData().getResult()) {
            assertTrue(m.getId() != id);
        }
    }

    /** Homework due tomorrow from the teacher to the class, with a 20-minute duration. */
    private static void homework(String teacherToken, int classId, String title) {
        // Type 1 where notices pass 0; the deadline is one day from now (86400000 ms) and the
        // duration 20 minutes in milliseconds, which the statistics show as 20.
        WanApi.api().createMessage(teacherToken, title, "写一篇日记", classId + "", 1, "", null, 0,
                System.currentTimeMillis() + 86400000L, 20 * 60 * 1000L).blockingFirst();
    }

    /**
     * Waits for the row with this title before handing the list back, as rows load after the
     * screen opens.
     */
    private static RecyclerView parentList(MainActivity main, String title) {
        ParentMessageFragment list = fragment(main, ParentMessageFragment.class);
        RecyclerView rv = list.getView().findViewById(R.id.rv);
        waitFor("message row", () -> rows(rv, R.id.title).contains(title));
        return rv;
    }

    /** B2: the parent's list shows the messages to the child's class, unread and to be finished. */
    @Test
    public void parentMessageList() {
        // B2 setup: the notice is sent before the homework, so the homework, made later, is row 0
        // and the notice row 1.
        String teacher = newPhone(), parent = newPhone();
        int classId = teacherWithClass(teacher, "一年三班");
        String pToken = parentInClass(parent, classId, "小兰").getToken();
        String tToken = account(teacher).getToken();
        WanApi.api().createMessage(tToken, "运动会通知", "周三运动会", classId + "", 0, "", null, 0, 0, 0).blockingFirst();
        homework(tToken, classId, "语文日记");

        MainActivity main = signIn(parent);
        RecyclerView rv = parentList(main, "语文日记");
        assertEquals(List.of("语文日记", "运动会通知"), rows(rv, R.id.title).subList(0, 2));
        assertEquals("一年三班", rows(rv, R.id.className).get(0));
        // Homework rows carry a finish button; notice rows carry a read marker, here unread.
        assertEquals("完成", rows(rv, R.id.btn_complete).get(0));
        assertEquals("未读", rows(rv, R.id.tv_is_read).get(1));

        // Homework without a deadline can be finished; homework finished after its deadline reads 已完成.
        WanApi.api().createMessage(tToken, "美术手工", "剪一朵花", classId + "", 1, "", null, 0, 0, 20 * 60 * 1000L).blockingFirst();
        // This homework's deadline is one minute in the past; being the newest, it is result 0 of
        // the teacher's list and is the one completeJob marks finished.
        WanApi.api().createMessage(tToken, "英语听写", "第三课", classId + "", 1, "", null, 0,
                System.currentTimeMillis() - 60000L, 20 * 60 * 1000L).blockingFirst();
        WanApi.api().completeJob(pToken, WanApi.api().teacherMsgList(tToken, "1").blockingFirst().getData().getResult().get(0).getId()).blockingFirst();
        ((SmartRefreshLayout) fragment(main, ParentMessageFragment.class).getView().findViewById(R.id.srl)).autoRefresh();
        waitFor("new rows", () -> rows(rv, R.id.title).subList(0, 2).equals(List.of("英语听写", "美术手工")));
        // Row 0, finished after its deadline, shows the over label; row 1, with no deadline, still
        // offers the finish button.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.btn_over).getVisibility());
        assertEquals("已完成", text(rv.getChildAt(0), R.id.btn_over));
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.btn_complete).getVisibility());
        View header = fragment(main, ParentMessageFragment.class).getView();
        // No invitation was made by this parent, so both parts of the counter are 0.
        waitFor("counters", () -> "向老师发起邀请(0/0)".equals(text(header, R.id.tv_invitation_count)));
    }

    /** B5: opening a notice marks it read; the parent likes it; homework is marked finished. */
    @Test
    public void parentMessageDetail() {
        // B5 setup: homework first, then a notice with one picture and a 59600 ms voice note, so
        // the notice is row 0 and the homework row 1.
        String teacher = newPhone(), parent = newPhone();
        int classId = teacherWithClass(teacher, "一年四班");
        parentInClass(parent, classId, "小军");
        String tToken = account(teacher).getToken();
        homework(tToken, classId, "数学口算");
        WanApi.api().createMessage(tToken, "放假通知", "周五放假", classId + "", 0, uploadPicture(tToken, 30), "voice.amr", 59600, 0, 0).blockingFirst();
        // The teacher's list is newest first, so sent.get(0) is the notice and sent.get(1) the
        // homework.
        List<Message> sent = WanApi.api().teacherMsgList(tToken, "1").blockingFirst().getData().getResult();

        MainActivity main = signIn(parent);
        RecyclerView rv = parentList(main, "放假通知");
        rv.getChildAt(0).performClick();
        ParentMessageDetailActivity detail = next(ParentMessageDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitFor("detail", () -> "放假通知".equals(text(root, R.id.tv_title)));
        RecyclerView pictures = detail.findViewById(R.id.images_recycle_view);
        waitFor("picture", () -> pictures.getChildCount() == 1);
        // The one picture was uploaded with 30, the value assertPictureOpens checks.
        assertPictureOpens(pictures.getChildAt(0), 0, 30);
        // A voice note of 59.6 seconds reads as one minute.
        assertDrawn(detail.findViewById(R.id.audio_seek_bar), Color.parseColor("#E6E6E6"), "00:00/01:00");
        assertEquals("1/1", text(root, R.id.read_stats_text));
        // rv is still the main screen's list; its row 0 turns 已读 once the detail has been opened.
        waitFor("row read", () -> "已读".equals(rows(rv, R.id.tv_is_read).get(0)));
        click(detail, R.id.tv_like);
        waitFor("liked", () -> "点赞1".equals(text(root, R.id.like_list_count)));
        assertEquals("点赞成功", lastToast());
        // The like is checked from the teacher's side, where the liker shows under the parent's
        // name.
        assertEquals("小军妈妈", WanApi.api().msgLikeList(tToken, sent.get(0).getId()).blockingFirst().getData().get(0).getName());

        rv.getChildAt(1).performClick();
        ParentMessageDetailActivity job = next(ParentMessageDetailActivity.class);
        waitFor("homework", () -> "数学口算".equals(text(job.getWindow().getDecorView(), R.id.tv_title)));
        // Finishing homework asks for confirmation, so the dialog's ok is pressed before the label
        // changes and the server reports it finished.
        click(job, R.id.btn_accomplish);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor("finished", () -> "已完成".equals(text(job.getWindow().getDecorView(), R.id.btn_over)));
        assertTrue(WanApi.api().getParentMessageDetail(account(parent).getToken(), sent.get(1).getId()).blockingFirst().getData().isFinished());
    }

    /** The statistics page: today's date and minutes, the seven-day line and today's bar, drawn with their labels. */
    private static void assertStatistics(View page, String minutes, int lineColor) {
        // Both statistics pages are waited on through the minutes text, which shows once the data
        // has loaded.
        waitFor("statistics", () -> minutes.equals(text(page, R.id.job_time)));
        // The date is shown in LocalDate's ISO form, year-month-day.
        assertEquals(LocalDate.now().toString(), text(page, R.id.job_date));
        List<Entry> days = ((LineChart) page.findViewById(R.id.trend_chart)).getData().getDataSets().get(0).getEntries();
        assertEquals(7, days.size());
        // The seventh and last point is today, equal to the minutes shown; with homework() that is
        // 20 minutes.
        assertEquals(Float.parseFloat(minutes), days.get(6).getY(), 0f);
        assertEquals(1, ((BarChart) page.findViewById(R.id.bar_chart)).getData().getDataSets().get(0).getEntries().size());
        LocalDate today = LocalDate.now();
        // The line's axis label for today is month and day without padding, joined by a slash.
        assertDrawn(page.findViewById(R.id.trend_chart), lineColor, today.getMonthValue() + "/" + today.getDayOfMonth());
        assertDrawn(page.findViewById(R.id.bar_chart), page.getResources().getColor(R.color.fc8), "数学");
    }

    /** Draws the chart as the screen does: the color shows, and the label is among the texts drawn. */
    private static void assertDrawn(View chart, int color, String label) {
        // The chart is drawn as it is laid out, so its width and height must be above zero or
        // createBitmap throws.
        List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        // The Canvas subclass records each String passed to drawText with this overload before
        // drawing it; text drawn through other overloads is not recorded.
        chart.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        });
        assertTrue(texts.toString(), texts.contains(label));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The match is exact on ARGB, so the expected color must be drawn opaque and unblended
        // somewhere on the chart.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == color));
    }

    /** B7 and B6 for a teacher: the hint button's class picker opens the statistics, whose list button shows today's homework. */
    @Test
    public void teacherStatisticsAndToday() {
        // B7 setup: one parent in the class and one homework of 20 minutes, so today's total is 20
        // and the read ratio is 0 of 1.
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "三年五班");
        parentInClass(newPhone(), classId, "小丽");
        homework(account(teacher).getToken(), classId, "英语单词");

        MainActivity main = signIn(teacher);
        click(main, R.id.iv_message_hint);
        // The hint button opens a class picker popup with one row per class, here one.
        RecyclerView classes = (RecyclerView) popup(main, R.id.recycle_view);
        waitFor("classes", () -> classes.getChildCount() == 1);
        clickRow(classes, 0);
        JobStatisticsTeacherActivity stats = next(JobStatisticsTeacherActivity.class);
        waitFor("class page", () -> fragment(stats, JobStatisticsTeacherFragment.class) != null);
        assertStatistics(fragment(stats, JobStatisticsTeacherFragment.class).getView(), "20", Color.parseColor("#FFBF40"));

        ((ActionBarCommon) stats.findViewById(R.id.abc)).getRightIconView().performClick();
        TeacherTodayJobActivity today = next(TeacherTodayJobActivity.class);
        RecyclerView rv = fragment(today, TeacherTodayJobListFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("today's homework", () -> rows(rv, R.id.title).equals(List.of("英语单词")));
        assertEquals("已读：0/1", rows(rv, R.id.read_stats_text).get(0));
    }

    /** B6 and B7 for a parent: the hint button's child picker opens today's homework; one is finished there; then the statistics. */
    @Test
    public void parentTodayAndStatistics() {
        // The parent has one child, so the child picker shows one row.
        String teacher = newPhone(), parent = newPhone();
        int classId = teacherWithClass(teacher, "三年六班");
        parentInClass(parent, classId, "小东");
        homework(account(teacher).getToken(), classId, "科学观察");

        MainActivity main = signIn(parent);
        click(main, R.id.iv_message_hint);
        RecyclerView children = (RecyclerView) popup(main, R.id.recycle_view);
        waitFor("children", () -> children.getChildCount() == 1);
        clickRow(children, 0);
        ParentTodayJobActivity today = next(ParentTodayJobActivity.class);
        waitFor("child page", () -> fragment(today, ParentTodayJobListFragment.class) != null);
        RecyclerView rv = fragment(today, ParentTodayJobListFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("today's homework", () -> rows(rv, R.id.title).equals(List.of("科学观察")));
        // Finishing from the list also asks for confirmation before the row turns 已完成.
        rv.getChildAt(0).findViewById(R.id.btn_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor("finished", () -> "已完成".equals(rows(rv, R.id.btn_over).get(0)));

        ((ActionBarCommon) today.findViewById(R.id.abc)).getRightIconView().performClick();
        JobStatisticsParentActivity stats = next(JobStatisticsParentActivity.class);
        waitFor("child statistics", () -> fragment(stats, JobStatisticsParentFragment.class) != null);
        // The parent's line is transparent; the fill under it shows.
        assertStatistics(fragment(stats, JobStatisticsParentFragment.class).getView(), "20", Color.parseColor("#644ADB"));
    }

    /** B8 for a teacher: a keyword finds the notice and the homework; the homework tab keeps only homework, which opens. */
    @Test
    public void teacherSearch() {
        // Both the homework and the notice hold 古诗; the third message does not and must not be
        // found.
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "四年二班");
        String tToken = account(teacher).getToken();
        homework(tToken, classId, "古诗背诵");
        WanApi.api().createMessage(tToken, "古诗朗诵会", "周四下午", classId + "", 0, "", null, 0, 0, 0).blockingFirst();
        WanApi.api().createMessage(tToken, "家长会", "周五", classId + "", 0, "", null, 0, 0, 0).blockingFirst();

        MainActivity main = signIn(teacher);
        click(main, R.id.iv_message_search);
        SearchMessageTeacherActivity screen = next(SearchMessageTeacherActivity.class);
        search(screen, "古诗");
        RecyclerView all = results(screen, SearchMessageListTeacherFragment.class);
        // The notice, made after the homework, is listed first.
        waitFor("all results", () -> rows(all, R.id.title).equals(List.of("古诗朗诵会", "古诗背诵")));

        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView homework = results(screen, SearchMessageListTeacherFragment.class);
        waitFor("homework results", () -> rows(homework, R.id.title).equals(List.of("古诗背诵")));
        homework.getChildAt(0).performClick();
        TeacherMessageDetailActivity detail = next(TeacherMessageDetailActivity.class);
        waitFor("detail", () -> "古诗背诵".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
    }

    /** B8 for a parent: a found notice opens the parent's detail, which marks it read. */
    @Test
    public void parentSearch() {
        // B8 parent setup: one notice, whose id is kept to check who has read it once the parent
        // opens it from the search.
        String teacher = newPhone(), parent = newPhone();
        int classId = teacherWithClass(teacher, "四年三班");
        parentInClass(parent, classId, "小北");
        String tToken = account(teacher).getToken();
        WanApi.api().createMessage(tToken, "体检通知", "周二体检", classId + "", 0, "", null, 0, 0, 0).blockingFirst();
        int id = WanApi.api().teacherMsgList(tToken, "1").blockingFirst().getData().getResult().get(0).getId();

        MainActivity main = signIn(parent);
        click(main, R.id.iv_message_search);
        SearchMessageParentActivity screen = next(SearchMessageParentActivity.class);
        search(screen, "体检");
        RecyclerView all = results(screen, SearchMessageListParentFragment.class);
        waitFor("results", () -> rows(all, R.id.title).equals(List.of("体检通知")));
        all.getChildAt(0).performClick();
        ParentMessageDetailActivity detail = next(ParentMessageDetailActivity.class);
        waitFor("detail", () -> "体检通知".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        // Opening the notice from the search marks it read for the teacher's read list too.
        assertEquals("小北妈妈", WanApi.api().teacherMsgReadList(tToken, id, 1).blockingFirst().getData().get(0).getName());
    }

    /** B1 branch: a teacher in no class is sent to the class tab instead of a list. */
    @Test
    public void teacherWithoutClassGoesToClassTab() {
        // The new teacher has no class, so the message page goes to its empty state.
        MainActivity main = signInTeacher(newPhone());
        MultiStateView msv = fragment(main, TeacherMessageFragment.class).getView().findViewById(R.id.msv);
        waitFor("no-class state", () -> msv.getViewState() == MultiStateView.ViewState.EMPTY);
        // The empty view's child 0 is its hint text and child 1 its button, which switches the
        // main pager to page 2.
        ViewGroup empty = (ViewGroup) msv.getView(MultiStateView.ViewState.EMPTY);
        assertTrue(((TextView) empty.getChildAt(0)).getText().toString().startsWith("您没有加入班级"));
        empty.getChildAt(1).performClick();
        idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_tab)).getCurrentItem());
    }

    /** B4/B5 refusals: reminding a parent who has read meanwhile, a like taken back, a message deleted meanwhile. */
    @Test
    public void detailRefusals() {
        // B4 and B5 refusals: one parent, one notice, and each refusal comes from a change made
        // through the API after the screen loaded.
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "二年五班");
        FPUserData.UserInfo late = parentInClass(newPhone(), classId, "小强");
        String tToken = account(teacher).getToken();
        WanApi.api().createMessage(tToken, "期中考试", "下周一", classId + "", 0, "", null, 0, 0, 0).blockingFirst();
        int id = WanApi.api().teacherMsgList(tToken, "1").blockingFirst().getData().getResult().get(0).getId();

        TeacherMessageDetailActivity detail = openTeacherDetail(signIn(teacher), "期中考试");
        View root = detail.getWindow().getDecorView();
        RecyclerView people = detail.findViewById(R.id.recyclerView);
        click(detail, R.id.rb_unread_count);
        waitFor("unread", () -> rows(people, R.id.name).equals(List.of("小强妈妈")));
        // The parent reads the notice after the unread list was shown, so the row is stale and the
        // server refuses the reminder.
        WanApi.api().getParentMessageDetail(late.getToken(), id).blockingFirst();
        people.getChildAt(0).findViewById(R.id.tv_remind).performClick();
        waitFor("refused reminder", () -> "该家长已读".equals(lastToast()));

        // A second tap takes the like back: the count returns to 0 and the toast changes.
        click(detail, R.id.tv_like);
        waitFor("liked", () -> "点赞1".equals(text(root, R.id.rb_like_count)));
        click(detail, R.id.tv_like);
        waitFor("unliked", () -> "点赞0".equals(text(root, R.id.rb_like_count)));
        assertEquals("取消点赞", lastToast());

        // With the message deleted on the server, the next like is refused with its own toast
        // while the screen stays open.
        WanApi.api().messageDelete(tToken, id).blockingFirst();
        click(detail, R.id.tv_like);
        waitFor("gone", () -> "消息不存在或已删除".equals(lastToast()));
    }

    /** B3 edit: a just-sent notice is edited from its detail screen, its class kept. */
    @Test
    public void editSentNotice() {
        String teacher = newPhone();
        int classId = teacherWithClass(teacher, "五年一班");
        String tToken = account(teacher).getToken();
        WanApi.api().createMessage(tToken, "春季招生", "报名开始", classId + "", 0, "", null, 0, 0, 0).blockingFirst();

        // teacherMain waits for the class map, which the editor needs to show the kept class.
        MainActivity main = teacherMain(teacher, classId);
        TeacherMessageDetailActivity detail = openTeacherDetail(main, "春季招生");
        waitFor("detail", () -> "春季招生".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        ((ActionBarCommon) detail.findViewById(R.id.abc)).getRightIconView().performClick();
        // Edit is a menu item of the right icon's popup; the editor is started through the app
        // this time, so next takes it.
        popup(detail, R.id.tv_edit).performClick();
        FFCreateMessageActivity edit = next(FFCreateMessageActivity.class);
        // The editor opens with the notice's class already chosen as one chip.
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.selectFlowlayout)).getChildCount());
        type(edit, R.id.title, "春季招生（更正）");
        send(edit);
        waitFor("updated", edit::isFinishing);
        assertEquals("修改成功", lastToast());
        // The detail screen reloads after the edit, showing the new title without being reopened.
        waitFor("detail refreshed", () -> "春季招生（更正）".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        Message m = WanApi.api().teacherMsgList(tToken, "1").blockingFirst().getData().getResult().get(0);
        assertEquals("春季招生（更正）", m.getTitle());
        // The class list on the server is unchanged, holding only the original class.
        assertEquals(List.of(classId), m.getClassIds());
    }
}
