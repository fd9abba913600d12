// Stand-in for the app's HTTP API server (not the real one): the forum acts (posts, comments, likes, messages,
// search) and the image upload of new posts.
package stubserver;

import stubserver.ApiServer.Fail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Posts, comments and people seeded from seed-forum.json. Likes are kept per user (one each), comments and likes
 * leave a message for the one they concern, and every list pages by offset (last_number; -1 after the last page).
 * Themes are the #topic# runs of a post (or the theme list it was posted with).
 */
final class ForumActs {
    private ForumActs() { }

    static final Pattern TOPIC = Pattern.compile("#([^#]+)#");

    @SuppressWarnings("unchecked")
    static void install(ApiServer s) {
        final Store st = s.store;
        final List<Map<String, Object>> posts = copy(st.seedList("forum_posts"));
        final List<Map<String, Object>> comments = copy(st.seedList("forum_comments"));
        final List<Map<String, Object>> msgs = copy(st.seedList("forum_msgs"));
        for (Map<String, Object> p : posts) p.put("likes", new ArrayList<Object>((List<Object>) p.get("likes")));
        final int[] next = {posts.size() + 1, comments.size() + 1, msgs.size() + 1, 1};   // post, comment, message, upload ids

        // params: theme ("" = all). The liked posts, most liked first.
        s.register("Discuz/Forum/host_list", r -> {
            String uid = r.user().id;
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> p : newest(posts)) if (likes(p).size() > 0 && hasTheme(p, r.p("theme"))) hot.add(p);
            hot.sort(Comparator.comparingInt(p -> -likes(p).size()));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : hot.subList(0, Math.min(5, hot.size()))) list.add(view(st, p, uid, comments, 3));
            return Json.obj("list", list);
        });

        // params: theme, last_number
        s.register("Discuz/Forum/forum_list", r -> {
            String uid = r.user().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : newest(posts)) if (hasTheme(p, r.p("theme"))) list.add(view(st, p, uid, comments, 3));
            return r.page(list);
        });

        // params: id (the issuer), last_number
        s.register("Discuz/Forum/my_forum", r -> {
            String uid = r.user().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : newest(posts)) if (p.get("issuerId").equals(r.need("id"))) list.add(view(st, p, uid, comments, 3));
            return r.page(list);
        });

        // params: id. The post without comments (commentList pages them).
        s.register("Discuz/Forum/post", r -> {
            String uid = r.user().id;
            return Json.obj("post", view(st, post(posts, r.need("id")), uid, comments, 0));
        });

        // params: id, last_number. Oldest first.
        s.register("Discuz/Forum/commentList", r -> {
            r.user();
            String id = post(posts, r.need("id")).get("id").toString();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : comments) if (c.get("topicId").equals(id)) list.add(comment(st, c));
            Map<String, Object> page = r.page(list);
            return Json.obj("comment", page.get("list"), "last_number", page.get("last_number"));
        });

        // params: id, isLike "1" (like) or "0" (cancel)
        s.register("Discuz/Forum/like", r -> {
            String uid = r.user().id;
            Map<String, Object> p = post(posts, r.need("id"));
            boolean like = "1".equals(r.p("isLike"));
            if (like == likes(p).contains(uid)) throw new Fail(1, like ? "已经赞过了" : "还没有赞过");
            if (like) {
                likes(p).add(uid);
                message(msgs, next, p.get("issuerId"), uid, 1, p.get("id"), "", "");
            } else {
                likes(p).remove(uid);
            }
            return Json.obj();
        });

        // params: content, topicId, replyId (the user replied to), replyCommentId
        s.register("Discuz/Forum/post_comment", r -> {
            String uid = r.user().id;
            if (r.p("content").trim().isEmpty()) throw new Fail(1, "评论内容不能为空");
            Map<String, Object> p = post(posts, r.need("topicId"));
            if (!r.p("replyCommentId").isEmpty() && find(comments, r.p("replyCommentId")) == null) throw new Fail(1, "评论不存在");
            Map<String, Object> c = Json.obj("id", String.valueOf(next[1]++), "topicId", p.get("id"), "issuerId", uid,
                    "content", r.p("content"), "replyId", r.p("replyId"), "replyCommentId", r.p("replyCommentId"));
            comments.add(c);
            boolean reply = !r.p("replyId").isEmpty();
            message(msgs, next, reply ? r.p("replyId") : p.get("issuerId"), uid, reply ? 3 : 2, p.get("id"), r.p("content"), c.get("id"));
            return Json.obj("id", c.get("id"));
        });

        // params: content, thumb (JSON array of uploaded paths), theme (JSON array), optional share (goods id),
        // location, longitude, latitude
        s.register("Discuz/Forum/posting", r -> {
            String uid = r.user().id;
            if (r.p("content").trim().isEmpty()) throw new Fail(1, "内容不能为空");
            Map<String, Object> p = Json.obj("id", String.valueOf(next[0]++), "issuerId", uid, "content", r.p("content"),
                    "issuerTime", String.valueOf(System.currentTimeMillis() / 1000), "location", r.p("location"),
                    "longitude", r.p("longitude"), "latitude", r.p("latitude"), "thumb", array(r.p("thumb")),
                    "themes", array(r.p("theme")), "share", r.p("share"), "likes", new ArrayList<Object>());
            posts.add(p);
            return Json.obj("id", p.get("id"));
        });

        // params: last_number. Messages for the user, newest first.
        s.register("Discuz/Forum/msg_list", r -> {
            String uid = r.user().id;
            List<Object> list = new ArrayList<>();
            for (int i = msgs.size() - 1; i >= 0; i--) {
                Map<String, Object> m = msgs.get(i);
                if (m.get("to").equals(uid)) {
                    Map<String, Object> v = new LinkedHashMap<>(m);
                    v.remove("to");
                    v.put("issuerName", name(st, v.get("issuerId")));
                    v.put("issuerThumb", thumb(st, v.get("issuerId")));
                    list.add(v);
                }
            }
            return r.page(list);
        });

        // params: key (each search matches it anywhere, ignoring case)
        s.register("Discuz/Forum/search_person", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Object o : st.seedList("forum_people")) {
                Map<String, Object> m = (Map<String, Object>) o;
                if (matches(m.get("name"), r.need("key"))) list.add(m);
            }
            return Json.obj("list", list);
        });

        s.register("Discuz/Forum/search_forum", r -> {
            String uid = r.user().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : newest(posts)) if (matches(p.get("content"), r.need("key"))) list.add(view(st, p, uid, comments, 3));
            return Json.obj("list", list);
        });

        s.register("Discuz/Forum/search_theme", r -> {
            r.user();
            Set<Object> themes = new LinkedHashSet<>();
            for (Map<String, Object> p : newest(posts)) for (String t : themes(p)) if (matches(t, r.need("key"))) themes.add(t);
            return Json.obj("list", new ArrayList<>(themes));
        });

        // multipart, file parts "thumb[]"; no act header, no sign-in. Answers the stored path of each image.
        s.register("Home/Mobile/thumb_upload", r -> {
            List<Object> paths = new ArrayList<>();
            for (String f : r.files) if (f.equals("thumb[]")) paths.add("/upload/" + next[3]++ + ".png");
            if (paths.isEmpty()) throw new Fail(1, "请选择图片");
            return Json.obj("thumb", paths);
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> copy(List<Object> seed) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : seed) out.add(new LinkedHashMap<>((Map<String, Object>) o));
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Object> likes(Map<String, Object> p) {
        return (List<Object>) p.get("likes");
    }

    /** The entry with this id, or null. */
    static Map<String, Object> find(List<Map<String, Object>> all, String id) {
        for (Map<String, Object> m : all) if (id.equals(m.get("id"))) return m;
        return null;
    }

    static Map<String, Object> post(List<Map<String, Object>> posts, String id) {
        Map<String, Object> p = find(posts, id);
        if (p == null) throw new Fail(1, "帖子不存在");
        return p;
    }


    static List<Map<String, Object>> newest(List<Map<String, Object>> posts) {
        List<Map<String, Object>> out = new ArrayList<>(posts);
        out.sort(Comparator.comparingLong(p -> -Long.parseLong(p.get("issuerTime").toString())));
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<String> themes(Map<String, Object> p) {
        List<String> out = new ArrayList<>();
        if (p.get("themes") instanceof List) {
            for (Object t : (List<Object>) p.get("themes")) out.add(String.valueOf(t));
        } else {
            Matcher m = TOPIC.matcher(p.get("content").toString());
            while (m.find()) out.add(m.group(1));
        }
        return out;
    }

    static boolean hasTheme(Map<String, Object> p, String theme) {
        return theme.isEmpty() || themes(p).contains(theme);
    }

    static boolean matches(Object text, String key) {
        return String.valueOf(text).toLowerCase().contains(key.toLowerCase());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> person(Store st, Object id) {
        for (Object o : st.seedList("forum_people")) if (((Map<String, Object>) o).get("id").equals(id)) return (Map<String, Object>) o;
        return null;
    }

    static String name(Store st, Object id) {
        Map<String, Object> p = person(st, id);
        if (p != null) return p.get("name").toString();
        Store.User u = st.users.get(String.valueOf(id));
        return u != null && u.profile.get("nickname") != null ? u.profile.get("nickname").toString() : "用户" + id;
    }

    static String thumb(Store st, Object id) {
        Map<String, Object> p = person(st, id);
        return p != null ? p.get("thumb").toString() : "/avatar/default.png";
    }

    static Object array(String json) {
        return json.isEmpty() ? new ArrayList<Object>() : Json.parse(json);
    }

    /** The post as the app reads it, for the asking user, with up to maxComments of its first comments. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(Store st, Map<String, Object> p, String uid, List<Map<String, Object>> comments, int maxComments) {
        List<Object> cs = new ArrayList<>();
        int count = 0;
        for (Map<String, Object> c : comments) {
            if (!c.get("topicId").equals(p.get("id"))) continue;
            if (count++ < maxComments) cs.add(comment(st, c));
        }
        Map<String, Object> v = Json.obj("id", p.get("id"), "content", p.get("content"), "commentNum", count,
                "likeNum", likes(p).size(), "isLike", likes(p).contains(uid) ? 1 : 0, "location", p.get("location"),
                "issuerTime", p.get("issuerTime"), "issuerId", p.get("issuerId"), "issuerName", name(st, p.get("issuerId")),
                "issuerThumb", thumb(st, p.get("issuerId")), "thumb", p.get("thumb"), "comments", cs,
                "share", "", "shareLink", "", "shareName", "", "shareThum", "");
        Object share = p.get("share");
        for (Object o : st.seedList("market_goods")) {
            Map<String, Object> g = (Map<String, Object>) o;
            if (share != null && g.get("goods_id").equals(share)) {
                v.put("share", share);
                v.put("shareName", g.get("goods_name"));
                v.put("shareLink", "http://shop.example/goods/" + share + ".html");
                v.put("shareThum", "http://shop.example" + g.get("thumb"));
            }
        }
        return v;
    }

    static Map<String, Object> comment(Store st, Map<String, Object> c) {
        String replyId = String.valueOf(c.get("replyId"));
        return Json.obj("id", c.get("id"), "topicId", c.get("topicId"), "issuerId", c.get("issuerId"),
                "issuerName", name(st, c.get("issuerId")), "issuerThumb", "http://images.forum.example" + thumb(st, c.get("issuerId")),
                "content", c.get("content"), "replyId", replyId, "replyCommentId", c.get("replyCommentId"),
                "replyName", replyId.isEmpty() ? "" : name(st, replyId));
    }

    /** A message to user "to" about post forumId, unless it is the user's own act. */
    static void message(List<Map<String, Object>> msgs, int[] next, Object to, String from, int type, Object forumId,
                        String text, Object commentId) {
        if (String.valueOf(to).equals(from)) return;
        msgs.add(Json.obj("id", String.valueOf(next[2]++), "to", String.valueOf(to), "type", type, "forumId", forumId,
                "comment", text, "issuerId", from, "issuerTime", String.valueOf(System.currentTimeMillis() / 1000),
                "replyCommentId", commentId));
    }
}
