/*
 * Renders one saved connection request as a history row. The layout is inflated at construction,
 * child views are looked up in findViews, and setHistoryItem fills them from the request after the
 * base class has done its own binding. The row shows origin, destination, a via or plain icon and
 * an options text, and sets an accessibility description. Delete and swipe gestures write back to
 * History, either removing the request or flipping its favorite flag.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.data.ProductFilter
import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.asSmart
import de.talnolor.tracking.Webbug
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils

import talnolor.ConnectionRequest2 as ConnectionRequest

open class ConnectionRequestHistoryItemView constructor(
    context: Context,
    attrs: AttributeSet?
) : HistoryItemView<ConnectionRequest>(context, attrs) {

    /**
     * These are bound in findViews, and because they are lateinit, reading any of them before that
     * throws.
     */
    lateinit var fromView: TextView
    lateinit var toView: TextView
    lateinit var optionsView: TextView
    lateinit var timeView: TextView
    lateinit var iconView: ImageView

    init {
        inflateLayout(R.layout.haf_view_connection_request_history_item)
    }

    /**
     * This is final so subclasses keep the same lookup, and super runs first so the base class
     * lookups happen before these.
     */
    final override fun findViews() {
        super.findViews()
        fromView = findViewById(R.id.text_history_item_from)
        toView = findViewById(R.id.text_history_item_to)
        optionsView = findViewById(R.id.text_history_item_options)
        timeView = findViewById(R.id.text_history_item_time)
        iconView = findViewById(R.id.image_history_item)
    }

    /**
     * The tracking event is logged before the request is removed from History.
     */
    final override fun onDelete() {
        Webbug.trackEvent("history-connection-deleted")
        History.delete(historyItem.data)
    }

    /**
     * This toggles rather than sets, so a favorite becomes a non-favorite and back again,
     * whichever button finished the swipe.
     */
    final override fun onSwipeFinished(button: View) {
        History.markAsFavorite(historyItem.data, !historyItem.isFavorite)
    }


    override fun setHistoryItem(
        item: HistoryItem<ConnectionRequest>,
        serverProductFilters: List<ProductFilter>
    ) {
        super.setHistoryItem(item, serverProductFilters)
        favoriteAndDistanceView.setShowFavorite(true)

        val request = item.data
        ViewUtils.setTextAndVisibility(fromView, request.origin?.asSmart()?.title)
        ViewUtils.setTextAndVisibility(toView, request.destination?.asSmart()?.title)
        // The via icon needs both a positive via count and a non-null first via, so a request with
        // viaCount 1 but getVia(0) null still shows the plain connection icon.
        iconView?.setImageResource(
            if (request.viaCount > 0 && request.getVia(0) != null)
                R.drawable.haf_ic_connection_via
            else
                R.drawable.haf_ic_connection
        )

        val optionsProvider = ConnectionOptionDescriptionProvider(context, request, serverProductFilters)
        optionsProvider.setShowProfileOptions(true)
        val optionsDescription = optionsProvider.optionsDescription

        ViewUtils.setTextAndVisibility(optionsView, TalnolorTextUtils.fromHtml(optionsDescription))

        // The time view is always given null for a connection request row.
        ViewUtils.setTextAndVisibility(timeView, null)

        // This stays null when either origin or destination is missing; otherwise it combines both
        // names, the options text and a yes or no favorite string.
        contentDescription = item.data.origin?.let { origin ->
            item.data.destination?.let { destination ->
                val favoriteDescription = if (item.isFavorite) context.getString(R.string.haf_yes) else context.getString(R.string.haf_no)
                context.getString(R.string.haf_descr_connectionrequest_history_item, origin.name, destination.name, optionsDescription, favoriteDescription)
            }
        }
    }

}
