package de.rendavia.mticket.fragment.web.interaction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.fragment.web.WebFragment;

import java.nio.charset.StandardCharsets;

/**
 * A page a purchase or payment continues on inside the app. When the page leads to the done or
 * cancel address, the screen that opened it gets the result (RESULT_OK or RESULT_CANCELED).
 */
public class BrowserInteractionFragment extends WebFragment {

    private static final String ARG_DONE = "de.rendavia.mticket.fragment.web.DONE";
    private static final String ARG_CANCEL = "de.rendavia.mticket.fragment.web.CANCEL";
    private static final String ARG_METHOD = "de.rendavia.mticket.fragment.web.METHOD";
    private static final String ARG_BODY = "de.rendavia.mticket.fragment.web.BODY";

    public BrowserInteractionFragment() {
    }

    /**
     * A page the purchase or payment continues on. The two texts after the url are either the
     * done and cancel addresses the page ends at, or the HTTP method and body it is opened with
     * (it then ends at the return address in its url).
     */
    public BrowserInteractionFragment(String url, String doneOrMethod, String cancelOrBody, String title, boolean closeOnDone) {
        super(url, title);
        if (doneOrMethod != null && doneOrMethod.matches("(?i)GET|POST|PUT")) {
            initArguments().putString(ARG_METHOD, doneOrMethod);
            initArguments().putString(ARG_BODY, cancelOrBody);
        } else {
            initArguments().putString(ARG_DONE, doneOrMethod);
            initArguments().putString(ARG_CANCEL, cancelOrBody);
        }
    }

    @Override
    protected void load(WebView view) {
        String method = getArguments().getString(ARG_METHOD);
        String body = getArguments().getString(ARG_BODY);
        if ("POST".equalsIgnoreCase(method) && body != null) {
            view.postUrl(getUrl(), body.getBytes(StandardCharsets.UTF_8));
        } else {
            super.load(view);
        }
    }

    @Override
    protected boolean onPageUrl(String url) {
        String done = getArguments().getString(ARG_DONE);
        String cancel = getArguments().getString(ARG_CANCEL);
        Uri uri = Uri.parse(url);
        boolean isDone = done != null && url.startsWith(done) || "browser_done".equals(uri.getHost());
        boolean isCancel = cancel != null && url.startsWith(cancel) || "browser_cancel".equals(uri.getHost());
        if (!isDone && !isCancel) {
            return false;
        }
        Intent data = new Intent();
        data.setData(uri);
        Bundle extras = getArguments().getParcelable(EXTRA_EXTRAS);
        if (extras != null) {
            data.putExtra(TickeosActivity.EXTRA_DONE_EXTRAS, extras);
        }
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), isDone ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
        if (getEosFragmentManager() != null) {
            getEosFragmentManager().popBackStack();
        }
        return true;
    }
}
