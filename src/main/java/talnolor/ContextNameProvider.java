/*
 * Provider that builds a new NamedResource from the stored context and name on each get call.
 */
package talnolor;

import android.content.Context;

public final class ContextNameProvider implements Provider3 {
    public final Context context;
    public final String name;

    public ContextNameProvider(Context context2, String str) {
        this.context = context2;
        this.name = str;
    }

    @Override
    public final Object get() {
        return new NamedResource(this.context, this.name);
    }
}
