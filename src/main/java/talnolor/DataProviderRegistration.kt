package talnolor

class DataProviderRegistration {

    /**
     * Suspends until cancelled, then removes the matching entries from the registered providers.
     */
    suspend fun register(): Nothing = try {
        // Never returns normally; the finally block runs on cancellation.
        DelayProvider.awaitForever()
    } finally {
        // A fresh filter is created for the removal.
        DataProviderRegistry.providers.removeIf(ProviderFilter()::invoke)
    }
}
