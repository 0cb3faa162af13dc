/*
 * WebView client tied to a WebViewScreen: it drives the screen's progress bar on page start and
 * finish, sets pendingReload on load errors, hands .pdf resources to AppUtils.viewUrl, refreshes
 * the back callback when history changes, and lets the screen claim URLs first.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import de.talnolor.utils.AppUtils;

public final class WebViewClientAdapter extends BaseWebViewClient {

    public final WebViewScreen fragment;

    public WebViewClientAdapter(WebViewScreen webViewScreen, Context context, boolean sendCookies, String s, String[] values) {
        super(context, sendCookies, s, values);

        fragment = webViewScreen;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        WebViewScreen webViewScreen = fragment;
        Context context = webViewScreen.getContext();
        // The suffix test is case-sensitive and sees the whole URL, so "a.PDF" or "a.pdf?x=1"
        // still load normally; without a context, super handles the resource.
        if (context != null && url.endsWith(".pdf")) {
            AppUtils.viewUrl(context, url);
            return;
        }
        super.onLoadResource(webView, url);
    }


    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The older overload shows the error itself instead of calling super.
        showError(webView, description);

        fragment.pendingReload = true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        fragment.pendingReload = true;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        WebViewScreen webViewScreen = fragment;

        View progressBar = webViewScreen.progressBar;

        // 8 is View.GONE, so the bar also stops taking layout space.
        progressBar.setVisibility(8);

        // loaded triggers one history clear after a finished page and is then reset, so later
        // pages keep their history.
        if (webViewScreen.loaded) {
            webViewScreen.webView.clearHistory();
            webViewScreen.loaded = false;
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebViewScreen webView = fragment;
        webView.progressBar.setIndeterminate(true);
        webView.progressBar.setVisibility(0);

        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void doUpdateVisitedHistory(WebView view, final String url, boolean isReload) {
        final WebViewScreen fragment = this.fragment;
        // Skipped while the fragment is not added.
        if (fragment.isAdded()) {
            fragment.backPressCallback.updateEnabledState();
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String s) {
        // A true result from handleUrl stops the WebView from loading the URL; otherwise super
        // decides.
        if (this.fragment.handleUrl(s)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, s);
    }
}
