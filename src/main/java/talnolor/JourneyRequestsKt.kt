/*
 * Builds a single-leg request list carrying the request context; the leg's date is set only when
 * withDate is true and dateTime exists.
 */
package talnolor

public fun createRequests(requestParams: ConnectionRequest2, withDate: Boolean): List<ReconLeg> {
    val reconLeg = ReconLeg(context = requestParams.requestContext)
    if (withDate) {
        val dateTime = requestParams.dateTime
        if (dateTime != null) {
            reconLeg.date = HciUtils.formatLocalDate(dateTime.localDate())
        }
    }
    return listOf(reconLeg)
}
