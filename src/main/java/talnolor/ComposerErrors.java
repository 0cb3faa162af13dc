/*
 * Always raises IllegalStateException with the message "Invalid applier"; it never returns
 * normally.
 */
package talnolor;

public final class ComposerErrors {
    public static final void throwInvalidApplier() {
        throw new IllegalStateException("Invalid applier");
    }
}
