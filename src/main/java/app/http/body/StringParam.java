/*
 * Holds a named text value, given as a string or as an int converted with String.valueOf, and
 * writes it as a JSON string or a text form field.
 */
package app.http.body;

import com.squareup.okhttp.MultipartBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class StringParam extends RequestParam {
    String name;
    String value;

    public StringParam(String name, int value) {
        this.name = name;
        this.value = String.valueOf(value);
    }

    public StringParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public void addToJson(JSONObject json) throws JSONException {
        // A null value is sent as an empty string in both body types, though toString shows it as
        // "null".
        json.put(name, value == null ? "" : value);
    }

    @Override
    public void addToMultipart(MultipartBuilder multipartBuilder) {
        multipartBuilder.addFormDataPart(name, value == null ? "" : value);
    }

    @Override
    public String toString() {
        return name + " = " + value;
    }
}
