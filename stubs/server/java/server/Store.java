// Replacement backend of the app (stand-in for its server, which can't be had here): Store.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.fail;
import static server.StubServer.m;

/** The in-memory data of the server, with a few seeded schools, grades, subjects, stages, labels and tags. */
final class Store {
    static final class User {
        int id, role, status, point;
        String phone, token, realName = "", avatar = "", schoolId = "", subjectId = "", nickname = "", squareAvatar = "";
        boolean noticeInvitation = true, noticeMessage = true, phoneChecked;
        final Set<Integer> follows = new LinkedHashSet<>();
    }

    static final class School {
        String id, name, address;
        int type; // 1 primary, 2 secondary
        double lat, lng;
    }

    static final class Grade {
        String gradeId, name;
        final Map<String, String> subjects = new LinkedHashMap<>(), stages = new LinkedHashMap<>();
    }

    /** A student, joined to one class by one or more parents. */
    static final class Child {
        int id, classId;
        String name, avatar = "";
        final Map<Integer, Integer> parents = new LinkedHashMap<>(); // parent id -> 1 mother, 2 father, 3 other
    }

    static final class Clazz {
        int id, creatorId;
        String name, stageId, avatar, schoolId;
        long createTime;
        final Map<Integer, String> teachers = new LinkedHashMap<>(); // teacher id -> name used in the class
        List<String> studentRoster, teacherRoster;                  // null until uploaded
    }

    static final class Msg {
        int id, senderId, type, audioLength, reminders;
        String title, content, audio;
        List<Integer> classIds = new ArrayList<>();
        List<String> images = new ArrayList<>();
        long createTime, expectedFinishedAt, expectedTime;
        final Set<Integer> readers = new LinkedHashSet<>(), likers = new LinkedHashSet<>(), finished = new LinkedHashSet<>();
    }

    static final class Question {
        int id, creatorId, readCount;
        String title, content;
        List<String> images = new ArrayList<>();
        List<Integer> tagIds = new ArrayList<>();
        long createTime;
    }

    static final class Answer {
        int id, questionId, creatorId;
        String content;
        long createTime;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    static final class Article {
        int id, creatorId, readCount;
        String title, content;
        long createTime;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    /** A comment on an answer (kind 0) or an article (kind 1); parentId != 0 makes it a reply. */
    static final class Comment {
        int id, kind, targetId, parentId, creatorId, replyTo;
        String content;
        long createTime;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    static final class Tag {
        int id, uses;
        String name;
    }

    /** One label of an evaluation: star 1, 3 or 5 (-1 unset) and a text. */
    static final class Mark {
        int labelId, star;
        String labelName, content;
    }

    static final class Evaluation {
        int id, studentId, creatorId;
        String subjectId;
        long createTime;
        List<Mark> marks = new ArrayList<>();
        final Map<Integer, Long> readers = new LinkedHashMap<>();
    }

    static final class Invitation {
        int id, parentId, studentId, teacherId;
        long createTime;
        boolean done;
    }

    private int seq = 1000;
    final Map<String, String> codes = new LinkedHashMap<>(), sent = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, School> schools = new LinkedHashMap<>();
    final List<Grade> grades = new ArrayList<>();
    final Map<Integer, String> labels = new LinkedHashMap<>();
    final Map<String, Integer> labelPages = new LinkedHashMap<>(); // "teacher:student" -> label page last shown
    final Map<Integer, Child> children = new LinkedHashMap<>();
    final Map<Integer, Clazz> classes = new LinkedHashMap<>();
    final Map<Integer, Msg> messages = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final Map<Integer, Answer> answers = new LinkedHashMap<>();
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final Map<Integer, Evaluation> evaluations = new LinkedHashMap<>();
    final Map<Integer, Invitation> invitations = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>(), exports = new ArrayList<>();

    Store() {
        school("1", "东湖实验小学", "东城区东湖路12号", 1, 39.9245, 116.4170);
        school("2", "青松路小学", "西城区青松路8号", 1, 39.8840, 116.3930);
        school("3", "阳光第二小学", "朝阳区阳光大街21号", 1, 39.9080, 116.4600);
        school("4", "东湖中学", "东城区东湖路30号", 2, 39.9170, 116.4130);
        school("5", "青松第一中学", "西城区青松路55号", 2, 39.9290, 116.3780);
        school("6", "阳光实验中学", "朝阳区朝阳路99号", 2, 39.9190, 116.5000);
        grade("1", "小学", new String[]{"语文", "数学", "英语", "科学", "音乐", "体育", "美术"},
                new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"});
        String[] secondary = {"语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "道德与法治"};
        grade("2", "初中", secondary, new String[]{"初一", "初二", "初三"});
        grade("3", "高中", secondary, new String[]{"高一", "高二", "高三"});
        String[] names = {"学习态度", "课堂表现", "作业完成", "团结合作", "文明礼仪", "劳动卫生", "阅读习惯", "体育锻炼", "情绪管理", "创新思维"};
        for (int i = 0; i < names.length; i++) labels.put(i + 1, names[i]);
        for (String t : new String[]{"作业辅导", "家校沟通", "阅读", "数学思维", "心理健康"}) tag(t).uses = 3;
    }

    private void school(String id, String name, String address, int type, double lat, double lng) {
        School s = new School();
        s.id = id;
        s.name = name;
        s.address = address;
        s.type = type;
        s.lat = lat;
        s.lng = lng;
        schools.put(id, s);
    }

    private void grade(String id, String name, String[] subjects, String[] stages) {
        Grade g = new Grade();
        g.gradeId = id;
        g.name = name;
        for (int i = 0; i < subjects.length; i++) g.subjects.put(id + "0" + (i + 1), subjects[i]);
        for (int i = 0; i < stages.length; i++) g.stages.put(id + "00" + (i + 1), stages[i]);
        grades.add(g);
    }

    Tag tag(String name) {
        Tag t = new Tag();
        t.id = next();
        t.name = name;
        tags.put(t.id, t);
        return t;
    }

    int next() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User user(int id) {
        User u = users.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    Clazz clazz(int id) {
        Clazz c = classes.get(id);
        if (c == null) throw fail("班级不存在");
        return c;
    }

    Child child(int id) {
        Child c = children.get(id);
        if (c == null) throw fail("学生不存在");
        return c;
    }

    Grade gradeOfSubject(String subjectId) {
        for (Grade g : grades) if (g.subjects.containsKey(subjectId)) return g;
        return null;
    }

    Grade gradeOfStage(String stageId) {
        for (Grade g : grades) if (g.stages.containsKey(stageId)) return g;
        return null;
    }

    String subjectName(String subjectId) {
        Grade g = gradeOfSubject(subjectId);
        return g == null ? "" : g.subjects.get(subjectId);
    }

    String schoolName(String schoolId) {
        School s = schools.get(schoolId);
        return s == null ? "" : s.name;
    }

    String className(int classId) {
        Clazz c = classes.get(classId);
        return c == null ? "" : c.name;
    }

    /** The name shown for a user: real name, else the first child's name with the relation, else the phone. */
    String displayName(User u) {
        if (!u.realName.isEmpty()) return u.realName;
        for (Child c : children.values()) {
            Integer rel = c.parents.get(u.id);
            if (rel != null) return c.name + (rel == 1 ? "妈妈" : rel == 2 ? "爸爸" : "家长");
        }
        return u.phone == null ? "用户" + u.id : "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4));
    }

    String nick(User u) {
        return u.nickname.isEmpty() ? displayName(u) : u.nickname;
    }

    String squareAvatar(User u) {
        return u.squareAvatar.isEmpty() ? u.avatar : u.squareAvatar;
    }

    List<Clazz> teacherClasses(int userId) {
        List<Clazz> out = new ArrayList<>();
        for (Clazz c : classes.values()) if (c.teachers.containsKey(userId)) out.add(c);
        return out;
    }

    List<Child> childrenOf(int parentId) {
        List<Child> out = new ArrayList<>();
        for (Child c : children.values()) if (c.parents.containsKey(parentId)) out.add(c);
        return out;
    }

    List<Child> childrenIn(int classId) {
        List<Child> out = new ArrayList<>();
        for (Child c : children.values()) if (c.classId == classId) out.add(c);
        return out;
    }

    /** Distinct parents with a child in the class. */
    Set<Integer> parentsIn(int classId) {
        Set<Integer> out = new LinkedHashSet<>();
        for (Child c : childrenIn(classId)) out.addAll(c.parents.keySet());
        return out;
    }

    /** Classes the user belongs to in the current role: as a teacher, or through a child. */
    List<Integer> classIdsOf(User u) {
        List<Integer> out = new ArrayList<>();
        if (u.role == 1) {
            for (Clazz c : teacherClasses(u.id)) out.add(c.id);
        } else {
            for (Child c : childrenOf(u.id)) if (!out.contains(c.classId)) out.add(c.classId);
        }
        return out;
    }

    /** FPUser as the app stores it after login. */
    Map<String, Object> userView(User u) {
        Grade g = gradeOfSubject(u.subjectId);
        return m("id", u.id, "name", displayName(u), "realName", u.realName, "avatar", u.avatar,
                "phone", u.phone, "point", u.point, "role", u.role, "status", u.status,
                "schoolId", u.schoolId, "schoolName", schoolName(u.schoolId),
                "subjectId", u.subjectId, "subjectName", subjectName(u.subjectId),
                "gradeId", g == null ? "" : g.gradeId, "gradeName", g == null ? "" : g.name,
                "inClass", !classIdsOf(u).isEmpty());
    }

    /** FPUserData.UserInfo: token, user and square base info. */
    Map<String, Object> userInfo(User u) {
        return m("token", u.token, "user", userView(u), "squareUserBaseInfo", m("avatar", u.squareAvatar, "nickname", u.nickname));
    }

    /** A student in FPUser form. */
    Map<String, Object> childView(Child c) {
        return m("id", c.id, "name", c.name, "avatar", c.avatar, "classId", String.valueOf(c.classId),
                "className", className(c.classId), "studentName", c.name, "studentAvatar", c.avatar);
    }

    /** Status 0 without a role, 1 for a teacher without real name and subject, else 2. */
    static void restatus(User u) {
        u.status = u.role == 0 ? 0 : u.role == 1 && (u.realName.isEmpty() || u.subjectId.isEmpty()) ? 1 : 2;
    }

    /** Checks a phone number: 11 digits starting with 1. */
    static String phone(String phone) {
        if (phone == null || phone.isEmpty()) throw fail("请输入手机号");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    /** Sends (prints) a fresh SMS code to the phone. */
    String sendCode(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        codes.put(phone, code);
        sent.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code last sent to the phone. */
    void checkCode(String phone, String code) {
        if (code == null || code.isEmpty()) throw fail("请输入验证码");
        if (!code.equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
    }
}
