/*
 * Declares a marker interface that adds no members to BaseMarker.
 */
package talnolor;

public interface ExtensionMarker extends BaseMarker {}
