package talnolor

import android.os.Bundle
import java.util.UUID

object BundleUtils: Supplier {

    fun copyWithAlternatives(externalContent: TariffSource): TariffSource {
        return externalContent.copy(alternativeContent = ArrayList(externalContent.alternativeContent))
    }

    suspend fun <T> loadFromBundle(bundle: Bundle, key: String, repository: SearchDataRepository, serializer: KSerializer<T>): T? {
        return BundleCompat.getParcelable(bundle, key, ParcelableCachedBundle::class.java)?.restore(repository, serializer)
    }

    fun <T> bundleFlow(bundle: Bundle, key: String, repository: SearchDataRepository, serializer: KSerializer<T>): Flow2<T> {
        return CachedFlows.flow(BigObjectLiveDataCollector(bundle, key, repository, serializer))
    }

    /**
     * A null value stores a null parcelable under the key, so a later load returns null.
     */
    fun <T> putWithRepository(bundle: Bundle, key: String, repository: SearchDataRepository, o: T, serializer: KSerializer<T>) {
        if (o == null) {
            bundle.putParcelable(key, null)
            return
        }
        // A fresh random key per call keeps separate stores from overwriting each other in the
        // repository.
        val s = UUID.randomUUID().toString()
        val persistentPutAsync = PersistentPutAsync(repository, s, serializer, o)
        // The persistent write runs asynchronously; the bundle entry also carries the object
        // itself, so it is usable before the write finishes.
        CoroutineLauncher.launch(repository.scope, null, null, persistentPutAsync, 3)
        bundle.putParcelable(key, ParcelableCachedBundle(ParcelableCachedBundle.CachedEntry.Stored(s, o)))
    }

    override fun get(): Any? {
        return (FlagProvider.instance.get() as Flags).value()
    }

    /** The serializable value under [key] if it is of [clazz], on every API level. */
    fun <T : java.io.Serializable> getSerializableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
        BundleCompat.getSerializable(bundle, key, clazz)

    fun requirePosition(location: Location): GeoPoint {
        // Throws IllegalStateException naming the location when it has no geo point.
        return checkNotNull(location.geoPoint) { "Location ${location.name} has undefined position." }
    }

}
