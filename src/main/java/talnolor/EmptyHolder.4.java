package talnolor;

/**
 * Type with no members.
 */
public final class EmptyHolder {}
