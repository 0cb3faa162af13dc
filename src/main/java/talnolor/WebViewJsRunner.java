package talnolor;

import android.webkit.WebView;

/**
 * Runnable that evaluates a javascript snippet in a web view, if the view is still attached to a window.
 */
public final class WebViewJsRunner implements Runnable {
    public final WebView webView;
    public final String script;

    public WebViewJsRunner(WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        // A detached view is skipped, so a script posted late does nothing.
        if (webView.isAttachedToWindow()) {
            webView.evaluateJavascript(script, null);
        }
    }
}
