/*
 * A fragment that shows a web page configured by its argument bundle. onCreate reads the arguments
 * and builds the progress-reporting chrome client. onCreateView builds the WebView once and reuses
 * it. The first onResume starts the load. While no reload is pending, back presses walk the web
 * history first, and the refresh action either replays the pending load or reloads the current
 * page.
 */
package talnolor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import de.talnolor.android.R;
import de.talnolor.app.menu.actions.RefreshMenuAction;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.extension.WebViewExtensionsKt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A screen displaying a webpage
 */
public class WebViewScreen extends TalnolorFragment {

    /**
     * Puts the URL under the key that onCreate reads back. The other argument keys are not set
     * here.
     */
    public static final class Builder {

        public final Bundle mBundle = new Bundle();

        public Builder(String url) {
            mBundle.putString("de.talnolor.framework.WebViewScreen.URL", url);
        }
    }

    /**
     * Bound to the context in onAttach; its connection is unbound in onDetach.
     */
    public final ExternalBrowserManager bindings = new ExternalBrowserManager();

    public View rootView;

    public WebView webView;

    public ProgressBar progressBar;

    public WebChromeClientImpl chromeClient;

    public boolean darkMode;

    public String trackingKey = null;

    public boolean callExternalBrowser;

    /**
     * True until the first onResume, which performs the initial load.
     */
    public boolean needsLoad = true;

    public String url;

    public String[] domainUrls;

    public WebViewJsInterface jsInterface;

    public String postData;

    public Map<String, String> headers;

    public boolean forceReload;

    /**
     * While set, back navigation through web history is disabled. reloadPage then replays loadUrl
     * with the saved post data and force flag instead of reloading the current page.
     */
    public boolean pendingReload;

    public boolean loaded = false;

    @Override
    public boolean hasInternalBackStates() {
        // Uses the same condition as goBack, so the fragment reports internal back states only
        // when goBack would consume the press.
        return webView.canGoBack() && !pendingReload;
    }

    /**
     * Registered as a back-press check in onAttach. Returns true when it handled the press by
     * going back in web history.
     */
    public boolean goBack() {
        if (webView.canGoBack() && !pendingReload) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * Returns false by default; handleUrl delegates here, so subclasses can override it.
     */
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    public void reloadPage() {
        if (pendingReload) {
            pendingReload = false;
            loadUrl(postData, forceReload);
        } else {
            webView.reload();
        }
    }

    /**
     * Arguments are stored first. Before the view exists, they are kept for the first onResume;
     * afterwards the load runs on the UI thread, and the caller waits for it.
     */
    public final void loadUrl(String postData, boolean forceReload) {
        this.postData = postData;
        this.forceReload = forceReload;
        if (rootView == null) {
            return;
        }
        AppUtils.runOnUiThreadAndWait(new LoadUrlRunnable(this, postData, forceReload));
    }

    public boolean handleUrl(String url) {
        return shouldOverrideUrl(url);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        addBackPressCheck(this::goBack);
        bindings.bind(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = requireArguments();
        url = extras.getString("de.talnolor.framework.WebViewScreen.URL");
        callExternalBrowser = extras.getBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER");
        darkMode = extras.getBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE");
        trackingKey = extras.getString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY");
        domainUrls = extras.getStringArray("de.talnolor.framework.WebViewScreen.DOMAIN_URLS");
        postData = extras.getString("de.talnolor.framework.WebViewScreen.POST_DATA");
        // Headers are read as a serialized HashMap from the arguments.
        headers = BundleHelper.getSerializable(extras, "de.talnolor.framework.WebViewScreen.HEADERS", HashMap.class);

        Serializable possibleInterface = BundleHelper.getSerializable(extras, "de.talnolor.framework.WebViewScreen.EXTRA_JS_INTERFACE", Serializable.class);
        // A serializable that does not implement WebViewJsInterface is ignored, and no interface
        // is exposed.
        if (possibleInterface instanceof WebViewJsInterface) {
            jsInterface = (WebViewJsInterface) possibleInterface;
        }

        setTitle(extras.getString("de.talnolor.framework.WebViewScreen.TITLE"));

        defaultMenuActionsEnabled = true;

        //create refresh button
        if (extras.getBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON")) {
            addMenuAction(new RefreshMenuAction(0, this::reloadPage));
        }

        // Example: progress 40 shows the bar at 40. At 100 the bar is hidden.
        WebChromeClientImpl.Callback webChromeClientCallback = progress -> {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        };

        chromeClient = new WebChromeClientImpl(this, bindings, webChromeClientCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // reuse the existing view if there is one
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_screen_webview, container, false);
            webView = rootView.findViewById(R.id.webview);
            progressBar = rootView.findViewById(R.id.progress_webview);

            // Remote debugging of web contents is switched on only for debug builds.
            if (AppUtils.isDebug()) {
                //allow debugging of webviews on remote devices
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // enable javascript
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportMultipleWindows(true);

            if (darkMode) {
                WebViewExtensionsKt.setupDarkmode(webView);
            }

            // Off unless the feature flag is set; when set, the WebView cache is cleared for each
            // new screen view.
            if (FeatureFlags.instance.getBoolean("WEBVIEW_CLEAR_CACHE_NEW_SCREEN", false)) {
                webView.clearCache(true);
            }

            webView.setWebChromeClient(chromeClient);

            webView.setWebViewClient(new WebViewClientAdapter(this, requireContext(), callExternalBrowser, url, domainUrls));

            // Exposed to page scripts under the name WebViewInterface.
            if (jsInterface != null) {
                webView.addJavascriptInterface(jsInterface, "WebViewInterface");
            }
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        requireContext().unbindService(bindings.connection);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking runs on every resume, not only on the first one.
        if (trackingKey != null) {
            Webbug.trackScreen(requireActivity(), trackingKey);
        }

        // load only on the first resume
        if (!needsLoad) {
            return;
        }

        needsLoad = false;
        loadUrl(postData, forceReload);
    }
}
