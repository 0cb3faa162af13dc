/*
 * Reports usage by opening a connection to a URL built from the configured base URL and the entry
 * name. Events and screens both go through trackUsage, which builds the URL, fills in the app
 * version and starts a new thread running a RequestTask. Session and identity calls do nothing.
 * The response body is read and discarded, so only the request itself has an effect.
 */
package de.talnolor.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import de.talnolor.net.UrlFactory;
import de.talnolor.tracking.data.TrackingEntry;

import talnolor.StringUtils3;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * HttpUsageTracker requests the configured URL with the entry name appended.
 * A "<WBVERSION>" placeholder in the resulting URL is replaced by the app version.
 */
class HttpUsageTracker implements UsageTracker {

    public final Context context;
    public final String url;

    public HttpUsageTracker(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public final void trackUsage(TrackingEntry entry) {
        String value = entry.getName();

        // nothing to do if value is empty
        if (value.equals("")) {
            return;
        }

        // StringUtils3.appendPair combines the configured base URL with the entry name, and from
        // here on the local url hides the field of the same name.
        String url = StringUtils3.appendPair(new StringBuilder(), this.url, value);

        // Dots in the version name are turned into dashes, so "3.2.1" becomes "3-2-1". If the
        // package lookup fails, the placeholder is replaced by an empty string.
        if(url.contains("<WBVERSION>")) {
            String version = "";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
                version = version.replace('.', '-');
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            url = url.replace("<WBVERSION>", version);
        }

        // Each call gets its own thread, so trackUsage returns at once and a slow or failing
        // request never reaches the caller.
        RequestTask task = new RequestTask(url);
        new Thread(task).start();
    }

    @Override public final void updateIdentity() {
        // nothing to do...
    }

    @Override public final void trackEvent(TrackingEntry entry) {
        trackUsage(entry);
    }

    @Override public final void trackScreen(TrackingEntry entry) {
        trackUsage(entry);
    }

    @Override public final void startSession(TrackingEntry entry) {

    }

    @Override public final void endSession() {

    }

    /**
     * Non-static, so it can use the outer tracker's context when opening the connection.
     */
    public final class RequestTask implements Runnable {

        public final String url;

        public RequestTask(String url) {
            this.url = url;
        }

        @Override public final void run() {
            InputStream inputStream = null;
            try {
                URLConnection connection = UrlFactory.openConnection(context, url);
                // Connecting and each read time out after 10 seconds (10 * 1000 ms). Any exception
                // is swallowed, and the stream is closed in finally whenever it was opened.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                inputStream = connection.getInputStream();

                // read till end, no limit...
                byte[] buffer = new byte[1024];
                while (inputStream.read(buffer) != -1) {
                    // do nothing
                }
            } catch (Exception e) {
                // ignore
            } finally {
                if(inputStream != null) {
                    try { inputStream.close(); } catch(IOException ignore) { }
                }
            }
        }
    };



}
