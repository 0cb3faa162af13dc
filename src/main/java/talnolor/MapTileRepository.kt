package talnolor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.talnolor.app.MainConfig

/**
 * Repository holding the available map tiles and network maps.
 */
object MapTileRepository {

    /**
     * Starts empty so observers get a list before the first refresh posts server tiles.
     */
    val tilesLiveData = MutableLiveData(emptyList<StopIconSource>())

    init {
        // initializes the map utilities before the network maps are set up
        MapUtil.initialize()
    }

    val networkMapsLiveData = MutableLiveData(emptyMap<String, MapGroup>())

    val loadingLiveData = MutableLiveData(false)
    val loading get() = loadingLiveData

    @JvmStatic
    fun filterTiles(context: Context, groupHash: String?, name: String?): List<StopIconSource> {
        // A cached network map request takes precedence; the tiles LiveData is only the fallback
        // when no request is available yet.
        val tileRequest = AppStartup.MustBeInitializedUtil.getNetworkMapRequest(context).value
        val tiles = tileRequest?.let { r ->
            r.networkMaps.map {
                val externalFilesDir = context.getExternalFilesDir("tiles")
                StopIconSource(
                        id = it.hash.toString(),
                        group = (it.id ?: it.hash).toString(),
                        imgDir = externalFilesDir,
                        thumbnailUrl = it.thumbnailUri,
                        tags = it.tags ?: ArrayList(),
                        caption = it.name,
                        title = it.group,
                        creator = it.creator,
                        size = it.zipSize?.toInt() ?: -1,
                        validationFlag = it.zipSize?.toInt() ?: -1,
                        downloadUrl = it.zipUri,
                        legacyUrl =  it.uri,
                        validFrom = it.validFrom
                )
            }
        }  ?: tilesLiveData.value
            ?: return emptyList()

        // A null name or groupHash disables that criterion; with both null every tile passes.
        val list = tiles.filter {
            val b1 = name == null || it.tags.contains(name)
            val b2 = groupHash == null || it.hash == groupHash
            b1 && b2
        }

        return list
    }

    suspend fun refresh(context: Context) {
        // Without a cached request, a missing or empty server URL means no tiles can be loaded, so
        // the loading flag is never raised.
        if (AppStartup.MustBeInitializedUtil.getNetworkMapRequest(context).value == null) {
            val serverUrl = MainConfig.instance.config.getString("NETWORKMAP_SERVER_URL", null)
            // when no server is set, we will not receive any server tiles.
            if (serverUrl.isNullOrEmpty()) {
                return
            }
        }

        // postValue makes the flag safe to set from any coroutine thread; finally resets it even
        // when loading throws.
        loadingLiveData.postValue(true)
        try {
            val result = MapConfig2.loadNetworkMaps(context)
            // On failure the previous tiles and network maps stay published unchanged.
            if (result.isSuccess) {
                val success = result.getOrThrow()
                tilesLiveData.postValue(success.tiles)
                networkMapsLiveData.postValue(success.networkMaps)
            }
        } finally {
            loadingLiveData.postValue(false)
        }
    }
}
