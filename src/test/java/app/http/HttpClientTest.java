/*
 * Drives HttpClient requests against the server from the Server rule. That server's api records
 * every request it receives and can be given a handler per act. Each test builds a request with
 * newRequest, posts it with an Answer and waits on it, so every result is checked only after its
 * callback has arrived.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Base64;

import app.common.CryptoConfig;
import com.squareup.okhttp.Request;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;
import testsupport.Server;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public final Server server = new Server();

    /** Records what reaches the handler, and on which thread. */
    static class Answer extends HttpClient.ResponseHandler {
        String body;
        Exception failure;
        Thread thread;

        @Override
        public void onFailure(Request request, Exception e) {
            failure = e;
            thread = Thread.currentThread();
        }

        @Override
        public void onSuccess(String responseString) {
            body = responseString;
            thread = Thread.currentThread();
        }

        Answer await() {
            // Both callbacks set thread last, so a non-null thread means the outcome fields are
            // already filled; the assertion then requires delivery on the main looper's thread.
            Wait.until(() -> thread != null);
            assertSame(Looper.getMainLooper().getThread(), thread);
            return this;
        }
    }

    /**
     * The act header picks the server's handler, and login/login with these phone and password
     * params is answered as a successful login.
     */
    private RequestBuilder login() {
        return HttpClient.getInstance().newRequest().setUrl("http://api.example")
                .addHeaders("act", "login/login")
                .addStringParams("phone", "13800000001")
                .addStringParams("password", "e14fcd72fc01736928c70c08a0328de5");
    }

    @Test
    public void jsonRequestCarriesHeadersAndParamsAndAnswersOnMainThread() throws Exception {
        Answer answer = new Answer();
        login().addIntParams("jpush", 7).postJson(answer);
        JSONObject result = new JSONObject(answer.await().body);
        assertEquals(0, result.getInt("errCode"));
        assertEquals("1", result.getJSONObject("content").getString("user_id"));
        ApiServer.Request seen = server.api.requests.get(0);
        assertEquals("login/login", seen.act);
        // Int params arrive at the server as their decimal text.
        assertEquals("7", seen.p("jpush"));

        Answer wrong = new Answer();
        // With password also set to bad, the server answers with an error text instead of a user.
        login().addStringParams("password", "bad").postJson(wrong);
        assertEquals("密码错误", new JSONObject(wrong.await().body).getString("errStr"));
    }

    @Test
    public void multipartRequestSendsFieldsAndFiles() throws Exception {
        // The handler answers with the name field, a colon and the list of file part names, so
        // avatar:[thumb] proves that both parts arrived.
        server.api.register("test/upload", r -> r.p("name") + ":" + r.files);
        Answer answer = new Answer();
        HttpClient.getInstance().newRequest().setUrl("http://api.example").addHeaders("act", "test/upload")
                .addStringParams("name", "avatar").addFileParams("thumb", new byte[]{1, 2, 3}).postForm(answer);
        assertEquals("avatar:[thumb]", new JSONObject(answer.await().body).getString("content"));
    }

    @Test
    public void objectParamsTakeOnlyJson() throws Exception {
        RequestBuilder request = HttpClient.getInstance().newRequest().addJsonArray("ids", "1", "2");
        JSONObject body = new JSONObject();
        // Each param writes itself into a JSONObject; the array param yields a JSON array of the
        // given strings.
        request.params.get(0).addToJson(body);
        assertEquals("[\"1\",\"2\"]", body.get("ids").toString());
        assertThrows(IllegalArgumentException.class, () -> request.addObjectParams("ids", "1"));
    }

    @Test
    public void cancelByAttachmentEndsTheCallWithAFailure() throws Exception {
        server.api.register("test/slow", r -> {
            try {
                // Keeps the call open long enough for it to be cancelled.
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
            }
            return null;
        });
        Object screen = new Object();
        Answer answer = new Answer();
        HttpClient.getInstance().newRequest().setUrl("http://api.example").addHeaders("act", "test/slow")
                .setAttachment(screen).postJson(answer);
        // Gives the request time to reach the server before it is cancelled.
        Thread.sleep(200);
        // Cancels every call tagged with this attachment; the handler then hears a failure and
        // gets no body.
        HttpClient.getInstance().cancel(screen);
        assertNotNull(answer.await().failure);
        assertNull(answer.body);
    }

    @Test
    public void encryptedRequestIsSealedBothWays() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String appKey = CryptoConfig.rsaPublicKey;
        // Swaps the app's public key for one from a fresh pair and gives the server the private
        // half, so it can open what the client seals.
        CryptoConfig.rsaPublicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        server.api.rsaKey = pair.getPrivate();
        try {
            RequestBuilder request = login();
            request.setEncrypted(true);
            Answer answer = new Answer();
            request.postJson(answer);
            JSONObject result = new JSONObject(answer.await().body);
            assertEquals(0, result.getInt("errCode"));
            // The server decrypted the body back to the plain password the request was built with.
            assertEquals("e14fcd72fc01736928c70c08a0328de5", server.api.requests.get(0).p("password"));
            // Sealing adds a key header to the request.
            assertTrue(request.headers.containsKey("key"));
        } finally {
            // Restores the static key so that later tests use the app's own key.
            CryptoConfig.rsaPublicKey = appKey;
        }
    }
}
