/*
 * Base for station board rows that turns one timetable entry into the texts, icons and flags a row
 * displays. Every value is derived once in the constructor from the entry's stop and journey, and
 * the departure flag chooses between departure and arrival fields throughout. The time, direction
 * and spoken texts are lazy and built on first access. Subclasses supply bind and may override
 * setExpanded; the spoken description combines the same data with the two message adapters.
 */
package talnolor

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import de.talnolor.android.R
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils

abstract class StationBoardEntryItem(
    val formatter: StationBoardFormatter,
    val entry: StationTableEntry,
    val departure: Boolean,
    @JvmField var expanded: Boolean,
    val showDestination: Boolean
) : StationBoardItem {

    /**
     * Messages for the journey, read from the "StationBoardJourney" container for this stop; the
     * field that follows is true only when the adapter holds at least one item.
     */
    val journeyInfo: MessageListAdapter? = if (entry != null) MessageListAdapter(
        formatter.context,
        MessageMappingLoader.getInstance(formatter.context).findContainer("StationBoardJourney"),
        entry.stop,
        false
    ) else null
    val hasJourneyInfo: Boolean = journeyInfo != null && journeyInfo.getItemCount() > 0
    /**
     * Same as journeyInfo but from the "StationBoardJourneyInfo" container;
     * buildContentDescription appends this one before the journey messages.
     */
    val stationInfo = if (entry != null) MessageListAdapter(
        formatter.context,
        MessageMappingLoader.getInstance(formatter.context).findContainer("StationBoardJourneyInfo"),
        entry.stop,
        false
    ) else null
    val hasStationInfo: Boolean = stationInfo != null && stationInfo.getItemCount() > 0

    val journey = entry.stop
    /**
     * Uses the departure or arrival station resource depending on direction, with the stop's
     * location name filled in.
     */
    val stopName = formatter.context.resources.getString(
        if (departure) R.string.haf_descr_departure_station else R.string.haf_descr_arrival_station,
        journey.location.name
    )
    val time = if (departure) journey.departureTime else journey.arrivalTime
    val platformChanged =
        if (departure) journey.departurePlatformChanged else journey.arrivalPlatformChanged
    /**
     * The platform is the departure or arrival platform of the stop, formatted with the platform
     * description resource; an empty result makes hasPlatform false.
     */
    val platform = StringUtils.formatPlatform(
        formatter.context,
        if (departure) PlatformUtils.getDeparturePlatform(journey) else PlatformUtils.getArrivalPlatform(journey),
        de.talnolor.common.R.string.haf_descr_platform
    )
    val hasPlatform = !TextUtils.isEmpty(platform)
    val direction =
        StringUtils.getJourneyDirection(formatter.context, entry.journey, departure)
    /**
     * hasProductIcon is false when the provider finds no drawable for the journey's product.
     */
    val productIcon =
        ProductResourceProvider(formatter.context, entry.journey).getDrawable()
    val hasProductIcon = productIcon != null

    @JvmField
    var clickListener: View.OnClickListener? = null
    var bound = true

    val realtime = entry.realtime

    /**
     * Combines the journey handle, the stop's location name and the concrete class name, so two
     * row types for the same stop get different ids.
     */
    val id = ("" + entry.journey.handle + journey.location.name + this::class.qualifiedName).hashCode()
    /**
     * The final station's name when showDestination is set, otherwise the direction text computed
     * above.
     */
    val lazyDirectionText = lazy { if (showDestination) entry.journey.getFinalStationName() else direction }
    val lazyTimeText = lazy {
        // Without realtime data the plain time description is used; with realtime data the
        // countdown description is used instead.
        if (realtime == null) RealtimeFormatter(
            formatter.context
        ).getTimeDescription(
            journey, realtime, departure
        ) else RealtimeFormatter(formatter.context).getCountdownDescription(journey, realtime, departure)
    }
    /**
     * The label uses the scheduled time text, while the accessibility text below uses the
     * countdown.
     */
    val lazyLabel = lazy { buildContentDescription(false) }
    val lazyAccessibility = lazy { buildContentDescription(true) }

    open fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    abstract fun bind()

    /**
     * Builds, in this order: the heading, the time, a cancellation note, the filter option name
     * and arrow text, the platform and any platform change, the station when showDestination is
     * set, then station and journey messages.
     */
    fun buildContentDescription(withRealtime: Boolean): String {
        val time = entry.stop
        val departure = departure
        val string = formatter.context.getString(
            if (departure) R.string.haf_descr_stationlist_departures else R.string.haf_descr_stationlist_arrivals
        )
        val buffer = SpannableStringBuilder(string)

        //event time
        val rti = RealtimeFormatter(formatter.context)
        buffer.append(" ")
        val realtime = realtime
        buffer.append(
            if (withRealtime) rti.getCountdownDescription(
                time,
                realtime,
                departure
            ) else rti.getTimeDescription(time, realtime, departure)
        )
        buffer.append(" ").append(
            if (time.isArrivalCanceled || time.isDepartureCanceled)
                formatter.context.getString(R.string.haf_descr_conn_connection_canceled) + " "
            else ""
        )
        val location = time.location
        buffer.append(ConnectionTextUtils.findFilterOptionName(formatter.context, location, entry)).append(": ")
        buffer.append(ConnectionTextUtils.buildArrowText(formatter.context, entry.journey, departure)).append(" ")

        //platform
        val platformDesc = StringUtils.getPlatformDescription(formatter.context, time, departure)
        // An empty platform description adds nothing, so no stray separator appears for it.
        if (!TextUtils.isEmpty(platformDesc)) {
            buffer.append(" ").append(platformDesc)
        }
        buffer.append(" ").append(
            if (platformChanged) formatter.context.getString(R.string.haf_descr_conn_connection_platform_changed) else ""
        ).append(" ")

        //location description
        buffer.append(
            if (showDestination) "; " + formatter.context.resources.getString(
                if (departure) R.string.haf_descr_departure_station else R.string.haf_descr_arrival_station,
                location.name
            ) else ""
        )
        val info = stationInfo
        // Each message adapter that exists adds its accessibility text after "; ", even when that
        // text is empty.
        if (info != null) {
            val infoDesc = info.getAccessibilityText()
            buffer.append("; ").append(infoDesc)
        }
        val info2 = journeyInfo
        if (info2 != null) {
            val infoDesc2 = info2.getAccessibilityText()
            buffer.append("; ").append(infoDesc2)
        }
        return buffer.toString()
    }
}
