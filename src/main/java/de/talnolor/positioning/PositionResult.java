/*
 * Holds a position together with the callback it is meant for; both fields are fixed at
 * construction.
 */
package de.talnolor.positioning;

import talnolor.PositioningCallback;

public final class PositionResult {
    public final GeoPositioning position;
    public final PositioningCallback callback;

    public PositionResult(GeoPositioning position, PositioningCallback callback) {
        this.callback = callback;
        this.position = position;
    }
}
