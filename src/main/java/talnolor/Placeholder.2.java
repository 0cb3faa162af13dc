package talnolor;

/**
 * Has no fields or methods.
 */
public final class Placeholder {
}
