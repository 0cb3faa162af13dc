package talnolor;

/**
 * Shared stateless instance.
 */
public final class DefaultEncoder extends EncoderBase {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();
}
