package talnolor

import kotlinx.serialization.Serializable

/**
 * The body ("res") of one service answer of the HCI server; the service method of its frame tells
 * which result class it is (TripSearchResult, StationBoardResult, ...).
 */
@Serializable
abstract class ResponsePayload() {
    /** The constructor that the deserializing constructors of the result classes call. */
    constructor(seen1: Int) : this()
}

/** The same result base under the name the older result classes use. */
typealias HciBase = ResponsePayload
typealias ServiceResult = ResponsePayload
typealias HciServiceResult = ResponsePayload
typealias ServiceResultBase = ResponsePayload
