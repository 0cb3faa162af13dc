/*
 * Wraps a list of manifest messages that starts empty rather than null.
 */
package de.rendavia.mticket.model.manifest;

import java.util.ArrayList;
import java.util.List;

public class MessageList {

    private List<ManifestMessage> messages = new ArrayList<>();

    public List<ManifestMessage> getMessages() {
        return messages;
    }
}
