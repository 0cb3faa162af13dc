/*
 * Supplier that builds a new ViewModelFactoryImpl on each get. Each one gets a fresh session cache
 * and token store, plus a service, config provider and async dependencies taken from the three
 * injected suppliers at that moment.
 */
package talnolor;

public final class ViewModelFactory3 implements Supplier2 {
    public final ExecutorBinding binding;
    public final ConfigSupplier configSupplier;
    public final ServiceFactory2 factory;

    public ViewModelFactory3(ServiceFactory2 serviceFactory, ConfigSupplier configSupplier, ExecutorBinding executorBinding) {
        this.factory = serviceFactory;
        this.configSupplier = configSupplier;
        this.binding = executorBinding;
    }

    @Override
    public final Object get() {
        // The cache and store are created per call, so two factories from this supplier never
        // share them.
        SessionCache sessionCache = new SessionCache();
        TokenStore tokenStore = new TokenStore();
        ServiceDependency serviceDependency = (ServiceDependency) this.factory.get();
        ConfigProvider configProvider = (ConfigProvider) this.configSupplier.get();
        AsyncDependencies asyncDependencies = (AsyncDependencies) this.binding.get();
        return new ViewModelFactoryImpl(sessionCache, tokenStore, serviceDependency, configProvider, asyncDependencies);
    }
}
