/*
 * Function that returns a copy of the request params with day set to stateValue and isOutward set
 * to enabled, other fields unchanged.
 */
package talnolor

import kotlinx.datetime.LocalDateTime

class ConnectionUpdater(
    val stateValue: LocalDateTime,
    val enabled: Boolean
) : Function1<TalnolorConnectionRequestParams, TalnolorConnectionRequestParams> {
    override fun invoke(params: TalnolorConnectionRequestParams): TalnolorConnectionRequestParams = (
        params.copy(
            day = stateValue,
            isOutward = enabled,
        )
    )
}
