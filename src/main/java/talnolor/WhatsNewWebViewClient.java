package talnolor;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Iterator;

public final class WhatsNewWebViewClient extends BaseWebViewClient {
    public final WhatsNewDialog controller;
    public final LocalResourceInterceptor interceptor;

    public WhatsNewWebViewClient(WhatsNewDialog controller, Activity activity, LocalResourceInterceptor interceptor) {
        super(activity);
        this.controller = controller;
        this.interceptor = interceptor;
    }

    /**
     * Both error callbacks, this one and the request-based one below, are empty, so load errors
     * neither reach the base client nor change the dialog.
     */
    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        // Routes are tried in list order, and the first route that matches decides the response.
        Iterator it = this.interceptor.routes.iterator();
        while (it.hasNext()) {
            LocalResourceInterceptor.Route route = (LocalResourceInterceptor.Route) it.next();
            LocalResourceInterceptor.PathHandler handler = null;
            // The outer test rejects http and the inner test accepts http or https, so only https
            // URLs can match. The authority must also equal the route's authority, and the path
            // must start with its prefix.
            if (!url.getScheme().equals("http")) {
                if (url.getScheme().equals("http") || url.getScheme().equals("https")) {
                    if (url.getAuthority().equals(route.authority) && url.getPath().startsWith(route.pathPrefix)) {
                        handler = route.handler;
                    }
                }
            }
            if (handler != null) {
                // replaceFirst treats pathPrefix as a regular expression and removes its first
                // match. For example, prefix /assets/ and path /assets/a.css hand a.css to the
                // handler.
                WebResourceResponse webResourceResponse = handler.handle(url.getPath().replaceFirst(route.pathPrefix, ""));
                // A null handler response falls back to the base client without trying any later
                // routes.
                return webResourceResponse == null ? super.shouldInterceptRequest(webView, webResourceRequest) : webResourceResponse;
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The skip URL dismisses the dialog and returns true, so the WebView does not try to load
        // it. Any other URL goes to the base client.
        if ("whatsnew://skip".equals(str)) {
            this.controller.dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // This request-based overload applies the same skip check, so the dialog closes whichever
        // callback the WebView uses.
        String uri = webResourceRequest.getUrl().toString();
        if ("whatsnew://skip".equals(uri)) {
            this.controller.dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
