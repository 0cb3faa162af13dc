/*
 * Final class with no members.
 */
package talnolor;

public final class oz1 {
}
