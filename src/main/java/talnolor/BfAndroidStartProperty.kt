package talnolor

/**
 * Returns a property reference that stays bound to this request.
 */
private fun bfAndroidStartProperty(ld: SearchOnTripRequest) = ld::bfAndroidStart
