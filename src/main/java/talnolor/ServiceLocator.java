package talnolor;

/**
 * Finds the app's services by their type: the modules registered at the start (ModuleRegistry),
 * such as the ticket shop's connector. A type that no service has gives null.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T get(Class<T> type) {
        return ModuleRegistry.get(type);
    }

    public static <T> T find(Class<T> type) {
        return get(type);
    }
}
