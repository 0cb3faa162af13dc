package talnolor;

/** What a board screen shows, as its tracking name: a place's details or a search's departures. */
public enum ResultScreenType {
    LOCATION_DETAILS,
    DEPARTURE_RESULTS
}
