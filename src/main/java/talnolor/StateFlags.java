/*
 * A mutable pair of enabled and visible flags, marked with zo2.
 */
package talnolor;

@zo2
public final class StateFlags {

    public boolean enabled;
    public boolean visible;
}
