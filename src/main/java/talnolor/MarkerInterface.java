package talnolor;

/**
 * Adds nothing to BaseMarker and serves only as a second name for that supertype.
 */
public interface MarkerInterface extends BaseMarker {}
