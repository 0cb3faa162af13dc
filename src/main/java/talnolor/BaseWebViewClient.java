/*
 * A WebViewClient that decides whether a link stays in the WebView or goes to another app, shows
 * load errors, and answers HTTP auth challenges with configured credentials.
 * shouldOverrideUrlLoading first checks the URL against allowedPrefixes. When openExternally is
 * set, it also compares the URL's path with baseUrl's path. URLs that fail either check go to
 * AppUtils.viewUrl. Store, mail, PDF and phone links reach an Intent only when viewUrl did not
 * consume the URL. Both onReceivedError overloads go through showError.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ConfigVariation;

public class BaseWebViewClient extends WebViewClient {
    public final Context context;
    /**
     * When true, allowed URLs whose path differs from baseUrl's are handed to AppUtils.viewUrl
     * instead of loading in the WebView.
     */
    public final boolean openExternally;
    public final String baseUrl;
    /**
     * Null or empty allows every URL; otherwise a URL must start with one of these strings.
     */
    public final String[] allowedPrefixes;

    public BaseWebViewClient(Context context) {
        this(context, false, null, null);
    }

    public BaseWebViewClient(Context context, boolean openExternally, String baseUrl, String[] allowedPrefixes) {
        this.context = context;
        this.openExternally = openExternally;
        this.baseUrl = baseUrl;
        this.allowedPrefixes = allowedPrefixes;
    }

    public final void showError(WebView webView, String str) {
        // When the device is offline, the offline resource string replaces whatever message the
        // caller passed.
        String string = !AppUtils.isDeviceOnline(this.context) ? this.context.getString(R.string.haf_error_device_offline) : str;
        // The display is posted to the main looper 10 ms later, so showError may be called from
        // any thread. ShowErrorRunnable receives this client, the chosen message and the WebView.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowErrorRunnable(this, string, webView), 10L);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        // This overload carries no request, so every error it reports shows its description str.
        showError(webView, str);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        // Both credentials must be present and the host must be the one of BASE_AUTH_URL, the
        // configured auth server; otherwise default handling applies.
        String configUser = (String) ConfigVariation.output(MainConfig.instance.getString("BASE_AUTH_USER"));
        String configPassword = (String) ConfigVariation.output(MainConfig.instance.getString("BASE_AUTH_PW"));
        Pair pair = new Pair(configUser, configPassword);
        Object user = pair.first;
        if (user != null && host.equalsIgnoreCase(Uri.parse(MainConfig.instance.getString("BASE_AUTH_URL", "")).getHost())) {
            Object password = pair.second;
            if (password != null) {
                httpAuthHandler.proceed((String) user, (String) password);
                return;
            }
        }
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        boolean handled;
        String[] strArr = this.allowedPrefixes;
        boolean prefixMatched = true;
        if (strArr != null && strArr.length > 0) {
            prefixMatched = false;
            int length = strArr.length;
            int i = 0;
            while (i < length) {
                if (str.startsWith(strArr[i])) {
                    prefixMatched = true;
                    break;
                }
                i++;
            }
        }
        // URLs outside the allowed prefixes, or outside the base URL's path when opening externally, go to viewUrl
        if (!prefixMatched) {
            handled = AppUtils.viewUrl(this.context, str);
        } else if (this.openExternally) {
            if (this.baseUrl != null) {
                int indexOf = this.baseUrl.indexOf(63);
                int indexOf2 = str.indexOf(63);
                if (indexOf > 0 && indexOf2 > 0 && this.baseUrl.substring(0, indexOf).equals(str.substring(0, indexOf2))) {
                    handled = false;
                } else {
                    int lastIndexOf = this.baseUrl.lastIndexOf(47);
                    int lastIndexOf2 = str.lastIndexOf(47);
                    if (lastIndexOf > 0 && lastIndexOf2 > 0 && this.baseUrl.substring(0, lastIndexOf).equals(str.substring(0, lastIndexOf2))) {
                        handled = false;
                    } else {
                        handled = AppUtils.viewUrl(this.context, str);
                    }
                }
            } else {
                handled = AppUtils.viewUrl(this.context, str);
            }
        } else {
            handled = false;
        }
        // Once viewUrl has taken the URL, the WebView stops here; otherwise the scheme checks
        // below still run.
        if (handled) {
            return true;
        }
        Uri parse = Uri.parse(str);
        // Store links, mailto and URLs whose last path segment ends in ".pdf" are sent to
        // ACTION_VIEW. They return true, so the WebView never loads them.
        if ("market".equals(parse.getScheme()) || "play.google.com".equals(parse.getHost()) || "mailto".equals(parse.getScheme()) || (parse.getLastPathSegment() != null && parse.getLastPathSegment().endsWith(".pdf"))) {
            AppUtils.startActivityIfAvailable(this.context, new Intent("android.intent.action.VIEW", parse));
            return true;
        } else if ("tel".equals(parse.getScheme()) && this.context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
            AppUtils.startActivityIfAvailable(this.context, new Intent("android.intent.action.DIAL", Uri.parse(str)));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Subresource failures are ignored. A null error or description shows "", unless the
        // device is offline.
        if (webResourceRequest.isForMainFrame()) {
            showError(webView, (webResourceError == null || webResourceError.getDescription() == null) ? "" : webResourceError.getDescription().toString());
        }
    }
}
