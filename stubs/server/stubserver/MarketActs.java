// Stand-in for the app's HTTP API server (not the real one): the market acts (goods, styles and stock, each user's
// cart and favourites).
package stubserver;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stores and goods seeded from seed-market.json. A goods' "stock" lists its purchasable combinations (an id, a price,
 * the count in stock and the style value ids it stands for); a cart line names one of them as its property and may not
 * ask for more than its stock. Favourites are goods (type "0") or stores (type "1").
 */
final class MarketActs {
    private MarketActs() { }

    @SuppressWarnings("unchecked")
    static void install(ApiServer s) {
        final Store st = s.store;
        final List<Map<String, Object>> carts = ForumActs.copy(st.seedList("market_carts"));
        final List<Map<String, Object>> follows = ForumActs.copy(st.seedList("market_follows"));
        final int[] next = {carts.size() + 1, follows.size() + 1};   // cart id, follow id

        // params: cate_id, brand_id, start_price, end_price, order (all may be ""), last_number. No sign-in.
        s.register("goods/goods_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Object o : st.seedList("market_goods")) {
                Map<String, Object> g = (Map<String, Object>) o;
                double price = ((Number) g.get("goods_price")).doubleValue();
                if (!r.p("cate_id").isEmpty() && !r.p("cate_id").equals(String.valueOf(g.get("cate_id")))) continue;
                if (!r.p("brand_id").isEmpty() && !r.p("brand_id").equals(String.valueOf(g.get("brand_id")))) continue;
                if (!r.p("start_price").isEmpty() && price < Double.parseDouble(r.p("start_price"))) continue;
                if (!r.p("end_price").isEmpty() && price > Double.parseDouble(r.p("end_price"))) continue;
                list.add(Json.obj("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"), "goods_price", price,
                        "thumb", g.get("thumb")));
            }
            return r.page(list);
        });

        // params: goods_id. The goods, its photos, its styles (detail) and its stock (contrast).
        s.register("goods/goods_detail", r -> {
            Map<String, Object> g = goods(st, r.need("goods_id"));
            List<Object> photos = new ArrayList<>();
            for (Object url : (List<Object>) g.get("photos")) photos.add(Json.obj("url", url));
            Map<String, Object> detail = Json.obj("goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"),
                    "goods_price", g.get("goods_price"), "sale_number", g.get("sale_number"), "shipping_fee", g.get("shipping_fee"),
                    "thumb", g.get("thumb"), "unit", g.get("unit"), "attr", "", "is_on_sale", "1", "avg_score", 0,
                    "property", new ArrayList<Object>());
            return Json.obj("detail", detail, "photo", photos,
                    "property", Json.obj("detail", g.get("styles"), "contrast", g.get("stock")));
        });

        // params: goods_id, property (a stock id of the goods), goods_number, remark. The same goods and property
        // already in the cart get the number added.
        s.register("order/addCart", r -> {
            String uid = r.user().id;
            Map<String, Object> g = goods(st, r.need("goods_id"));
            Map<String, Object> stock = stock(g, r.p("property"));
            Map<String, Object> line = null;
            for (Map<String, Object> c : carts) {
                if (c.get("user_id").equals(uid) && c.get("goods_id").equals(g.get("goods_id")) && c.get("property").equals(stock.get("id"))) line = c;
            }
            int have = line == null ? 0 : ((Number) line.get("goods_number")).intValue();
            int number = have + count(r, stock);
            count(number, stock);
            if (line == null) {
                line = Json.obj("user_id", uid, "cart_id", String.valueOf(next[0]++), "goods_id", g.get("goods_id"),
                        "property", stock.get("id"), "goods_number", 0, "remark", "");
                carts.add(line);
            }
            line.put("goods_number", number);
            line.put("remark", r.p("remark"));
            return Json.obj("cart_id", line.get("cart_id"));
        });

        // The user's cart lines grouped by store.
        s.register("order/cart", r -> {
            String uid = r.user().id;
            List<Object> list = new ArrayList<>();
            for (Object o : st.seedList("market_stores")) {
                Map<String, Object> store = (Map<String, Object>) o;
                List<Object> lines = new ArrayList<>();
                for (Map<String, Object> c : carts) {
                    Map<String, Object> g = goods(st, c.get("goods_id").toString());
                    if (c.get("user_id").equals(uid) && g.get("store_id").equals(store.get("store_id"))) lines.add(line(c, g));
                }
                if (!lines.isEmpty()) list.add(Json.obj("store_id", store.get("store_id"), "store_name", store.get("store_name"), "goods", lines));
            }
            return Json.obj("cart_list", list);
        });

        // params: cart_id, goods_id, property, goods_number, remark
        s.register("order/edit_cart", r -> {
            Map<String, Object> c = cartLine(carts, r);
            Map<String, Object> g = goods(st, r.need("goods_id"));
            if (!g.get("goods_id").equals(c.get("goods_id"))) throw new Fail(1, "商品不符");
            Map<String, Object> stock = stock(g, r.p("property"));
            c.put("property", stock.get("id"));
            c.put("goods_number", count(r, stock));
            c.put("remark", r.p("remark"));
            return Json.obj();
        });

        // params: cart_id
        s.register("order/del_cart", r -> {
            carts.remove(cartLine(carts, r));
            return Json.obj();
        });

        // params: goods_id (or store_id). Favouriting twice keeps the one favourite.
        s.register("follow/follow_add", r -> {
            String uid = r.user().id;
            boolean store = r.p("goods_id").isEmpty();
            String id = store ? r.need("store_id") : r.p("goods_id");
            if (store) store(st, id); else goods(st, id);
            String type = store ? "1" : "0";
            for (Map<String, Object> f : follows) {
                if (f.get("user_id").equals(uid) && f.get("type").equals(type) && f.get("id").equals(id)) return Json.obj("follow_id", f.get("follow_id"));
            }
            Map<String, Object> f = Json.obj("user_id", uid, "follow_id", String.valueOf(next[1]++), "type", type, "id", id);
            follows.add(f);
            return Json.obj("follow_id", f.get("follow_id"));
        });

        // params: type ("0" goods, "1" stores), last_number
        s.register("follow/follow_list", r -> {
            String uid = r.user().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : follows) {
                if (!f.get("user_id").equals(uid) || !f.get("type").equals(r.need("type"))) continue;
                String id = f.get("id").toString();
                if ("0".equals(f.get("type"))) {
                    Map<String, Object> g = goods(st, id);
                    list.add(Json.obj("id", id, "favoriteId", f.get("follow_id"), "name", g.get("goods_name"),
                            "desc", "RMB " + g.get("goods_price"), "thumb", g.get("thumb"), "url", "http://shop.example/goods/" + id + ".html"));
                } else {
                    Map<String, Object> store = store(st, id);
                    list.add(Json.obj("id", id, "favoriteId", f.get("follow_id"), "name", store.get("store_name"),
                            "desc", "", "thumb", store.get("thumb"), "url", "http://shop.example/store/" + id + ".html"));
                }
            }
            return r.page(list);
        });

        // params: follow_id (a JSON array of favourite ids)
        s.register("follow/follow_del", r -> {
            String uid = r.user().id;
            List<Object> ids = (List<Object>) ForumActs.array(r.p("follow_id"));
            int removed = 0;
            for (Iterator<Map<String, Object>> it = follows.iterator(); it.hasNext(); ) {
                Map<String, Object> f = it.next();
                if (f.get("user_id").equals(uid) && ids.contains(f.get("follow_id"))) {
                    it.remove();
                    removed++;
                }
            }
            if (removed == 0) throw new Fail(1, "收藏不存在");
            return Json.obj();
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> goods(Store st, String id) {
        for (Object o : st.seedList("market_goods")) if (((Map<String, Object>) o).get("goods_id").equals(id)) return (Map<String, Object>) o;
        throw new Fail(1, "商品不存在");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> store(Store st, String id) {
        for (Object o : st.seedList("market_stores")) if (((Map<String, Object>) o).get("store_id").equals(id)) return (Map<String, Object>) o;
        throw new Fail(1, "店铺不存在");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> stock(Map<String, Object> g, String id) {
        for (Object o : (List<Object>) g.get("stock")) if (((Map<String, Object>) o).get("id").equals(id)) return (Map<String, Object>) o;
        throw new Fail(1, "请选择规格");
    }

    /** The goods_number asked for, checked against the stock. */
    static int count(Request r, Map<String, Object> stock) {
        return count(r.intP("goods_number", 0), stock);
    }

    static int count(int number, Map<String, Object> stock) {
        if (number < 1) throw new Fail(1, "数量有误");
        if (number > ((Number) stock.get("goods_number")).intValue()) throw new Fail(1, "库存不足");
        return number;
    }

    static Map<String, Object> cartLine(List<Map<String, Object>> carts, Request r) {
        String uid = r.user().id;
        for (Map<String, Object> c : carts) if (c.get("user_id").equals(uid) && c.get("cart_id").equals(r.need("cart_id"))) return c;
        throw new Fail(1, "购物车中没有该商品");
    }

    /** A cart line as the app reads it: the stock's price, the chosen value of each style. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> line(Map<String, Object> c, Map<String, Object> g) {
        Map<String, Object> stock = stock(g, c.get("property").toString());
        List<Object> chosen = new ArrayList<>();
        for (Object o : (List<Object>) g.get("styles")) {
            Map<String, Object> style = (Map<String, Object>) o;
            for (Object d : (List<Object>) style.get("data")) {
                Map<String, Object> value = (Map<String, Object>) d;
                if (((List<Object>) stock.get("contrast")).contains(value.get("id"))) chosen.add(Json.obj("type", style.get("title"), "value", value.get("value")));
            }
        }
        return Json.obj("cart_id", c.get("cart_id"), "goods_id", g.get("goods_id"), "goods_name", g.get("goods_name"),
                "goods_price", stock.get("price"), "goods_number", c.get("goods_number"), "thumb", g.get("thumb"),
                "property", Json.obj("detail", chosen), "unit", g.get("unit"), "remark", c.get("remark"),
                "shipping_fee", g.get("shipping_fee"), "is_on_sale", "1");
    }
}
