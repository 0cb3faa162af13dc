package talnolor

/** The station board request, as the board's request screen and start-up tasks name it. */
typealias SearchRequestParams = TripRequestParams
