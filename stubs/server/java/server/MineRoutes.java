// Replacement backend of the app (stand-in for its server, which can't be had here): MineRoutes.
package server;

import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.m;

/** Me: profile, role change, sign-out, notice settings, mobile change, export, feedback, account delete, version. */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "v140/user/profile/teacher", r -> profile(r));
        s.on("GET", "v140/user/profile/parent", r -> profile(r));
        s.on("POST", "v140/user/role/change", r -> {
            Store.User u = r.user();
            int role = r.i("role");
            if (role != 1 && role != 2) throw fail("请选择身份");
            u.role = role;
            Store.restatus(u);
            return m();
        });
        s.on("POST", "user/signout", r -> {
            r.user().token = null;
            return m();
        });
        s.on("POST", "user/info/update", r -> {
            Store.User u = r.user();
            if (r.has("schoolId") && !r.st.schools.containsKey(r.s("schoolId"))) throw fail("学校不存在");
            if (r.has("subjectId") && r.st.gradeOfSubject(r.s("subjectId")) == null) throw fail("学科不存在");
            if (r.has("realName")) u.realName = r.s("realName");
            if (r.has("schoolId")) u.schoolId = r.s("schoolId");
            if (r.has("subjectId")) u.subjectId = r.s("subjectId");
            Store.restatus(u);
            return m();
        });
        s.on("POST", "user/avatar/update", r -> {
            Store.User u = r.user();
            u.avatar = r.need("key", "请选择头像");
            return u.avatar;
        });
        s.on("PUT", "square/user/info/update", r -> {
            Store.User u = r.user();
            if (r.has("avatar")) u.squareAvatar = r.s("avatar");
            if (r.has("nickname")) u.nickname = r.s("nickname");
            return m();
        });
        s.on("GET", "properties/user/notification", r -> {
            Store.User u = r.user();
            return m("invitation", u.noticeInvitation, "message", u.noticeMessage);
        });
        s.on("PUT", "properties/user/notification", r -> {
            Store.User u = r.user();
            if (r.has("invitation")) u.noticeInvitation = Boolean.parseBoolean(r.s("invitation"));
            if (r.has("message")) u.noticeMessage = Boolean.parseBoolean(r.s("message"));
            return m();
        });
        // Step one of a mobile change: the current number must be confirmed.
        s.on("GET", "v140/user/phone/change/validate", r -> {
            Store.User u = r.user();
            if (!r.s("phone").equals(u.phone)) throw fail("手机号与当前绑定的手机号不一致");
            u.phoneChecked = true;
            return m();
        });
        s.on("PUT", "v140/user/phone/change/execute", r -> {
            Store.User u = r.user();
            if (!u.phoneChecked) throw fail("请先验证当前手机号");
            String phone = Store.phone(r.s("phone"));
            if (phone.equals(u.phone)) throw fail("新手机号与当前手机号相同");
            for (Store.User x : r.st.users.values()) if (phone.equals(x.phone)) throw fail("该手机号已被注册");
            r.st.checkCode(phone, r.s("captcha"));
            u.phone = phone;
            u.phoneChecked = false;
            return m();
        });
        s.on("GET", "properties/user/info/export", r -> {
            Store.User u = r.user();
            String email = r.s("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            r.st.exports.add(m("userId", u.id, "email", email, "time", Store.now()));
            return m();
        });
        s.on("POST", "feedback/create", r -> {
            Store.User u = r.user();
            String content = r.need("content", "请输入反馈内容");
            r.st.feedback.add(m("userId", u.id, "title", r.s("title"), "content", content,
                    "images", r.list("images"), "time", Store.now()));
            return m();
        });
        // Step one of deleting the account: a code to the bound phone.
        s.on("GET", "properties/user/delete/captcha", r -> {
            r.st.sendCode(r.user().phone);
            return "验证码已发送";
        });
        s.on("DELETE", "properties/user/delete", r -> {
            Store.User u = r.user();
            r.st.checkCode(u.phone, r.s("captcha"));
            r.st.users.remove(u.id);
            for (Store.Clazz c : r.st.classes.values()) c.teachers.remove(u.id);
            for (Store.Child ch : r.st.children.values()) ch.parents.remove(u.id);
            r.st.children.values().removeIf(ch -> ch.parents.isEmpty());
            for (Store.User x : r.st.users.values()) x.follows.remove(u.id);
            u.token = null;
            return m();
        });
        s.on("GET", "v130/version/info", r -> m("versionCode", 1, "versionName", "1.0"));
    }

    /** MineUserInfo of targetId (the caller when absent). */
    private static Map<String, Object> profile(StubServer.Req r) {
        Store.User me = r.user();
        Store st = r.st;
        Store.User u = r.has("targetId") && r.i("targetId") != 0 ? st.user(r.i("targetId")) : me;
        int questions = 0, answers = 0, articles = 0, homework = 0, other = 0, likes = 0;
        for (Store.Question q : st.questions.values()) if (q.creatorId == u.id) questions++;
        for (Store.Answer a : st.answers.values()) if (a.creatorId == u.id) { answers++; likes += a.likers.size(); }
        for (Store.Article a : st.articles.values()) if (a.creatorId == u.id) { articles++; likes += a.likers.size(); }
        for (Store.Comment c : st.comments.values()) if (c.creatorId == u.id) likes += c.likers.size();
        for (Store.Msg msg : st.messages.values()) {
            if (msg.senderId != u.id) continue;
            if (msg.type == 1) homework++;
            else other++;
            likes += msg.likers.size();
        }
        return m("detailInfo", m("avatar", u.avatar, "realName", st.displayName(u), "schoolName", st.schoolName(u.schoolId)),
                "squareUserInfo", m("avatar", u.squareAvatar, "nickname", u.nickname),
                "statInfo", m("point", u.point, "followCount", u.follows.size(), "getLikeCount", likes,
                        "questionCount", questions, "answerCount", answers, "articleCount", articles,
                        "homeworkCount", homework, "otherMessageCount", other));
    }
}
