/*
 * Builds the rows of a station table. createEntries measures a shared signet column width and the
 * stop-time widths, then wraps each subset item in an EntryRow. rebuildRows strips its own
 * inserted rows, sorts by time and adds a date header before each later day. It then puts back the
 * optional message header and footer and passes the list to arrange. refreshCountdown reuses the
 * same entries list, so it needs createEntries to have run first.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.GeneralStationTableUtils
import java.util.Collections
import kotlinx.datetime.LocalDate

class StationTableAdapter3(
    context: Context,
    subset: StationTableSubsetEntry,
    header: MessageHeader?,
    footer: FooterItem?
) : StationTableAdapter(context, subset, header, footer) {

    /**
     * Set only by createEntries, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entries: ArrayList<CountSource>
    private val hasRealtimeData = subset.entryList?.hasRealtime() ?: false

    override fun createEntries(z: Boolean): List<CountSource> {
        entries = ArrayList()

        val items = subset.items
        var stationColumnWidth = 0
        // Width starts at the minimum dimension and grows to the widest signet, capped at the
        // maximum. With min 40, max 80 and signets 30, 60 and 100, it goes 40, 60, 80.
        if(MainConfig.e.b("STATIONTABLE_ADJUST_SIGNETS_AS_COLUMNS", false)) {
            val signetView = LayoutInflater
                .from(context)
                .inflate(R.layout.haf_view_stationtable_entry_signet, null, false) as ProductSignetView
            stationColumnWidth = context.resources?.getDimension(R.dimen.haf_stationtable_min_line_width)!!.toInt()
            val maxStationWidth = context.resources?.getDimension(R.dimen.haf_stationtable_max_line_width)!!.toInt()
            for(item in items) {
                signetView.setProduct(item.detail().product)
                // Zero measure specs are UNSPECIFIED, giving the view's natural size.
                signetView.measure(0, 0)

                val productWidth = signetView.measuredWidth
                if(productWidth > stationColumnWidth)
                    stationColumnWidth = Math.min(productWidth, maxStationWidth)
            }
        }

        val previousTarget = RowMeasurer(context)
        var real = 0
        var cd = 0
        for (index in items.indices) {
            val item = items[index]

            // Stop time widths are measured once, from the first entry
            if (real == 0) {
                val entry = item
                real = measureStopTimeWidth(entry.stop(), entry.eventDate(), false)
                cd = measureStopTimeWidth(entry.stop(), entry.eventDate(), true)
            }
            entries.add(
                EntryRow(
                previousTarget,
                item,
                hasRealtimeData,
                z,
                subset.entryList?.let { it.currentTarget().stop.id != item.stop().location.id } ?: false,
                stationColumnWidth,
                real,
                cd
            ))
        }
        rebuildRows(z)
        return entries
    }

    /**
     * The same flag sets each entry's expanded state and the countdown mode used for sorting.
     */
    override fun refreshCountdown(b: Boolean): ArrayList<CountSource> {
        for (entry in entries) {
            if (entry is StationBoardEntryItem) {
                entry.setExpanded(b)
            }
        }
        rebuildRows(b)
        return entries
    }

    private fun measureStopTimeWidth(stop: Stop, date: LocalDate?, countdownMode: Boolean): Int {
        val stopTimeView =
            LayoutInflater.from(context).inflate(R.layout.haf_view_stationtable_entry_content, null, false)
                .findViewById<StopTimeView>(R.id.text_stop_time)
        stopTimeView.setWrapContentWidth(StopTimeView.WrapContentWidthMode.MAX_REAL_TIME)
        stopTimeView.setCountdownMode(countdownMode)
        stopTimeView.setStop(stop, date)
        stopTimeView.measure(0, 0)
        return stopTimeView.measuredWidth
    }

    private fun rebuildRows(countdownMode: Boolean) {
        // An empty list returns before arrange is called.
        if (entries.isEmpty()) {
            return
        }

        // Removes headers and footers added by an earlier rebuild, so repeated calls do not
        // duplicate them.
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry is DateHeaderItem || entry is MessageHeader || entry is FooterItem) {
                iterator.remove()
            }
        }

        // Departure ordering is the default when there is no entry list. Countdown mode becomes
        // the comparator's realtime switch.
        Collections.sort(entries, TimeOrderComparator(subset.entryList?.isDeparture() ?: true, countdownMode))
        // Insert a date header before the first entry of each later day
        var lastDate: LocalDate? = null
        var i = 0
        while (i < entries.size) {
            val entry = entries[i]
            i++
            if (entry !is StationBoardEntryItem) continue
            val ml = DateShifter.shift(entry.getRealtime(), entry.hasRealtimeStatus()).normalized()
            // Only a strictly later date gets a header. Entries dated day 1, day 1 and day 2 get
            // headers before the first and third.
            if (lastDate != null && lastDate.date.compareTo(ml.date) >= 0) continue
            val headerItem =
                DateHeaderItem(DateHeaderRenderer(context), ml)
            // After the earlier i++, i - 1 is this entry's index. Inserting moves the entry to i,
            // and the next i++ steps past it.
            entries.add(i - 1, headerItem)
            i++
            lastDate = ml
        }
        if(header != null) {
            val messages = header!!.messages
            // The header row is added only when it holds at least one message.
            if (messages != null && messages.itemCount > 0) {
                entries.add(0, header!!)
            }
        }
        if (footer != null) {
            entries.add(footer!!)
        }
        arrange(entries)
    }

    class TimeOrderComparator(departure: Boolean, useRealtime: Boolean) : Comparator<Any> {
        val timeComparator = GeneralStationTableUtils.TimeComparator()

        init {
            timeComparator.setDeparture(departure)
            timeComparator.setUseRealtime(useRealtime)
        }

        /**
         * Pairs involving anything other than StationBoardEntryItem compare as equal.
         */
        override fun compare(o1: Any, o2: Any): Int {
            if (o1 is StationBoardEntryItem && o2 is StationBoardEntryItem) {
                val b1 = o1.getEntry()
                val b2 = o2.getEntry()
                return timeComparator.compare(b1, b2)
            }
            return 0
        }
    }
}
