/*
 * Looks up the request headers label TextView in the fragment's view on every call. requireView
 * throws if the fragment has no view, so it may only be called while that view exists.
 */
package talnolor;

import android.widget.TextView;

public final class RequestHeadersLabelProvider implements kotlin.jvm.functions.Function0<TextView> {
    public final LogDetailsRequestFragment fragment;

    public RequestHeadersLabelProvider(LogDetailsRequestFragment logDetailsRequestFragment) {
        this.fragment = logDetailsRequestFragment;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.fragment.requireView().findViewById(de.talnolor.android.R.id.text_log_request_headers_label);
    }
}
