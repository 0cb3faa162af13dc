/*
 * Holds the display state of a search result item, mostly as plain mutable fields. setDetails
 * prepares a walk section: it builds an instruction adapter and a message navigator, then
 * publishes the given text through resultLiveData. If the route has a GIS context but no
 * navigation elements, the route is loaded first, and GisDataLoadedCallback publishes the text
 * once the data arrives.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

abstract class SearchItem {

    @JvmField var description: CharSequence? = null
    @JvmField var expanded: Boolean = false
    @JvmField var icon: Drawable? = null
    var name: String? = null
    @JvmField var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var formattedText: SpannableStringBuilder? = null
    var contentDescription: String? = null
    /**
     * Both LiveData fields start with a null value.
     */
    @JvmField val titleLiveData: MutableLiveData<CharSequence> = MutableLiveData<CharSequence>(null)
    @JvmField val resultLiveData: MutableLiveData<CharSequence> = MutableLiveData<CharSequence>(null)
    var key: String? = null
    @JvmField var navigator: BaseListAdapter? = null
    @JvmField var adapter: RecyclerView.Adapter<*>? = null
    var collapsible: Boolean = false
    var expandable: Boolean = false
    var selected: Boolean = false
    @JvmField var label: CharSequence? = null
    @JvmField var hint: CharSequence? = null
    @JvmField var product: LocationProduct? = null
    @JvmField var sectionName: CharSequence? = null
    var loading: Boolean = false
    var empty: Boolean = false
    var visible: Boolean = false

    /**
     * The default adapter is the walk's instruction list and may be null before setDetails runs.
     */
    open fun createAdapter(context: Context, lifecycleOwner: LifecycleOwner): RecyclerView.Adapter<*>? {
        // Subclasses can override this to build their own adapter; lifecycleOwner is unused here.
        return adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    suspend fun setDetails(context: Context, gisConSection: GisConSection, charSequence: CharSequence) {
        // The shared icon cache is created on first use and stored, so later items reuse it.
        var greyIconCache: MessageIconCache? = MessageIconCache.instance
        if (greyIconCache == null) {
            greyIconCache = MessageIconCache(context)
            MessageIconCache.instance = greyIconCache
        }
        navigator = MessageListAdapter(context, greyIconCache.findContainer("NavigateGis"), gisConSection)
        adapter = WalkSectionAdapter(gisConSection)
        val gisData = gisConSection.gisData
        // The load callbacks receive the text: on success the callback posts it only if the rows
        // are not empty, while the other lambda posts it without any check.
        if (gisData.hasGisContext() && gisData.getNavigationElements().isEmpty()) {
            // Load the missing navigation data first, the callbacks publish the result; the load is a
            // child of the caller's coroutine (the screen's view lifecycle), which cancels it
            CoroutineScope(currentCoroutineContext()).launch { refreshGisData(gisData, context, GisDataLoadedCallback(this@SearchItem, gisConSection, charSequence), { resultLiveData.postValue(charSequence) }) }
        } else {
            // The local copy lets the null check hold for the rest of the block.
            val navigator = navigator
            if (navigator != null && adapter != null) {
                // The text is published only when there is at least one row in total; an empty
                // walk leaves resultLiveData unchanged.
                if (adapter!!.itemCount + navigator.getItemCount() > 0) {
                    // postValue may be called from any thread; if it is called several times
                    // before delivery, only the last value is delivered.
                    resultLiveData.postValue(charSequence)
                }
            }
        }
    }

    fun hasFormattedText(): Boolean {
        // Returns false for both null text and empty text.
        return formattedText != null && formattedText!!.length > 0
    }

    /**
     * The default does nothing; subclasses can override it to react to timer ticks.
     */
    open fun onTimerTicked() {
    }

    /**
     * The default reports that the item has no journeys.
     */
    open fun getItems(): List<Journey>? {
        return null
    }

}

/** A walk's loaded route: kept on its section, its instructions shown, the item's text published. */
class GisDataLoadedCallback(
    private val item: SearchItem,
    private val section: GisConSection,
    private val text: CharSequence
) : (GisData) -> Unit {
    override fun invoke(gisData: GisData) {
        // The data is stored on the section first, so the adapters see the new route when they are
        // notified.
        section.gisData = gisData
        item.adapter?.notifyDataSetChanged()
        item.navigator?.notifyDataSetChanged()
        // A missing adapter or navigator counts as zero rows.
        if ((item.adapter?.itemCount ?: 0) + (item.navigator?.getItemCount() ?: 0) > 0) {
            item.resultLiveData.postValue(text)
        }
    }
}
