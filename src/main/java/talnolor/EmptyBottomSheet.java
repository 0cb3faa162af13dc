/*
 * Subclass of ix3 that declares no members of its own.
 */
package talnolor;

public final class EmptyBottomSheet extends ix3 {
}
