/*
 * Declares no members, so implementing it adds no behaviour.
 */
package talnolor;

public interface Tag {}
