package de.rendavia.mticket.peer.invocation;

import com.google.gson.JsonElement;

/**
 * A call of the library that starts a sync, for the debug log.
 */
public class SyncInvocationEvent extends InvocationEvent {

    public SyncInvocationEvent(int kind, String method, Exception failure, JsonElement params, JsonElement result) {
        super(kind, method, params, result, failure);
    }
}
