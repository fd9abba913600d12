/*
 * A JUnit rule that gives each test a fresh app and a running ApiServer, with nobody signed in or
 * with a seed user signed in. before() resets the app first, then starts the server, then logs in.
 * The order matters because login needs the server's store. after() stops the server. calls(),
 * call() and last() read the requests the server recorded.
 */
package testsupport;

import app.util.PrefsHelper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;
import stubserver.Store;

/** Rule: the server stand-in around each test, on a fresh app (Fresh.app()), with nobody or a seed user signed in. */
public class Server extends ExternalResource {
    /**
     * Null means nobody is signed in at the start.
     */
    private final String userId;
    /**
     * This field and store are null until before() runs, and each test gets new ones.
     */
    public ApiServer api;
    public Store store;

    public Server() {
        this(null);
    }

    /** With this seed user signed in from the start. */
    public Server(String userId) {
        this.userId = userId;
    }

    @Override
    protected void before() {
        Fresh.app();
        api = ApiServer.start();
        store = api.store;
        // Login comes last because it reads store.users and asks the store for a token.
        if (userId != null) login(userId);
    }

    @Override
    protected void after() {
        api.stop();
    }

    /** Signs this seed user in as the app's login does: id, a new token of the store, isLogin. */
    public PrefsHelper login(String userId) {
        // This returns the PrefsHelper so callers can chain more puts, as AllScreensTest does.
        return PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("id", userId)
                .put("token", store.newToken(store.users.get(userId))).put("isLogin", true);
    }

    /** The calls of this act the stand-in received, in order. */
    public List<ApiServer.Request> calls(String act) {
        // The filter runs under the list's own lock, so it sees a consistent list while any writer
        // that takes the same lock waits.
        synchronized (api.requests) {
            return api.requests.stream().filter(r -> r.act.equals(act)).collect(Collectors.toList());
        }
    }

    /** Waits for the n-th call (from 1) of this act. */
    public ApiServer.Request call(String act, int n) {
        // n counts from 1. For example, call("x", 2) waits until two "x" calls exist and returns
        // the second, at index 1.
        Wait.until(() -> calls(act).size() >= n);
        return calls(act).get(n - 1);
    }

    /** The last call the stand-in received. */
    public ApiServer.Request last() {
        // With no requests yet, the size is 0 and get(-1) throws.
        return api.requests.get(api.requests.size() - 1);
    }
}
