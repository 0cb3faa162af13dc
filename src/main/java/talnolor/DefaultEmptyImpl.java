package talnolor;

/**
 * Implements Marker5 with no members, giving a plain instance of that type.
 */
public final class DefaultEmptyImpl implements Marker5 {
}
