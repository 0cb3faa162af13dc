/*
 * Bundle helpers that pass smart location candidates between components inside a JsonParcel, plus
 * shortcuts that look up stored smart locations in History.
 */
@file:JvmName("SmartLocationKt")
@file:JvmMultifileClass

package de.talnolor.data.history

import android.os.Bundle
import androidx.core.os.BundleCompat
import de.talnolor.utils.JsonParcel
import talnolor.Location
import kotlinx.serialization.json.Json

fun Location.asSmart(): SmartLocation {
    return History.getSmartLocation(this)
}

fun Bundle.getSmartLocationCandidate(key: String): SmartLocationCandidate? {
    val serializer = SmartLocationCandidateImpl.serializer()
    // A missing key, or a value of another type, yields null.
    val parcel = BundleCompat.getParcelable(this, key, JsonParcel::class.java) ?: return null
    // A parcel built in this process still holds the object. One rebuilt from a Bundle holds JSON,
    // which is decoded with the same serializer, and a null JSON string yields null.
    return when (val content = parcel.content) {
        is JsonParcel.Payload.FromSerializableX<*> -> content.data as SmartLocationCandidateImpl?
        is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(serializer, it) }
    }
}

fun Bundle.putSmartLocationCandidate(key: String, smartLocation: SmartLocationCandidate): Bundle {
    // Candidates of other classes are copied first because the parcel carries
    // SmartLocationCandidateImpl's serializer; the Bundle is returned for chaining.
    val data = (smartLocation as? SmartLocationCandidateImpl) ?: SmartLocationCandidateImpl(smartLocation)
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(data, SmartLocationCandidateImpl.serializer())))
    return this
}

/**
 * The stored smart location of the location with the given preferred stations, or a new candidate
 * of the two when the location is null.
 */
fun getSmartLocationCandidate(location: Location?, preferredStations: List<Location>): SmartLocationCandidate =
    location?.let { SmartLocationCandidateImpl(History.getSmartLocation(it)).copy(preferredStations = preferredStations) }
        ?: SmartLocationCandidateImpl(location = null, preferredStations = preferredStations)
