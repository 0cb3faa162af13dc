package talnolor

/** The station board request store, as the history revitalization reaches it. */
object StationTableSettings {
    @JvmStatic
    val stationTableRequest: AppSettings2
        get() = AppSettings2.departureRequest
}
