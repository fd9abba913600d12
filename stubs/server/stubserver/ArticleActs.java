// Stand-in for the app's HTTP API server (not the real one): the article acts (detail pages, collections,
// purchases with money or credits, orders and their payment, comments and likes, advert clicks).
package stubserver;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * Data from seed-article.json ("articles", "adverts", "article_comments", "user_credits"); param and field names are the
 * app's (corn/detail, Pay/PaymentHelper). A user's credits live in his profile under "credit". Orders are
 * created unpaid; money orders are paid only by a test's call to markPaid, credit orders by payment/gopay
 * with pay_id 6 when the user has the credits.
 */
public final class ArticleActs {
    static final int BAD = 1;
    static final int PAY_ALIPAY = 1, PAY_WECHAT = 2, PAY_CREDIT = 6;
    private static final Map<Store, ArticleActs> BY_STORE = Collections.synchronizedMap(new WeakHashMap<Store, ArticleActs>());

    /** One order (paylog). onPaid runs once, when it becomes paid. */
    public static class Order {
        public String id, userId, kind, articleId, payName = "", payTime = "";
        public double price;
        public int creditPrice;
        public boolean paid;
        public Consumer<Order> onPaid;
    }

    public final Store store;
    /** By id; copies of the seed entries (pageview counts up). */
    public final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> adverts = new LinkedHashMap<>();
    public final Map<String, Integer> adClicks = new HashMap<>();
    /** user id → article id → time (secs) it was collected, bought (the order) or last read. */
    public final Map<String, LinkedHashMap<String, String>> collections = new HashMap<>(), reads = new HashMap<>();
    public final Map<String, LinkedHashMap<String, Order>> purchases = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** article id → comments, newest first. */
    public final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    /** comment id → ids of the users who liked it. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    private int nextOrder = 1, nextComment = 1;

    /** The article acts serving this store (null if its server was never made). */
    public static ArticleActs of(Store store) {
        return BY_STORE.get(store);
    }

    @SuppressWarnings("unchecked")
    private ArticleActs(Store st) {
        store = st;
        for (Object o : st.seedList("articles")) {
            Map<String, Object> a = new LinkedHashMap<>((Map<String, Object>) o);
            articles.put(String.valueOf(a.get("article_id")), a);
            comments.put(String.valueOf(a.get("article_id")), new ArrayList<Map<String, Object>>());
        }
        for (Object o : st.seedList("adverts")) adverts.put(String.valueOf(((Map<?, ?>) o).get("id")), (Map<String, Object>) o);
        for (Object o : st.seedList("article_comments")) {
            Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
            List<Map<String, Object>> list = comments.get(String.valueOf(c.get("article_id")));
            if (list != null) list.add(c);
            nextComment = Math.max(nextComment, (int) num(c.get("comment_id")) + 1);
        }
        for (List<Map<String, Object>> list : comments.values()) {
            list.sort((x, y) -> Long.compare(num(y.get("issue_time")), num(x.get("issue_time"))));
        }
        Object credits = st.seed.get("user_credits");
        if (credits instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) credits).entrySet()) {
                Store.User u = st.users.get(String.valueOf(e.getKey()));
                if (u != null) u.profile.putIfAbsent("credit", e.getValue());
            }
        }
    }

    static void install(ApiServer s) {
        ArticleActs a = new ArticleActs(s.store);
        BY_STORE.put(s.store, a);
        s.register("article/detail", a::detail);          // text page
        s.register("article/detail_big", a::detail);      // image page: same article fields
        s.register("user/collect_add", a::collectAdd);
        s.register("user/collect_delete", a::collectDelete);
        s.register("article/pay", a::pay);
        s.register("article/pay_credit", a::payCredit);
        s.register("payment/gopay", a::gopay);
        s.register("article/comment", a::commentList);
        s.register("article/comment_like", a::commentLike);
        s.register("article/comment_issue", a::commentIssue);
        s.register("home/ad_num", a::adNum);
    }

    // ---- state helpers, also for other act files and tests ----

    public static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try { return (long) Double.parseDouble(String.valueOf(v)); } catch (NumberFormatException e) { return 0; }
    }

    static double price(Map<String, Object> a) {
        return Double.parseDouble(String.valueOf(a.get("price")));
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public int credit(Store.User u) {
        return (int) num(u.profile.get("credit"));
    }

    public void setCredit(Store.User u, int credit) {
        u.profile.put("credit", credit);
    }

    public boolean bought(Store.User u, String articleId) {
        return u != null && purchasesOf(u.id).containsKey(articleId);
    }

    /** Free articles are open to everyone; the others once the user bought them. */
    public boolean allowed(Store.User u, String articleId) {
        Map<String, Object> a = articles.get(articleId);
        return a != null && (price(a) <= 0 && num(a.get("credit_price")) <= 0 || bought(u, articleId));
    }

    public LinkedHashMap<String, String> collectionsOf(String userId) {
        return collections.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public LinkedHashMap<String, Order> purchasesOf(String userId) {
        return purchases.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    public LinkedHashMap<String, String> readsOf(String userId) {
        return reads.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** A new unpaid order of this user. */
    public Order newOrder(Store.User u, String kind, double price, int creditPrice, Consumer<Order> onPaid) {
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.userId = u.id;
        o.kind = kind;
        o.price = price;
        o.creditPrice = creditPrice;
        o.onPaid = onPaid;
        orders.put(o.id, o);
        return o;
    }

    /** For tests: the payment of this order arrived (as the pay service would report it). */
    public void markPaid(String paylogId) {
        synchronized (store) {
            Order o = orders.get(paylogId);
            if (o == null) throw new IllegalArgumentException("no order " + paylogId);
            paid(o);
        }
    }

    private void paid(Order o) {
        if (o.paid) return;
        o.paid = true;
        o.payTime = now();
        if (o.onPaid != null) o.onPaid.accept(o);
    }

    /** The logged-in user, null when no user_id was sent (logged out), Fail(100) for a bad token. */
    private static Store.User reader(Request r) {
        return r.p("user_id").isEmpty() ? null : r.user();
    }

    private Map<String, Object> article(Request r) {
        Map<String, Object> a = articles.get(r.need("article_id"));
        if (a == null) throw new Fail(BAD, "文章不存在");
        return a;
    }

    private static List<?> list(Object v) {
        return v instanceof List ? (List<?>) v : new ArrayList<Object>();
    }

    private static List<?> first(Object v) {
        List<?> l = list(v);
        return l.isEmpty() ? l : l.subList(0, 1);
    }

    // ---- acts ----

    /** Params article_id (+ user_id, token when logged in). A locked article shows its first paragraph only. */
    private Object detail(Request r) {
        Map<String, Object> a = article(r);
        String id = String.valueOf(a.get("article_id"));
        Store.User u = reader(r);
        boolean open = allowed(u, id);
        a.put("pageview", String.valueOf(num(a.get("pageview")) + 1));
        int credit = 0;
        if (u != null && open) {
            if (readsOf(u.id).remove(id) == null) credit = (int) num(a.get("read_credit"));
            readsOf(u.id).put(id, now());
            setCredit(u, credit(u) + credit);
        }
        String content = String.valueOf(a.get("content"));
        int cut = content.indexOf("&lt;/p&gt;");
        List<Object> advert = new ArrayList<>(), related = new ArrayList<>();
        for (Object ad : list(a.get("adverts"))) if (adverts.containsKey(String.valueOf(ad))) advert.add(adverts.get(String.valueOf(ad)));
        for (Object rid : list(a.get("related"))) {
            Map<String, Object> b = articles.get(String.valueOf(rid));
            if (b != null) related.add(Json.obj("article_id", b.get("article_id"), "title", b.get("title"),
                    "issue_time", b.get("issue_time"), "is_bigpage", b.get("is_bigpage")));
        }
        return Json.obj("article_id", id, "title", a.get("title"), "issue_time", a.get("issue_time"),
                "is_vip", a.get("is_vip"), "is_bigpage", a.get("is_bigpage"), "is_hot", a.get("is_hot"),
                "hot_color", a.get("hot_color"), "pageview", a.get("pageview"),
                "price", a.get("price"), "credit_price", a.get("credit_price"),
                "is_allowed", open ? 1 : 0, "is_follow", u != null && collectionsOf(u.id).containsKey(id) ? 1 : 0,
                "credit", credit,
                "content", open || cut < 0 ? content : content.substring(0, cut + "&lt;/p&gt;".length()),
                "thumb", open ? list(a.get("thumb")) : first(a.get("thumb")),
                "contents", open ? list(a.get("contents")) : first(a.get("contents")),
                "enclosure", open ? list(a.get("enclosure")) : new ArrayList<Object>(),
                "advert", advert, "related_article", related);
    }

    /** Params user_id, token, article_id. */
    private Object collectAdd(Request r) {
        Store.User u = r.user();
        collectionsOf(u.id).putIfAbsent(String.valueOf(article(r).get("article_id")), now());
        return Json.obj();
    }

    /** Params user_id, token, article_id: a JSON array of ids (or one id). */
    private Object collectDelete(Request r) {
        Store.User u = r.user();
        String raw = r.need("article_id");
        List<?> ids = raw.trim().startsWith("[") ? list(Json.parse(raw)) : Collections.singletonList(raw);
        for (Object id : ids) collectionsOf(u.id).remove(String.valueOf(id));
        return Json.obj();
    }

    private Order articleOrder(Request r, Store.User u, boolean credits) {
        Map<String, Object> a = article(r);
        String id = String.valueOf(a.get("article_id"));
        if (allowed(u, id)) throw new Fail(BAD, "您已可以阅读该文章");
        double price = price(a);
        int creditPrice = (int) num(a.get("credit_price"));
        if (credits ? creditPrice <= 0 : price <= 0) throw new Fail(BAD, credits ? "该文章不能用积分购买" : "该文章不能用现金购买");
        Order o = newOrder(u, "article", credits ? 0 : price, credits ? creditPrice : 0,
                paid -> purchasesOf(paid.userId).put(paid.articleId, paid));
        o.articleId = id;
        return o;
    }

    /** Params user_id, token, article_id → the pay types and a new unpaid order. */
    private Object pay(Request r) {
        Order o = articleOrder(r, r.user(), false);
        List<Object> payment = new ArrayList<>();
        payment.add(Json.obj("pay_id", String.valueOf(PAY_ALIPAY), "pay_name", "支付宝", "thumb", "/uploads/pay/alipay.png", "remark", "支付宝支付"));
        payment.add(Json.obj("pay_id", String.valueOf(PAY_WECHAT), "pay_name", "微信支付", "thumb", "/uploads/pay/wechat.png", "remark", "微信支付"));
        return Json.obj("payment", payment, "paylog_id", o.id);
    }

    /** Params user_id, token, article_id → a new unpaid credit order. */
    private Object payCredit(Request r) {
        return Json.obj("paylog_id", articleOrder(r, r.user(), true).id);
    }

    /**
     * Params user_id, token, paylog_id, pay_id. pay_id 6 pays a credit order at once from the user's credits;
     * 1 (Alipay) and 2 (WeChat) answer the order data for the pay service and leave the order unpaid.
     */
    private Object gopay(Request r) {
        Store.User u = r.user();
        Order o = orders.get(r.need("paylog_id"));
        if (o == null || !o.userId.equals(u.id)) throw new Fail(BAD, "订单不存在");
        if (o.paid) return Json.obj("is_finish", 1, "payurl", "", "wxpay", "");
        int payId = r.intP("pay_id", 0);
        if (payId == PAY_CREDIT) {
            if (o.creditPrice <= 0) throw new Fail(BAD, "该订单不能用积分支付");
            if (credit(u) < o.creditPrice) throw new Fail(BAD, "积分不足");
            setCredit(u, credit(u) - o.creditPrice);
            o.payName = "积分";
            paid(o);
            return Json.obj("is_finish", 1, "payurl", "", "wxpay", "");
        }
        if (o.price <= 0) throw new Fail(BAD, "该订单只能用积分支付");
        if (payId == PAY_ALIPAY) {
            o.payName = "支付宝";
            return Json.obj("is_finish", 0, "payurl", "app_id=stand-in&out_trade_no=" + o.id + "&total_amount="
                    + String.format("%.2f", o.price) + "&sign=" + store.hex(16), "wxpay", "");
        }
        if (payId == PAY_WECHAT) {
            o.payName = "微信支付";
            return Json.obj("is_finish", 0, "payurl", "", "wxpay", Json.write(Json.obj("appid", "wx_stand_in",
                    "partnerid", "stand-in", "prepayid", "wx" + o.id, "package", "Sign=WXPay",
                    "noncestr", store.hex(8), "timestamp", now(), "sign", store.hex(16))));
        }
        throw new Fail(BAD, "不支持的支付方式");
    }

    private Map<String, Object> view(Map<String, Object> c, Store.User u) {
        Set<String> liked = likes.get(String.valueOf(c.get("comment_id")));
        return Json.obj("comment_id", c.get("comment_id"), "avatar", c.get("avatar"), "name", c.get("name"),
                "content", c.get("content"), "issue_time", c.get("issue_time"), "like_num", num(c.get("like_num")),
                "is_like", u != null && liked != null && liked.contains(u.id) ? 1 : 0);
    }

    /** Params article_id, last_number (offset; 0 = first page) (+ user_id, token). */
    @SuppressWarnings("unchecked")
    private Object commentList(Request r) {
        Store.User u = reader(r);
        List<Map<String, Object>> all = comments.get(String.valueOf(article(r).get("article_id")));
        Map<String, Object> page = r.page(all);
        List<Object> views = new ArrayList<>();
        for (Object comment : (List<?>) page.get("list")) views.add(view((Map<String, Object>) comment, u));
        page.put("list", views);
        return page;
    }

    /** Params user_id, token, article_id, comment_id. Once per user. */
    private Object commentLike(Request r) {
        Store.User u = r.user();
        String cid = r.need("comment_id");
        for (Map<String, Object> c : comments.get(String.valueOf(article(r).get("article_id")))) {
            if (!cid.equals(String.valueOf(c.get("comment_id")))) continue;
            if (!likes.computeIfAbsent(cid, k -> new HashSet<>()).add(u.id)) throw new Fail(BAD, "您已经点过赞了");
            c.put("like_num", num(c.get("like_num")) + 1);
            return Json.obj();
        }
        throw new Fail(BAD, "评论不存在");
    }

    /** Params user_id, token, article_id, content → the new comment. */
    private Object commentIssue(Request r) {
        Store.User u = r.user();
        List<Map<String, Object>> list = comments.get(String.valueOf(article(r).get("article_id")));
        String text = r.p("content").trim();
        if (text.isEmpty()) throw new Fail(BAD, "请输入评论内容");
        Object nick = u.profile.get("nickname");
        Map<String, Object> c = Json.obj("comment_id", String.valueOf(nextComment++), "user_id", u.id,
                "name", nick != null ? nick : u.phone.length() > 7 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : "用户" + u.id,
                "avatar", u.profile.containsKey("avatar") ? u.profile.get("avatar") : "",
                "content", text, "issue_time", now(), "like_num", 0);
        list.add(0, c);
        return view(c, u);
    }

    /** Param id (an advert id; user_id, token may come too). Counts the click. */
    private Object adNum(Request r) {
        String id = r.need("id");
        if (!adverts.containsKey(id)) throw new Fail(BAD, "广告不存在");
        adClicks.merge(id, 1, Integer::sum);
        return Json.obj();
    }
}
