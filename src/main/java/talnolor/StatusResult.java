/*
 * Result type that exposes a Google Play services Status through getStatus.
 */
package talnolor;

import com.google.android.gms.common.api.Status;

public interface StatusResult {
    public Status getStatus();
}
