package talnolor

import java.io.Serializable

/**
 * An object whose @JavascriptInterface methods a web screen offers to its page as "WebViewInterface";
 * it travels in the screen's arguments, so it is serializable.
 */
abstract class WebViewJsInterface : Serializable
