/*
 * Edit command that clears an EditBuffer by replacing its whole content range, from 0 to its
 * length, with an empty string.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class DeleteAllCommand implements Command {
    @Override
    public final void execute(EditBuffer editBuffer) {
        editBuffer.replace("", 0, editBuffer.content.length());
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance equals every other, so hashCode depends on the class alone to stay
        // consistent with equals.
        return obj instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        return Reflection.getOrCreateKotlinClass(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }
}
