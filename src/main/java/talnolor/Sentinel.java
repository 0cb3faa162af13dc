/*
 * Placeholder subclass with no state, whose shared instance is INSTANCE.
 */
package talnolor;

public final class Sentinel extends Placeholder {

    public static final Sentinel INSTANCE = new Sentinel();
}
