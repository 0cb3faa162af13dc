/*
 * Class with no members.
 */
package talnolor;

public final class ReservedLayout {
}
