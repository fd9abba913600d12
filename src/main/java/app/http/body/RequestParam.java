/*
 * Defines the two ways a request parameter writes itself: into a JSON object or into a multipart
 * form.
 */
package app.http.body;

import com.squareup.okhttp.MultipartBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestParam {
    public abstract void addToJson(JSONObject json) throws JSONException;

    public abstract void addToMultipart(MultipartBuilder multipartBuilder);
}
