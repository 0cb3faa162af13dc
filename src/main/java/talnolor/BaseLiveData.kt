package talnolor

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.maps.data.MapData
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A source of map items (such as the walk circles): while attached to a screen, the map data of each
 * of its items is built and handed to the map, and taken off again when the item goes.
 */
abstract class BaseLiveData {
    private var items: LiveData<out List<Any>>? = null
    private var observer: Observer<List<Any>>? = null

    open fun onAttach(context: Context, lifecycleOwner: LifecycleOwner, onItemsAdded: (MapData) -> Unit,
                      onItemsRemoved: (MapData) -> Unit) {
        val shown = LinkedHashMap<Any, MapData>()
        val updateLock = Mutex()
        val itemObserver = Observer<List<Any>> { current ->
            lifecycleOwner.lifecycleScope.launch { updateLock.withLock {
                (shown.keys - current.toSet()).forEach { item -> shown.remove(item)?.let(onItemsRemoved) }
                if (isEnabled()) {
                    current.filter { it !in shown }.forEach { item ->
                        buildMapData(item, context).also { shown[item] = it; onItemsAdded(it) }
                    }
                }
            } }
        }
        val source = getCircles()
        @Suppress("UNCHECKED_CAST")
        (source as LiveData<List<Any>>).observe(lifecycleOwner, itemObserver)
        items = source
        observer = itemObserver
    }

    open fun onDetach() {
        @Suppress("UNCHECKED_CAST")
        observer?.let { (items as? LiveData<List<Any>>)?.removeObserver(it) }
        observer = null
        items = null
    }

    abstract suspend fun buildMapData(item: Any, context: Context): MapData

    abstract fun isEnabled(): Boolean

    /** The items to show. */
    abstract fun getCircles(): LiveData<out List<Any>>
}

/** A walk circle around a position. */
data class WalkCircleItem(val walkCircle: WalkCircle, val center: GeoPoint)
