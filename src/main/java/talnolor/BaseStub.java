/*
 * Declares an empty abstract base type with no members or behaviour of its own.
 */
package talnolor;

public abstract class BaseStub {
}
