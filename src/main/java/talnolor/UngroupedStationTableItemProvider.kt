/*
 * Builds the rows of a station board shown in time order, with no grouping by line. createItems
 * starts from the base provider's rows, walks state.entries once, adds a date heading when an
 * entry's day differs from the day before it, and then adds one UngroupedEntryItem for each entry.
 * Each item works out its texts, icon and stop-time updates once, when it is built, and takes the
 * arrival or the departure fields of the stop depending on isArrival. Equality and hashing rest on
 * a key made of the journey, the day and the times.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

/** The entries in the board's order, with a day heading before the first entry of each later day. */
class UngroupedStationTableItemProvider(
    context: Context,
    state: StationTableState,
    headerItem: HeaderMessageItem,
    footerItem: StationTableFooterItem,
) : StationTableItemProvider(context, state, headerItem, footerItem) {
    override fun createItems(filtered: Boolean): MutableList<CountSource> {
        val items = startItems()
        val entries = state.entries
        // Starting from the first entry's day means the first day gets no heading. For example,
        // entries on Mon, Mon, Tue get one heading, placed before the Tue entry. With no entries
        // this is null and no rows are added.
        var lastDate: LocalDate? = entries.firstOrNull()?.date
        for ((index, entry) in entries.withIndex()) {
            if (entry.date != lastDate) {
                items.add(dateHeader(entry.date, entry))
                lastDate = entry.date
            }
            // The divider separates entries of one day; the last entry of a day has none.
            val next = entries.getOrNull(index + 1)
            // For days Mon, Mon, Tue the dividers come out true, false, false, because the last
            // entry overall has no next entry.
            val showDivider = next != null && next.date == entry.date
            items.add(UngroupedEntryItem(context, entry, isArrival, showDivider))
        }
        return items
    }
}

/** One board entry in time order: its time, line, direction, platform and messages. */
class UngroupedEntryItem(
    context: Context,
    @JvmField val journey: StationTableEntry,
    @JvmField val isArrival: Boolean,
    @JvmField val showDivider: Boolean,
    @JvmField val stopTimeMinWidth: Int = 0,
    @JvmField val lineNameMinWidth: Int = 0,
) : StationTableKeyedItem {
    @JvmField
    var clickListener: View.OnClickListener? = null

    private val stop = journey.stop

    /**
     * When the journey has no handle, its product name stands in for it. Together with the day and
     * both stop times, this tells the runs apart.
     */
    override val hashKey: Any = listOf(journey.journey.handle ?: journey.journey.product.name, journey.date, stop.departureTime, stop.arrivalTime)

    @JvmField
    val direction: CharSequence? = StringUtils.getJourneyDirection(context, journey.journey, !isArrival)

    @JvmField
    val platform: CharSequence? = StringUtils.formatPlatform(
        context,
        if (isArrival) stop.rtArrivalPlatform ?: stop.arrivalPlatform else stop.rtDeparturePlatform ?: stop.departurePlatform,
        R.string.haf_descr_platform
    )

    @JvmField
    val platformVisible: Boolean = platform != null

    @JvmField
    val platformChanged: Boolean = if (isArrival) stop.hasArrivalPlatformChange else stop.hasDeparturePlatformChange

    @JvmField
    val productIcon: Drawable? = ProductResourceProvider(context, journey.journey).getDrawable()

    @JvmField
    val productIconVisible: Boolean = productIcon != null

    /** The stop the journey comes from or goes to, shown under the direction; this board shows none. */
    @JvmField
    val anabStationText: CharSequence? = null

    @JvmField
    val anabStationVisible: Boolean = false

    /**
     * The product, time, direction and platform fill their slots in the format. Two slots are
     * always empty, and a missing direction or platform also becomes an empty string.
     */
    private val description = context.getString(
        R.string.haf_descr_stationtable_product_entry,
        journey.journey.product.name.orEmpty(),
        if (isArrival) context.getString(R.string.haf_stationtable_journey_arr_time, StringUtils.getStopTime(context, stop.arrivalTime, true))
        else context.getString(R.string.haf_stationtable_journey_dep_time, StringUtils.getStopTime(context, stop.departureTime, true)),
        "",
        direction ?: "",
        platform ?: "",
        ""
    )

    @JvmField
    val departureDescription: LiveData<String> = MutableLiveData(description)

    /**
     * Holds the same text as departureDescription.
     */
    @JvmField
    val arrivalDescription: LiveData<String> = MutableLiveData(description)

    /** The stop and day the stop time view shows, as departure or arrival, with times (not countdowns). */
    @JvmField
    val departureUpdate: LiveData<StopTimeView.StopUpdate> = MutableLiveData(StopTimeView.StopUpdate(stop, EventDate(journey.date.toJavaLocalDate()), true, false))

    /**
     * The same stop and day as departureUpdate, but with the third flag false, which selects the
     * arrival side.
     */
    @JvmField
    val arrivalUpdate: LiveData<StopTimeView.StopUpdate> = MutableLiveData(StopTimeView.StopUpdate(stop, EventDate(journey.date.toJavaLocalDate()), false, false))

    @JvmField
    val upperMessageAdapter: BaseListAdapter? = null

    @JvmField
    val upperMessagesVisible: Boolean = false

    @JvmField
    val lowerMessageAdapter: BaseListAdapter? = null

    @JvmField
    val lowerMessagesVisible: Boolean = false

    /**
     * Returns the row's layout resource, which serves as its view type.
     */
    override fun count(): Int = R.layout.haf_view_stationtable_entry_ungrouped

    /**
     * Compares more than hashKey, so two items that share a key but differ in divider or platform
     * are unequal while still having the same hash code.
     */
    override fun equals(other: Any?): Boolean =
        other is UngroupedEntryItem && other.hashKey == hashKey && other.isArrival == isArrival && other.showDivider == showDivider &&
            other.platform == platform && other.stop == stop

    override fun hashCode(): Int = hashKey.hashCode()
}
