/*
 * Shows one backend page in a web view built in code, taking the URL and title from the arguments.
 * The first load sends the stored authorization as a bearer header. Subclasses change how the page
 * is loaded through load and take over link taps through onPageUrl.
 */
package de.rendavia.mticket.fragment.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen of the library showing a page of the backend in a web view; the page is loaded with
 * the library's login.
 */
public class WebFragment extends BaseFragment {

    protected static final String ARG_URL = "de.rendavia.mticket.fragment.web.URL";
    protected static final String ARG_TITLE = "de.rendavia.mticket.fragment.web.TITLE";

    protected WebView webView;

    /**
     * Lets the framework recreate the fragment; the URL and title then come back from the
     * arguments.
     */
    public WebFragment() {
    }

    protected WebFragment(String url, String title) {
        initArguments().putString(ARG_URL, url);
        initArguments().putString(ARG_TITLE, title);
    }

    protected String getUrl() {
        // Null when there are no arguments or no URL in them.
        return getArguments() == null ? null : getArguments().getString(ARG_URL);
    }

    public String getTitle() {
        return getArguments() == null ? null : getArguments().getString(ARG_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // False lets the web view follow the link itself; true means a subclass handled
                // it.
                return onPageUrl(url);
            }
        });
        // The title is set only while attached and when one was given.
        if (getActivity() != null && getTitle() != null) {
            getActivity().setTitle(getTitle());
        }
        load(webView);
        return webView;
    }

    /**
     * Loads the page; subclasses send it in another form.
     */
    protected void load(WebView view) {
        // Without a URL nothing is loaded and the view stays empty.
        if (getUrl() != null) {
            view.loadUrl(getUrl(), headers());
        }
    }

    protected Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        String authorization = getContext() == null ? null : CredentialPrefs.getAuthorization(getContext());
        if (authorization != null) {
            // A stored authorization abc gives the header "Authorization: Bearer abc". With none
            // stored, or when detached, the map stays empty.
            headers.put("Authorization", "Bearer " + authorization);
        }
        return headers;
    }

    /**
     * True when the page's address was handled here instead of being loaded.
     */
    protected boolean onPageUrl(String url) {
        return false;
    }
}
