// Stand-in for the app's HTTP API server (not the real one): the home tab (classify tree, home feed, classify lists).
package stubserver;

import stubserver.ApiServer.Fail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Classifies and home adverts from seed-home.json; articles are the article acts' (seed-article.json), newest first.
 * home/home and home/classify_detail page them with ApiServer.page (last_number = offset of the next page, -1 at the end).
 */
final class HomeActs {
    private HomeActs() { }

    static void install(ApiServer s) {
        s.register("home/classify_list", r -> Json.obj("list", s.store.seedList("classifies")));

        // params: last_number. The advert banner comes with every page; the app shows it on the first.
        s.register("home/home", r -> {
            Map<String, Object> page = r.page(rows(s, null));
            List<Object> ads = new ArrayList<>();
            ArticleActs a = ArticleActs.of(s.store);
            for (Object id : s.store.seedList("home_adverts")) {
                Map<String, Object> ad = a.adverts.get(String.valueOf(id));
                if (ad != null) ads.add(ad);
            }
            page.put("advert", ads);
            return page;
        });

        // params: classify_id, last_number. The classify's own articles and those of its sub-classifies.
        s.register("home/classify_detail", r -> {
            Map<?, ?> c = find(s.store.seedList("classifies"), r.need("classify_id"));
            if (c == null) throw new Fail(1, "分类不存在");
            Set<String> ids = new HashSet<>();
            ids.add(String.valueOf(c.get("classify_id")));
            for (Object sub : (List<?>) c.get("sub_classify")) ids.add(String.valueOf(((Map<?, ?>) sub).get("classify_id")));
            return r.page(rows(s, ids));
        });
    }

    private static Map<?, ?> find(Collection<?> tree, String id) {
        for (Object o : tree) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (id.equals(String.valueOf(c.get("classify_id")))) return c;
            Map<?, ?> sub = find((List<?>) c.get("sub_classify"), id);
            if (sub != null) return sub;
        }
        return null;
    }

    /** Feed rows of the articles in these classifies (all when null), newest first. */
    private static List<Object> rows(ApiServer s, Set<String> classifyIds) {
        List<Map<String, Object>> all = new ArrayList<>(ArticleActs.of(s.store).articles.values());
        all.sort((x, y) -> Long.compare(ArticleActs.num(y.get("issue_time")), ArticleActs.num(x.get("issue_time"))));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> a : all) {
            if (classifyIds != null && !classifyIds.contains(String.valueOf(a.get("classify_id")))) continue;
            rows.add(Json.obj("article_id", a.get("article_id"), "title", a.get("title"), "issue_time", a.get("issue_time"),
                    "is_vip", a.get("is_vip"), "is_bigpage", a.get("is_bigpage"), "thumb", a.get("thumb"),
                    "pageview", a.get("pageview"), "is_hot", a.get("is_hot"), "hot_color", a.get("hot_color")));
        }
        return rows;
    }
}
