// Stand-in for the app's HTTP API server (not the real one): the shipping address acts and the region tree.
package stubserver;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's addresses, seeded from seed-address.json ("address_book"). A user with addresses always has exactly
 * one default (is_default "1"): setting one clears the others, and losing the default passes it to the first one left.
 */
final class AddressActs {
    private AddressActs() { }

    /** The fields an address carries, as the app sends and reads them. */
    static final String[] FIELDS = {"country", "province", "city", "district", "address", "receiver", "zipcode",
            "telephone", "email", "region", "region_name", "is_default"};

    static void install(ApiServer s) {
        final List<Map<String, Object>> book = new ArrayList<>();
        int max = 0;
        for (Object o : s.store.seedList("address_book")) {
            @SuppressWarnings("unchecked") Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            book.add(m);
            max = Math.max(max, Integer.parseInt(String.valueOf(m.get("address_id"))));
        }
        final int[] nextId = {max + 1};

        // params: user_id, token
        s.register("address/address_list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : mine(book, r)) list.add(view(a));
            return Json.obj("address_list", list);
        });

        // params: the FIELDS (is_default "1" or "")
        s.register("address/add_address", r -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("user_id", r.user().id);
            a.put("address_id", String.valueOf(nextId[0]++));
            fill(a, r);
            book.add(a);
            settle(book, r, a);
            return Json.obj("address_id", a.get("address_id"));
        });

        // params: the FIELDS and address_id
        s.register("address/edit_address", r -> {
            Map<String, Object> a = find(book, r);
            fill(a, r);
            settle(book, r, a);
            return Json.obj();
        });

        // params: address_id
        s.register("address/del_address", r -> {
            book.remove(find(book, r));
            settle(book, r, null);
            return Json.obj();
        });

        // params: user_id, token. The whole tree, each region with its pid.
        s.register("address/region_list", r -> {
            r.user();
            return Json.obj("list", s.store.seedList("address_regions"));
        });
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> book, Request r) {
        String uid = r.user().id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : book) if (uid.equals(a.get("user_id"))) out.add(a);
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> book, Request r) {
        String id = r.need("address_id");
        for (Map<String, Object> a : mine(book, r)) if (id.equals(a.get("address_id"))) return a;
        throw new Fail(1, "地址不存在");
    }

    private static void fill(Map<String, Object> a, Request r) {
        r.need("receiver");
        r.need("telephone");
        r.need("address");
        for (String f : FIELDS) a.put(f, r.p(f));
        a.put("is_default", "1".equals(r.p("is_default")) ? "1" : "0");
    }

    /** Keeps one default among the user's addresses; a new or edited default clears the others. */
    private static void settle(List<Map<String, Object>> book, Request r, Map<String, Object> changed) {
        List<Map<String, Object>> all = mine(book, r);
        boolean any = false;
        for (Map<String, Object> a : all) {
            if (changed != null && "1".equals(changed.get("is_default")) && a != changed) a.put("is_default", "0");
            any |= "1".equals(a.get("is_default"));
        }
        if (!any && !all.isEmpty()) all.get(0).put("is_default", "1");
    }

    private static Map<String, Object> view(Map<String, Object> a) {
        Map<String, Object> v = new LinkedHashMap<>(a);
        v.remove("user_id");
        for (String f : FIELDS) if (!v.containsKey(f)) v.put(f, "");
        return v;
    }
}
