/*
 * Binds one grouped station table row. A StationTableItem holds the journeys and display settings,
 * and refreshViews copies them into the inflated child views. setEntries and setViewModel both
 * change the item and then call refreshViews, which returns early when there is no item. Each
 * child view may be absent from the layout, so every use is guarded by a null check. The message
 * list of the selected journey is rebuilt only when that journey's message holder changes.
 */
package de.talnolor.location.stationtable.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils
import kotlinx.datetime.LocalDateTime
import talnolor.JourneyItem
import talnolor.MessageIconCache
import talnolor.MessageListAdapter
import talnolor.StationTableItem

/**
 * Common view for StationTable features to display one line in the list
 */
open class StationTableEntryGroupedView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val productSignet: ProductSignetView?
    private val arrowView: TextView?
    private val directionView: TextView?
    private val anaStationView: TextView?
    private val platformView: TextView?
    private val productIconView: ImageView?
    private val timeView: TextView?
    private val upperMessageList: CustomListView?
    private var messageAdapter: MessageListAdapter? = null

    /**
     * Subclasses can supply another item, or null, through createViewModel; with null,
     * refreshViews leaves the views untouched.
     */
    private var viewModel: StationTableItem? = createViewModel()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.haf_view_stationtable_entry_grouped, this, true)
        productSignet = findViewById(R.id.text_line_name)
        arrowView = findViewById(R.id.text_arrow)
        directionView = findViewById(R.id.text_direction)
        anaStationView = findViewById(R.id.text_anabstation)
        platformView = findViewById(R.id.text_platform)
        productIconView = findViewById(R.id.image_product_icon)
        timeView = findViewById(R.id.text_time)
        upperMessageList = findViewById(R.id.rt_connection_upper_message_list)
    }

    /**
     * Uses the icon container named StationBoardJourney and the journey's own message holder.
     * Subclasses may return null, which hides the message list.
     */
    open fun createMessageAdapter(item: JourneyItem): MessageListAdapter? {
        return MessageListAdapter(
            context,
            MessageIconCache.getInstance(context).findContainer("StationBoardJourney"),
            item.getMessageHolder(),
            false
        )
    }

    open fun createViewModel(): StationTableItem? {
        return StationTableItem(context)
    }

    @SuppressLint("RtlHardcoded")
    fun refreshViews() {
        if (viewModel == null) {
            return
        }
        if (platformView != null) {
            // The platform is shown only when its text is non-empty, and is then tinted with the
            // item's platform colour.
            ViewUtils.setTextAndVisible(
                platformView,
                viewModel!!.platformText,
                !TextUtils.isEmpty(viewModel!!.platformText)
            )
            platformView.setTextColor(viewModel!!.platformColor)
        }
        if (directionView != null) {
            directionView.setMaxLines(viewModel!!.maxCount)
            directionView.setEllipsize(viewModel!!.ellipsize)
            directionView.setText(viewModel!!.directionText)
            // Right alignment is forced for right-to-left layouts; otherwise the gravity from the
            // layout stays.
            if (AppUtils.isRtl(context)) {
                directionView.setGravity(Gravity.RIGHT)
            }
        }
        // Departure mode shows the right arrow, arrival mode the left one.
        ViewUtils.setText(
            arrowView, viewModel!!.context.getString(
                if (viewModel!!.departureMode)
                    de.talnolor.common.R.string.haf_arrow_right
                else
                    de.talnolor.common.R.string.haf_arrow_left
            )
        )

        if (anaStationView != null) {
            // The station name is shown only for highlighted rows.
            ViewUtils.setTextAndVisible(
                anaStationView,
                viewModel!!.stationName,
                viewModel!!.highlighted
            )
        }
        if (productIconView != null) {
            productIconView.setImageBitmap(viewModel!!.productIcon)
        }
        // The icon view is hidden when the item has no bitmap.
        ViewUtils.setVisible(productIconView, viewModel!!.productIcon != null)

        if (productSignet != null) {
            val product = if (viewModel!!.selectedJourney != null) viewModel!!.selectedJourney!!.getJourney().product else null
            productSignet.setProductAndVisibility(product)
        }

        if (timeView != null) {
            // Setting the view's own layout params requests a new layout, and the posted block
            // runs after it, when the width is known. With a width of 300 and padding of 16 on
            // each side, the text is built for 268 pixels. A width not above the padding leaves
            // the text as it was.
            timeView.setLayoutParams(timeView.getLayoutParams())
            timeView.post {
                val availableWidth: Int =
                    timeView.getWidth() - timeView.getPaddingRight() - timeView.getPaddingLeft()
                if (availableWidth > 0) {
                    timeView.setText(
                        viewModel!!.buildJourneysText(
                            timeView.getPaint(),
                            availableWidth
                        )
                    )
                }
            }
        }
        // Update the message adapter of the selected journey
        val selectedJourney: JourneyItem? = viewModel!!.selectedJourney
        if (upperMessageList != null && selectedJourney != null) {
            // The identity comparison keeps the current adapter as long as the same message holder
            // is selected, so it is not rebuilt on each refresh.
            if (messageAdapter == null || messageAdapter!!.holder !== selectedJourney.getMessageHolder()) {
                messageAdapter = createMessageAdapter(selectedJourney)
                // The list and its divider appear only when there is at least one message, and the
                // adapter's accessibility text is then stored in extraText. Otherwise both are
                // hidden and extraText is cleared.
                if (messageAdapter != null && messageAdapter!!.itemCount > 0) {
                    upperMessageList.setAdapter(messageAdapter)
                    upperMessageList.setVisibility(VISIBLE)
                    ViewUtils.setVisible(
                        this.findViewById(R.id.rt_upper_message_list_divider),
                        true
                    )
                    viewModel!!.extraText = messageAdapter!!.getAccessibilityText()
                } else {
                    upperMessageList.setVisibility(GONE)
                    ViewUtils.setVisible(
                        this.findViewById(R.id.rt_upper_message_list_divider),
                        false
                    )
                    viewModel!!.extraText = null
                }
            }
        }
        // Runs last so the description is built after extraText has been updated above.
        setContentDescription(viewModel!!.buildDescription())
    }

    fun setEntries(
        entries: List<JourneyItem>, departureMode: Boolean, showDelayed: Boolean,
        maxLines: Int, filter: LocalDateTime, isHighlightet: Boolean
    ) {
        // Copied so later changes to the caller's list do not reach the item.
        viewModel!!.journeys = ArrayList(entries)
        viewModel!!.departureMode = departureMode
        viewModel!!.setShowCountdown(showDelayed)
        viewModel!!.selectedIndex = maxLines
        viewModel!!.dayInfo = filter
        viewModel!!.highlighted = isHighlightet
        refreshViews()
    }

    open fun setViewModel(viewModel: StationTableItem?) {
        this.viewModel = viewModel
        refreshViews()
    }
}
