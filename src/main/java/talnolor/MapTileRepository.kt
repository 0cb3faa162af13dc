package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Repository holding the available map tiles and network maps.
 */
object MapTileRepository {

    /**
     * Starts empty so observers get a list before the first refresh posts server tiles.
     */
    val tilesLiveData = MutableLiveData(emptyList<MapPlan>())

    val networkMapsLiveData = MutableLiveData(emptyMap<String, MapGroup>())

    val loadingLiveData = MutableLiveData(false)
    val loading get() = loadingLiveData

    @JvmStatic
    fun filterTiles(context: Context, groupHash: String?, name: String?): List<MapPlan> {
        val tiles = tilesLiveData.value ?: return emptyList()

        // A null name or groupHash disables that criterion; with both null every tile passes.
        return tiles.filter {
            val nameMatches = name == null || it.tags.contains(name)
            val groupMatches = groupHash == null || it.hash == groupHash
            nameMatches && groupMatches
        }
    }

    suspend fun refresh(context: Context) {
        // A missing or empty server URL means no tiles can be loaded, so the loading flag is never
        // raised.
        val serverUrl = MainConfig.instance.config.getString("NETWORKMAP_SERVER_URL", null)
        // when no server is set, we will not receive any server tiles.
        if (serverUrl.isNullOrEmpty()) {
            return
        }

        // postValue makes the flag safe to set from any coroutine thread; finally resets it even
        // when loading throws.
        loadingLiveData.postValue(true)
        try {
            val result = NetworkMapLoader.fetchNetworkMap(context)
            // On failure the previous tiles and network maps stay published unchanged.
            if (result.isSuccess) {
                val success = result.getOrThrow()
                tilesLiveData.postValue(success.maps)
                networkMapsLiveData.postValue(success.groups)
            }
        } finally {
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Whether network maps are available: the map server's list holds maps. The list is loaded on
     * the first call.
     */
    @JvmStatic
    fun getCurrent(context: Context): LiveData<Boolean> {
        if (tilesLiveData.value.isNullOrEmpty() && loadingLiveData.value != true) {
            val appContext = context.applicationContext
            CoroutineScope(Dispatchers.IO).launch { refresh(appContext) }
        }
        return tilesLiveData.map { it.isNotEmpty() }
    }
}
