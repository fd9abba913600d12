// Stand-in for the app's HTTP API server (not the real one): the user centre acts (profile, avatar, phone,
// address, wallet and recharges, VIP plans, buy/read/credit records, collections list, daily sign-in,
// feedback, newest version).
package stubserver;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Request;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data from seed-me.json; param and field names are the app's (corn/me). Per-user state lives in the user's
 * profile (sex, avator, address, phone, credit, balance, vip_time, sign_day) and, for articles, in ArticleActs
 * (collections, reads, purchases and its orders). Recharge and VIP orders are ArticleActs orders too (kind
 * "recharge"/"vip", articleId = the goods id): they stay unpaid until a test calls ArticleActs.markPaid, which
 * then adds the balance or extends vip_time. Must be installed after ArticleActs and ForumActs.
 */
final class MeActs {
    private MeActs() { }

    static final int BAD = 1;
    static final long DAY = 24 * 3600;

    static void install(ApiServer s) {
        final Store st = s.store;
        final Map<String, Map<String, Object>> recharges = byId(st.seedList("me_recharges"), "recharge_id");
        final Map<String, Map<String, Object>> plans = byId(st.seedList("me_vip_plans"), "vip_id");
        final Map<String, List<Map<String, Object>>> creditLog = new HashMap<>();   // user id → earned, newest first
        final List<Map<String, Object>> feedback = new ArrayList<>();
        final int signCredit = (int) ArticleActs.num(st.seed.get("me_sign_credit"));
        seed(st, recharges, plans, creditLog);

        s.register("user/userinfo_get", r -> {
            Store.User u = r.user();
            return Json.obj("avator", str(u, "avator"), "nickname", str(u, "nickname"), "sex", str(u, "sex"),
                    "province", str(u, "province"), "city", str(u, "city"), "county", str(u, "county"),
                    "street", str(u, "street"), "phone", u.phone);
        });

        // params: info="info". What the me tab and the wallet show.
        s.register("user/center", r -> {
            Store.User u = r.user();
            ArticleActs a = articles(st);
            long vip = ArticleActs.num(u.profile.get("vip_time"));
            return Json.obj("avator", str(u, "avator"), "nickname", str(u, "nickname"),
                    "is_vip", vip > now() ? 1 : 0, "vip_time", vip > 0 ? String.valueOf(vip) : "",
                    "buy_record", a.purchasesOf(u.id).size(), "read_record", a.readsOf(u.id).size(),
                    "credit", String.valueOf(a.credit(u)), "balance", balance(u));
        });

        s.register("user/avator_save", r -> set(r, "avator", r.need("avator")));
        s.register("user/nickname_save", r -> set(r, "nickname", r.need("nickname").trim()));
        s.register("user/sex_save", r -> {
            if (!r.p("sex").matches("[12]")) throw new Fail(BAD, "性别有误");
            return set(r, "sex", r.p("sex"));
        });

        // params: province, city, county, street (province and street required)
        s.register("user/address_save", r -> {
            Store.User u = r.user();
            if (r.p("province").trim().isEmpty() || r.p("street").trim().isEmpty()) throw new Fail(BAD, "请填写完整地址");
            for (String k : new String[]{"province", "city", "county", "street"}) u.profile.put(k, r.p(k));
            return Json.obj();
        });

        // params: phone, password (as typed: the stand-in compares its MD5 with the stored one), security_code
        // (the last mobile/verifyCode code of that phone)
        s.register("user/phone_save", r -> {
            Store.User u = r.user();
            String phone = r.p("phone").trim();
            if (!phone.matches("1\\d{10}")) throw new Fail(BAD, "您输入的手机号码有误");
            if (!u.password.equals(md5(r.p("password")))) throw new Fail(BAD, "密码错误");
            String code = st.lastCode(phone);
            if (code == null || !code.equals(r.p("security_code"))) throw new Fail(BAD, "验证码错误");
            Store.User other = st.byPhone(phone);
            if (other != null && other != u) throw new Fail(BAD, "该手机号已注册");
            u.phone = phone;
            st.codes.remove(phone);
            return Json.obj();
        });

        // Avatar upload: multipart file parts "headimg" on the thumb_upload path; other parts go to the handler
        // already there (the forum's "thumb[]").
        final ApiServer.Handler thumbs = s.handler("Home/Mobile/thumb_upload");
        final int[] nextImg = {1};
        s.register("Home/Mobile/thumb_upload", r -> {
            if (!r.files.contains("headimg")) {
                if (thumbs == null) throw new Fail(BAD, "请选择图片");
                return thumbs.handle(r);
            }
            List<Object> paths = new ArrayList<>();
            for (String f : r.files) if (f.equals("headimg")) paths.add("/uploads/avatar/u" + nextImg[0]++ + ".png");
            return Json.obj("headimg", paths);
        });

        s.register("user/recharge_list", r -> {
            r.user();
            return Json.obj("list", new ArrayList<Object>(recharges.values()));
        });

        // params: recharge_id → the pay types and a new unpaid order; paid, it adds the option's credit to the balance
        s.register("user/recharge_add", r -> {
            Store.User u = r.user();
            Map<String, Object> opt = recharges.get(r.need("recharge_id"));
            if (opt == null) throw new Fail(BAD, "充值项不存在");
            ArticleActs.Order o = order(st, u, "recharge", opt, "recharge_id", "real_price");
            return Json.obj("payment", payTypes(), "paylog_id", o.id);
        });

        s.register("user/vipservice_list", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : plans.values()) list.add(Json.obj("vip_id", p.get("vip_id"), "name", p.get("name"),
                    "price", p.get("price"), "unit", p.get("unit"), "thumb", p.get("thumb")));
            return Json.obj("list", list);
        });

        // params: vip_id → the pay types and a new unpaid order; paid, it extends vip_time by the plan's days
        s.register("user/vipservice_buy", r -> {
            Store.User u = r.user();
            Map<String, Object> plan = plans.get(r.need("vip_id"));
            if (plan == null) throw new Fail(BAD, "会员套餐不存在");
            return Json.obj("payment", payTypes(), "paylog_id", order(st, u, "vip", plan, "vip_id", "price").id);
        });

        // params: record="record", last_number. Paid recharges / paid money orders of the user, newest first.
        s.register("user/recharge_record", r -> r.page(records(st, r.user(), true, recharges, plans)));
        s.register("user/record", r -> r.page(records(st, r.user(), false, recharges, plans)));

        s.register("user/record_buy", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (ArticleActs.Order o : articles(st).purchasesOf(u.id).values()) list.add(article(st, o.articleId, "pay_time", o.payTime));
            return r.page(newest(list, "pay_time"));
        });

        s.register("user/record_read", r -> r.page(timed(st, articles(st).readsOf(r.user().id))));
        s.register("user/collect_list", r -> r.page(timed(st, articles(st).collectionsOf(r.user().id))));

        // params: use="use", last_number. Articles bought with credits.
        s.register("user/credit_use", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (ArticleActs.Order o : articles(st).purchasesOf(u.id).values()) {
                if (o.creditPrice <= 0) continue;
                Map<String, Object> m = article(st, o.articleId, "pay_time", o.payTime);
                m.put("pay_num", String.valueOf(o.creditPrice));
                list.add(m);
            }
            return r.page(newest(list, "pay_time"));
        });

        s.register("user/credit_get", r -> r.page(log(creditLog, r.user())));

        // params: sign="sign". Once a day; adds me_sign_credit credits.
        s.register("user/sign", r -> {
            Store.User u = r.user();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(u.profile.get("sign_day"))) throw new Fail(BAD, "今天已经签到过了");
            u.profile.put("sign_day", today);
            ArticleActs a = articles(st);
            a.setCredit(u, a.credit(u) + signCredit);
            log(creditLog, u).add(0, Json.obj("msg", "每日签到", "integral", String.valueOf(signCredit), "create_time", String.valueOf(now())));
            return Json.obj("msg", "签到成功，获得" + signCredit + "积分", "sign_num", signCredit);
        });

        // params: content
        s.register("Feedback/feedbackAdd", r -> {
            Store.User u = r.user();
            String text = r.p("content").trim();
            if (text.isEmpty()) throw new Fail(BAD, "请输入反馈内容");
            feedback.add(Json.obj("user_id", u.id, "content", text, "time", String.valueOf(now())));
            return Json.obj();
        });

        // The newest entry of the seed's "me_versions" (a test may add one to store.seedList("me_versions")).
        s.register("Version/newestVersion", r -> {
            r.user();
            Map<?, ?> best = null;
            for (Object o : st.seedList("me_versions")) {
                Map<?, ?> v = (Map<?, ?>) o;
                if (best == null || ArticleActs.num(v.get("version")) > ArticleActs.num(best.get("version"))) best = v;
            }
            if (best == null) throw new Fail(BAD, "暂无版本信息");
            return Json.obj("version", ArticleActs.num(best.get("version")), "memo", best.get("memo"), "downloadurl", best.get("downloadurl"));
        });
    }

    // ---- seed ----

    @SuppressWarnings("unchecked")
    private static void seed(Store st, Map<String, Map<String, Object>> recharges, Map<String, Map<String, Object>> plans,
                             Map<String, List<Map<String, Object>>> creditLog) {
        for (Object o : st.seedList("me_users")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Store.User u = new Store.User();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                String v = String.valueOf(e.getValue());
                switch (e.getKey()) {
                    case "id": u.id = v; break;
                    case "phone": u.phone = v; break;
                    case "password": u.password = v; break;
                    default: u.profile.put(e.getKey(), e.getValue());
                }
            }
            if (!st.users.containsKey(u.id)) st.add(u);
        }
        ArticleActs a = ArticleActs.of(st);
        if (a == null) return;
        for (Object o : st.seedList("me_purchases")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Map<String, Object> art = a.articles.get(String.valueOf(m.get("article_id")));
            Store.User u = st.users.get(String.valueOf(m.get("user_id")));
            if (art == null || u == null) continue;
            boolean credits = Boolean.TRUE.equals(m.get("credits"));
            ArticleActs.Order ord = a.newOrder(u, "article", credits ? 0 : ArticleActs.price(art),
                    credits ? (int) ArticleActs.num(art.get("credit_price")) : 0, null);
            ord.articleId = String.valueOf(art.get("article_id"));
            paidAt(ord, m);
            a.purchasesOf(u.id).put(ord.articleId, ord);
        }
        for (Object o : st.seedList("me_recharge_log")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Store.User u = st.users.get(String.valueOf(m.get("user_id")));
            Map<String, Object> opt = recharges.get(String.valueOf(m.get("recharge_id")));
            if (u != null && opt != null) paidAt(order(st, u, "recharge", opt, "recharge_id", "real_price"), m);
        }
        for (String[] kind : new String[][]{{"me_reads", "r"}, {"me_collections", "c"}}) {
            for (Object o : st.seedList(kind[0])) {
                Map<String, Object> m = (Map<String, Object>) o;
                String uid = String.valueOf(m.get("user_id")), time = ago(m);
                (kind[1].equals("r") ? a.readsOf(uid) : a.collectionsOf(uid)).put(String.valueOf(m.get("article_id")), time);
            }
        }
        for (Object o : st.seedList("me_credit_log")) {
            Map<String, Object> m = (Map<String, Object>) o;
            creditLog.computeIfAbsent(String.valueOf(m.get("user_id")), k -> new ArrayList<>())
                    .add(Json.obj("msg", m.get("msg"), "integral", m.get("integral"), "create_time", ago(m)));
        }
        for (List<Map<String, Object>> l : creditLog.values()) newest(l, "create_time");
    }

    private static void paidAt(ArticleActs.Order o, Map<String, Object> m) {
        o.paid = true;
        o.payTime = ago(m);
        o.payName = String.valueOf(m.get("pay_name"));
    }

    private static String ago(Map<String, Object> m) {
        return String.valueOf(now() - ArticleActs.num(m.get("days_ago")) * DAY);
    }

    // ---- helpers ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static ArticleActs articles(Store st) {
        ArticleActs a = ArticleActs.of(st);
        if (a == null) throw new Fail(500, "article acts not installed");
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> byId(List<Object> seed, String key) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Object o : seed) out.put(String.valueOf(((Map<String, Object>) o).get(key)), (Map<String, Object>) o);
        return out;
    }

    private static String str(Store.User u, String key) {
        Object v = u.profile.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static double balance(Store.User u) {
        Object v = u.profile.get("balance");
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(String.valueOf(v));
    }

    private static Object set(Request r, String key, String value) {
        r.user().profile.put(key, value);
        return Json.obj();
    }

    private static String md5(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> payTypes() {
        List<Object> payment = new ArrayList<>();
        payment.add(Json.obj("pay_id", String.valueOf(ArticleActs.PAY_ALIPAY), "pay_name", "支付宝", "thumb", "/uploads/pay/alipay.png", "remark", "支付宝支付"));
        payment.add(Json.obj("pay_id", String.valueOf(ArticleActs.PAY_WECHAT), "pay_name", "微信支付", "thumb", "/uploads/pay/wechat.png", "remark", "微信支付"));
        return payment;
    }

    /** A new unpaid recharge or VIP order for the goods (idKey names its id, priceKey its price). */
    private static ArticleActs.Order order(Store st, Store.User u, String kind, Map<String, Object> goods, String idKey, String priceKey) {
        ArticleActs.Order o = articles(st).newOrder(u, kind, Double.parseDouble(String.valueOf(goods.get(priceKey))), 0, paid -> {
            Store.User buyer = st.users.get(paid.userId);
            if (kind.equals("recharge")) {
                buyer.profile.put("balance", balance(buyer) + Double.parseDouble(String.valueOf(goods.get("credit"))));
            } else {
                long from = Math.max(now(), ArticleActs.num(buyer.profile.get("vip_time")));
                buyer.profile.put("vip_time", String.valueOf(from + ArticleActs.num(goods.get("days")) * DAY));
            }
        });
        o.articleId = String.valueOf(goods.get(idKey));
        return o;
    }

    /** Paid orders of the user: recharges, or else money orders (articles, VIP), as RechargeRecord fields. */
    private static List<Map<String, Object>> records(Store st, Store.User u, boolean recharge,
                                                     Map<String, Map<String, Object>> recharges, Map<String, Map<String, Object>> plans) {
        ArticleActs a = articles(st);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ArticleActs.Order o : a.orders.values()) {
            if (!o.paid || !o.userId.equals(u.id) || recharge != o.kind.equals("recharge") || o.price <= 0) continue;
            Map<String, Object> goods = o.kind.equals("article") ? a.articles.get(o.articleId)
                    : o.kind.equals("vip") ? plans.get(o.articleId) : recharges.get(o.articleId);
            Object title = goods == null ? "" : o.kind.equals("vip") ? goods.get("name") : o.kind.equals("recharge")
                    ? "充值" + goods.get("credit") : goods.get("title");
            String price = String.format("%.2f", o.price);
            list.add(Json.obj("serial_number", "SN" + o.id, "title", title, "goods_id", o.articleId, "type", o.kind,
                    "price", recharge && goods != null ? goods.get("credit") : price, "msg", title, "pay_name", o.payName,
                    "pay_time", o.payTime, "pay_fee", "-" + price));
        }
        return newest(list, "pay_time");
    }

    /** The article's list fields plus one time field. */
    private static Map<String, Object> article(Store st, String id, String timeKey, String time) {
        Map<String, Object> b = articles(st).articles.get(id);
        Map<String, Object> m = Json.obj("article_id", id, "title", b == null ? "" : b.get("title"),
                "issue_time", b == null ? "" : b.get("issue_time"), "is_bigpage", b == null ? 1 : b.get("is_bigpage"),
                "is_vip", b == null ? 0 : b.get("is_vip"), "thumb", b != null && b.get("thumb") instanceof List ? b.get("thumb") : new ArrayList<>());
        m.put(timeKey, time);
        return m;
    }

    /** Articles of an (article id → time) map, with the time as create_time, newest first. */
    private static List<Map<String, Object>> timed(Store st, Map<String, String> times) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : times.entrySet()) list.add(article(st, e.getKey(), "create_time", e.getValue()));
        return newest(list, "create_time");
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> list, String key) {
        list.sort((x, y) -> Long.compare(ArticleActs.num(y.get(key)), ArticleActs.num(x.get(key))));
        return list;
    }

    private static List<Map<String, Object>> log(Map<String, List<Map<String, Object>>> creditLog, Store.User u) {
        return creditLog.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

}
