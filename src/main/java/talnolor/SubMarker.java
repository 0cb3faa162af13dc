package talnolor;

/**
 * Extends IntrinsicMeasurable without adding any members of its own.
 */
public interface SubMarker extends IntrinsicMeasurable {}
