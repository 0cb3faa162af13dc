/*
 * Implements RequestCallback without declaring any members of its own.
 */
package talnolor;

public final class NoOpCallback implements RequestCallback {
}
