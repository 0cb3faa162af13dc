/*
 * Finds the first data source that offers the requested provider and asks it for the result. It
 * reports the outcome through dataReturn, or reports "no_provider" when nothing comes back.
 */
package talnolor

internal suspend fun DataFeeder.dataFeederRequestData(providerResultId: String, providerToRequest: String, providerType: String) {
    val dataSource = dataSources.firstOrNull { it.hasProvider(providerToRequest) }
    val result = dataSource?.fetchData(providerToRequest, providerResultId)
    // A matching source whose fetch returns null is also reported as "no_provider".
    if (result != null) {
        dataReturn.invoke(providerType, providerToRequest, result.resultCode, result.resultPayload)
    } else {
        dataReturn.invoke(providerType, providerToRequest, "no_provider", null)
    }
}
