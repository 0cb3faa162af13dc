/*
 * Passes a value through a Parcel as its id alone and fetches it back from a SearchDataRepository
 * on first restore. Unparceling always yields ById; restore resolves it once under the mutex and
 * replaces it with Stored, so later or concurrent calls reuse that value.
 */
package talnolor

import android.os.Parcel
import android.os.Parcelable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer

class ParcelableCachedBundle(private var cached: CachedEntry): Parcelable {

    private val mutex = Mutex()

    sealed class CachedEntry {
        class Unresolved : CachedEntry()
        class Stored(val id: String, val value: Any?) : CachedEntry()
        class ById(val id: String) : CachedEntry()
    }

    /**
     * Stored returns its value with an unchecked cast, so the serializer must match the stored
     * type; Unresolved throws IllegalStateException.
     */
    suspend fun <T : Any> restore(store: SearchDataRepository, serializer: KSerializer<T>): T {
        mutex.withLock {
            when (val entry = cached) {
                is CachedEntry.Unresolved -> error("Bundle is unresolved and has no value to restore.")
                is CachedEntry.Stored -> return entry.value as T
                is CachedEntry.ById -> {
                    // No match throws rather than caching null.
                    val value = store.resolveFirstMatch(entry.id, serializer)
                        ?: error("Object with id ${entry.id} not found. This should not happen. " +
                                "Are you persisting a bundle manually?")

                    cached = CachedEntry.Stored(entry.id, value)

                    return value
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the id is written, so a Stored value is dropped and looked up again after unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            when (val entry = cached) {
                is CachedEntry.Unresolved -> throw NullPointerException()
                is CachedEntry.ById -> writeString(entry.id)
                is CachedEntry.Stored -> {
                    writeString(entry.id)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ParcelableCachedBundle> {

        override fun createFromParcel(parcel: Parcel): ParcelableCachedBundle? {
            // A missing id is rejected instead of creating a bundle that can never resolve.
            return ParcelableCachedBundle(CachedEntry.ById(
                parcel.readString() ?: throw IllegalArgumentException("invalid bundle")))
        }

        override fun newArray(size: Int): Array<ParcelableCachedBundle?> {
            return arrayOfNulls(size)
        }
    }
}
