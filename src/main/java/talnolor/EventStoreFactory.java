/*
 * Supplier that builds a new EventSchemaManager on every get call. It uses the Context held by the
 * InstanceHolder, a fixed events name and the int value of SCHEMA_VERSION.
 */
package talnolor;

import android.content.Context;

public final class EventStoreFactory implements Supplier2 {

    public final InstanceHolder appContext;

    public EventStoreFactory(InstanceHolder appcontext) {
        this.appContext = appcontext;
    }

    @Override
    public final Object get() {
        // The holder's instance must be a Context; otherwise the cast throws ClassCastException.
        Context context = (Context) appContext.instance;
        Integer schemaVersion = EventSchemaManager.SCHEMA_VERSION;

        return new EventSchemaManager(context, "com.google.android.datatransport.events", schemaVersion.intValue());
    }
}
