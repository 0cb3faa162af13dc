/*
 * Final class with no members, state or behaviour.
 */
package talnolor;

public final class EmptyContainer {
}
