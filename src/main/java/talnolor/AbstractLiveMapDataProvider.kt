package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Simplifies the management of adding markers to the map by handling overlay
 * lifecycle tasks.
 */
abstract class AbstractLiveMapDataProvider<BaseObjectType : Any, MapDataType> :
    MapDataProvider<MapDataType>,
    MapDataCacher<BaseObjectType, MapDataType> {

    /**
     * Keyed by cache key so that an entry whose key is already present reuses its loaded marker
     * data. The whole map is replaced on each update.
     */
    var currentData: Map<MapDataCacher.CacheKey<BaseObjectType>, MapDataType> =
        emptyMap()

    private val mutableLiveData = MutableLiveData<Set<MapDataType>>()

    final override val liveData: MutableLiveData<Set<MapDataType>> = mutableLiveData

    private var attachJob: Job? = null

    private var onItemsRemoved: ((Set<MapDataType>) -> Unit)? = null

    /**
     * Returns whether the map provider's data should be attached to the map
     * overlay.
     */
    protected abstract fun isAttachable(): Boolean

    /**
     * Returns the live data of the provider's collection.
     */
    protected abstract fun getDataFlow(): LiveData<List<BaseObjectType>>

    /**
     * Attaches the provider's data to the map overlay and reports added and
     * removed items to the given callbacks.
     */
    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<MapDataType>) -> Unit,
        onItemsRemoved: (Set<MapDataType>) -> Unit
    ) {
        // Stored before the attachability check, so clear() can still report removals even if
        // nothing was attached.
        this.onItemsRemoved = onItemsRemoved
        if (!isAttachable()) return
        // collectLatest cancels an unfinished update when a newer list arrives. The isActive check
        // in updateItems then discards the stale result.
        attachJob = lifecycleOwner.lifecycleScope.launch {
            moe.e(getDataFlow().asFlow())
                .collectLatest { entryList ->
                    updateItems(entryList, context, onItemsAdded, onItemsRemoved)
                }
        }
    }

    /**
     * Only entries whose cache key is missing from currentData are loaded. For example, with keys
     * A and B cached and new list B and C, B is reused, C is loaded, A is removed and C is added.
     */
    private suspend fun updateItems(
        newEntryList: List<BaseObjectType>,
        context: Context,
        onItemsAdded: (Set<MapDataType>) -> Unit,
        onItemsRemoved: (Set<MapDataType>) -> Unit
    ) {
        // Map every entry to its marker data
        val newData = newEntryList.associateWith { entry ->
            // Use the cached data if possible, otherwise load it
            currentData[getCacheKey(entry)] ?: loadMapData(entry, context)
        }

        // Calculate which entries have been removed
        val removedEntries = currentData.filterKeys { it.value !in newData }

        // Calculate which entries have been added
        val addedEntries = newData.filterKeys { getCacheKey(it) !in currentData }

        // Stop if we have been cancelled in the meantime
        if (!coroutineContext.isActive) return

        // Update the current state
        currentData = newData.mapKeys { getCacheKey(it.key) }
        // postValue may be called from any thread, and observers receive the set later on the main
        // thread.
        mutableLiveData.postValue(newData.values.toSet())

        // Publish the changes on the main thread
        withContext(Dispatchers.Main) {
            onItemsRemoved(removedEntries.values.toSet())
            onItemsAdded(addedEntries.values.toSet())
        }
    }

    /**
     * Returns the key of a data collection entry that should be used for caching.
     */
    final override fun BaseObjectType.getKey(): Any = this

    /**
     * Clears the map overlay.
     */
    override fun clear() {
        // Removals are reported before the job is cancelled, using the data last published.
        onItemsRemoved?.invoke(currentData.values.toSet())

        attachJob?.cancel()
        // After this, the next update reports every entry as added and loads all of them again.
        currentData = emptyMap()
    }
}
