/*
 * Passes values through a Bundle by reference to SearchDataRepository rather than storing them in
 * the bundle by value. putWithRepository starts an asynchronous write of the object under a fresh
 * random UUID and puts a ParcelableCachedBundle holding that key and the object into the bundle.
 * loadFromBundle, fromBundle and bundleFlow read that parcelable back and call its restore with a
 * repository and serializer, which should be the same pair used when writing. Two unrelated
 * helpers copy a TariffSource and require a location's position.
 */
package talnolor

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

object BundleUtils {

    fun copyWithAlternatives(externalContent: TariffSource): TariffSource {
        // The copy gets its own ArrayList for alternativeContent, so adding to or removing from it
        // leaves the source's list unchanged.
        return externalContent.copy(alternativeContent = ArrayList(externalContent.alternativeContent))
    }

    suspend fun <T : Any> loadFromBundle(bundle: Bundle, key: String, repository: SearchDataRepository, serializer: KSerializer<T>): T? {
        // Yields null when no ParcelableCachedBundle is stored under key; otherwise it yields the
        // result of its restore with the given repository and serializer.
        return BundleCompat.getParcelable(bundle, key, ParcelableCachedBundle::class.java)?.restore(repository, serializer)
    }

    /** [loadFromBundle] under the name the push edit screens call. */
    suspend fun <T : Any> fromBundle(bundle: Bundle, key: String, repository: SearchDataRepository, serializer: KSerializer<T>): T? =
        loadFromBundle(bundle, key, repository, serializer)

    fun <T : Any> bundleFlow(bundle: Bundle, key: String, repository: SearchDataRepository, serializer: KSerializer<T>): LiveData<T?> {
        // The liveData builder runs the collector and emits each value it delivers, so collection
        // starts only once the LiveData becomes active.
        return liveData { BigObjectLiveDataCollector(bundle, key, repository, serializer).collector(FlowCollector { emit(it) }) }
    }

    fun <T : Any> putWithRepository(bundle: Bundle, key: String, repository: SearchDataRepository, o: T?, serializer: KSerializer<T>) {
        // A null value is stored as a null parcelable, so a later load returns null without
        // restore ever running.
        if (o == null) {
            bundle.putParcelable(key, null)
            return
        }
        // The repository write runs in the repository's own scope and is not awaited; the bundle
        // entry is written at once and holds both the key and the object.
        val s = UUID.randomUUID().toString()
        repository.scope.launch { repository.putAsync(s, serializer, o) }
        bundle.putParcelable(key, ParcelableCachedBundle(ParcelableCachedBundle.CachedEntry.Stored(s, o)))
    }

    /** The serializable value under [key] if it is of [clazz], on every API level. */
    fun <T : java.io.Serializable> getSerializableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getSerializable(bundle, key, clazz)

    fun requirePosition(location: Location): GeoPoint {
        // Throws IllegalStateException naming the location when geoPoint is null.
        return checkNotNull(location.geoPoint) { "Location ${location.name} has undefined position." }
    }

}

/** BundleUtils.bundleFlow in the call form of the bundle extensions. */
fun <T : Any> bundleFlow(bundle: Bundle, key: String, repository: SearchDataRepository, serializer: KSerializer<T>): LiveData<T?> =
    BundleUtils.bundleFlow(bundle, key, repository, serializer)

/** BundleUtils.putWithRepository in the call form of the bundle extensions. */
fun <T : Any> putWithRepository(bundle: Bundle, key: String, repository: SearchDataRepository, o: T?, serializer: KSerializer<T>) =
    BundleUtils.putWithRepository(bundle, key, repository, o, serializer)
