/*
 * Base for command handlers that keep a list of supported command ids. validateCommand throws
 * IllegalArgumentException for a name whose id is not listed, and otherwise throws
 * UnsupportedOperationException naming the command.
 */
package talnolor;

import java.util.ArrayList;

public abstract class CommandHandler {

    public final ArrayList supportedCommands = new ArrayList();

    public abstract JsValue execute(String name, Environment2 env, ArrayList arguments);

    public final void validateCommand(String lowercaseName) {
        // The name is mapped to its id through CommandIds.fromName before the list is searched.
        if (!this.supportedCommands.contains(CommandIds.fromName(lowercaseName))) {
            throw new IllegalArgumentException("Command not supported");
        }
        throw new UnsupportedOperationException(MessageFormatter.concat("Command not implemented: ", lowercaseName));
    }
}
