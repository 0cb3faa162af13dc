/*
 * A class with no members, holding no state and having only the implicit constructor.
 */
package talnolor;

public final class Placeholder3 {

}
