package talnolor

import kotlinx.serialization.Serializable

/** An offline map region: the file of its tiles in the app's "tiles" directory. */
@Serializable
data class OfflineMapRegion(val fileName: String? = null)

/** An offline map region under the name the map screen reads the stored regions by. */
typealias OfflineMapPath = OfflineMapRegion

/** The offline map regions under the name the map screen restores them by. */
typealias OfflineMapPaths = OfflineMapFiles
