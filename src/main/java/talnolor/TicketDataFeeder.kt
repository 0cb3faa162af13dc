package talnolor

import de.talnolor.utils.EncryptionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TicketDataFeeder(
    private val coroutineScope: CoroutineScope,
    additionalSources: List<FeedProvider>,
    private val dataConsumer: TicketDataFeederListener
) {
    /**
     * DefaultDataSource is added after the caller-supplied sources, so every feeder has it even
     * when additionalSources is empty.
     */
    private val dataSources: List<FeedProvider> = additionalSources + DefaultDataSource()

    /**
     * Starts the request of [provider] with [params] in the feeder's scope and returns its key (the
     * md5 of both), under which the result is handed to the consumer.
     */
    fun requestData(provider: String, params: String?): String? {
        val key = EncryptionUtils.md5("$provider#$params") ?: return null
        coroutineScope.launch {
            // The first source that knows the provider answers; a source that cannot read the
            // request answers nothing, which the page gets as a query error.
            val source = dataSources.firstOrNull { it.hasProvider(provider) }
            val result = if (source == null) {
                FeedResult("no_provider", null)
            } else {
                source.fetchData(provider, params) ?: FeedResult("error_query", null)
            }
            dataConsumer.onData(key, result)
        }
        return key
    }

    class DefaultDataSource(private val providers: List<ProviderParams> = emptyList()) : FeedProvider {
        override fun hasProvider(provider: String) = providers.any { it.provider == provider }
        // The result code is always "ok"; the payload is null when key is null or the provider or
        // key is absent.
        override suspend fun fetchData(provider: String, key: String?) = FeedResult(
            "ok",
            key?.let { key -> providers.find { it.provider == provider }?.params?.get(key) }
        )
    }

    /** Fixed values a provider answers under their keys. */
    data class ProviderParams(val provider: String, val params: Map<String, String>)

    data class FeedResult(val resultCode: String?, val resultPayload: String?)
    interface FeedProvider {
        fun hasProvider(provider: String): Boolean
        suspend fun fetchData(provider: String, key: String?): FeedResult?
    }
}

/**
 * Hands the result of a data request of the shop page (TicketDataFeeder.requestData) back to the
 * page: dataResult(key, resultCode, payload).
 */
class TicketDataFeederListener(private val fragment: TicketWebFragment) {
    fun onData(key: String, result: TicketDataFeeder.FeedResult) {
        fragment.webView?.let {
            TicketingUtils.callJavaScript(it, "dataResult", key, result.resultCode, result.resultPayload)
        }
    }
}
