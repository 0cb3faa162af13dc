/*
 * Builds the dependency graph by hand: the builder checks for a Context, then creates each
 * provider in turn and wires later factories to earlier ones, ending with a runtime-service
 * provider that combines the executor, client and event-store providers. The same executorProvider
 * and cacheProvider objects go to every factory that needs them, so those factories share one
 * provider object each.
 */
package talnolor;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AppComponent extends RuntimeComponent {

    public ContextModule contextModule;
    public Provider<Executor> executorProvider;
    public Provider clientProvider;
    public EventStoreFactory threadingModule;
    public Provider<EventStore> cacheProvider;
    public Provider<RuntimeService> serviceProvider;

    public static final class Builder {
        public Context context;

        public final AppComponent build() {
            Context context = this.context;
            // Building without a context fails at once with an IllegalStateException naming the
            // Context class, rather than producing a graph with a null context.
            if (context == null) {
                throw new IllegalStateException(
                        (Context.class.getCanonicalName() + " must be set"));
            }

            AppComponent appComponent = new AppComponent();
            // The executor provider is created first and the context module second because later
            // factories take these fields as constructor arguments, and reordering would hand them
            // null.
            appComponent.executorProvider = DoubleCheck.of(ExecutorFactory.InstanceHolder.INSTANCE);
            appComponent.contextModule = new ContextModule(context);
            appComponent.clientProvider =
                    DoubleCheck.of(
                            new ContextFactory(
                                    appComponent.contextModule,
                                    new HelperModule(appComponent.contextModule)));
            // threadingModule must exist before cacheProvider, which wraps an
            // EventStoreProviderFactory built from it and a store-config factory over the same
            // context module.
            appComponent.threadingModule = new EventStoreFactory(appComponent.contextModule);
            appComponent.cacheProvider =
                    DoubleCheck.of(
                            new EventStoreProviderFactory(appComponent.threadingModule,
                                    DoubleCheck.of(new StoreConfigFactory(appComponent.contextModule))));

            // one instance is shared by all three service parts
            ProviderFactory providerFactory = new ProviderFactory(appComponent.contextModule,
                    appComponent.cacheProvider,
                    new TaskPriorityConfigProvider());

            // The service provider is assembled from three parts, each reusing the executor,
            // client and cache providers created above; cacheProvider fills several argument slots
            // of the same factory.
            appComponent.serviceProvider =
                    DoubleCheck.of(
                            new RuntimeServiceFactory(
                                    new ServiceFactory(
                                            appComponent.executorProvider,
                                            appComponent.clientProvider,
                                            providerFactory,
                                            appComponent.cacheProvider,
                                            appComponent.cacheProvider),
                                    new ProviderModule(
                                            appComponent.contextModule,
                                            appComponent.clientProvider,
                                            appComponent.cacheProvider,
                                            providerFactory,
                                            appComponent.executorProvider,
                                            appComponent.cacheProvider,
                                            appComponent.cacheProvider),
                                    new ExecutorBinding(appComponent.executorProvider,
                                                        appComponent.cacheProvider,
                                                        providerFactory,
                                                        appComponent.cacheProvider)));
            return appComponent;
        }
    }
}
