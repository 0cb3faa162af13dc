package talnolor;

/**
 * The screens at which TRM banners can be placed.
 */
public enum TrmLocation {
    CONNECTION_REQUEST,
    DEPARTURE_REQUEST,
    JOURNEY_DETAILS
}
