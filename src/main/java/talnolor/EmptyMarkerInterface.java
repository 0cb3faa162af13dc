package talnolor;

/**
 * Marker-Interface ohne Methoden.
 * */
public interface EmptyMarkerInterface {
}
