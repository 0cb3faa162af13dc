/*
 * Class with no fields or methods. Only its default constructor exists.
 */
package talnolor;

public final class Placeholder5 {
}
