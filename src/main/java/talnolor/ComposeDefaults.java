/*
 * Holds one shared DefaultsBundle, created when the class is first loaded.
 */
package talnolor;

public final class ComposeDefaults {
    public static final DefaultsBundle defaults = new DefaultsBundle();
}
