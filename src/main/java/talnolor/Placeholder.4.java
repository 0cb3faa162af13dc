package talnolor;

/**
 * Empty type with no members.
 */
public final class Placeholder {
}
