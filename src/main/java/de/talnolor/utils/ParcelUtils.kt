package de.talnolor.utils

import android.os.Bundle
import androidx.core.os.BundleCompat
import talnolor.TalnolorRequestParams
import talnolor.Location
import talnolor.LocationProduct
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * A null params value stores a null parcelable under the key, which keeps the key present.
 */
public fun <T : TalnolorRequestParams?> Bundle.putRequestParams(key: String, params: T?): Bundle = apply {
    putParcelable(key, params?.let { RequestParamParcel(it) })
}

/** The same with the bundle as first argument, the form the options screens and the navigation details call. */
@JvmName("putRequestParamsInto")
public fun <T : TalnolorRequestParams?> putRequestParams(bundle: Bundle, key: String, params: T?): Bundle =
    bundle.putRequestParams(key, params)

/**
 * Returns the request params at [key] or `null` if no params are set at that key.
 */
public fun <T : TalnolorRequestParams?> Bundle.getRequestParams(key: String): T? =
    BundleCompat.getParcelable(this, key, RequestParamParcel::class.java)?.params as T

/**
 * Returns the Location at [key] or `null` if there is no Location set at that key.
 */
public fun Bundle.getLocation(key: String): Location? {
    val s = Location.serializer()
    // A JsonParcel holds either a JSON element, which is decoded here with the matching
    // serializer, or the object it was built from, which is cast directly.
    return BundleCompat.getParcelable(this, key, JsonParcel::class.java)?.let { parcel ->
        when (parcel.content) {
            is JsonParcel.Payload.FromBundle -> parcel.content.json?.let {
                NxJson.decodeFromString(s, it)
            }
            is JsonParcel.Payload.FromSerializableX<*> -> parcel.content.data as Location?
        }
    }
}


public fun Bundle.putLocation(key: String, location: Location) {
    val s = Location.serializer()
    // Wraps the object together with its serializer, so it can be written as JSON when the bundle
    // is parcelled.
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(location, s)))
}

/**
 * Returns the list of Location at [key] or `null` if there is no Location set at that key.
 */
public fun Bundle.getLocationList(key: String): List<Location>? {
    val s = ListSerializer(Location.serializer())
    // A key that holds no JsonParcel returns null, as does a parcel whose JSON element is null.
    return BundleCompat.getParcelable(this, key, JsonParcel::class.java)?.let { it ->
        when (it.content) {
            is JsonParcel.Payload.FromBundle -> it.content.json?.let {
                NxJson.decodeFromString(s, it)
            }
            is JsonParcel.Payload.FromSerializableX<*> -> it.content.data as List<Location>?
        }
    }
}


public fun Bundle.putLocationList(key: String, locationList: List<Location>) {
    val s = ListSerializer(Location.serializer())
    putParcelable(
        key,
        JsonParcel(JsonParcel.Payload.FromSerializableX(locationList, s))
    )
}

/**
 * Returns the Product at [key] or `null` if there is no Product set at that key.
 */
public fun Bundle.getProduct(key: String): LocationProduct? {
    val s = LocationProduct.serializer()
    // Same two payload paths as getLocation, using the LocationProduct serializer.
    return BundleCompat.getParcelable(this, key, JsonParcel::class.java)?.let { parcel ->
        when (parcel.content) {
            is JsonParcel.Payload.FromBundle -> parcel.content.json?.let {
                NxJson.decodeFromString(s, it)
            }
            is JsonParcel.Payload.FromSerializableX<*> -> parcel.content.data as LocationProduct?
        }
    }
}


public fun Bundle.putProduct(key: String, product: LocationProduct) {
    val s = LocationProduct.serializer()
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(product, s)))
}

/**
 * Returns the Serializable at [key] or `null` if there is no Serializable set at that key.
 */
public inline fun <reified T> Bundle.getJsonXParcelable(key: String, kSerializer: KSerializer<T>): T? =
    BundleCompat.getParcelable(this, key, JsonParcel::class.java)?.let { parcel ->
        when (parcel.content) {
            is JsonParcel.Payload.FromBundle -> parcel.content.json?.let {
                // The serializer must match the one used when storing, or decoding fails.
                NxJson.decodeFromString(kSerializer, it)
            }
            is JsonParcel.Payload.FromSerializableX<*> -> parcel.content.data as T?
        }
    }


/**
 * A null data value is wrapped rather than skipped, so the read side returns null through the cast
 * path.
 */
public fun <T> Bundle.putJsonXParcelable(key: String, data: T?, kSerializer: KSerializer<T>): Bundle = apply {
    this.putParcelable(
        key,
        JsonParcel(JsonParcel.Payload.FromSerializableX<T?>(data, kSerializer as KSerializer<T?>))
    )
}
