/*
 * Wraps a JSONObject or JSONArray so it is added as a nested JSON value, or as a form field
 * holding its JSON text.
 */
package app.http.body;

import com.squareup.okhttp.MultipartBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectParam extends RequestParam {
    String name;
    Object value;

    public ObjectParam(String name, Object value) {
        this.name = name;
        this.value = value;
        // The check runs after assignment, but a rejected instance is never returned because the
        // constructor throws.
        if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
            throw new IllegalArgumentException("参数只能为JSONObject或JSONArray");
        }
    }

    @Override
    public void addToMultipart(MultipartBuilder multipartBuilder) {
        // Form bodies get the JSON text; for example an array of a and b becomes ["a","b"].
        multipartBuilder.addFormDataPart(name, value.toString());
    }

    @Override
    public void addToJson(JSONObject json) throws JSONException {
        json.put(name, value);
    }

    @Override
    public String toString() {
        return name + " = " + value.toString();
    }
}
