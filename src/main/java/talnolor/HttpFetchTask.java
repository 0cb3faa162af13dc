/*
 * Runs one HTTP request with the connection's default method and hands the outcome to the loader's
 * scheduler. run first checks that the host's scheduler is initialized and ready. It then opens
 * the connection with fixed timeouts and reads the status, headers and body, and it disconnects
 * whether or not that worked. deliverResult packages whatever was obtained (code, IOException,
 * body, headers) into a FetchResult and posts it.
 */
package talnolor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class HttpFetchTask implements Runnable {

    public final NetworkComponent loader;
    public final URL url;
    public final EntryHolder callback;

    /**
     * caller must pass Preconditions.checkNotEmpty but is not kept; only driver, target and
     * purpose are stored.
     */
    public HttpFetchTask(NetworkComponent driver, String caller, URL target, EntryHolder purpose) {
        this.loader = driver;
        Preconditions.checkNotEmpty(caller);
        this.url = target;
        this.callback = purpose;
    }

    @Override
    public final void run() {
        // The host must be an Entry whose scheduler is initialized and ready; these checks run
        // before the try, so a failure here posts no result.
        WorkScheduler scheduler = ((Entry) loader.host).scheduler;
        Entry.checkInitialized(scheduler);
        scheduler.verifyReady();
        // Defaults for failed steps: code 0 and null body, headers and error, so deliverResult
        // always receives a full set.
        byte[] result = null;
        HttpURLConnection urlConnection = null;
        int responseCode = 0;
        Map<String, List<String>> responseHeaders = null;
        IOException error = null;
        try {
            // briefly takes the connection lock before opening the connection
            synchronized (ConnectionLock.class) {
            }
            URLConnection conn = url.openConnection();
            // openConnection can return a non-HTTP connection for other URL schemes; that case
            // goes through the same IOException delivery path.
            if (!(conn instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            urlConnection = (HttpURLConnection) conn;
            urlConnection.setDefaultUseCaches(false);
            // The connect timeout is 60000 ms and the read timeout 61000 ms. Redirects are not
            // followed, so a 3xx status reaches the result as is.
            urlConnection.setConnectTimeout(60000);
            urlConnection.setReadTimeout(61000);
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setDoInput(true);
            // getResponseCode sends the request; if it throws, responseCode stays 0 and the
            // headers and body stay null.
            responseCode = urlConnection.getResponseCode();
            responseHeaders = urlConnection.getHeaderFields();
            result = NetworkComponent.readBody(urlConnection);
        } catch (IOException e) {
            // Only IOException is caught. Other exceptions still run the finally block, so a
            // result is posted before they propagate.
            error = e;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // Delivery comes after disconnecting, inside finally, so every run that reaches the
            // try posts exactly one result.
            deliverResult(responseCode, error, result, responseHeaders);
        }
    }

    public final void deliverResult(int responseCode, IOException e, byte[] bytes, Map headers) {
        // The scheduler comes from loader.getScheduler(), not the Entry scheduler checked in run;
        // the result also carries a reference to this task.
        final WorkScheduler scheduler = this.loader.getScheduler();
        FetchResult result = new FetchResult();
        result.task = this;
        result.responseCode = responseCode;
        result.error = e;
        result.body = bytes;
        result.headers = headers;

        scheduler.post(result);
    }
}
