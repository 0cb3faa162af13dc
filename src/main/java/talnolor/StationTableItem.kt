/*
 * Builds the display and spoken text for one station-board row that groups several journeys. One
 * entry in `journeys`, chosen by `selectedIndex`, supplies the platform, direction, station name
 * and product icon for the whole row. `buildJourneysText` joins the times of all journeys into one
 * line and sets `messagePending` when any journey has message icons. `buildDescription` calls it
 * again without a width limit, appends a messaging notice if the flag is set, and then clears the
 * flag. Subclasses can change the row through `getDirectionText`, `getMaxCount`, `getEllipsize`
 * and `getInfoName`.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat

import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.GeneralStationTableUtils
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.StringUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDate

open class StationTableItem(val context: Context) {
    /**
     * The formatter shows cancellations and uses the board's realtime icon. `setShowCountdown`
     * later changes its delayed-time format.
     */
    val realtimeFormatter = RealtimeFormatter(context).apply {
        showCancelation = true
        rtIconResId = R.drawable.haf_rt_stboard
    }

    /**
     * Pixel size of the square bounds that `getMessageIcons` gives every message icon.
     */
    val attributIconHeight: Int = GeneralStationTableUtils.getAttributIconHeight(context)
    var productIconMaxHeight = context.resources.getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight)
    /**
     * Assigning this field directly skips the formatter update that `setShowCountdown` makes.
     */
    @JvmField
    var showCountdown = false
    /**
     * Only `buildJourneysText` sets this to true, and only `buildDescription` resets it.
     */
    var messagePending = false
    var highlighted = false
    var journeys: ArrayList<StationTableEntry> = arrayListOf()
    /**
     * An index outside `journeys` makes `getSelectedJourney` fall back to the first entry, and
     * then no time is shown in bold.
     */
    var selectedIndex = 0
    /**
     * Only its date part is passed to the on-day check; a null value passes a null date.
     */
    var dayInfo: LocalDateTime? = null
    /**
     * Chooses between departure and arrival data for the stop in every getter below.
     */
    var departureMode = true
    var extraText: SpannableStringBuilder? = null

    /** The row's parts under the property names the grouped entry view reads them by. */
    val platformText: String? @JvmName("platformTextValue") get() = getPlatformText()
    val platformColor: Int @JvmName("platformColorValue") get() = getPlatformColor()
    val maxCount: Int @JvmName("maxCountValue") get() = getMaxCount()
    val ellipsize: TextUtils.TruncateAt? @JvmName("ellipsizeValue") get() = getEllipsize()
    val directionText: CharSequence? @JvmName("directionTextValue") get() = getDirectionText()
    val stationName: String? @JvmName("stationNameValue") get() = getStationName()
    val productIcon: Bitmap? @JvmName("productIconValue") get() = getProductIcon()
    val selectedJourney: StationTableEntry? @JvmName("selectedJourneyValue") get() = getSelectedJourney()

    open fun getDirectionText(): CharSequence? =
        getSelectedJourney()?.let { StringUtils.getJourneyDirection(context, it.journey, departureMode) }

    fun getPlatformText(): String? {
        // An empty description becomes null, so callers can test a single "no platform" value.
        return getSelectedJourney()?.let { StringUtils.getPlatformDescription(context, it.stop, departureMode).ifEmpty { null } }
    }

    fun getPlatformColor(): Int {
        // With no journey, or no change flag set for the current mode, the normal text colour is
        // used.
        val changed = getSelectedJourney()?.let {
            val stop = it.stop
            if (departureMode) stop.hasDeparturePlatformChange else stop.hasArrivalPlatformChange
        } ?: false
        val colorId = if (changed) R.color.haf_platform_changed else R.color.haf_text_normal
        return ContextCompat.getColor(context, colorId)
    }

    fun getProductIcon(): Bitmap? {
        return getSelectedJourney()?.let {
            ProductResourceProvider(context, it.journey).getBitmap(productIconMaxHeight)
        }
    }

    fun getIconResId(): Int {
        getSelectedJourney()?.let { entry ->
            val stop = entry.stop
            // A negative result from `normalizeTime` for the realtime time in the current mode
            // gives no icon. Otherwise the icon appears in countdown mode or when the config asks
            // for a realtime icon.
            if (DelayUtils.normalizeTime(if (departureMode) stop.rtDepartureTime else stop.rtArrivalTime) < 0) {
                return 0
            }
            if (showCountdown) {
                return R.drawable.haf_rt_stboard
            }
            if (MainConfig.instance.delayedTimeFormat == MainConfig.DelayedTimeFormat.REAL_ICON) {
                return R.drawable.haf_rt_stboard
            }
        }
        return 0
    }

    /**
     * Entries after the first are prefixed with five spaces. With a paint, entries are appended
     * until the first one that does not fit, and nothing after it is added. For example, with
     * maxWidth 100 and widths 40, 45 and 30, the first two are added (85) and the loop stops at
     * 115. With a null paint, every entry is added and maxWidth is ignored.
     */
    fun buildJourneysText(textPaint: TextPaint?, maxWidth: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var currentWidth = 0
        for (index in journeys.indices) {
            val sequenceBuilder = SpannableStringBuilder()
            if (index != 0) {
                sequenceBuilder.append("     ")
            }
            val item = journeys[index]
            val icons = getMessageIcons(item)
            sequenceBuilder.append(TalnolorTextUtils.getTextWithImages(formatTimeText(item, index), icons))
            // This runs before the width check, so an entry that is later cut off still sets the
            // flag.
            if (icons.isNotEmpty()) {
                messagePending = true
            }
            if (textPaint != null) {
                val itemWidth = Layout.getDesiredWidth(sequenceBuilder, textPaint)
                if (currentWidth + itemWidth <= maxWidth) {
                    // The width is truncated to an int, so fractional parts are dropped from the
                    // running total.
                    currentWidth += itemWidth.toInt()
                    builder.append(sequenceBuilder)
                } else {
                    break
                }
            } else {
                builder.append(sequenceBuilder)
            }
        }
        return builder
    }

    open fun getMaxCount(): Int = Integer.MAX_VALUE

    fun formatTimeText(item: StationTableEntry, index: Int): SpannableStringBuilder {
        val formattedText = if (showCountdown) {
            realtimeFormatter.getFormattedCountdown(item.stop, EventDate(item.date.toJavaLocalDate()), departureMode)
        } else {
            realtimeFormatter.getFormattedTime(item.stop, EventDate(item.date.toJavaLocalDate()), departureMode)
        }
        val builder = SpannableStringBuilder(formattedText)
        // Only the selected entry is bold, and only when `selectedIndex` is a valid index.
        if (selectedIndex in 0 until journeys.size && index == selectedIndex) {
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, builder.length, 0)
        }
        // Appends the not-on-day symbol when the journey does not fall on `dayInfo`'s date in the
        // current mode.
        val notOnDay = if (!GeneralStationTableUtils.isOnDay(item, dayInfo?.date, departureMode)) {
            GeneralStationTableUtils.getIsNotOnDaySymbol(context)
        } else {
            ""
        }
        builder.append(notOnDay)
        return builder
    }

    fun getMessageIcons(item: StationTableEntry): List<Drawable> {
        // The repository is created lazily and shared through its static instance
        var repository = MessageIconCache.instance
        if (repository == null) {
            repository = MessageIconCache(context)
            MessageIconCache.instance = repository
        }
        // The container lookup uses `getInfoName`, so a subclass that overrides it reads a
        // different set of messages; with no container, there are no icons.
        val container = repository.findContainer(getInfoName())
        val messages = container?.let { MessageFilter(it).filterMessages(item.stop) } ?: emptyList()
        val icons = messages.filterIsInstance<IconMessage>()
            .map { ImageUtils.getMessageIconByType(context, it.message) }
        // Bounds must be set before the drawables are embedded in text as images.
        icons.forEach { it.setBounds(0, 0, attributIconHeight, attributIconHeight) }
        return icons
    }

    fun getStationName(): String? {
        return getSelectedJourney()?.let {
            val name = it.stop.location.name
            val resId = if (departureMode) R.string.haf_descr_departure_station else R.string.haf_descr_arrival_station
            context.resources.getString(resId, name)
        }
    }

    /**
     * Returns null when there are no journeys. The text combines location, product, platform, the
     * station name, a departures or arrivals template and the unbounded times list.
     */
    fun buildDescription(): SpannableStringBuilder? {
        val departuresText = context.getString(R.string.haf_format_stationlist_minuten)
        val minutesText = " " + context.getString(R.string.haf_descr_stationlist_minuten) + " "
        return getSelectedJourney()?.let { selectedJourney ->
            val stop = selectedJourney.stop
            val journey = selectedJourney.journey
            val locationName = ContentDescriptions.getLocationDescription(context, stop.location, selectedJourney)
            val productName = ContentDescriptions.getProductDescription(context, journey, departureMode)
            // The platform text is fetched again without the null mapping, followed by a trailing
            // space.
            val platformText = if (getPlatformText().isNullOrEmpty()) {
                ""
            } else {
                StringUtils.getPlatformDescription(context, stop, departureMode) + " "
            }
            val template = context.getString(
                if (departureMode) R.string.haf_descr_stationlist_departures
                else R.string.haf_descr_stationlist_arrivals
            )
            // The minutes abbreviation in the times is replaced by the full word, with spaces
            // around it.
            val timesText = buildJourneysText(null, 0).toString().replace(departuresText, minutesText)
            val formatString = context.resources.getString(
                R.string.haf_descr_stationtable_product_entry,
                locationName,
                productName,
                TextJoiner.appendPair(
                    TextJoiner.join(platformText, " "),
                    if (stop.hasArrivalPlatformChange || stop.hasDeparturePlatformChange) {
                        context.getString(R.string.haf_descr_conn_connection_platform_changed)
                    } else {
                        ""
                    }, " "
                ),
                getStationName(),
                template,
                timesText
            )
            SpannableStringBuilder(formatString).apply {
                if (stop.isDepartureCanceled || stop.isArrivalCanceled) {
                    append(context.getString(R.string.haf_descr_conn_connection_canceled))
                }
                extraText?.let { append(it) }
                // The flag was just set by the `buildJourneysText` call above, so the notice
                // reflects the current messages on every call.
                if (messagePending) {
                    append(context.getString(R.string.haf_descr_messaging_compact))
                    messagePending = false
                }
            }
        }
    }

    open fun getEllipsize(): TextUtils.TruncateAt? = null

    fun getSelectedJourney(): StationTableEntry? {
        return when {
            // Falls back to the first journey when the index is out of range, so the row still
            // shows data.
            journeys.isEmpty() -> null
            selectedIndex in journeys.indices -> journeys[selectedIndex]
            else -> journeys[0]
        }
    }

    /**
     * Key used to look up the message container for the icons.
     */
    open fun getInfoName(): String = "StationBoardJourneyInfo"

    fun setShowCountdown(countdown: Boolean) {
        // Nothing changes when the value is the same. Countdown forces the realtime-icon format;
        // leaving it restores the configured format and the station-table delay colour.
        if (showCountdown != countdown) {
            showCountdown = countdown
            if (countdown) {
                realtimeFormatter.delayedTimeFormat = MainConfig.DelayedTimeFormat.REAL_ICON
            } else {
                realtimeFormatter.delayedTimeFormat = MainConfig.instance.delayedTimeFormat
                realtimeFormatter.delayColorResource = "stationtable"
            }
        }
    }
}
