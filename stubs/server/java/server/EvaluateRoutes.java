// Replacement backend of the app (stand-in for its server, which can't be had here): EvaluateRoutes.
package server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.m;
import static server.StubServer.page;

/** Evaluations of students by teachers and parents (five labels each), read by parents; parents' invitations; task counts. */
final class EvaluateRoutes {
    /** Evaluations a teacher is asked to write per day. */
    private static final int DAILY = 5;

    private EvaluateRoutes() {
    }

    static void register(StubServer s) {
        // classId 0 ("全部"): the students of every class the teacher is in.
        s.on("GET", "teacher/student/list", r -> {
            List<Store.Clazz> cs = r.st.teacherClasses(r.user().id);
            if (r.i("classId") != 0) {
                Store.Clazz c = r.st.clazz(r.i("classId"));
                if (!cs.contains(c)) throw fail("您不是该班级的老师");
                cs = List.of(c);
            }
            List<Object> out = new ArrayList<>();
            for (Store.Clazz c : cs) for (Store.Child ch : r.st.childrenIn(c.id)) out.add(r.st.childView(ch));
            return out;
        });
        s.on("GET", "parent/child/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Child ch : r.st.childrenOf(r.user().id)) out.add(r.st.childView(ch));
            return out;
        });
        // The next page of five labels for the student; each call moves on one page. With no
        // student given, one of the teacher's students is chosen at random.
        s.on("GET", "task/teacher/evaluate/random", r -> {
            Store.User u = r.user();
            Store.Child ch = r.i("studentId") != 0 ? related(r, r.i("studentId")) : randomStudent(r.st, u);
            List<Integer> ids = new ArrayList<>(r.st.labels.keySet());
            int total = ids.size() / 5;
            String key = u.id + ":" + ch.id;
            int cur = r.st.labelPages.getOrDefault(key, 0) % total + 1;
            r.st.labelPages.put(key, cur);
            List<Object> labels = new ArrayList<>();
            for (int id : ids.subList((cur - 1) * 5, cur * 5)) labels.add(m("id", id, "name", r.st.labels.get(id)));
            return m("curPage", cur, "totalPage", total, "student", m("id", ch.id, "name", ch.name, "avatar", ch.avatar), "labelList", labels);
        });
        // labelList: [{"id":label,"star":1|3|5,"content":..}] x5. Reply: taskStatus 0 with a bonus while the daily task is open.
        s.on("POST", "task/teacher/evaluate/random", r -> {
            Store.User u = r.user();
            Store.Child ch = related(r, r.i("studentId"));
            Store.Evaluation e = new Store.Evaluation();
            for (Object o : r.list("labelList")) {
                Map<?, ?> l = GSON.fromJson(String.valueOf(o), Map.class);
                Store.Mark mk = new Store.Mark();
                mk.labelId = l.get("id") == null ? 0 : ((Number) l.get("id")).intValue();
                mk.star = l.get("star") == null ? -1 : ((Number) l.get("star")).intValue();
                mk.labelName = r.st.labels.get(mk.labelId);
                mk.content = l.get("content") == null ? "" : String.valueOf(l.get("content"));
                if (mk.labelName == null) throw fail("评价标签不存在");
                if (mk.star != 1 && mk.star != 3 && mk.star != 5) throw fail("请完成全部评价");
                e.marks.add(mk);
            }
            if (e.marks.size() != 5) throw fail("请完成全部评价");
            boolean open = today(r.st, u.id) < DAILY;
            e.id = r.st.next();
            e.studentId = ch.id;
            e.creatorId = u.id;
            e.subjectId = u.subjectId;
            e.createTime = Store.now();
            r.st.evaluations.put(e.id, e);
            for (Store.Invitation inv : r.st.invitations.values()) if (inv.teacherId == u.id && inv.studentId == ch.id) inv.done = true;
            if (open) u.point += DAILY;
            return m("taskStatus", open ? 0 : 1, "taskBonus", open ? DAILY : 0);
        });
        s.on("GET", "teacher/evaluate/base", r -> base(r));
        s.on("GET", "parent/evaluate/base", r -> base(r));
        // One card per label with the student's marks under it, newest first.
        s.on("GET", "v140/evaluate/list", r -> {
            Store.User u = r.user();
            Store.Child ch = related(r, r.i("studentId"));
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (String label : r.st.labels.values()) groups.put(label, new ArrayList<>());
            List<Store.Evaluation> all = new ArrayList<>(r.st.evaluations.values());
            java.util.Collections.reverse(all);
            for (Store.Evaluation e : all) {
                if (e.studentId != ch.id) continue;
                if (r.has("subjectId") && !r.s("subjectId").equals(e.subjectId)) continue;
                if (r.has("creatorId") && r.i("creatorId") != e.creatorId) continue;
                Store.User t = r.st.users.get(e.creatorId);
                if (r.i("userRole") == 2 && (t == null || t.role != 2)) continue;
                if (r.i("readStatus") == 2 && e.readers.containsKey(u.id)) continue;
                List<String> readers = new ArrayList<>();
                for (int id : e.readers.keySet()) if (r.st.users.containsKey(id)) readers.add(r.st.users.get(id).avatar);
                for (Store.Mark mk : e.marks) {
                    groups.get(mk.labelName).add(m("id", e.id, "avatar", t == null ? "" : t.avatar,
                            "creatorName", t == null ? "" : r.st.displayName(t), "subjectName", r.st.subjectName(e.subjectId),
                            "createTime", e.createTime, "content", mk.content, "stars", mk.star, "readList", readers));
                }
            }
            List<Object> cards = new ArrayList<>();
            groups.forEach((label, rows) -> {
                if (!rows.isEmpty()) cards.add(m("labelName", label, "more", rows.size() > 3, "evaluates", rows));
            });
            return page(cards, r.i("pageNum"), 10);
        });
        s.on("GET", "v140/evaluate/read/list", r -> {
            r.user();
            Store.Evaluation e = evaluation(r, r.i("evaluateId"));
            List<Object> out = new ArrayList<>();
            e.readers.forEach((id, time) -> {
                Store.User p = r.st.users.get(id);
                if (p != null) out.add(m("avatar", p.avatar, "name", r.st.displayName(p), "readTime", time));
            });
            return page(out, r.i("pageNum"), 20);
        });
        s.on("GET", "teacher/evaluate/detail", r -> {
            Store.User u = r.user();
            Store.Evaluation e = evaluation(r, r.i("id"));
            related(r, e.studentId);
            Store.User t = r.st.users.get(e.creatorId);
            List<Object> subs = new ArrayList<>();
            for (Store.Mark mk : e.marks) {
                subs.add(m("id", e.id, "avatar", t == null ? "" : t.avatar, "name", t == null ? "" : r.st.displayName(t),
                        "content", mk.content, "createTime", e.createTime, "labelName", mk.labelName, "stars", mk.star,
                        "subjectName", r.st.subjectName(e.subjectId), "read", e.readers.containsKey(u.id)));
            }
            return m("subEvaluates", subs);
        });
        s.on("POST", "parent/evaluate/read", r -> {
            Store.User u = r.user();
            Store.Evaluation e = evaluation(r, r.i("id"));
            related(r, e.studentId);
            if (!"false".equals(r.s("read"))) e.readers.putIfAbsent(u.id, Store.now());
            return m();
        });
        s.on("POST", "v140/parent/evaluate/invitation", r -> {
            Store.User u = r.user();
            Store.Child ch = r.st.child(r.i("studentId"));
            if (!ch.parents.containsKey(u.id)) throw fail("不是您的孩子");
            List<String> ids = r.list("teacherIds");
            if (ids.isEmpty()) throw fail("请选择老师");
            Store.Clazz c = r.st.clazz(ch.classId);
            for (String id : ids) {
                int tid = (int) Double.parseDouble(id);
                if (!c.teachers.containsKey(tid)) throw fail("该老师不在孩子的班级里");
                boolean pending = false;
                for (Store.Invitation x : r.st.invitations.values()) pending |= x.teacherId == tid && x.studentId == ch.id && !x.done;
                if (pending) continue;
                Store.Invitation inv = new Store.Invitation();
                inv.id = r.st.next();
                inv.parentId = u.id;
                inv.studentId = ch.id;
                inv.teacherId = tid;
                inv.createTime = Store.now();
                r.st.invitations.put(inv.id, inv);
            }
            return m();
        });
        s.on("GET", "task/teacher/evaluate/invitation/list", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Store.Invitation inv : r.st.invitations.values()) {
                Store.Child ch = r.st.children.get(inv.studentId);
                if (inv.teacherId != u.id || inv.done || ch == null || seen.contains(ch.id)) continue;
                seen.add(ch.id);
                out.add(m("studentId", ch.id, "studentName", ch.name, "studentAvatar", ch.avatar, "className", r.st.className(ch.classId)));
            }
            return page(out, r.i("pageNum"), 10);
        });
        s.on("GET", "task/teacher/rcm", r -> {
            Store.User u = r.user();
            int pending = 0;
            for (Store.Invitation inv : r.st.invitations.values()) if (inv.teacherId == u.id && !inv.done) pending++;
            return m("dailyTask", m("count", Math.min(today(r.st, u.id), DAILY)), "invitationTask", m("count", pending));
        });
        // dailyTask: evaluations the children got today; invitationTask: invitations sent and those still open.
        s.on("GET", "task/parent/rcm", r -> {
            Store.User u = r.user();
            List<Integer> kids = new ArrayList<>();
            for (Store.Child ch : r.st.childrenOf(u.id)) kids.add(ch.id);
            int got = 0, sent = 0, open = 0;
            for (Store.Evaluation e : r.st.evaluations.values()) if (kids.contains(e.studentId) && isToday(e.createTime)) got++;
            for (Store.Invitation inv : r.st.invitations.values()) {
                if (inv.parentId != u.id) continue;
                sent++;
                if (!inv.done) open++;
            }
            return m("dailyTask", m("count", Math.min(got, DAILY)), "invitationTask", m("count", sent, "unprocessedCount", open));
        });
    }

    private static boolean isToday(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    /** Evaluations the teacher wrote today. */
    private static int today(Store st, int teacherId) {
        int n = 0;
        for (Store.Evaluation e : st.evaluations.values()) if (e.creatorId == teacherId && isToday(e.createTime)) n++;
        return n;
    }

    private static Store.Evaluation evaluation(StubServer.Req r, int id) {
        Store.Evaluation e = r.st.evaluations.get(id);
        if (e == null) throw fail("点评不存在");
        return e;
    }

    /** One of the teacher's students, chosen at random. */
    private static Store.Child randomStudent(Store st, Store.User u) {
        List<Store.Child> all = new ArrayList<>();
        for (Store.Clazz c : st.teacherClasses(u.id)) all.addAll(st.childrenIn(c.id));
        if (all.isEmpty()) throw fail("您的班级还没有学生");
        return all.get(ThreadLocalRandom.current().nextInt(all.size()));
    }

    /** A student the caller teaches or is a parent of. */
    private static Store.Child related(StubServer.Req r, int childId) {
        Store.Child ch = r.st.child(childId);
        Store.Clazz c = r.st.classes.get(ch.classId);
        int uid = r.user().id;
        if (!ch.parents.containsKey(uid) && (c == null || !c.teachers.containsKey(uid))) throw fail("无权查看该学生");
        return ch;
    }

    /** Name, avatar, count of evaluations and watering value (good marks) of a student. */
    private static Object base(StubServer.Req r) {
        Store.Child ch = related(r, r.i("studentId"));
        int count = 0, good = 0;
        for (Store.Evaluation e : r.st.evaluations.values()) {
            if (e.studentId != ch.id) continue;
            count++;
            for (Store.Mark mk : e.marks) if (mk.star == 5) good++;
        }
        return m("name", ch.name, "avatar", ch.avatar, "wateringValue", good, "evaluateCount", count);
    }
}
