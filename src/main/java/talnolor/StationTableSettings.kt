package talnolor

/** The station board request store, as the history revitalization reaches it. */
object StationTableSettings {
    @JvmStatic
    val stationTableRequest: BoardRequestSetting
        get() = BoardRequestSetting

    /** The stored board request, read and written as the board request it holds. */
    object BoardRequestSetting {
        var value: TripRequestParams
            get() = AppSettings2.departureRequest.value as TripRequestParams
            set(value) {
                AppSettings2.departureRequest.value = value
            }
    }
}
