/*
 * Holds one recorded call: a kind number, method name, JSON parameters, JSON result and an
 * optional exception. toInvocation stamps the call with the current time and turns each part into
 * text. store writes that as a row of the invocation table, marking SyncInvocationEvent instances
 * with type 1 and all others with 0.
 */
package de.rendavia.mticket.peer.invocation;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.JsonElement;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.log.invocation.Invocation;

/**
 * A call of one of the library's entry points, for the debug log (table invocation).
 */
public class InvocationEvent {

    protected final int kind;
    protected final String method;
    protected final JsonElement params;
    protected final JsonElement result;
    protected final Exception failure;

    public InvocationEvent(int kind, String method, JsonElement params, JsonElement result, Exception failure) {
        this.kind = kind;
        this.method = method;
        this.params = params;
        this.result = result;
        this.failure = failure;
    }

    public Invocation toInvocation() {
        // String.valueOf turns a null params or result into the text "null", while a missing
        // failure stays a real null.
        return new Invocation(System.currentTimeMillis(), kind, method, String.valueOf(params), String.valueOf(result),
                failure == null ? null : failure.toString());
    }

    /**
     * Keeps the call in the invocation table.
     */
    public void store(Context context) {
        // The time comes from toInvocation at the moment store runs, not from when the event was
        // created.
        Invocation invocation = toInvocation();
        ContentValues values = new ContentValues();
        values.put("time", invocation.getTime());
        values.put("type", this instanceof SyncInvocationEvent ? 1 : 0);
        values.put("kind", invocation.getKind());
        values.put("method", invocation.getMethod());
        values.put("args", invocation.getArgs());
        values.put("result", invocation.getResult());
        values.put("exception", invocation.getException());
        DatabaseProvider.getInstance(context).getWritableDatabase().insert("invocation", null, values);
    }
}
