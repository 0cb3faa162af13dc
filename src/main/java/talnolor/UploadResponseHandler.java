/*
 * Forwards network responses to an UpdateController together with the url and headers captured at
 * construction.
 */
package talnolor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class UploadResponseHandler implements NetworkResponseListener {

    public final String url;
    public final ArrayList headers;
    public final UpdateController callback;

    public UploadResponseHandler(UpdateController callback, String url, ArrayList headers) {
        this.url = url;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public final void onResponse(String modality, int spoofedCode, IOException error, byte[] data, Map responseHeaders) {
        // modality and responseHeaders are not forwarded, and the first argument is always true.
        callback.handleResponse(true, spoofedCode, error, data, url, headers);
    }

}
