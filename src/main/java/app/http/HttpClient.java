/*
 * Runs asynchronous HTTP requests through one shared OkHttp client and hands their results to the
 * main thread. The get, sendMultipart and sendJson methods each build an OkHttp Request and pass
 * it to enqueue. enqueue records the call under the request's tag, starts it, and on completion
 * posts the outcome to a ResponseHandler through a main-looper Handler before dropping the record.
 * track, untrack and cancel share the tag map and are all synchronized on the instance, so
 * cancel(tag) can stop every call still recorded under that tag.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import app.http.body.RequestParam;
import app.util.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import com.facebook.stetho.okhttp.StethoInterceptor;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    private static HttpClient instance;
    private OkHttpClient client;
    private Handler mainHandler;
    /**
     * 通过一个标签作为key来维护当前没有完成的请求
     */
    private Map<Object, List<Call>> callsByTag;

    private HttpClient() {
        callsByTag = new ConcurrentHashMap<>();
        client = new OkHttpClient();
        // As a network interceptor, Stetho sees each request and response as they go over the wire
        // for every call made by this client.
        client.networkInterceptors().add(new StethoInterceptor());
        // Bound to the main looper so the deliver methods run handler callbacks on the UI thread,
        // whichever OkHttp thread completes the call.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void enqueue(final Request request, final HttpClient.ResponseHandler handler) {
        final Call call = client.newCall(request);
        final Object tag = request.tag();
        // In OkHttp 2, tag() returns the request itself when no tag was set, so this identity
        // check tracks only calls given an explicit tag; untagged calls cannot be stopped through
        // cancel().
        if (request != tag) {
            track(tag, call);
        }
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                deliverFailure(request, e, handler);
                // Delivery is posted before untracking; after a cancel(tag) the tag's list is
                // gone, so this untrack does nothing.
                untrack(tag, call);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read here, on the OkHttp worker thread, and passed on as a
                // success whatever the HTTP status code.
                deliverSuccess(response.body().string(), handler);
                untrack(tag, call);
            }

        });
    }

    private void deliverFailure(final Request request, final Exception e, final HttpClient.ResponseHandler handler) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // A null handler is allowed; the result is then dropped.
                if (handler != null) {
                    handler.onFailure(request, e);
                }
            }

        });
    }

    /**
     * Removes only this call; the tag's list stays in the map, possibly empty, until cancel(tag)
     * removes it.
     */
    private synchronized void untrack(Object tag, Call call) {
        if (tag != null) {
            List<Call> calls = callsByTag.get(tag);
            if (calls != null) {
                calls.remove(call);
            }
        }
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the list on the first call for a tag; synchronized with untrack and cancel because
     * LinkedList itself is not thread-safe.
     */
    private synchronized void track(Object tag, Call call) {
        if (tag != null) {
            List<Call> calls = callsByTag.get(tag);
            if (calls == null) {
                List<Call> newCalls = new LinkedList<>();
                newCalls.add(call);
                callsByTag.put(tag, newCalls);
            } else {
                calls.add(call);
            }
        }
    }

    private void deliverSuccess(final String responseString, final HttpClient.ResponseHandler handler) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (handler != null) {
                    handler.onSuccess(responseString);
                }

            }
        });
    }

    public RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    /**
     * Cancels every call recorded under the tag, then forgets the tag. A null tag is ignored.
     */
    public synchronized void cancel(Object tag) {
        if (tag != null) {
            List<Call> calls = callsByTag.get(tag);
            if (calls != null) {
                for (Call call : calls) {
                    // The lock is held while cancelling, and the tag entry is removed next, so
                    // later untrack calls for these calls find nothing.
                    call.cancel();
                }
            }
            callsByTag.remove(tag);
        }
    }

    /**
     * Plain GET with no headers and no tag, so the call is never tracked and cannot be cancelled
     * by tag.
     */
    public void get(String url, final HttpClient.ResponseHandler handler) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        enqueue(builder.build(), handler);
    }

    public void sendMultipart(String url, RequestBuilder request, final HttpClient.ResponseHandler handler) {
        MultipartBuilder multipartBuilder = new MultipartBuilder();
        multipartBuilder.type(MultipartBuilder.FORM);
        StringBuilder log = new StringBuilder();
        for (RequestParam param : request.params) {
            // Each parameter writes its own part: file parameters become binary parts, string and
            // JSON ones text fields.
            param.addToMultipart(multipartBuilder);
            log.append(param.toString() + "  \n");
        }
        Logger.log("executeStart", log.toString());
        Request.Builder builder = new Request.Builder().url(url).post(multipartBuilder.build());

        if (request.headers != null) {
            for (String key : request.headers.keySet()) {
                for (String value : request.headers.get(key)) {
                    // addHeader keeps each value of a key as a separate header line instead of
                    // replacing earlier ones.
                    builder.addHeader(key, value);
                }
            }
        }
        // The builder's attachment, not its listener tag, becomes the OkHttp tag used for tracking
        // and cancel(); a null attachment leaves the call untracked.
        builder.tag(request.getAttachment());
        enqueue(builder.build(), handler);
    }

    public void sendJson(String url, RequestBuilder request, ResponseHandler handler) {
        try {
            JSONObject jsonBody = new JSONObject();
            StringBuilder log = new StringBuilder();
            for (RequestParam param : request.params) {
                // File parameters add nothing here, since FilePart.addToJson is empty.
                param.addToJson(jsonBody);
                log.append(param.toString() + "  \n");
            }
            Logger.log("executeStart", log.toString());
            //加密
            String json = jsonBody.toString();
            // encrypt must run before the header loop below because, with encryption on, it adds
            // the "key" header that has to go out with this request; if it fails the body is an
            // empty string.
            json = request.encrypt(json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
            Request.Builder builder = new Request.Builder().url(url).post(body);
            if (request.headers != null) {
                for (String key : request.headers.keySet()) {
                    for (String value : request.headers.get(key)) {
                        builder.addHeader(key, value);
                    }
                }
            }
            builder.tag(request.getAttachment());
            enqueue(builder.build(), handler);
        } catch (JSONException e) {
            // On a JSON error nothing is sent and the handler gets no callback.
            Logger.error(e);
        }
    }

    /**
     * Both callbacks run on the main thread, via deliverFailure and deliverSuccess.
     */
    public static abstract class ResponseHandler {
        public abstract void onFailure(Request request, Exception e);

        public abstract void onSuccess(String responseString);
    }
}
