package com.siemens.sdk.flow.trm.data.event;

/**
 * An event on the SDK's event bus: the message names what happened (a cache to refresh, a list to
 * update), the message type carries a value with it, such as a new push token.
 */
public class MessageEvent {

    private final String message;
    private String messageType;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public MessageEvent setMessageType(String messageType) {
        this.messageType = messageType;
        return this;
    }
}
