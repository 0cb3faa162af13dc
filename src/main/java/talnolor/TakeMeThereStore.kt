/*
 * Keeps an ordered list of take-me-there places in four preference stores keyed by place id:
 * encoded location, icon text, list position and a unique number, with icon bitmaps held in a
 * bitmap store. Construction loads every id that has a location, sorts the items, rewrites
 * positions to 0..n-1 and posts the list. saveItem and deleteItem change orderedIds, rewrite
 * storage and post a fresh list from the items getter. An item's type holds its position and its
 * priority its unique number, which assignId draws from a counter kept in idPrefs.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.takemethere.view.TakeMeThereItemView
import talnolor.LocationCodec.encodeLocation
import talnolor.LocationCodec.parseLocation
import java.util.ArrayList
import java.util.Collections

class TakeMeThereStore() : TakeMeThereItemView.EditItemClickListener {
    val bitmapStore: BitmapStore = StorageUtils.createDefaultStorage()
    val itemsLiveData = MutableLiveData<List<MapMarkerData>>()
    val locationPrefs: PreferenceStore2
    val iconPrefs: PreferenceStore2
    val positionPrefs: PreferenceStore2
    val idPrefs: PreferenceStore2
    /**
     * Ids in display order; an id's index here is the position written to positionPrefs.
     */
    val orderedIds: ArrayList<String>

    private var editHelper: RequestHelper? = null

    // The request screens create the store with their context (its preferences are the app's) as
    // the take-me-there bar's edit listener.
    constructor(context: Context) : this() {
        editHelper = RequestHelper(context)
    }

    /**
     * Does nothing on a store built without a context, since only the context constructor creates
     * editHelper.
     */
    override fun onEditItemClick(smartLocationCandidate: SmartLocationCandidate) {
        editHelper?.onEditItemClick(smartLocationCandidate)
    }

    init {
        FeatureFlags.instance.settings.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5)
        locationPrefs = StorageUtils.getPrefs("takemethere_location")
        iconPrefs = StorageUtils.getPrefs("takemethere_icon")
        positionPrefs = StorageUtils.getPrefs("takemethere_position")
        idPrefs = StorageUtils.getPrefs("takemethere_id")
        val unsortedItems = ArrayList<MapMarkerData>()
        for (id in locationPrefs.keys()) {
            val item = loadItem(id) ?: continue
            unsortedItems.add(item)
        }
        Collections.sort(unsortedItems, ValueComparator())
        // persist the resulting order to storage
        orderedIds = ArrayList()
        for (item in unsortedItems) orderedIds.add(item.id)
        persistItems()
        itemsLiveData.postValue(unsortedItems)
    }

    /**
     * Writes only items whose stored position is not their index; after deleting a from a, b, c, b
     * goes from 1 to 0 and c from 2 to 1.
     */
    fun persistItems() {
        for (i in orderedIds.indices) {
            val item = loadItem(orderedIds[i])
            if (item == null || item.type == i) continue
            item.type = i
            persistToStorage(item)
            assignId(item)
        }
    }

    private fun persistToStorage(item: MapMarkerData) {
        val id = item.id
        val location = item.position
        val encoded = location?.let { encodeLocation(it, false) }
        locationPrefs.put(id, encoded)
        val pos = item.type.toString()
        positionPrefs.put(id, pos)
        // Rewriting an item frees the bitmap its old "@" entry pointed to, so a bitmap icon is
        // stored again and its new key recorded on every write.
        val previousIcon = iconPrefs.get(id)
        var previousIconRes = 0
        if (previousIcon != null && previousIcon.startsWith("@")) try {
            previousIconRes = previousIcon.substring(1).toInt(16)
        } catch (e: NumberFormatException) {
        }
        if (previousIconRes > 0) bitmapStore.remove(previousIconRes)
        iconPrefs.remove(id)
        val label = item.label
        // Icon text takes one of three forms: the label as it is, "@" plus the hex key of a stored
        // bitmap, or "$" plus the title; loadItem reads them back by prefix.
        if (label != null) iconPrefs.put(id, label) else {
            val bitmap = item.icon
            if (bitmap != null) iconPrefs.put(id, "@" + Integer.toHexString(bitmapStore.putBitmap(bitmap))) else {
                val title = item.title
                if (title != null) iconPrefs.put(id, "$$title")
            }
        }
    }

    fun assignId(item: MapMarkerData) {
        // A priority of -1 means no number yet; the counter is read, raised and written back under
        // the lock, and a missing or unreadable counter starts at 0, so a stored 4 gives this item
        // 5.
        if (item.priority == -1) {
            synchronized(this) {
                var current: Int
                try {
                    val currentIdString = idPrefs[CURRENT_ID_KEY]
                    current = Integer.parseInt(currentIdString)
                    current += 1
                } catch (e: NumberFormatException) {
                    current = 0
                }
                idPrefs.put(CURRENT_ID_KEY, current.toString())
                item.priority = current
            }
        }
        idPrefs.put(item.id, item.priority.toString())
    }

    /**
     * Stores a place under its id: a new id goes to the end of the list, a known one keeps its
     * position.
     */
    fun saveItem(item: MapMarkerData) {
        // A new id is appended, so saving c into a, b gives position 2; saving a again keeps
        // position 0.
        if (!orderedIds.contains(item.id)) orderedIds.add(item.id)
        item.type = orderedIds.indexOf(item.id)
        persistToStorage(item)
        assignId(item)
        itemsLiveData.postValue(items)
    }

    /** Removes the place stored under [id]; the places after it move up. */
    fun deleteItem(id: String) {
        // A "@" entry's hex key frees its bitmap; an unreadable or absent key gives 0 and nothing
        // is freed.
        val icon = iconPrefs[id]?.takeIf { it.startsWith("@") }?.substring(1)?.toIntOrNull(16) ?: 0
        if (icon > 0) bitmapStore.remove(icon)
        locationPrefs.remove(id)
        iconPrefs.remove(id)
        positionPrefs.remove(id)
        idPrefs.remove(id)
        orderedIds.remove(id)
        persistItems()
        itemsLiveData.postValue(items)
    }

    /**
     * Built anew from storage on each read, in orderedIds order, skipping ids whose location is
     * gone.
     */
    val items: ArrayList<MapMarkerData>
        get() {
            val itemsCopy = ArrayList<MapMarkerData>()
            for (i in orderedIds.indices) {
                val item = loadItem(orderedIds[i]) ?: continue
                itemsCopy.add(item)
            }
            return itemsCopy
        }

    fun loadItem(id: String): MapMarkerData? {
        // An id with no stored location has no item; an item without a stored number gets one
        // assigned and written at once.
        locationPrefs[id] ?: return null
        val item = MapMarkerData()
        item.id = id
        var priority = -1
        try {
            priority = Integer.parseInt(idPrefs[id])
        } catch (e: NumberFormatException) {
        }
        if (priority == -1) assignId(item) else item.priority = priority
        val location = parseLocation(locationPrefs[id]!!)
        item.position = location
        var iconRes = 0
        val resId = iconPrefs[item.id]
        if (resId != null && resId.startsWith("@")) {
            try {
                iconRes = resId.substring(1).toInt(16)
            } catch (e: NumberFormatException) {
            }
        }
        var text: String? = null
        if (resId != null && resId.startsWith("$")) {
            text = resId.substring(1)
        }
        if (iconRes > 0) item.icon = bitmapStore.getBitmap(iconRes) else if (text != null) item.title =
            text else item.label = resId
        val posItem = positionPrefs[id]
        // A missing position gives -1.
        val currentVal = posItem?.toInt() ?: -1
        item.type = currentVal
        return item
    }

    companion object {
        private const val CURRENT_ID_KEY = "TakeMeThereStore.current_id"
    }
}
