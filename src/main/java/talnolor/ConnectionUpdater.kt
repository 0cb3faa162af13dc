package talnolor

class ConnectionUpdater(
    val stateValue: DayFilter,
    val enabled: Boolean
) : Function1<TalnolorConnectionRequestParams, TalnolorConnectionRequestParams> {
    /**
     * Returns a copy, so the given params stay unchanged.
     */
    override fun invoke(params: TalnolorConnectionRequestParams): TalnolorConnectionRequestParams = (
        params.copy(
            day = stateValue,
            isOutward = enabled,
        )
    )
}
