/*
 * Shows one web page inside the app. The launching intent's data URI is checked, mapped to a
 * target URL and loaded into a WebView with JavaScript and multiple windows enabled. A missing
 * intent, or a URI that is invalid or maps to no URL, shows a toast and closes the activity. A
 * Chrome client callback drives the toolbar title and the progress bar. Resources are paired
 * across the lifecycle: the location binding taken in onCreate is released in onDestroy, and the
 * browser service bound in onStart is unbound in onStop.
 */
package de.talnolor.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import de.talnolor.common.R;
import de.talnolor.positioning.LocationServiceFactory;
import de.talnolor.ui.utils.DarkModeUtilsKt;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.UiUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

import talnolor.BaseActivity;
import talnolor.ExternalBrowserManager;
import talnolor.WebChromeClientImpl;
import talnolor.BaseWebViewClient;

public class WebViewActivity extends BaseActivity {
    public static final int INITIAL_PROGRESS = 0;

    public WebView webView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    /**
     * Id returned by the location service's bind; onDestroy needs it to release that same binding.
     */
    public int locationBindingId;

    public final ExternalBrowserManager serviceBinder = new ExternalBrowserManager();
    public WebChromeClientImpl webChromeClient;

    @Override
    public final void onBackPressed() {
        // Back first walks the page history and leaves the activity only when there is no earlier
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haf_activity_webview);

        progressBar = findViewById(R.id.progress_webview);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.haf_action_clear);
        toolbar.setNavigationContentDescription(R.string.haf_descr_close_action);

        String intentTitle = getIntent() != null ? getIntent().getStringExtra("title") : null;
        // An intent title takes precedence; the onTitle callback below then leaves the toolbar
        // title alone.
        if (intentTitle != null && !TextUtils.isEmpty(intentTitle) && toolbar != null) {
            toolbar.setTitle(intentTitle);
        }
        setSupportActionBar(toolbar);

        webView = findViewById(R.id.webview);

        webView.setWebViewClient(new BaseWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        // Lets a secure page load some insecure content instead of blocking all of it.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            // An invalid URI and a URI with no target URL both give the invalid-URL message; only
            // a missing intent gives the missing-URL message.
            if (WebContentUtils.isUriValid(this, uri)) {
                String targetUrl = WebContentUtils.getTargetUrl(uri);
                if (targetUrl != null) {
                    webView.loadUrl(targetUrl);
                } else {
                    UiUtils.showToast(this, R.string.haf_error_url_invalid);
                    finish();
                }
            } else {
                UiUtils.showToast(this, R.string.haf_error_url_invalid);
                finish();
            }
        } else {
            UiUtils.showToast(this, R.string.haf_error_url_missing);
            finish();
        }

        // onCreate keeps running after finish(), so the binding is still taken here and is
        // released again in onDestroy.
        locationBindingId = LocationServiceFactory.getLocationService(this).bind();
        AppUtils.configureRotation(this);

        WebChromeClientImpl.Callback webChromeClientCallback = new WebChromeClientImpl.Callback() {
            @Override
            public void onTitle(String title) {
                // Page titles reach the toolbar only when the intent supplied no non-empty title.
                String intentTitle = getIntent() != null ? getIntent().getStringExtra("title") : null;
                if (intentTitle == null || TextUtils.isEmpty(intentTitle)) {
                    if (toolbar != null) {
                        toolbar.setTitle(title);
                    }
                }
            }

            @Override
            public void onProgress(int progress) {
                if (progressBar != null) {
                    // Example: progress 0 shows an indeterminate bar, 40 shows a determinate bar
                    // at 40, and 100 hides the bar.
                    ViewUtils.setVisible(progressBar, progress != 100);
                    progressBar.setIndeterminate(progress == INITIAL_PROGRESS); // use indeterminate progress only before the page is loaded
                    progressBar.setProgress(progress);
                }
            }
        };

        webChromeClient = new WebChromeClientImpl(this, serviceBinder, webChromeClientCallback);

        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocationServiceFactory.getLocationService(this).release(locationBindingId);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close icon reports as home and closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        DarkModeUtilsKt.setDarkmodeIfAvailable();
    }

    @Override
    public final void onStart() {
        super.onStart();
        serviceBinder.bind(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Releases the connection bound in onStart, so each start and stop pair binds exactly
        // once.
        unbindService(serviceBinder.connection);
    }
}
