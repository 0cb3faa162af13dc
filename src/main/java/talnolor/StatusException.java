/*
 * Checked exception that carries a Status. Its message is the status's b, then ": ", then f, or
 * nothing after the colon when f is null.
 */
package talnolor;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    @Deprecated
    public final Status status;

    public StatusException(Status status) {
        super(status.b + ": " + (status.f == null ? "" : status.f));
        this.status = status;
    }
}
