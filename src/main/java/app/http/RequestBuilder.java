/*
 * Collects the URL, headers, parameters and options of one request and sends it through the
 * HttpClient singleton as a multipart form or as a JSON body. Each send first asks the optional
 * ResultListener for a tag, then passes this builder to HttpClient. HttpClient reads its params,
 * headers and attachment and, on the JSON path, calls encrypt. Results come back through
 * CallbackAdapter, which decrypts successful bodies with the key encrypt stored, reports to the
 * listener, and then calls the caller's handler.
 */
package app.http;

import app.common.CryptoConfig;
import app.common.crypto.AesCrypto;
import app.common.crypto.RsaCrypto;
import app.http.body.FileParam;
import app.http.body.ObjectParam;
import app.http.body.RequestParam;
import app.http.body.StringParam;
import app.util.Logger;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class RequestBuilder {
    String url;
    Map<String, List<String>> headers = new HashMap<>();
    List<RequestParam> params = new ArrayList<>();
    /**
     * 由监听器提供的标签，回调监听器时传递
     */
    Object tag;
    /**
     * 请求附件对象，作为请求的标签使用
     */
    private Object attachment = null;
    /**
     * 传输数据是否加密
     */
    boolean encrypted = false;
    /**
     * 加解密使用的key
     */
    String key;
    /**
     * 事件监听回调
     */
    ResultListener listener;

    /**
     * 设置请求附件，该附件会作为请求的标签
     */
    public RequestBuilder setAttachment(Object object) {
        this.attachment = object;
        return this;
    }

    public RequestBuilder addIntParams(String key, int... values) {
        // Ints are stored as StringParam, so a JSON body carries them as strings, for example 5 as
        // "5".
        for (int value : values) {
            params.add(new StringParam(key, value));
        }
        return this;
    }

    public RequestBuilder addObjectParams(String key, Object... values) {
        for (Object value : values) {
            // ObjectParam accepts only JSONObject or JSONArray and throws IllegalArgumentException
            // for anything else.
            params.add(new ObjectParam(key, value));
        }
        return this;
    }

    public RequestBuilder addHeaders(String key, String... values) {
        // Values accumulate per key; repeated calls append rather than replace.
        if (headers.get(key) == null) {
            headers.put(key, new ArrayList<String>());
        }
        headers.get(key).addAll(Arrays.asList(values));
        return this;
    }

    public RequestBuilder addFileParams(String key, byte[]... values) {
        for (byte[] value : values) {
            params.add(new FileParam(key, value));
        }
        return this;
    }

    public Object getAttachment() {
        return attachment;
    }

    /**
     * 解密
     */
    public String decrypt(String response) {
        // When encryption is on, this AES-decrypts the response with the key stored by encrypt().
        // Only the JSON path calls encrypt(), so the key is set only there.
        if (!encrypted) {
            return response;
        } else {
            return AesCrypto.decrypt(key, response);
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public RequestBuilder addStringParams(String key, String... values) {
        for (String value : values) {
            params.add(new StringParam(key, value));
        }
        return this;
    }

    /**
     * 加密
     */
    public String encrypt(String source) {
        if (!encrypted) {
            return source;
        } else {
            try {
                //加密
                Map<String, String> map = AesCrypto.encrypt(source);
                // The AES step returns its key under "key" and the text used as the body under
                // "date"; the key is kept for decrypt and also sent RSA-encrypted with the
                // configured public key and URL-encoded.
                key = map.get("key");
                // Each call appends another value to the "key" header, so sending the same builder
                // twice as JSON carries both values.
                this.addHeaders("key", URLEncoder.encode(RsaCrypto.encryptWithPublicKey(map.get("key"), CryptoConfig.rsaPublicKey), "UTF-8"));
                return map.get("date");
            } catch (Exception e) {
                Logger.error("数据加密失败", e);
            }
        }
        // Reached only when encryption throws; the request then goes out with an empty body.
        return "";
    }

    /**
     * 以表单方式发起异步请求
     */
    public void postForm(HttpClient.ResponseHandler handler) {
        //获取标签
        if (this.listener != null) {
            // The tag is fetched at send time and read again by CallbackAdapter when the result
            // arrives.
            tag = this.listener.provideTag();
        }
        // A fresh CallbackAdapter wraps the handler so the listener is told of the result before
        // the handler is.
        HttpClient.getInstance().sendMultipart(this.url, this, new CallbackAdapter(handler));
    }

    /**
     * 以json方式发起异步请求
     */
    public void postJson(HttpClient.ResponseHandler handler) {
        //获取标签
        if (this.listener != null) {
            tag = this.listener.provideTag();
        }
        HttpClient.getInstance().sendJson(this.url, this, new CallbackAdapter(handler));
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addJsonArray(String key, String... values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        // The array travels as one ObjectParam: a nested array in JSON, or its JSON text as a form
        // field.
        addObjectParams(key, array);
        return this;
    }

    private class CallbackAdapter extends HttpClient.ResponseHandler {
        HttpClient.ResponseHandler delegate;

        public CallbackAdapter(HttpClient.ResponseHandler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // With a null delegate, the listener is not notified either.
            if (delegate != null) {
                if (listener != null) {
                    // The listener receives the exception message, which may be null, in place of
                    // a result string.
                    listener.onResult(tag, RequestBuilder.this, false, e.getMessage());
                }
                delegate.onFailure(request, e);
            }
        }

        @Override
        public void onSuccess(String resultString) {
            if (delegate != null) {
                // Decryption runs on the main thread, where HttpClient delivers success.
                String resultJson = RequestBuilder.this.decrypt(resultString);
                if (listener != null) {
                    listener.onResult(tag, RequestBuilder.this, true, resultJson);
                }
                delegate.onSuccess(resultJson);
            }
        }
    }

    /**
     * provideTag is called once per send, and onResult receives that tag back with the outcome.
     */
    public interface ResultListener {
        Object provideTag();

        void onResult(Object tag, RequestBuilder builder, boolean success, String result);
    }
}
