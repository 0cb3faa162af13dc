/*
 * Resets and shows the screen's progress bar, then loads the screen's URL in its web view: a POST
 * when post data exists and a GET, with headers if any, otherwise. Finally copies clearHistory
 * into the screen's loaded flag.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.ByteArrayTools;

import java.util.Map;

public final class LoadUrlTask implements Runnable {
    public final WebViewScreen screen;
    public final String postData;
    public final boolean clearHistory;

    public LoadUrlTask(WebViewScreen webViewScreen, String postData, boolean clearHistory) {
        this.screen = webViewScreen;
        this.postData = postData;
        this.clearHistory = clearHistory;
    }

    @Override
    public final void run() {
        WebViewScreen webViewScreen = this.screen;
        webViewScreen.progressBar.setProgress(0);
        webViewScreen.progressBar.setVisibility(View.VISIBLE);
        String url = webViewScreen.url;
        // POST needs both a non-empty URL and post data; anything else falls to GET, and a null or
        // empty URL loads nothing while the progress bar stays shown.
        if (url == null || url.length() <= 0 || this.postData == null) {
            String currentUrl = webViewScreen.url;
            if (currentUrl != null && currentUrl.length() > 0) {
                Map<String, String> headers = webViewScreen.headers;
                if (headers == null || headers.isEmpty()) {
                    webViewScreen.webView.loadUrl(webViewScreen.url);
                } else {
                    webViewScreen.webView.loadUrl(webViewScreen.url, webViewScreen.headers);
                }
            }
        } else {
            webViewScreen.webView.postUrl(webViewScreen.url, ByteArrayTools.codeStringToByteArray(this.postData));
        }
        webViewScreen.loaded = this.clearHistory;
    }
}
