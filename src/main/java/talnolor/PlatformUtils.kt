package talnolor

/** The platform a stop is shown with: the realtime platform where one is known, else the planned one. */
object PlatformUtils {
    @JvmStatic
    fun getDeparturePlatform(stop: Stop): Platform? = stop.rtDeparturePlatform ?: stop.departurePlatform

    @JvmStatic
    fun getArrivalPlatform(stop: Stop): Platform? = stop.rtArrivalPlatform ?: stop.arrivalPlatform
}
