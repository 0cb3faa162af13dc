/*
 * Lazy lookup of the request-time TextView in the fragment's view; requireView throws if the
 * fragment has no view yet.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.android.R;

public final class RequestTimeViewProvider implements kotlin.jvm.functions.Function0<TextView> {
    public final LogDetailsRequestFragment fragment;

    public RequestTimeViewProvider(LogDetailsRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.fragment.requireView().findViewById(R.id.text_log_request_time);
    }
}
