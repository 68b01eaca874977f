// Replacement backend of the app (stand-in for its server, which can't be had here): ClassRoutes.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.m;

/** Classes: create, edit, search, join, leave, members and rosters. classId == id == class number. */
final class ClassRoutes {
    private ClassRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "teacher/class/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Clazz c : r.st.teacherClasses(r.user().id)) out.add(view(r.st, c));
            return out;
        });
        s.on("GET", "parent/class/list", r -> {
            List<Object> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (Store.Child ch : r.st.childrenOf(r.user().id)) {
                if (!seen.contains(ch.classId)) out.add(view(r.st, r.st.clazz(ch.classId)));
                seen.add(ch.classId);
            }
            return out;
        });
        s.on("GET", "class/info", r -> {
            r.user();
            return view(r.st, r.st.clazz(r.i("id")));
        });
        // data null means "no such class".
        s.on("GET", "parent/class/search", r -> {
            r.user();
            String code = r.s("classCode");
            Store.Clazz c = code.matches("\\d{1,9}") ? r.st.classes.get(Integer.parseInt(code)) : null;
            return c == null ? null : view(r.st, c);
        });
        s.on("POST", "class/add", r -> {
            Store.User u = r.user();
            if (u.role != 1) throw fail("只有老师可以创建班级");
            if (u.schoolId.isEmpty()) throw new StubServer.Fail(184, "请先设置您所在的学校");
            String name = r.need("name", "请输入班级名称");
            String stageId = r.need("stageId", "请选择年级");
            if (r.st.gradeOfStage(stageId) == null) throw fail("年级不存在");
            Store.Clazz c = new Store.Clazz();
            c.id = r.st.next();
            c.name = name;
            c.stageId = stageId;
            c.avatar = r.s("avatar");
            c.schoolId = u.schoolId;
            c.creatorId = u.id;
            c.createTime = Store.now();
            c.teachers.put(u.id, r.st.displayName(u));
            r.st.classes.put(c.id, c);
            return m("id", c.id, "classId", c.id);
        });
        s.on("POST", "teacher/class/update", r -> {
            Store.Clazz c = creatorOf(r, r.i("id"));
            if (r.has("name")) c.name = r.s("name");
            if (r.has("stageId")) {
                if (r.st.gradeOfStage(r.s("stageId")) == null) throw fail("年级不存在");
                c.stageId = r.s("stageId");
            }
            // An unchanged icon comes back as the last segment of its URL only.
            if (r.has("avatar") && !c.avatar.endsWith("/" + r.s("avatar"))) c.avatar = r.s("avatar");
            return m();
        });
        // A parent joins with the child's name and relation; a child of that name already in the class is shared.
        s.on("POST", "v130/class/join", r -> {
            Store.User u = r.user();
            Store.Clazz c = r.st.clazz(r.i("id"));
            String childName = r.need("childName", "请输入姓名");
            Store.Child child = null;
            for (Store.Child x : r.st.childrenIn(c.id)) if (x.name.equals(childName)) child = x;
            if (child != null && child.parents.containsKey(u.id)) throw fail("您已经在班级里");
            if (child == null) {
                child = new Store.Child();
                child.id = r.st.next();
                child.name = childName;
                child.classId = c.id;
                r.st.children.put(child.id, child);
            }
            child.parents.put(u.id, r.i("guardianship"));
            return m();
        });
        s.on("POST", "v130/class/join/realname", r -> {
            Store.User u = r.user();
            Store.Clazz c = r.st.clazz(r.i("id"));
            String name = r.need("realname", "请输入姓名");
            if (c.teachers.containsKey(u.id)) throw fail("您已经在班级里");
            c.teachers.put(u.id, name);
            if (u.realName.isEmpty()) u.realName = name;
            return m();
        });
        s.on("PUT", "v140/class/exit/teacher", r -> {
            teacherOf(r, r.i("classId")).teachers.remove(r.user().id);
            return m();
        });
        // childId 0 leaves with every own child in the class.
        s.on("PUT", "v140/class/exit/parent", r -> {
            Store.User u = r.user();
            Store.Clazz c = r.st.clazz(r.i("classId"));
            int childId = r.i("childId");
            boolean left = false;
            for (Store.Child ch : r.st.childrenIn(c.id)) {
                if ((childId == 0 || ch.id == childId) && ch.parents.remove(u.id) != null) left = true;
            }
            if (!left) throw fail("您不在该班级里");
            r.st.children.values().removeIf(ch -> ch.parents.isEmpty());
            return m();
        });
        s.on("GET", "class/info/parent", r -> {
            r.user();
            return parents(r.st, r.st.clazz(r.i("id")));
        });
        s.on("GET", "class/info/teacher", r -> {
            r.user();
            return teachers(r.st, r.st.clazz(r.i("id")));
        });
        // type 0 removes parents, 1 teachers; only the creator may, and not himself.
        s.on("POST", "v130/class/member/remove", r -> {
            Store.Clazz c = creatorOf(r, r.i("classId"));
            for (String id : r.list("ids")) {
                int uid = (int) Double.parseDouble(id);
                if (r.i("type") == 1) {
                    if (uid != c.creatorId) c.teachers.remove(uid);
                } else {
                    for (Store.Child ch : r.st.childrenIn(c.id)) ch.parents.remove(uid);
                }
            }
            r.st.children.values().removeIf(ch -> ch.parents.isEmpty());
            return m();
        });
        s.on("GET", "v130/class/roster", r -> {
            r.user();
            Store.Clazz c = r.st.clazz(r.i("classId"));
            List<String> roster = r.i("type") == 1 ? c.teacherRoster : c.studentRoster;
            return m("roster", roster == null ? new ArrayList<>() : roster);
        });
        s.on("POST", "v130/class/roster", r -> {
            Store.Clazz c = creatorOf(r, r.i("classId"));
            List<String> names = new ArrayList<>();
            for (String n : r.list("roster")) if (!n.trim().isEmpty() && !names.contains(n.trim())) names.add(n.trim());
            if (r.i("type") == 1) c.teacherRoster = names.isEmpty() ? null : names;
            else c.studentRoster = names.isEmpty() ? null : names;
            return m();
        });
    }

    private static Store.Clazz teacherOf(StubServer.Req r, int classId) {
        Store.Clazz c = r.st.clazz(classId);
        if (!c.teachers.containsKey(r.user().id)) throw fail("您不是该班级的老师");
        return c;
    }

    private static Store.Clazz creatorOf(StubServer.Req r, int classId) {
        Store.Clazz c = r.st.clazz(classId);
        if (c.creatorId != r.user().id) throw fail("只有班级创建者可以操作");
        return c;
    }

    static List<Object> parents(Store st, Store.Clazz c) {
        List<Object> out = new ArrayList<>();
        for (int id : st.parentsIn(c.id)) {
            Store.User p = st.users.get(id);
            if (p == null) continue;
            List<String> kids = new ArrayList<>();
            for (Store.Child ch : st.childrenIn(c.id)) if (ch.parents.containsKey(id)) kids.add(ch.name);
            out.add(m("id", p.id, "parentId", p.id, "name", st.displayName(p), "avatar", p.avatar,
                    "studentName", String.join("、", kids), "role", 2));
        }
        return out;
    }

    static List<Object> teachers(Store st, Store.Clazz c) {
        List<Object> out = new ArrayList<>();
        c.teachers.forEach((id, name) -> {
            Store.User t = st.users.get(id);
            if (t != null) out.add(m("id", t.id, "name", name, "realName", name, "avatar", t.avatar,
                    "subjectName", st.subjectName(t.subjectId), "role", 1));
        });
        return out;
    }

    /** Myclass with members, counts and roster state. */
    static Map<String, Object> view(Store st, Store.Clazz c) {
        Store.User creator = st.users.get(c.creatorId);
        List<Object> parents = parents(st, c), teachers = teachers(st, c);
        Map<String, Object> v = m("id", c.id, "classId", c.id, "classCode", String.valueOf(c.id),
                "name", c.name, "className", c.name, "stageId", c.stageId, "schoolId", c.schoolId,
                "creatorId", c.creatorId, "creatorName", creator == null ? "" : c.teachers.getOrDefault(creator.id, st.displayName(creator)),
                "avatar", c.avatar, "subjectName", creator == null ? "" : st.subjectName(creator.subjectId),
                "parentCount", String.valueOf(parents.size()), "teacherCount", String.valueOf(teachers.size()),
                "createTime", c.createTime, "parentList", parents, "teacherList", teachers);
        v.put("student_roster_status", c.studentRoster == null ? 0 : 1);
        v.put("student_roster_count", c.studentRoster == null ? 0 : c.studentRoster.size());
        v.put("teacher_roster_status", c.teacherRoster == null ? 0 : 1);
        v.put("teacher_roster_count", c.teacherRoster == null ? 0 : c.teacherRoster.size());
        return v;
    }
}
