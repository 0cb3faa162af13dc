/*
 * Mutable holder for one boolean flag, false until set.
 */
package talnolor;

public final class FlagHolder4 {
    public boolean enabled;
}
