/*
 * Holds one process-wide Registry, created when the class is first initialized.
 */
package talnolor;

public final class SharedRegistry {
    public static final Registry instance = new Registry();
}
