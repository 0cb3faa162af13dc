package talnolor

/** What a connection, or a part of it, offers: sections, duration, distance and its ends. */
interface ConnectionData : ChildMessageItem {
    val sections: List<ConSection>
    val durationInSeconds: Int?
    val distance: Int
    fun getDepartureLocation(): Stop
    fun getArrivalLocation(): Stop
}

/** The ends under the property names the Kotlin callers read them by. */
val ConnectionData.departureLocation: Stop get() = getDepartureLocation()
val ConnectionData.arrivalLocation: Stop get() = getArrivalLocation()
