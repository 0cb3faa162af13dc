/*
 * An edit command that ends the active composition by setting both composition bounds of the
 * buffer to -1. Every instance equals every other, and the hash comes from the Kotlin class
 * object.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class FinishComposingTextCommand implements Command {
    public boolean equals(Object obj) {
        return obj instanceof FinishComposingTextCommand;
    }

    /**
     * Hashing the class object keeps hashCode consistent with equals, which treats all instances
     * as equal.
     */
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    public String toString() {
        return "FinishComposingTextCommand()";
    }

    @Override
    public void applyTo(TextEditBuffer buffer) {
        buffer.compositionStart = -1;
        buffer.compositionEnd = -1;
    }
}
