/*
 * Runnable that runs the stored script in the host screen's web view by loading it as a
 * javascript: URL.
 */
package talnolor;

public final class JsEvaluator implements Runnable {
    public final WebViewScreen host;
    public final String script;

    public JsEvaluator(WebViewScreen webViewScreen, String script) {
        this.host = webViewScreen;
        this.script = script;
    }

    @Override
    public final void run() {
        host.webView.loadUrl("javascript:" + script);
    }
}
