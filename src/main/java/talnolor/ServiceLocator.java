package talnolor;

/**
 * Finds the app's services by their type: the ticketing connectors of the configured backends
 * (TicketingBackends). A type that no service has gives null.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T get(Class<T> type) {
        return TicketingBackends.INSTANCE.getTicketingBackend(type);
    }

    public static <T> T find(Class<T> type) {
        return get(type);
    }
}
