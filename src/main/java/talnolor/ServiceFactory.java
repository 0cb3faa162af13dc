/*
 * Builds a ServiceController from the component container, passing the Context, the ServiceApp's
 * key, every ServiceConsumer instance, a provider for Labeled and the Executor registered under
 * the key given at construction.
 */
package talnolor;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
    public final QualifiedTypeKey executorKey;

    public ServiceFactory(QualifiedTypeKey qualifiedTypeKey) {
        this.executorKey = qualifiedTypeKey;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The cast throws if the entry stored under the given key is not an Executor.
        return new ServiceController(componentContainer.get(Context.class), componentContainer.get(ServiceApp.class).getKey(), componentContainer.getAll(QualifiedTypeKey.of(ServiceConsumer.class)), componentContainer.getProvider(Labeled.class), (Executor) componentContainer.getQualified(this.executorKey));
    }
}
