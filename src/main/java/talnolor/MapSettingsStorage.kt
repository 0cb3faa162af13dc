package talnolor

import de.talnolor.maps.data.MapConfiguration

/**
 * The store of one map configuration's saved settings of the given kind.
 */
fun getMapSettings(configuration: MapConfiguration?, name: String): SharedPreferences2 =
    StorageUtils.getStorage(configuration?.key + "_" + name)
