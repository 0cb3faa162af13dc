/*
 * Bridges the last-location callback to a Kotlin coroutine: the delivered position resumes the
 * suspended caller as its result.
 */
package de.talnolor.positioning;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationLocationCallback implements LocationService.LastLocationCallback {
    public final CancellableContinuation<GeoPositioning> continuation;

    public ContinuationLocationCallback(CancellableContinuation<GeoPositioning> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void set(GeoPositioning positions) {
        continuation.resumeWith(positions);
    }
}
