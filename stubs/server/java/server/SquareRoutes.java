// Replacement backend of the app (stand-in for its server, which can't be had here): SquareRoutes.
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.GSON;
import static server.StubServer.fail;
import static server.StubServer.m;
import static server.StubServer.page;

/** Question and article square: questions, answers, articles, comments, likes, tags, follows, search. */
final class SquareRoutes {
    private SquareRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "square/question/list", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Question q : newest(r.st.questions.values())) out.add(questionItem(r.st, u, q, best(r.st, q.id)));
            return page(out, r.i("pageNum"), 10);
        });
        // The question with one page of its answers; the first page counts a read.
        s.on("GET", "square/question/answer/detail", r -> {
            Store.User u = r.user();
            Store.Question q = question(r, r.i("questionId"));
            if (r.i("pageNum") <= 1) q.readCount++;
            List<Store.Answer> answers = answersOf(r.st, q.id);
            boolean mine = false;
            List<Object> rows = new ArrayList<>();
            for (Store.Answer a : answers) {
                mine |= a.creatorId == u.id;
                rows.add(answer(r.st, u, a));
            }
            List<Object> tags = new ArrayList<>();
            for (int id : q.tagIds) if (r.st.tags.containsKey(id)) tags.add(node(r.st.tags.get(id), 0));
            Map<String, Object> v = m("id", q.id, "title", q.title, "content", q.content, "images", q.images,
                    "createTime", q.createTime, "creatorId", q.creatorId, "readCount", q.readCount,
                    "answerCount", answers.size(), "hasMyAnswer", mine, "questionerInfo", author(r.st, u, q.creatorId),
                    "tagInfos", tags);
            v.putAll(page(rows, r.i("pageNum"), 10));
            return v;
        });
        s.on("POST", "square/question/create", r -> {
            Store.Question q = new Store.Question();
            q.id = r.st.next();
            q.creatorId = r.user().id;
            q.createTime = Store.now();
            fillQuestion(r, q);
            r.st.questions.put(q.id, q);
            return m("id", q.id);
        });
        s.on("PUT", "square/question/update", r -> {
            Store.Question q = question(r, r.i("id"));
            mine(r, q.creatorId);
            fillQuestion(r, q);
            return m();
        });
        s.on("PUT", "square/question/delete", r -> {
            Store.Question q = question(r, r.i("id"));
            mine(r, q.creatorId);
            for (Store.Answer a : answersOf(r.st, q.id)) deleteAnswer(r.st, a);
            r.st.questions.remove(q.id);
            return m();
        });
        s.on("POST", "square/question/answer/create", r -> {
            Store.User u = r.user();
            Store.Question q = question(r, r.i("questionId"));
            for (Store.Answer a : answersOf(r.st, q.id)) if (a.creatorId == u.id) throw fail("您已经回答过这个问题");
            Store.Answer a = new Store.Answer();
            a.id = r.st.next();
            a.questionId = q.id;
            a.creatorId = u.id;
            a.createTime = Store.now();
            a.content = rich(r);
            r.st.answers.put(a.id, a);
            return m("id", a.id);
        });
        s.on("PUT", "square/question/answer/update", r -> {
            Store.Answer a = answerOf(r, r.i("answerId"));
            mine(r, a.creatorId);
            a.content = rich(r);
            return m();
        });
        s.on("PUT", "square/question/answer/delete", r -> {
            Store.Answer a = answerOf(r, r.i("id"));
            mine(r, a.creatorId);
            deleteAnswer(r.st, a);
            return m();
        });
        // contentType 5 answer, 6 comment; status 1 like, 0 unlike.
        s.on("POST", "square/question/content/like", r -> {
            int type = r.i("contentType");
            if (type == 5) like(r, answerOf(r, r.i("contentId")).likers);
            else if (type == 6) like(r, comment(r, r.i("contentId")).likers);
            else throw fail("不支持的内容类型");
            return m();
        });
        s.on("POST", "square/question/comment/create", r -> addComment(r, 0));
        s.on("GET", "square/question/comment/list", r -> comments(r, 0));
        s.on("GET", "square/question/comment/detail", r -> commentView(r.st, r.user(), top(r.st, comment(r, r.i("id")))));
        s.on("GET", "square/tag/list/hot", r -> {
            r.user();
            List<Store.Tag> tags = new ArrayList<>(r.st.tags.values());
            tags.sort(Comparator.comparingInt((Store.Tag t) -> -t.uses));
            List<Object> out = new ArrayList<>();
            for (Store.Tag t : tags.subList(0, Math.min(10, tags.size()))) out.add(node(t, 0));
            return out;
        });
        s.on("GET", "square/tag/list", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Tag t : r.st.tags.values()) if (t.name.contains(r.s("keyword"))) out.add(node(t, 0));
            return page(out, r.i("pageNum"), 20);
        });
        // newNode 0 means a tag of that name already exists.
        s.on("POST", "square/tag/create", r -> {
            r.user();
            String name = r.need("name", "请输入标签名称");
            for (Store.Tag t : r.st.tags.values()) if (t.name.equals(name)) return node(t, 0);
            return node(r.st.tag(name), 1);
        });
        s.on("GET", "square/article/list", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Article a : newest(r.st.articles.values())) out.add(articleItem(r.st, u, a));
            return page(out, r.i("pageNum"), 10);
        });
        s.on("GET", "square/link/list", r -> {
            r.user();
            List<Object> out = new ArrayList<>();
            for (Store.Article a : newest(r.st.articles.values())) {
                out.add(m("id", a.id, "title", a.title, "statInfo", m("commentCount", commentCount(r.st, 1, a.id), "likeCount", a.likers.size())));
            }
            return page(out, r.i("pageNum"), 20);
        });
        s.on("GET", "square/article/detail", r -> {
            Store.User u = r.user();
            Store.Article a = article(r, r.i("id"));
            a.readCount++;
            int count = 0;
            for (Map<String, String> b : blocks(a.content)) if ("textType".equals(b.get("type"))) count += String.valueOf(b.get("content")).length();
            return m("id", a.id, "title", a.title, "content", a.content, "coverImages", GSON.toJson(images(a.content)),
                    "contentCount", count, "createTime", a.createTime, "liked", a.likers.contains(u.id),
                    "authorInfo", author(r.st, u, a.creatorId), "statInfo", stat(r.st, a));
        });
        s.on("POST", "square/article/create", r -> {
            Store.Article a = new Store.Article();
            a.id = r.st.next();
            a.creatorId = r.user().id;
            a.createTime = Store.now();
            fillArticle(r, a);
            r.st.articles.put(a.id, a);
            return m("id", a.id);
        });
        s.on("PUT", "square/article/update", r -> {
            Store.Article a = article(r, r.i("id"));
            mine(r, a.creatorId);
            fillArticle(r, a);
            return m();
        });
        s.on("PUT", "square/article/delete", r -> {
            Store.Article a = article(r, r.i("id"));
            mine(r, a.creatorId);
            r.st.comments.values().removeIf(c -> c.kind == 1 && c.targetId == a.id);
            r.st.articles.remove(a.id);
            return m();
        });
        // contentType 1 article, 3 comment; status 1 like, 0 unlike.
        s.on("POST", "square/article/content/like", r -> {
            int type = r.i("contentType");
            if (type == 1) like(r, article(r, r.i("contentId")).likers);
            else if (type == 3) like(r, comment(r, r.i("contentId")).likers);
            else throw fail("不支持的内容类型");
            return m();
        });
        s.on("POST", "square/article/comment/create", r -> addComment(r, 1));
        s.on("GET", "square/article/comment/list", r -> comments(r, 1));
        s.on("GET", "square/article/comment/detail", r -> commentView(r.st, r.user(), top(r.st, comment(r, r.i("id")))));
        // status 1 follows, 0 unfollows.
        s.on("POST", "square/user/follow/update", r -> {
            Store.User u = r.user();
            Store.User target = r.st.user(r.i("uid"));
            if (target.id == u.id) throw fail("不能关注自己");
            if (r.i("status") == 1) u.follows.add(target.id);
            else u.follows.remove(target.id);
            return m();
        });
        s.on("GET", "square/user/info/base", r -> {
            Store.User u = r.user();
            Store.User t = r.st.user(r.i("targetId"));
            int published = 0;
            for (Store.Question q : r.st.questions.values()) if (q.creatorId == t.id) published++;
            for (Store.Answer a : r.st.answers.values()) if (a.creatorId == t.id) published++;
            for (Store.Article a : r.st.articles.values()) if (a.creatorId == t.id) published++;
            return m("avatar", r.st.squareAvatar(t), "nickname", r.st.nick(t), "followCount", followers(r.st, t.id),
                    "followStatus", u.follows.contains(t.id) ? 1 : 0, "publishCount", published);
        });
        s.on("GET", "square/user/user/follow/list", r -> {
            Store.User u = r.user();
            Store.User t = r.has("targetId") && r.i("targetId") != 0 ? r.st.user(r.i("targetId")) : u;
            List<Object> out = new ArrayList<>();
            for (int id : t.follows) {
                Store.User f = r.st.users.get(id);
                if (f != null) out.add(m("uid", f.id, "avatar", r.st.squareAvatar(f), "nickname", r.st.nick(f),
                        "followCount", followers(r.st, f.id), "followStatus", u.follows.contains(f.id) ? 1 : 0));
            }
            return page(out, r.i("pageNum"), 10);
        });
        s.on("GET", "publish/user/question/list", r -> {
            Store.User u = r.user();
            int target = target(r, u);
            List<Object> out = new ArrayList<>();
            for (Store.Question q : newest(r.st.questions.values())) if (q.creatorId == target) out.add(questionItem(r.st, u, q, best(r.st, q.id)));
            return page(out, r.i("pageNum"), 10);
        });
        s.on("GET", "publish/user/answer/list", r -> {
            Store.User u = r.user();
            int target = target(r, u);
            List<Object> out = new ArrayList<>();
            for (Store.Answer a : newest(r.st.answers.values())) {
                Store.Question q = r.st.questions.get(a.questionId);
                if (a.creatorId == target && q != null) out.add(questionItem(r.st, u, q, a));
            }
            return page(out, r.i("pageNum"), 10);
        });
        s.on("GET", "publish/user/article/list", r -> {
            Store.User u = r.user();
            int target = target(r, u);
            List<Object> out = new ArrayList<>();
            for (Store.Article a : newest(r.st.articles.values())) if (a.creatorId == target) out.add(articleItem(r.st, u, a));
            return page(out, r.i("pageNum"), 10);
        });
        // contentType 0 all, 8 homework, 9 other notices, 2 questions, 1 articles; each row carries its contentType.
        s.on("GET", "square/search", r -> {
            Store.User u = r.user();
            int type = r.i("contentType");
            String key = r.s("keyword");
            List<Object[]> found = new ArrayList<>(); // {createTime, row}
            for (Store.Msg msg : r.st.messages.values()) {
                int t = msg.type == 1 ? 8 : 9;
                if ((type == 0 || type == t) && MessageRoutes.visible(r.st, u, msg) && (msg.title.contains(key) || msg.content.contains(key))) {
                    Map<String, Object> row = MessageRoutes.view(r.st, u, msg);
                    row.put("contentType", t);
                    found.add(new Object[]{msg.createTime, row});
                }
            }
            if (type == 0 || type == 2) for (Store.Question q : r.st.questions.values()) {
                if (q.title.contains(key) || text(q.content).contains(key)) {
                    Map<String, Object> row = questionItem(r.st, u, q, best(r.st, q.id));
                    row.put("contentType", 2);
                    found.add(new Object[]{q.createTime, row});
                }
            }
            if (type == 0 || type == 1) for (Store.Article a : r.st.articles.values()) {
                if (a.title.contains(key) || text(a.content).contains(key)) {
                    Map<String, Object> row = articleItem(r.st, u, a);
                    row.put("contentType", 1);
                    row.put("createTime", a.createTime);
                    found.add(new Object[]{a.createTime, row});
                }
            }
            found.sort(Comparator.comparingLong(x -> -(long) x[0]));
            List<Object> rows = new ArrayList<>();
            for (Object[] f : found) rows.add(f[1]);
            return page(rows, r.i("pageNum"), 10);
        });
    }

    private static int target(StubServer.Req r, Store.User u) {
        return r.i("targetId") == 0 ? u.id : r.st.user(r.i("targetId")).id;
    }

    private static <T> List<T> newest(java.util.Collection<T> items) {
        List<T> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    private static void mine(StubServer.Req r, int creatorId) {
        if (creatorId != r.user().id) throw fail("只能操作自己发布的内容");
    }

    private static void like(StubServer.Req r, Set<Integer> likers) {
        if (r.i("status") == 1) likers.add(r.user().id);
        else likers.remove(r.user().id);
    }

    private static int followers(Store st, int uid) {
        int n = 0;
        for (Store.User x : st.users.values()) if (x.follows.contains(uid)) n++;
        return n;
    }

    private static Store.Question question(StubServer.Req r, int id) {
        r.user();
        Store.Question q = r.st.questions.get(id);
        if (q == null) throw fail("问题不存在或已删除");
        return q;
    }

    private static Store.Answer answerOf(StubServer.Req r, int id) {
        r.user();
        Store.Answer a = r.st.answers.get(id);
        if (a == null) throw fail("回答不存在或已删除");
        return a;
    }

    private static Store.Article article(StubServer.Req r, int id) {
        r.user();
        Store.Article a = r.st.articles.get(id);
        if (a == null) throw fail("文章不存在或已删除");
        return a;
    }

    private static Store.Comment comment(StubServer.Req r, int id) {
        r.user();
        Store.Comment c = r.st.comments.get(id);
        if (c == null) throw fail("评论不存在或已删除");
        return c;
    }

    private static void fillQuestion(StubServer.Req r, Store.Question q) {
        q.title = r.need("title", "请输入问题");
        q.content = r.s("content");
        q.images = r.list("images");
        List<Integer> tags = new ArrayList<>();
        for (String id : r.list("tagIds")) {
            Store.Tag t = r.st.tags.get((int) Double.parseDouble(id));
            if (t == null) throw fail("标签不存在");
            if (!q.tagIds.contains(t.id)) t.uses++;
            tags.add(t.id);
        }
        q.tagIds = tags;
    }

    private static void fillArticle(StubServer.Req r, Store.Article a) {
        a.title = r.need("title", "请输入标题");
        a.content = rich(r);
    }

    /** The rich-text content of a request, kept verbatim; it must hold some text or an image. */
    private static String rich(StubServer.Req r) {
        String content = r.s("content");
        if (text(content).trim().isEmpty() && images(content).isEmpty()) throw fail("请输入内容");
        return content;
    }

    /** Blocks of rich text [{"type":"textType"|"imageType","content":..}]; plain text is one text block. */
    private static List<Map<String, String>> blocks(String content) {
        try {
            List<Map<String, String>> b = GSON.fromJson(content, new TypeToken<List<Map<String, String>>>() {}.getType());
            if (b != null) return b;
        } catch (RuntimeException ignored) {
            // plain text
        }
        List<Map<String, String>> one = new ArrayList<>();
        if (content != null && !content.isEmpty()) one.add(Map.of("type", "textType", "content", content));
        return one;
    }

    static String text(String content) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> b : blocks(content)) if ("textType".equals(b.get("type")) && b.get("content") != null) sb.append(b.get("content"));
        return sb.toString();
    }

    private static List<String> images(String content) {
        List<String> out = new ArrayList<>();
        for (Map<String, String> b : blocks(content)) if ("imageType".equals(b.get("type")) && b.get("content") != null) out.add(b.get("content"));
        return out;
    }

    private static Map<String, Object> author(Store st, Store.User viewer, int uid) {
        Store.User a = st.users.get(uid);
        if (a == null) return m("uid", uid, "avatar", "", "nickname", "已注销用户", "followStatus", 0);
        return m("uid", a.id, "avatar", st.squareAvatar(a), "nickname", st.nick(a), "followStatus", viewer.follows.contains(a.id) ? 1 : 0);
    }

    private static Map<String, Object> node(Store.Tag t, int isNew) {
        return m("id", t.id, "name", t.name, "hotNode", t.uses >= 3 ? 1 : 0, "newNode", isNew);
    }

    /** Answers of a question, most liked first, then newest. */
    private static List<Store.Answer> answersOf(Store st, int questionId) {
        List<Store.Answer> out = new ArrayList<>();
        for (Store.Answer a : newest(st.answers.values())) if (a.questionId == questionId) out.add(a);
        out.sort(Comparator.comparingInt((Store.Answer a) -> -a.likers.size()));
        return out;
    }

    private static Store.Answer best(Store st, int questionId) {
        List<Store.Answer> all = answersOf(st, questionId);
        return all.isEmpty() ? null : all.get(0);
    }

    private static void deleteAnswer(Store st, Store.Answer a) {
        st.comments.values().removeIf(c -> c.kind == 0 && c.targetId == a.id);
        st.answers.remove(a.id);
    }

    private static int commentCount(Store st, int kind, int targetId) {
        int n = 0;
        for (Store.Comment c : st.comments.values()) if (c.kind == kind && c.targetId == targetId) n++;
        return n;
    }

    private static Map<String, Object> answer(Store st, Store.User viewer, Store.Answer a) {
        return m("id", a.id, "content", a.content, "createTime", a.createTime, "answererInfo", author(st, viewer, a.creatorId),
                "statInfo", m("commentCount", commentCount(st, 0, a.id), "likeCount", a.likers.size(), "liked", a.likers.contains(viewer.id)));
    }

    /** A question row (QuestionListBean.Result) showing the given answer. */
    private static Map<String, Object> questionItem(Store st, Store.User viewer, Store.Question q, Store.Answer a) {
        Map<String, Object> row = m("id", q.id, "title", q.title, "content", q.content, "createTime", q.createTime,
                "statInfo", m("answerCount", answersOf(st, q.id).size(), "readCount", q.readCount));
        if (a != null) {
            Map<String, Object> sel = answer(st, viewer, a);
            sel.put("coverImages", GSON.toJson(images(a.content)));
            row.put("selectedAnswer", sel);
        }
        return row;
    }

    private static Map<String, Object> stat(Store st, Store.Article a) {
        return m("readCount", a.readCount, "commentCount", commentCount(st, 1, a.id), "likeCount", a.likers.size());
    }

    /** An article row (ArticleListInfo.Result). */
    private static Map<String, Object> articleItem(Store st, Store.User viewer, Store.Article a) {
        List<String> imgs = images(a.content);
        String first = null;
        for (Map<String, String> b : blocks(a.content)) if ("textType".equals(b.get("type"))) { first = b.get("content"); break; }
        Map<String, Object> row = m("id", a.id, "title", a.title, "content", a.content, "answerContent", first,
                "answerImage", imgs.isEmpty() ? null : imgs.get(0), "authorInfo", author(st, viewer, a.creatorId), "statInfo", stat(st, a));
        row.put("liked", a.likers.contains(viewer.id));
        return row;
    }

    private static Store.Comment top(Store st, Store.Comment c) {
        return c.parentId == 0 ? c : st.comments.getOrDefault(c.parentId, c);
    }

    /** Creates a comment (type 0) on an answer/article id, or a reply (type 1) to comment id; returns the top comment with its replies. */
    private static Object addComment(StubServer.Req r, int kind) {
        Store.User u = r.user();
        String content = r.need("content", "请输入评论内容");
        Store.Comment c = new Store.Comment();
        c.kind = kind;
        if (r.i("type") == 1) {
            Store.Comment to = comment(r, r.i("id"));
            if (to.kind != kind) throw fail("评论不存在或已删除");
            c.targetId = to.targetId;
            c.parentId = top(r.st, to).id;
            c.replyTo = to.creatorId;
        } else {
            c.targetId = kind == 0 ? answerOf(r, r.i("id")).id : article(r, r.i("id")).id;
        }
        c.id = r.st.next();
        c.creatorId = u.id;
        c.content = content;
        c.createTime = Store.now();
        r.st.comments.put(c.id, c);
        return commentView(r.st, u, top(r.st, c));
    }

    /** Top-level comments of an answer/article id; sortType 0 most liked first, 1 newest first. */
    private static Object comments(StubServer.Req r, int kind) {
        Store.User u = r.user();
        int id = kind == 0 ? answerOf(r, r.i("id")).id : article(r, r.i("id")).id;
        List<Store.Comment> tops = new ArrayList<>();
        for (Store.Comment c : newest(r.st.comments.values())) if (c.kind == kind && c.targetId == id && c.parentId == 0) tops.add(c);
        if (r.i("sortType") == 0) tops.sort(Comparator.comparingInt((Store.Comment c) -> -c.likers.size()));
        List<Object> rows = new ArrayList<>();
        for (Store.Comment c : tops) rows.add(commentView(r.st, u, c));
        Map<String, Object> v = m("commentCount", commentCount(r.st, kind, id));
        v.putAll(page(rows, r.i("pageNum"), 10));
        return v;
    }

    /** CommentBean: a comment with its replies, oldest reply first. */
    private static Map<String, Object> commentView(Store st, Store.User viewer, Store.Comment c) {
        List<Object> replies = new ArrayList<>();
        for (Store.Comment x : st.comments.values()) {
            if (x.parentId != c.id || x.parentId == 0) continue;
            Store.User to = st.users.get(x.replyTo);
            Map<String, Object> reply = commentView(st, viewer, x);
            reply.remove("replyInfos");
            reply.put("targetName", to == null ? "" : st.nick(to));
            replies.add(reply);
        }
        Store.User a = st.users.get(c.creatorId);
        return m("id", c.id, "content", c.content, "createTime", c.createTime, "likeCount", c.likers.size(),
                "liked", c.likers.contains(viewer.id), "creatorInfo", a == null ? m("avatar", "", "nickname", "已注销用户")
                        : m("uid", a.id, "avatar", st.squareAvatar(a), "nickname", st.nick(a)), "replyInfos", replies);
    }
}
