package talnolor

class TicketDataFeeder(
    private val coroutineScope: LifecycleScope,
    additionalSources: List<FeedProvider>,
    private val dataConsumer: DataConsumer
) {
    /**
     * DefaultDataSource is added after the caller-supplied sources, so every feeder has it even
     * when additionalSources is empty.
     */
    private val dataSources: ArrayList<FeedProvider> = CollectionUtils2.plus(additionalSources, DefaultDataSource())

    class DefaultDataSource : FeedProvider {
        override fun hasProvider(provider: String) = providers.any { it.provider == provider }
        // The result code is always "ok"; the payload is null when key is null or the provider or
        // key is absent.
        override suspend fun fetchData(provider: String, key: String?) = DataPackage(
            "ok",
            key?.let { key -> providers.find { it.provider == provider }?.params?.get(key) }
        )
    }

    data class DataPackage(val resultCode: String?, val resultPayload: String?)
    interface FeedProvider {
        fun hasProvider(provider: String): Boolean
        suspend fun fetchData(provider: String, key: String?): DataPackage
    }
}
