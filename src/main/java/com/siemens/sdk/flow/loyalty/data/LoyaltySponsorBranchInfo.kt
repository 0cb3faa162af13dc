/*
 * Holds a sponsor's branch shops and finds either the nearest one or its distance from the user's
 * position. Each shop's latlng text is split on its comma into latitude and longitude.
 * Location.distanceTo then gives the distance in metres.
 */
package com.siemens.sdk.flow.loyalty.data

import android.location.Location

import java.text.DecimalFormat

data class LoyaltySponsorBranchInfo(
    val shops: List<LoyaltySponsorShop>
){
    /**
     * The distance is rounded to whole units: metres below 1000, otherwise kilometres, so 850.4
     * gives "850 m" and 2600 gives "3 km".
     */
    fun identifyNearestShopDistance(userLocation: Location): String = try {
        var unit = " km"
        // Null when shops is empty, which then gives an empty string.
        var nearestShop: Float? = shops.minOfOrNull {
            userLocation.distanceTo(
                Location("").apply {
                    latitude = it.latlng.split(",")[0].toDouble()
                    longitude = it.latlng.split(",")[1].toDouble()
                }
            )
        }
        if (nearestShop != null) {
            if (nearestShop < 1000) unit = " m" else nearestShop /= 1000
        }
        nearestShop?.let { DecimalFormat("#").format(it) + unit } ?: ""
    } catch (e: NumberFormatException){
        ""
    }
    /**
     * Returns the nearest shop, not a distance; dividing by 1000 leaves the ordering unchanged.
     */
    fun calculateDistance(userLocation: Location): LoyaltySponsorShop? = try {
        // minByOrNull gives null on an empty list; parse failures also give null.
        shops.minByOrNull {
            userLocation.distanceTo(
                Location("").apply {
                    latitude = it.latlng.split(",")[0].toDouble()
                    longitude = it.latlng.split(",")[1].toDouble()
                }
            ) / 1000
        }
    } catch (e: NumberFormatException){
        null
    }

}
