package talnolor;

/**
 * Empty class without data.
 */
public final class EmptyHolder10 {
}
