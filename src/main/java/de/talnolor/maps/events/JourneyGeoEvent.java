/*
 * Map event for a journey, placed at the point the journey gives when the event is built.
 */
package de.talnolor.maps.events;

import talnolor.MatchingJourney;

public class JourneyGeoEvent extends GeoEvent {

    public final MatchingJourney journey;

    public JourneyGeoEvent(MatchingJourney journey) {
        // The point is computed by pointAt for the current clock time at construction, so it stays
        // fixed afterwards.
        super(journey.pointAt(System.currentTimeMillis(), null, true));
        this.journey = journey;
    }

    public MatchingJourney getJourney() {
        return journey;
    }
}
