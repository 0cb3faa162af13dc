package talnolor;

/**
 * Empty type with no members, fields or behavior.
 */
public final class PlaceholderA {
}
