/*
 * WebChromeClient that answers each request for a new window by passing it to
 * WebViewWindowHandler.openNewWindow with a new ChildWindowClient.
 */
package talnolor;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WindowCreationChromeClient extends WebChromeClient {
    public WindowCreationChromeClient() {
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {

        // Under the WebChromeClient contract, z is the dialog flag and z2 the user-gesture flag.
        // Only z2 and the result message are passed on, and the returned boolean is what WebView
        // uses as the answer.
        return WebViewWindowHandler.openNewWindow(webView, new ChildWindowClient(), z2, message);
    }
}
