package talnolor

import android.app.Activity

class ActivityConfigLoader(private val context: Activity) {

    suspend fun fetch(params: TariffSearchParams): Result<Tariff> {
        return runCatching {
            // A fresh configuration and HTTP client are built on every call.
            val apiConfig = ApiClientFactory.createConfiguration(context)
            val client = ApiClientFactory.createHttpClient()
            val loader = TariffSearchLoader(apiConfig, client)

            // A null search result is turned into a RESPONSE_EMPTY failure instead of a success.
            client.use { loader.searchTariffs(params) }
                ?: throw RequestException(RequestError(RequestError.ErrorCode.RESPONSE_EMPTY, null, null))
        }.onFailure {
            // Errors for which isRecoverable is false escape fetch. All others are logged and
            // returned as a failed Result.
            if (!ErrorPolicy.isRecoverable(it)) {
                throw it
            }
            it.printStackTrace()
        }
    }
}
