// Replacement backend of the app (stand-in for its server, which can't be had here): LoginRoutes.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.m;

/** Login by SMS code, role, teacher profile, schools, grades, subjects and stages. */
final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(StubServer s) {
        s.on("POST", "mobile/code/send", r -> {
            // The code goes back too: the mobile change screen compares the typed code with it.
            return r.st.sendCode(Store.phone(r.s("phone")));
        });
        s.on("POST", "user/login/phone", r -> {
            String phone = Store.phone(r.s("phone"));
            r.st.checkCode(phone, r.s("code"));
            Store.User u = null;
            for (Store.User x : r.st.users.values()) if (phone.equals(x.phone)) u = x;
            if (u == null) {
                u = new Store.User();
                u.id = r.st.next();
                u.phone = phone;
                r.st.users.put(u.id, u);
            }
            if (u.token == null) u.token = UUID.randomUUID().toString().replace("-", "");
            return r.st.userInfo(u);
        });
        s.on("POST", "user/role", r -> {
            Store.User u = r.user();
            int role = r.i("role");
            if (role != 1 && role != 2) throw fail("请选择身份");
            u.role = role;
            Store.restatus(u);
            return m();
        });
        s.on("POST", "user/info/teacher", r -> {
            Store.User u = r.user();
            String name = r.need("realName", "请输入真实姓名");
            String subjectId = r.need("subjectId", "请选择学段");
            if (r.st.gradeOfSubject(subjectId) == null) throw fail("学科不存在");
            if (r.has("schoolId") && !r.st.schools.containsKey(r.s("schoolId"))) throw fail("学校不存在");
            u.realName = name;
            u.subjectId = subjectId;
            if (r.has("schoolId")) u.schoolId = r.s("schoolId");
            Store.restatus(u);
            return m();
        });
        // Without childId: every grade with its subjects. With childId: the grade of the child's class first.
        s.on("GET", "subject/list", r -> {
            List<Object> out = new ArrayList<>();
            Store.Grade first = null;
            if (r.has("childId")) {
                Store.Clazz c = r.st.classes.get(r.st.child(r.i("childId")).classId);
                if (c != null) first = r.st.gradeOfStage(c.stageId);
            }
            if (first != null) out.add(grade(first));
            for (Store.Grade g : r.st.grades) if (g != first) out.add(grade(g));
            return out;
        });
        s.on("GET", "stage/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Grade g : r.st.grades) {
                List<Object> stages = new ArrayList<>();
                g.stages.forEach((id, name) -> stages.add(m("stageId", id, "name", name)));
                out.add(m("gradeId", g.gradeId, "name", g.name, "stageList", stages));
            }
            return out;
        });
        // Schools of the searched kind (1 primary, 2 secondary) whose name holds the text, nearest first.
        s.on("GET", "school/list", r -> {
            r.user();
            String name = r.s("name");
            int type = r.i("searchType");
            double[] at = location(r.s("location"));
            List<Store.School> found = new ArrayList<>();
            for (Store.School x : r.st.schools.values()) {
                if ((type == 1 || type == 2) && x.type != type) continue;
                if (!x.name.contains(name) && !x.address.contains(name)) continue;
                found.add(x);
            }
            if (at != null) found.sort(Comparator.comparingDouble(x -> Math.hypot(x.lat - at[0], x.lng - at[1])));
            List<Object> rows = new ArrayList<>();
            for (Store.School x : found) rows.add(m("id", x.id, "name", x.name, "address", x.address));
            return StubServer.page(rows, Math.max(r.i("pageNum"), 1), 10);
        });
    }

    private static Map<String, Object> grade(Store.Grade g) {
        List<Object> subjects = new ArrayList<>();
        g.subjects.forEach((id, name) -> subjects.add(m("subjectId", id, "name", name)));
        return m("gradeId", g.gradeId, "name", g.name, "subjectList", subjects);
    }

    private static double[] location(String s) {
        try {
            String[] p = s.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }
}
