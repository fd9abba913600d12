/*
 * Base for file parameters: leaves them out of JSON bodies and maps a file name to a MIME type.
 */
package app.http.body;

import java.net.URLConnection;

import org.json.JSONObject;

public abstract class FilePart extends RequestParam {
    protected String guessContentType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        // Extensions unknown to the JDK's file name map fall back to application/octet-stream.
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

    @Override
    public void addToJson(JSONObject json) {

    }
}
