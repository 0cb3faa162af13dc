/*
 * Declares an empty final subclass of MarkerBase with no added members.
 */
package talnolor;

public final class ResolvedMarker extends MarkerBase {
}
