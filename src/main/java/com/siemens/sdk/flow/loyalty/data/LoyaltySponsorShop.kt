/*
 * One sponsor shop: an address plus a "lat,lng" string used to measure the user's straight-line
 * distance in metres and format it. A parse failure is not caught here and reaches the caller.
 */
package com.siemens.sdk.flow.loyalty.data

import android.location.Location

import java.text.DecimalFormat

data class LoyaltySponsorShop(
    val latlng: String,
    val street: String? = "",
    val houseNumber: String? = "",
    val postalCode: String? = "",
    val city: String? = "",
    val description: String? = ""

){
    fun calculateDistance(userLocation: Location): Float {

            val location = Location("").apply {
                latitude = latlng.split(",")[0].toDouble()
                longitude = latlng.split(",")[1].toDouble()
            }
            return userLocation.distanceTo(location)

    }

    /**
     * Picks the unit before rounding, so 999.6 gives "1000 m" and 1499 gives "1 km".
     */
    fun getDistanceString(userLocation: Location): String {
        val distance = calculateDistance(userLocation)
        return (DecimalFormat("#").format(if (distance < 1000) distance else distance/1000)
                + if (distance < 1000) " m" else " km")
    }

}
