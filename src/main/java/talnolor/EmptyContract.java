/*
 * Declares no members, so implementing it adds no methods.
 */
package talnolor;

public interface EmptyContract {
}
