// Stand-in for the app's HTTP API server (not the real one): the in-memory data, seeded from seed.json.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the stand-in. Handlers run one at a time while holding this object's lock. */
public class Store {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    public static class User {
        public String id, phone = "", password = "", token = "", openid = "";
        public int openType;       // 0 = none, 1 = WeChat, 2 = QQ (the type param of login/wechat_login)
        public int payword;        // 1 if a pay password is set
        /** Any other field of the seed entry (nickname, sex, ...), for acts added later. */
        public final Map<String, Object> profile = new LinkedHashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    public final Map<String, User> users = new LinkedHashMap<>();   // by id
    /** Last code issued by mobile/verifyCode, per phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** Phones whose code passed common/verify and may now use login/forgetPwd once. */
    public final Set<String> verified = new HashSet<>();
    /** The whole seed file, for act files added later (articles, classifies, ...). */
    public final Map<String, Object> seed;
    /** login/wechat_login: true creates an account for an unknown openid; false answers has_username "0". */
    public boolean socialAutoCreate = true;
    private int nextId = 1;

    public Store(Map<String, Object> seed) {
        this.seed = seed;
        Object list = seed.get("users");
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                User u = new User();
                for (Map.Entry<String, Object> e : m.entrySet()) {
                    String k = e.getKey(), v = e.getValue() == null ? "" : String.valueOf(e.getValue());
                    switch (k) {
                        case "id": u.id = v; break;
                        case "phone": u.phone = v; break;
                        case "password": u.password = v; break;
                        case "openid": u.openid = v; break;
                        case "open_type": u.openType = Integer.parseInt(v); break;
                        case "payword": u.payword = Integer.parseInt(v); break;
                        default: u.profile.put(k, e.getValue());
                    }
                }
                add(u);
            }
        }
    }

    /**
     * Reads the seed from the system property stubserver.seed, else stubs/server/seed.json (relative to the working
     * dir), together with the seed-*.json files beside it (one per group of acts, each adding its own keys).
     */
    public static Store load() {
        Path file = Paths.get(System.getProperty("stubserver.seed", DEFAULT_SEED));
        Map<String, Object> seed = read(file);
        try (DirectoryStream<Path> more = Files.newDirectoryStream(file.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path part : more) seed.putAll(read(part));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot list seeds beside " + file.toAbsolutePath(), e);
        }
        return new Store(seed);
    }

    public static Store load(Path file) {
        return new Store(read(file));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> read(Path file) {
        try {
            return (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read seed " + file.toAbsolutePath(), e);
        }
    }

    public synchronized User add(User u) {
        if (u.id == null || u.id.isEmpty()) u.id = String.valueOf(nextId);
        try { nextId = Math.max(nextId, Integer.parseInt(u.id) + 1); } catch (NumberFormatException ignored) { }
        users.put(u.id, u);
        return u;
    }

    public synchronized User byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User byOpenid(int type, String openid) {
        for (User u : users.values()) if (u.openType == type && openid.equals(u.openid)) return u;
        return null;
    }

    /** The user whose current token matches, or null. */
    public synchronized User byToken(String userId, String token) {
        User u = users.get(userId);
        return u != null && token != null && !token.isEmpty() && token.equals(u.token) ? u : null;
    }

    /** Gives the user a fresh random token (the old one stops working) and returns it. */
    public synchronized String newToken(User u) {
        u.token = hex(16);
        return u.token;
    }

    /** Issues a random 6-digit code for the phone and keeps it. */
    public synchronized String newCode(String phone) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, c);
        return c;
    }

    public synchronized String lastCode(String phone) { return codes.get(phone); }

    public String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    /** Seed list by name (e.g. "articles"), empty if absent. */
    @SuppressWarnings("unchecked")
    public List<Object> seedList(String name) {
        Object v = seed.get(name);
        return v instanceof List ? (List<Object>) v : new ArrayList<Object>();
    }
}
