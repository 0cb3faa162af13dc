/*
 * Exposes one shared SharedDefaultValues instance, built with a null argument.
 */
package talnolor;

public final class SharedDefaults2 {

    public static final SharedDefaultValues defaults = new SharedDefaultValues(null);
}
