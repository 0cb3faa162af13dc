/*
 * Loads a stored value by sending a data-store load request and returning the url of its result.
 */
package talnolor

import io.ktor.client.HttpClient

internal class DataStoreStorage(configuration: ClientConfiguration, httpClient: HttpClient) :
    TalnolorClient(configuration, httpClient) {
    suspend fun loadValue(storageId: String): String? {
        val request = DataStoreLoadRequest()
        request.storageId = storageId

        // Yields null when the response payload is not a load result.
        return (requestSingle(
            request,
            GeoFeatureRequestType.DATA_STORE_LOAD,
        ).res as? DataStoreLoadResult)?.url
    }
}
