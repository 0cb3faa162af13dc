/*
 * Decodes a logged response body for display. run looks up the content-type header and posts a
 * Bitmap for image types; otherwise it posts the body as UTF-8 text, pretty-printed when it parses
 * as a JSON object, into the view model's LiveData.
 */
package talnolor;

import android.graphics.BitmapFactory;

import de.talnolor.utils.logger.RequestLogEntry;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseDecodeTask implements Runnable {

    @NotNull
    public final RequestLogEntry entry;

    @NotNull
    public final ResponseViewModel target;

    @NotNull
    public final byte[] body;

    public ResponseDecodeTask(@NotNull RequestLogEntry entry, @NotNull ResponseViewModel target, @NotNull byte[] body) {
        this.entry = entry;
        this.target = target;
        this.body = body;
    }

    @Override
    public final void run() {
        // A null header map, or one without a content-type entry, leaves contentType null, so the
        // body is shown as text.
        Map<String, String> entryHeaders = entry.getResponseHeaders();
        String contentType2 = null;
        if (entryHeaders != null) {
            Set<Map.Entry<String, String>> ent = entryHeaders.entrySet();
            if (ent != null) {
                Iterator iterator = ((Iterable)ent).iterator();

                Map.Entry ce;

                // Finds the first header whose key is "content-type" in any case; ce stays null when
                // none matches.
                do {
                    if (!iterator.hasNext()) {
                        ce = null;
                        break;
                    }
                    ce = (Map.Entry)iterator.next();
                } while(!"content-type".equalsIgnoreCase((String) ce.getKey()));

                if (ce != null) {
                    contentType2 = (String)ce.getValue();
                }
            }
        }

        String contentType = contentType2;


        final byte[] newBody = body;
        // The prefix test is case-sensitive: "image/png" takes the bitmap path, while "Image/PNG"
        // goes to the text path.
        if (contentType != null && contentType.startsWith("image/")) {
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and that null
            // is posted as is.
            target.getImage().postValue(BitmapFactory.decodeByteArray(newBody, 0, newBody.length));
        } else {
            String bodyString = new String(body, StandardCharsets.UTF_8);
            try {
                // toString(2) indents by two spaces. A body that is not a JSON object, such as a
                // JSON array or plain text, throws here and is posted unchanged.
                bodyString = new JSONObject(bodyString).toString(2);
            } catch (JSONException e) {
                // ignore
            }
            // postValue hands the value over to the main thread, so run may execute on a
            // background thread.
            target.getText().postValue(bodyString);
        }
    }
}
