/*
 * Adapts an HTTP remote call for a fixed response type, and can route it through an executor.
 */
package talnolor;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class CallAdapterFactory implements ResponseAdapter<Object, RemoteCall<?>> {
    public final Type type;
    public final Executor executor;

    public CallAdapterFactory(Type type, Executor executor) {
        this.type = type;
        this.executor = executor;
    }

    @Override
    public final Type getResponseType() {
        return this.type;
    }

    @Override
    public final Object adapt(HttpRemoteCall call) {
        Executor executor = this.executor;
        // With no executor the call is returned unchanged; otherwise it is wrapped so that its
        // work goes through that executor.
        if (executor == null) {
            return call;
        }
        return new DefaultAdapterFactory.ExecutorCall<>(executor, call);
    }
}
