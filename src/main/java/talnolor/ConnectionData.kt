package talnolor

/** What a connection, or a part of it, offers: sections, duration, distance and its ends. */
interface ConnectionData : ChildMessageItem {
    val sections: List<ConSection>
    val durationInSeconds: Int?
    val distance: Int
    fun getDepartureLocation(): Stop
    fun getArrivalLocation(): Stop
}
