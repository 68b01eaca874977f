package com.cn.dalnonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.dalnonix.http.WanApi;
import com.cn.dalnonix.mamager.LoginStatusManger;
import com.cn.dalnonix.module.evaluate.activity.FFCreateCommentActivity;
import com.cn.dalnonix.module.evaluate.activity.FFRadomCreateCommentActivity;
import com.cn.dalnonix.module.evaluate.activity.PeInviteTeacherListActivity;
import com.cn.dalnonix.module.evaluate.activity.PeParentCommentListActivity;
import com.cn.dalnonix.module.evaluate.activity.TeParentInviteTeacherListActivity;
import com.cn.dalnonix.module.evaluate.activity.TeTeacherCommentListActivity;
import com.cn.dalnonix.module.evaluate.fragment.ParentStudentListFragment;
import com.cn.dalnonix.module.evaluate.fragment.TeacherStudentListFragment;
import com.cn.dalnonix.module.evaluate.model.HomePageCommentListBean;
import com.cn.dalnonix.module.login.activity.FpLoginActivity;
import com.cn.dalnonix.module.main.activity.MainActivity;
import com.cn.dalnonix.module.main.model.FPUser;
import com.cn.dalnonix.utils.FPUserPrefUtils;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import server.StubServer;

/** E1–E9: evaluations of students, their lists and the parents' invitations. */
public class EvaluateJobsTest extends AppTest {
    // ---- prerequisites through the API ----

    /** A user made through the API: SMS login and role (1 teacher with school and subject 101, 2 parent). */
    private static String apiUser(String phone, int role) {
        WanApi.api().getCode(phone).blockingFirst();
        String token = WanApi.api().fplogin(phone, StubServer.lastCode(phone)).blockingFirst().getData().getToken();
        WanApi.api().setRole(token, String.valueOf(role)).blockingFirst();
        if (role == 1) {
            WanApi.api().changeUserInfo(token, "李老师", "1", "101").blockingFirst();
        }
        return token;
    }

    /** The five labels of the first page rated 5, 5, 3, 1, 5, the first with a text. */
    private static String fiveLabels(String text) {
        return "[{\"id\":1,\"star\":5,\"content\":\"" + text + "\"},{\"id\":2,\"star\":5},"
                + "{\"id\":3,\"star\":3},{\"id\":4,\"star\":1},{\"id\":5,\"star\":5}]";
    }

    private static int newClass(String teacherToken, String name) {
        return WanApi.api().createClass(teacherToken, "1001", name, "").blockingFirst().getData().getId();
    }

    /** The parent joins the class with a child of that name; returns the child's id. */
    private static int join(String parentToken, int classId, String child) {
        WanApi.api().joinClassParent(parentToken, classId, "2", "1", child).blockingFirst();
        for (FPUser u : WanApi.api().parentStudentList(parentToken).blockingFirst().getData()) {
            if (u.getName().equals(child)) {
                return u.getId();
            }
        }
        throw new AssertionError("child not joined: " + child);
    }

    /** An existing user logs in through the app; the code typed is the one sent for this login. */
    private static MainActivity loginAs(String phone) {
        String before = StubServer.lastCode(phone);
        FpLoginActivity login = toLogin();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        waitFor("sms code", () -> !Objects.equals(before, StubServer.lastCode(phone)));
        type(login, R.id.et_code, StubServer.lastCode(phone));
        click(login, R.id.btn_login);
        return next(MainActivity.class);
    }

    /** A new token of a user whose session the app's logout has ended. */
    private static String apiToken(String phone) {
        WanApi.api().getCode(phone).blockingFirst();
        return WanApi.api().fplogin(phone, StubServer.lastCode(phone)).blockingFirst().getData().getToken();
    }

    /** Waits for a toast with this text; screens of earlier tests may toast after it. */
    private static void waitToast(String text) {
        try {
            waitFor(text, () -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("last toast: " + lastToast(), e);
        }
    }

    // ---- finding what the screens show ----

    private static Fragment tab(MainActivity main, int tabId, Class<? extends Fragment> cls) {
        click(main, tabId);
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f)) {
                    return f;
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Texts of the TextViews under the view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The visible text view under root that shows exactly this text. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Row texts of a list, once it has rows holding the wanted text. */
    private static List<String> rows(View root, int rvId, String wanted) {
        List<String> out = new ArrayList<>();
        waitFor("a row with " + wanted, () -> {
            RecyclerView rv = root.findViewById(rvId);
            if (rv == null) {
                return false;
            }
            layout(rv);
            out.clear();
            out.addAll(texts(rv));
            return out.contains(wanted);
        });
        return out;
    }

    /** Waits until the list shows the wanted text and not the unwanted one. */
    private static void rowsWithout(View root, int rvId, String wanted, String unwanted) {
        waitFor(wanted + " without " + unwanted, () -> onlyRow(root, rvId, wanted, unwanted));
    }

    /** Whether the list shows the wanted text and not the unwanted one. */
    private static boolean onlyRow(View root, int rvId, String wanted, String unwanted) {
        idle();
        RecyclerView rv = root.findViewById(rvId);
        if (rv == null) {
            return false;
        }
        layout(rv);
        List<String> shown = texts(rv);
        return shown.contains(wanted) && !shown.contains(unwanted);
    }

    private static void clickRow(View root, int rvId, String text) {
        rows(root, rvId, text);
        RecyclerView rv = root.findViewById(rvId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The role's second tab, a student row, then the create-comment screen with its labels shown. */
    private static FFCreateCommentActivity openCreateComment(MainActivity main, Class<? extends Fragment> tab, String child) {
        Fragment list = tab(main, R.id.tab_second, tab);
        clickRow(list.requireView(), R.id.rv, child);
        FFCreateCommentActivity create = next(FFCreateCommentActivity.class);
        waitFor("labels", () -> "学习态度".equals(((TextView) create.findViewById(R.id.label1_name)).getText().toString()));
        return create;
    }

    // ---- jobs ----

    /** E1: the teacher's "全部" page lists the students of all classes by letter; a class tab lists its own. */
    @Test
    public void teacherSeesStudentsPerClass() {
        String phone = newPhone();
        String teacher = apiUser(phone, 1);
        int c1 = newClass(teacher, "一年级一班");
        int c2 = newClass(teacher, "一年级二班");
        join(apiUser(newPhone(), 2), c1, "张小明");
        join(apiUser(newPhone(), 2), c2, "李小红");
        Fragment page = tab(loginAs(phone), R.id.tab_second, TeacherStudentListFragment.class);

        View allPage = classPage(page, 0);
        List<String> all = rows(allPage, R.id.rv, "张小明");
        assertTrue(all.toString(), all.indexOf("L") < all.indexOf("李小红") && all.indexOf("李小红") < all.indexOf("Z"));

        // Touching Z on the letter bar shows the letter while the finger is down.
        layout(allPage);
        View bar = allPage.findViewById(R.id.sidrbar);
        float zY = bar.getHeight() * 25.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, zY, 0));
        assertEquals("Z", ((TextView) allPage.findViewById(R.id.letter_text)).getText().toString());
        assertEquals(View.VISIBLE, allPage.findViewById(R.id.letter).getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, zY, 0));
        assertEquals(View.GONE, allPage.findViewById(R.id.letter).getVisibility());

        withText(page.requireView().findViewById(R.id.magicIndicator), "一年级二班").performClick();
        rowsWithout(classPage(page, c2), R.id.rv, "李小红", "张小明");
    }

    /** The shown view of the student page of that class (0 for "全部"), or null. */
    /** The shown page of this class id, once the class list has made it. */
    private static View classPage(Fragment teacherPage, int classId) {
        View[] page = new View[1];
        waitFor("page of class " + classId, () -> {
            for (Fragment f : teacherPage.getChildFragmentManager().getFragments()) {
                if (f.isVisible() && f.getArguments().getInt("classId") == classId) {
                    page[0] = f.requireView();
                    return true;
                }
            }
            return false;
        });
        return page[0];
    }

    /** E2: a parent sees each child of theirs, with its class. */
    @Test
    public void parentSeesChildren() {
        String teacher = apiUser(newPhone(), 1);
        int c1 = newClass(teacher, "二年级一班");
        int c2 = newClass(teacher, "三年级一班");
        String phone = newPhone();
        String parent = apiUser(phone, 2);
        join(parent, c1, "王大宝");
        join(parent, c2, "王二宝");
        Fragment page = tab(loginAs(phone), R.id.tab_second, ParentStudentListFragment.class);

        List<String> shown = rows(page.requireView(), R.id.rv, "王二宝");
        assertTrue(shown.toString(), shown.contains("王大宝") && shown.contains("二年级一班") && shown.contains("三年级一班"));
    }

    /** E3: the teacher rates five labels with a text on the first; the parent reads it back with the subject. */
    @Test
    public void teacherWritesComment() {
        String phone = newPhone();
        int classId = newClass(apiUser(phone, 1), "四年级一班");
        String parent = apiUser(newPhone(), 2);
        int child = join(parent, classId, "赵小飞");
        FFCreateCommentActivity create = openCreateComment(loginAs(phone),
                TeacherStudentListFragment.class, "赵小飞");

        click(create, R.id.tv_comment1);
        type(create, R.id.comment_edit, "上课发言积极");
        click(create, R.id.tv_comment_content);
        assertEquals("上课发言积极", ((TextView) create.findViewById(R.id.tv_comment_message1)).getText().toString());
        for (int id : new int[]{R.id.label1_good, R.id.label2_good, R.id.label3_common, R.id.label4_bad, R.id.label5_good}) {
            click(create, id);
        }
        waitToast("评价成功");

        HomePageCommentListBean list = WanApi.api().homePageCommentList(parent, child, null, null, 1, 0, null)
                .blockingFirst().getData();
        HomePageCommentListBean.Result first = list.getResult().get(0);
        assertEquals(5, list.getResult().size());
        assertEquals("学习态度", first.getLabelName());
        assertEquals("上课发言积极", first.getEvaluates().get(0).getContent());
        assertEquals("语文", first.getEvaluates().get(0).getSubjectName());
        assertEquals(5, first.getEvaluates().get(0).getStars());

        // The next group of labels, rated with no text, carries none of the first group's texts.
        waitFor("next labels", () -> !"学习态度".equals(((TextView) create.findViewById(R.id.label1_name)).getText().toString()));
        for (int id : new int[]{R.id.label1_good, R.id.label2_good, R.id.label3_good, R.id.label4_good}) {
            click(create, id);
        }
        // A rating changed while the comment is being sent goes out as a comment of its own.
        create.findViewById(R.id.label5_good).performClick();
        create.findViewById(R.id.label1_bad).performClick();
        waitFor("second and third comment", () -> WanApi.api().homePageCommentList(parent, child, null, null, 1, 0, null)
                .blockingFirst().getData().getResult().stream().mapToInt(card -> card.getEvaluates().size()).sum() == 15);
        List<String> texts = new ArrayList<>();
        for (HomePageCommentListBean.Result card : WanApi.api().homePageCommentList(parent, child, null, null, 1, 0, null)
                .blockingFirst().getData().getResult()) {
            card.getEvaluates().stream().map(HomePageCommentListBean.Result.Evaluates::getContent)
                    .filter(t -> !t.isEmpty()).forEach(texts::add);
        }
        assertEquals(List.of("上课发言积极"), texts);
    }

    /** E4: the random comment task, started by an Intent as nothing opens it, rates one of the teacher's students. */
    @Test
    public void randomCommentTask() {
        String phone = newPhone();
        int classId = newClass(apiUser(phone, 1), "初三一班");
        String parent = apiUser(newPhone(), 2);
        int child = join(parent, classId, "吴小凡");
        loginAs(phone);
        FFRadomCreateCommentActivity random = Robolectric.buildActivity(FFRadomCreateCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FFRadomCreateCommentActivity.class)).setup().get();
        waitFor("student", () -> "吴小凡".equals(((TextView) random.findViewById(R.id.name)).getText().toString()));
        assertEquals("学习态度", ((TextView) random.findViewById(R.id.label1_name)).getText().toString());
        for (int id : new int[]{R.id.label1_good, R.id.label2_common, R.id.label3_good, R.id.label4_bad, R.id.label5_good}) {
            click(random, id);
        }
        waitToast("积分+5");
        assertEquals(5, WanApi.api().homePageCommentList(parent, child, null, null, 1, 0, null)
                .blockingFirst().getData().getResult().size());
    }

    /** E6: from the comment screen the teacher opens the student's page: header counts, label cards, tabs. */
    @Test
    public void teacherSeesStudentComments() {
        String phone = newPhone();
        String teacher = apiUser(phone, 1);
        int classId = newClass(teacher, "五年级一班");
        String parent = apiUser(newPhone(), 2);
        int child = join(parent, classId, "孙悟");
        WanApi.api().createComment(teacher, String.valueOf(child), fiveLabels("认真")).blockingFirst();
        WanApi.api().createComment(parent, String.valueOf(child), fiveLabels("在家勤快")).blockingFirst();
        FFCreateCommentActivity create = openCreateComment(loginAs(phone),
                TeacherStudentListFragment.class, "孙悟");

        click(create, R.id.back);
        TeTeacherCommentListActivity page = next(TeTeacherCommentListActivity.class);
        List<String> cards = rows(decor(page), R.id.rv, "认真");
        assertTrue(cards.toString(), cards.contains("学习态度") && cards.contains("在家勤快") && cards.contains("语文"));
        waitFor("student header", () -> "孙悟".equals(((TextView) page.findViewById(R.id.name)).getText().toString()));
        assertEquals("2", ((TextView) page.findViewById(R.id.remark_count)).getText().toString());
        assertEquals("6", ((TextView) page.findViewById(R.id.wateringValue)).getText().toString());

        // "家长" shows only what parents wrote, "我的" only the teacher's own.
        // Each tap sends a new request; tapping again until the list matches outlasts late replies.
        waitFor("parents' comments only", () -> {
            withText(page.findViewById(R.id.magicIndicator), "家长").performClick();
            return onlyRow(decor(page), R.id.rv, "在家勤快", "认真");
        });
        waitFor("own comments only", () -> {
            withText(page.findViewById(R.id.magicIndicator), "我的").performClick();
            return onlyRow(decor(page), R.id.rv, "认真", "在家勤快");
        });
    }

    /** E7: the parent's page of a child: the comments, who has read one, and the unread tab. */
    @Test
    public void parentSeesChildComments() {
        String teacher = apiUser(newPhone(), 1);
        int classId = newClass(teacher, "六年级一班");
        String phone = newPhone();
        String parent = apiUser(phone, 2);
        int child = join(parent, classId, "周小舟");
        WanApi.api().createComment(teacher, String.valueOf(child), fiveLabels("认真")).blockingFirst();
        int read = WanApi.api().homePageCommentList(parent, child, null, null, 1, 0, null)
                .blockingFirst().getData().getResult().get(0).getEvaluates().get(0).getId();
        WanApi.api().parentEvaluateRead(parent, String.valueOf(read), "true").blockingFirst();
        WanApi.api().createComment(teacher, String.valueOf(child), fiveLabels("专注")).blockingFirst();
        FFCreateCommentActivity create = openCreateComment(loginAs(phone),
                ParentStudentListFragment.class, "周小舟");

        click(create, R.id.back);
        PeParentCommentListActivity page = next(PeParentCommentListActivity.class);
        List<String> cards = rows(decor(page), R.id.rv, "认真");
        assertTrue(cards.toString(), cards.contains("李老师") && cards.contains("专注"));

        View isRead = shown(decor(page), R.id.is_read);
        assertNotNull(isRead);
        isRead.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(rows(popup, R.id.recycler_view, "周小舟妈妈").contains("周小舟妈妈"));
        popup.findViewById(R.id.iv_dismiss).performClick();

        withText(page.findViewById(R.id.magicIndicator), "未读").performClick();
        rowsWithout(decor(page), R.id.rv, "专注", "认真");

        click(page, R.id.invite_comment);
        PeInviteTeacherListActivity invite = next(PeInviteTeacherListActivity.class);
        assertEquals(child, ((FPUser) invite.getIntent().getParcelableExtra("students")).getId());
        rows(decor(invite), R.id.rv, "李老师");

        // Removed from the class meanwhile, the parent's reload is refused and shows the error view.
        int parentId = new FPUserPrefUtils(page).getUser().getId();
        WanApi.api().deleteUser(teacher, classId, String.valueOf(parentId), 0).blockingFirst();
        withText(page.findViewById(R.id.magicIndicator), "全部").performClick();
        MultiStateView msv = page.findViewById(R.id.msv);
        waitFor("error view", () -> msv.getViewState() == MultiStateView.ViewState.ERROR);
    }

    /** The first shown view with this id under root, or null. */
    private static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** E8: the parent picks the teachers of the child's class and invites them; the teacher gets the invitation. */
    @Test
    public void parentInvitesTeachers() {
        String teacher = apiUser(newPhone(), 1);
        int classId = newClass(teacher, "初一一班");
        String phone = newPhone();
        join(apiUser(phone, 2), classId, "钱多多");
        MainActivity main = loginAs(phone);
        click(main, R.id.tab_first);
        View invite = main.findViewById(R.id.invite_teacher);
        invite.performClick();
        PeInviteTeacherListActivity pick = next(PeInviteTeacherListActivity.class);

        View row = null;
        rows(decor(pick), R.id.rv, "李老师");
        RecyclerView rv = pick.findViewById(R.id.rv);
        row = rv.getChildAt(0);
        row.findViewById(R.id.cb).performClick();
        click(pick, R.id.btn_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitToast("邀请成功");

        List<String> names = new ArrayList<>();
        WanApi.api().getParentInviteTeacherList(teacher, "1").blockingFirst().getData().getResult()
                .forEach(r -> names.add(r.getStudentName()));
        assertEquals(List.of("钱多多"), names);
    }

    /** E9: the teacher's list of invitations, from which a comment is written and the invitation closes. */
    @Test
    public void teacherSeesInvitations() {
        String phone = newPhone();
        String teacher = apiUser(phone, 1);
        int classId = newClass(teacher, "初二一班");
        String parent = apiUser(newPhone(), 2);
        int child = join(parent, classId, "吴用");
        int teacherId = WanApi.api().classInfoTeacher(parent, classId).blockingFirst().getData().get(0).getId();
        WanApi.api().parentInviteTeacher(parent, String.valueOf(child), String.valueOf(teacherId)).blockingFirst();
        MainActivity main = loginAs(phone);
        click(main, R.id.tab_first);
        main.findViewById(R.id.rl_invite_comment).performClick();
        TeParentInviteTeacherListActivity list = next(TeParentInviteTeacherListActivity.class);

        List<String> shown = rows(decor(list), R.id.rv, "吴用");
        assertTrue(shown.toString(), shown.contains("初二一班"));
        RecyclerView rv = list.findViewById(R.id.rv);
        rv.getChildAt(0).findViewById(R.id.btn_comment).performClick();
        idle();
        FFCreateCommentActivity create = next(FFCreateCommentActivity.class);
        waitFor("labels", () -> "学习态度".equals(((TextView) create.findViewById(R.id.label1_name)).getText().toString()));
        assertTrue(texts(create.findViewById(R.id.recycle_view)).contains("吴用"));
    }

    // ---- rules and error paths ----

    /** Without a class or a child, the lists say how to get one. */
    @Test
    public void emptyListsShowHowToStart() {
        String phone = newPhone();
        apiUser(phone, 1);
        Fragment teacherPage = tab(loginAs(phone), R.id.tab_second, TeacherStudentListFragment.class);
        waitFor("teacher hint", () -> texts(teacherPage.requireView()).stream().anyMatch(t -> t.contains("创建或加入班级")));

        LoginStatusManger.getInstance().logout();
        String parentPhone = newPhone();
        apiUser(parentPhone, 2);
        Fragment parentPage = tab(loginAs(parentPhone), R.id.tab_second, ParentStudentListFragment.class);
        waitFor("parent hint", () -> texts(parentPage.requireView()).stream().anyMatch(t -> t.contains("就可以点评您的孩子了")));
    }

    /** An empty comment text is refused, the last student has no next, inviting needs a teacher of the class. */
    @Test
    public void refusals() {
        String phone = newPhone();
        String teacher = apiUser(phone, 1);
        // The random task with no student finds none in a teacher's empty classes.
        assertEquals("您的班级还没有学生", WanApi.api().getCommentEvaluate(teacher, 0).blockingFirst().getMsg());
        int classId = newClass(teacher, "初三一班");
        String parentPhone = newPhone();
        join(apiUser(parentPhone, 2), classId, "郑和");
        FFCreateCommentActivity create = openCreateComment(loginAs(phone),
                TeacherStudentListFragment.class, "郑和");
        click(create, R.id.tv_comment2);
        click(create, R.id.tv_comment_content);
        assertEquals("请输入内容!", lastToast());
        assertEquals(View.GONE, create.findViewById(R.id.tv_comment_message2).getVisibility());
        click(create, R.id.next_student);
        assertEquals("最后一位学生了", lastToast());

        LoginStatusManger.getInstance().logout();
        MainActivity main = loginAs(parentPhone);
        click(main, R.id.tab_first);
        main.findViewById(R.id.invite_teacher).performClick();
        PeInviteTeacherListActivity pick = next(PeInviteTeacherListActivity.class);
        rows(decor(pick), R.id.rv, "李老师");
        View inviteButton = pick.findViewById(R.id.btn_next);
        assertFalse(inviteButton.isEnabled());
        View box = ((RecyclerView) pick.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.cb);
        box.performClick();
        assertTrue(inviteButton.isEnabled());
        box.performClick();
        assertFalse(inviteButton.isEnabled());

        // The teacher leaves the class meanwhile: the server's refusal is shown and nothing is sent.
        String teacherNow = apiToken(phone);
        WanApi.api().exitTeacherClass(teacherNow, classId).blockingFirst();
        click(pick, R.id.check_all);
        click(pick, R.id.btn_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitToast("该老师不在孩子的班级里");
        assertTrue(WanApi.api().getParentInviteTeacherList(teacherNow, "1").blockingFirst().getData().getResult().isEmpty());
    }
}
