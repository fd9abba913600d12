// Stand-in for the app's HTTP API server (not the real one): the article search.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * search/search over the seeded articles: keyword (in title or content; empty matches all), an optional issue-time
 * range start_time..end_time (unix seconds), pages of ApiServer.PAGE rows from last_number; the answer's last_number is the next
 * offset, or -1 after the last page.
 */
final class SearchActs {
    private SearchActs() { }

    static void install(ApiServer s) {
        s.register("search/search", r -> {
            String key = r.p("keyword");
            long from = r.p("start_time").isEmpty() ? Long.MIN_VALUE : Long.parseLong(r.p("start_time"));
            long to = r.p("end_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(r.p("end_time"));
            List<Object> found = new ArrayList<>();
            for (Object o : s.store.seedList("articles")) {
                Map<?, ?> a = (Map<?, ?>) o;
                long issued = Long.parseLong(String.valueOf(a.get("issue_time")));
                String text = a.get("title") + " " + a.get("content");
                if (text.contains(key) && issued >= from && issued <= to) {
                    found.add(Json.obj("article_id", a.get("article_id"), "title", a.get("title"), "content", a.get("content"),
                            "issue_time", a.get("issue_time"), "is_bigpage", a.get("is_bigpage")));
                }
            }
            return r.page(found);
        });
    }

}
