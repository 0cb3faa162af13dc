/*
 * Stores request profiles as versioned JSON for cloud sync and merges diverging copies. Reading
 * decodes a CloudProfileList and keeps its profiles only when the version is 3.0, and writing
 * wraps each profile in a CloudProfile under that same version. ProfileIndexMerger keys each list
 * by profile id and hands the maps to a MapMerger, which compares or merges single profiles
 * through ProfileContentMerger. That merger counts two profiles as equal when their
 * ProfileJsonCodec output matches.
 */
package talnolor

import de.talnolor.utils.merger.ConflictResolutionStrategy
import de.talnolor.utils.merger.MapMerger
import de.talnolor.utils.merger.Merger
import de.talnolor.utils.merger.SimpleMerger
import java.util.Collections
import kotlinx.serialization.json.Json

internal class ProfileStore(merger: ProfileIndexMerger) : CloudDataReader<List<RequestProfile>?>(merger) {
    override fun parseProfiles(data: String?): ArrayList<RequestProfile>? {
        // A null input returns null, whereas a document with any other version yields an empty
        // list rather than null.
        val root = Json.decodeFromString(CloudProfileList.serializer(), data ?: return null)
                .takeIf { it.version == "3.0" }

        val cloudProfiles = root?.profiles ?: return ArrayList()

        return ArrayList(cloudProfiles.map {
            it.params.toProfile(it.name, it.id, it.timestamp)
        })
    }

    override fun serialize(data: List<RequestProfile>?): String? {
        if (data == null) {
            return null
        }
        val cloudProfiles = data.map {
            CloudProfile(it)
        }
        return Json.encodeToString(CloudProfileList.serializer(), CloudProfileList("3.0", cloudProfiles))
    }

    class ProfileIndexMerger : Merger {
        /**
         * Profiles sharing an id collapse to the last one in the list, and a null list gives an
         * empty map.
         */
        private fun indexById(data: List<RequestProfile>?): HashMap<Any, RequestProfile> {
            return hashMapOf<Any, RequestProfile>().apply {
                data?.forEach {
                    put(it.id, it)
                }
            }
        }

        override fun areContentsEqual(dataA: Any?, dataB: Any?): Boolean {
            return MapMerger<Any, RequestProfile>(ProfileContentMerger())
                    .areContentsEqual(indexById(dataA as List<RequestProfile>?), indexById(dataB as List<RequestProfile>?))
        }

        override fun merge(dataA: Any?, dataB: Any?, dataOld: Any?, strict: Boolean, conflictResolutionStrategy: ConflictResolutionStrategy): List<RequestProfile> {
            dataA as List<RequestProfile>?
            dataB as List<RequestProfile>?
            dataOld as List<RequestProfile>?
            val base = indexById(dataA)
            val local = indexById(dataB)
            val remote = indexById(dataOld)
            // A null merge result becomes an empty list; otherwise the merged values are sorted by
            // RequestProfile's natural order and returned read-only.
            return MapMerger<Any, RequestProfile>(ProfileContentMerger()).merge(base, local, remote, strict, conflictResolutionStrategy
            )?.let {
                val sortedProfiles = ArrayList(it.values)
                sortedProfiles.sort()
                Collections.unmodifiableList(sortedProfiles)
            } ?: Collections.emptyList()
        }
    }

    class ProfileContentMerger : SimpleMerger() {
        override fun areContentsEqual(dataA: Any?, dataB: Any?): Boolean {
            val a = dataA as RequestProfile?
            val b = dataB as RequestProfile?
            val codec = ProfileJsonCodec()
            return if (a == null) {
                b == null
            } else {
                b != null && (codec.serializeProfile(a) == codec.serializeProfile(b))
            }
        }
    }
}
