/*
 * At class load, chooses the delay provider used for the main dispatcher and publishes it in
 * mainDispatcher.
 */
package talnolor;

public final class MainDispatcherHolder {
    public static final DelayProvider mainDispatcher;

    static {
        int initValue = CoroutineSystemProps.INIT_VALUE;
        String property = null;
        // Reading the property can throw SecurityException. The exception is swallowed and the
        // property is treated as unset, which selects the default executor.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        DelayProvider delayProvider;
        // The main dispatcher only provides delays when the system property enables it
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            delayProvider = DefaultDelayExecutor.INSTANCE;
        } else {
            DispatcherBase defaultDispatcher = DispatcherRegistry.DEFAULT;
            MainDispatcherBase mainDispatcherBase = MainDispatcherLoader.DISPATCHER;
            mainDispatcherBase.getClass();
            // Uses the default executor when the loaded main dispatcher cannot provide delays
            // itself. The getClass() call throws if that dispatcher is null.
            delayProvider = !(mainDispatcherBase instanceof DelayProvider) ? DefaultDelayExecutor.INSTANCE : (DelayProvider) mainDispatcherBase;
        }
        mainDispatcher = delayProvider;
    }
}
