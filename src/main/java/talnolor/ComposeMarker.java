/*
 * Declares no methods, so implementing it adds a type and no behaviour.
 */
package talnolor;

public interface ComposeMarker {
}
