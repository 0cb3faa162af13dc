package de.talnolor.positioning;

import talnolor.CancellableContinuation2;

public final class ContinuationLocationCallback implements LocationService.LastLocationCallback {
    public final CancellableContinuation2 continuation;

    public ContinuationLocationCallback(CancellableContinuation2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void set(GeoPositioning positions) {
        // Resumes the coroutine with the position, which may be null.
        continuation.resumeWith(positions);
    }
}
