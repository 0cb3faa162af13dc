package talnolor;

/**
 * Holds no members or behavior.
 */
public final class UnusedStub {
}
