/*
 * Fetches a transit line's details through the shared request path and builds a Line from its
 * product and journeys.
 */
package talnolor

import io.ktor.client.HttpClient

class LineDetailsClient(configuration: ClientConfiguration, client: HttpClient) : BaseTalnolorClient(configuration, client) {
    companion object {
        const val DEFAULT: Int = 0
    }

    suspend fun fetchLineDetails(lineId: String, pid: String, resolveHimMessages: Boolean): Line? {
        // Both ids must be non-empty, and an empty one throws before any request is sent.
        if (lineId.length <= 0 || pid.length <= 0) {
            throw IllegalArgumentException("Either lineId or pid must be set")
        }
        val response = requestSingle(LineDetailsRequest(lineId = lineId, pid = pid, reslvHimMsgs = resolveHimMessages), RequestMethod.LINE_DETAILS)
        val lineDetailsResult = response.res as? LineDetailsResult
        val line = lineDetailsResult?.line
        val common = lineDetailsResult?.common
        // A result of another type, or one lacking line or common data, yields null rather than an
        // error.
        if (line == null || common == null) {
            return null
        }
        // productIndex points into the shared product list, and a missing or out-of-range index
        // leaves the product null.
        val product = line.productIndex?.let { common.prodL.getOrNull(it) }
        // The line's product with its messages, as toJourney makes a journey's product.
        val sectionModel = if (product != null) LocationProduct(
            name = product.name,
            lineId = line.id,
            line = product.name,
            productClass = ProductMask(product.productClass),
            messages = product.messageRefs.convertMessages(common),
        ) else null
        val journeys = ArrayList(line.journeys.map { toJourney(it, common) })
        return Line(line.id, sectionModel, journeys)
    }
}
