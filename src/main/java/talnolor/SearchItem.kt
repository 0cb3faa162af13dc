package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

import androidx.recyclerview.widget.RecyclerView

abstract class SearchItem {

    var description: CharSequence? = null
    var expanded: Boolean = false
    var icon: Drawable? = null
    var name: String? = null
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var formattedText: SpannableStringBuilder? = null
    var contentDescription: String? = null
    val headerLiveData: LiveValue<CharSequence> = LiveValue<CharSequence>(null)
    val resultLiveData: LiveValue<CharSequence> = LiveValue<CharSequence>(null)
    var detail: DetailInfo? = null
    var key: String? = null
    var navigator: ItemAdapter? = null
    var adapter: MessageListAdapter? = null
    var collapsible: Boolean = false
    var expandable: Boolean = false
    var selected: Boolean = false

    /**
     * The default adapter is the navigator and may be null before initGisContent runs.
     */
    open fun getAdapter(context: Context, lifecycleOwner: LifecycleOwner?): RecyclerView.Adapter<*>? {
        return navigator
    }

    /**
     * The grey icon cache is a lazily created shared instance, reused across items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initGisContent(context: Context, gisConSection: GisConSection, charSequence: CharSequence) {
        var greyIconCache: MessageIconCache? = MessageIconCache.instance
        if (greyIconCache == null) {
            greyIconCache = MessageIconCache(context)
            MessageIconCache.instance = greyIconCache
        }
        adapter = MessageListAdapter(context, greyIconCache.get("NavigateGis"), null)
        adapter?.setSection(gisConSection)
        navigator = ChildMessageItem(gisConSection)
        val gisData = gisConSection.gisData
        // Data that is available but has no items is loaded first; the callbacks post the result
        // when done, with the lambda covering the other outcome.
        if (gisData.isAvailable() && gisData.items.isEmpty()) {
            // Load the missing navigation data first, the callbacks publish the result
            GisDataRequests.load(gisData, context, GisDataLoadedCallback(this, gisConSection, charSequence), { resultLiveData.postValue(charSequence) })
        } else {
            val navigator = navigator
            // The header text is published only when the adapter and navigator together hold at
            // least one entry; an empty section posts nothing.
            if (navigator != null && adapter != null) {
                if (adapter!!.getCount() + navigator.itemCount > 0) {
                    resultLiveData.postValue(charSequence)
                }
            }
        }
    }

    /**
     * False for both null and empty text.
     */
    fun hasFormattedText(): Boolean {
        return formattedText != null && formattedText!!.length > 0
    }

    open fun onRefresh() {
    }

    open fun getJourneys(): List<Journey>? {
        return null
    }

}
