/*
 * Declares a final subclass of StubBase that adds no members.
 */
package talnolor;

public final class ExtendedStub extends StubBase {
}
