/*
 * Carries raw bytes as one file part of a multipart form; JSON bodies leave it out through
 * FilePart.
 */
package app.http.body;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

public class FileParam extends FilePart {
    String fieldName;
    String fileName;
    byte[] data;

    public FileParam(String fieldName, byte[] data) {
        this.fieldName = fieldName;
        this.data = data;
    }

    @Override
    public void addToMultipart(MultipartBuilder multipartBuilder) {
        if (fileName == null) {
            // The constructor never sets fileName, so unless it is set elsewhere the part is sent
            // as "name.png" typed image/png, whatever the bytes hold.
            multipartBuilder.addFormDataPart(fieldName, "name.png", RequestBody.create(MediaType.parse("image/png"), data));
        } else {
            multipartBuilder.addFormDataPart(fieldName, fileName, RequestBody.create(MediaType.parse(guessContentType(fileName)), data));
        }
    }

    @Override
    public String toString() {
        // With fileName null only the field shows, e.g. "photo = [byte]"; otherwise name and byte
        // count follow, e.g. "photo = [byte]a.jpg : 2048".
        return fieldName + " = [byte]" + (fileName == null ? "" : (fileName + " : " + data.length));
    }
}
