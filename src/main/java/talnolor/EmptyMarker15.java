package talnolor;

/**
 * Declares no members; types implement it only as a marker.
 */
public interface EmptyMarker15 {
}
