// Replacement backend of the app (stand-in for its server, which can't be had here): MessageRoutes.
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.fail;
import static server.StubServer.m;
import static server.StubServer.page;

/** Notices and homework: created by teachers for classes; read, liked and finished by parents. */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "teacher/msg/list", r -> list(r));
        s.on("GET", "parent/msg/list", r -> list(r));
        s.on("POST", "teacher/msg/create/batch", r -> {
            Store.Msg msg = new Store.Msg();
            msg.id = r.st.next();
            msg.senderId = r.user().id;
            msg.createTime = Store.now();
            fill(r, msg);
            r.st.messages.put(msg.id, msg);
            return m("id", msg.id);
        });
        s.on("PUT", "v140/teacher/msg/create", r -> {
            fill(r, own(r, r.i("id")));
            return m();
        });
        s.on("GET", "teacher/msg/info", r -> view(r.st, r.user(), seen(r, r.i("id"))));
        // A parent opening a message reads it.
        s.on("GET", "parent/msg/info", r -> {
            Store.Msg msg = seen(r, r.i("id"));
            msg.readers.add(r.user().id);
            return view(r.st, r.user(), msg);
        });
        s.on("GET", "teacher/msg/read/list", r -> {
            Store.Msg msg = seen(r, r.i("id"));
            boolean read = r.i("readStatus") == 1;
            List<Object> out = new ArrayList<>();
            for (int pid : parents(r.st, msg)) {
                if (msg.readers.contains(pid) == read) out.add(person(r.st, r.st.users.get(pid)));
            }
            return out;
        });
        s.on("GET", "msg/like/list", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : seen(r, r.i("id")).likers) if (r.st.users.containsKey(id)) out.add(person(r.st, r.st.users.get(id)));
            return out;
        });
        s.on("POST", "parent/msg/like", r -> {
            Store.Msg msg = seen(r, r.i("id"));
            int uid = r.user().id;
            if (!msg.likers.remove(uid)) msg.likers.add(uid);
            return m("like", msg.likers.contains(uid));
        });
        // parentId 0 reminds every parent who has not read it yet.
        s.on("PUT", "teacher/msg/notice", r -> {
            Store.Msg msg = own(r, r.i("messageId"));
            int pid = r.i("parentId");
            if (pid != 0 && !parents(r.st, msg).contains(pid)) throw fail("该家长不在班级里");
            if (pid != 0 && msg.readers.contains(pid)) throw fail("该家长已读");
            msg.reminders++;
            return m();
        });
        s.on("PUT", "v140/teacher/msg/delete", r -> {
            r.st.messages.remove(own(r, r.i("id")).id);
            return m();
        });
        s.on("POST", "v140/msg/homework/finish", r -> {
            Store.Msg msg = seen(r, r.i("id"));
            if (msg.type != 1) throw fail("只有作业可以完成");
            msg.finished.add(r.user().id);
            msg.readers.add(r.user().id);
            return m();
        });
        s.on("GET", "v140/msg/homework/today/list/teacher", r -> {
            Store.User u = r.user();
            int classId = teacherClass(r, r.i("classId"));
            return page(views(r.st, u, today(r.st, classId)), r.i("pageNum"), size(r));
        });
        s.on("GET", "v140/msg/homework/today/list", r -> {
            Store.User u = r.user();
            return page(views(r.st, u, today(r.st, childClass(r, r.i("studentId")))), r.i("pageNum"), size(r));
        });
        s.on("GET", "v140/msg/homework/today/stat/teacher", r -> stat(r.st, teacherClass(r, r.i("classId"))));
        s.on("GET", "v140/msg/homework/today/stat", r -> stat(r.st, childClass(r, r.i("studentId"))));
        s.on("GET", "publish/user/message/homework/list", r -> published(r, true));
        s.on("GET", "publish/user/message/other/list", r -> published(r, false));
    }

    private static int size(StubServer.Req r) {
        return r.i("pageSize") > 0 ? r.i("pageSize") : 10;
    }

    private static Object list(StubServer.Req r) {
        Store.User u = r.user();
        List<Store.Msg> out = new ArrayList<>();
        for (Store.Msg msg : r.st.messages.values()) if (visible(r.st, u, msg)) out.add(0, msg);
        return page(views(r.st, u, out), r.i("pageNum"), 10);
    }

    private static Object published(StubServer.Req r, boolean homework) {
        Store.User u = r.user();
        int target = r.i("targetId") == 0 ? u.id : r.i("targetId");
        List<Store.Msg> out = new ArrayList<>();
        for (Store.Msg msg : r.st.messages.values()) if (msg.senderId == target && (msg.type == 1) == homework) out.add(0, msg);
        return page(views(r.st, u, out), r.i("pageNum"), 10);
    }

    /** Reads the message fields of a create or update form. */
    private static void fill(StubServer.Req r, Store.Msg msg) {
        Store.User u = r.user();
        if (u.role != 1) throw fail("只有老师可以发布消息");
        List<Integer> ids = new ArrayList<>();
        for (String id : r.list("classIds")) {
            Store.Clazz c = r.st.clazz((int) Double.parseDouble(id));
            if (!c.teachers.containsKey(u.id)) throw fail("您不是" + c.name + "的老师");
            if (!ids.contains(c.id)) ids.add(c.id);
        }
        if (ids.isEmpty()) throw fail("请选择班级");
        if (r.s("title").isEmpty() && r.s("content").isEmpty()) throw fail("请输入内容");
        msg.classIds = ids;
        msg.title = r.s("title");
        msg.content = r.s("content");
        msg.type = r.i("messageType");
        msg.images = r.list("images");
        msg.audio = r.has("audio") ? r.s("audio") : null;
        msg.audioLength = msg.audio == null ? 0 : r.i("audioLength");
        msg.expectedFinishedAt = r.l("expectedFinishedAt");
        msg.expectedTime = r.l("expectedTime");
    }

    /** A message the caller may see: to one of his classes, or sent by him. */
    static boolean visible(Store st, Store.User u, Store.Msg msg) {
        if (msg.senderId == u.id) return true;
        for (int id : st.classIdsOf(u)) if (msg.classIds.contains(id)) return true;
        return false;
    }

    private static Store.Msg seen(StubServer.Req r, int id) {
        Store.Msg msg = r.st.messages.get(id);
        if (msg == null || !visible(r.st, r.user(), msg)) throw fail("消息不存在或已删除");
        return msg;
    }

    private static Store.Msg own(StubServer.Req r, int id) {
        Store.Msg msg = r.st.messages.get(id);
        if (msg == null) throw fail("消息不存在或已删除");
        if (msg.senderId != r.user().id) throw fail("只能操作自己发布的消息");
        return msg;
    }

    private static int teacherClass(StubServer.Req r, int classId) {
        if (!r.st.clazz(classId).teachers.containsKey(r.user().id)) throw fail("您不是该班级的老师");
        return classId;
    }

    private static int childClass(StubServer.Req r, int childId) {
        Store.Child ch = r.st.child(childId);
        if (!ch.parents.containsKey(r.user().id)) throw fail("不是您的孩子");
        return ch.classId;
    }

    /** Parents the message goes to. */
    static Set<Integer> parents(Store st, Store.Msg msg) {
        Set<Integer> out = new java.util.LinkedHashSet<>();
        for (int id : msg.classIds) out.addAll(st.parentsIn(id));
        return out;
    }

    static Map<String, Object> person(Store st, Store.User u) {
        return m("id", u.id, "parentId", u.id, "name", st.displayName(u), "realName", u.realName, "avatar", u.avatar);
    }

    private static LocalDate day(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Today's homework of a class, newest first. */
    private static List<Store.Msg> today(Store st, int classId) {
        List<Store.Msg> out = new ArrayList<>();
        for (Store.Msg msg : st.messages.values()) {
            if (msg.type == 1 && msg.classIds.contains(classId) && day(msg.createTime).equals(LocalDate.now())) out.add(0, msg);
        }
        return out;
    }

    /** Homework time of a class: today, per day of the last seven days, and per subject today. */
    private static Object stat(Store st, int classId) {
        LocalDate today = LocalDate.now();
        Map<LocalDate, Long> perDay = new LinkedHashMap<>();
        for (int i = 6; i >= 0; i--) perDay.put(today.minusDays(i), 0L);
        Map<String, Long> perSubject = new LinkedHashMap<>();
        for (Store.Msg msg : st.messages.values()) {
            if (msg.type != 1 || !msg.classIds.contains(classId)) continue;
            LocalDate d = day(msg.createTime);
            if (perDay.containsKey(d)) perDay.put(d, perDay.get(d) + msg.expectedTime);
            if (d.equals(today)) {
                Store.User sender = st.users.get(msg.senderId);
                String subject = sender == null ? "" : st.subjectName(sender.subjectId);
                perSubject.merge(subject.isEmpty() ? "其他" : subject, msg.expectedTime, Long::sum);
            }
        }
        List<Object> days = new ArrayList<>(), subjects = new ArrayList<>();
        perDay.forEach((d, t) -> days.add(m("month", d.getMonthValue(), "day", d.getDayOfMonth(), "homeworkTime", t)));
        perSubject.forEach((name, t) -> subjects.add(m("subjectName", name, "homeworkTime", t)));
        return m("date", today.toString(), "homeworkTime", perDay.get(today), "dayInfos", days, "subjectInfos", subjects);
    }

    static List<Object> views(Store st, Store.User viewer, List<Store.Msg> msgs) {
        List<Object> out = new ArrayList<>();
        for (Store.Msg msg : msgs) out.add(view(st, viewer, msg));
        return out;
    }

    /** Message as the viewer sees it. */
    static Map<String, Object> view(Store st, Store.User viewer, Store.Msg msg) {
        Store.User sender = st.users.get(msg.senderId);
        List<Integer> mine = st.classIdsOf(viewer);
        List<String> names = new ArrayList<>();
        for (int id : msg.classIds) if (msg.senderId == viewer.id || mine.contains(id)) names.add(st.className(id));
        Set<Integer> parents = parents(st, msg);
        int read = 0;
        for (int pid : parents) if (msg.readers.contains(pid)) read++;
        Map<String, Object> v = m("id", msg.id, "title", msg.title, "content", msg.content, "images", msg.images,
                "audio", msg.audio, "audioLength", msg.audioLength, "className", String.join("、", names),
                "classIds", msg.classIds, "createTime", msg.createTime, "expectedFinishedAt", msg.expectedFinishedAt,
                "expectedTime", msg.expectedTime, "messageType", msg.type);
        v.put("sender", sender == null ? m("avatar", "", "realName", "", "subjectName", "")
                : m("avatar", sender.avatar, "realName", st.displayName(sender), "subjectName", st.subjectName(sender.subjectId)));
        v.put("stat", m("read", read, "total", parents.size(), "like", msg.likers.size()));
        v.put("liked", msg.likers.contains(viewer.id));
        v.put("finished", msg.finished.contains(viewer.id));
        v.put("read", msg.readers.contains(viewer.id));
        return v;
    }
}
