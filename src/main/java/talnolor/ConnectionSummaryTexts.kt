/*
 * Builds, once in the constructor, every display and spoken text for one connection from its
 * sections, duration, transfers, distance, tariff, eco data and, for a single GIS section, its
 * altitude. The texts are read from the public fields afterwards. Optional parts are null when
 * they don't apply, and the three joined strings simply leave them out. summary joins the visible
 * parts with ", ", details joins the screen reader phrases with "; ", and description puts the
 * spoken trip duration before those phrases.
 */
package talnolor

import android.content.Context
import de.talnolor.android.nxtcomponents.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.StringUtils
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.formatDistance

/**
 * Creates a combined connection summary.
 * The summary is a brief summary of the connection (i.e. 13 min, 2 changes, 3.4 km, 1 ,21 € ).
 * It will be used both in UI and when viewing the connections as screenreader text.
 */
class ConnectionSummary(
    appContext: Context, val connection: Connection,
    includePrice: Boolean
) {

    val context: Context = appContext
    val summary: String
    val description: String
    val details: String
    val tripDuration: String
    val overviewDuration: String
    val distanceText: String?
    val changesText: String?
    val emissionsText: String?
    val availableTimeText: String?
    val ascentText: String?
    val descentText: String?
    val priceText: String?

    init {
        // This is also true for a connection with no sections. It decides whether changes or
        // distance is shown: a connection with public transport gets the changes texts, one
        // without gets the distance, never both.
        val withoutTransitSections = connection.sections.none { it.isPublicTransport() }
        val resources = appContext.resources
        var changesDescription: String? = null
        // A missing duration is formatted here as zero seconds, whereas tripDuration below becomes
        // an empty string instead.
        overviewDuration = StringUtils.formatDurationSeconds(
            context,
            connection.durationInSeconds ?: 0,
            StringUtils.DurationFormatType.CON_OVERVIEW
        )
        // The CO2 value is only shown when it is non-negative and the config flag is true; a
        // negative value means none.
        val ecoCalc =
            if (connection.ecoInformation.co2 >= 0 && MainConfig.instance.getBoolean("TRAVEL_INFOS_SHOW_CO2_DEFAULT", true)) connection.ecoInformation.co2 else null
        emissionsText = ecoCalc?.let {
            // Values from 0.1 up use the normal string and smaller ones the small variant, so 0.05
            // uses the small form.
            if (it >= 0.1) {
                resources.getString(R.string.haf_connection_eco, it)
            } else {
                resources.getString(R.string.haf_connection_eco_small, it)
            }
        }
        val changes = connection.transferCount
        var changesPluralText: String? = null
        if (withoutTransitSections) {
            changesText = null
        } else {
            changesText = resources.getString(
                R.string.haf_changes_short,
                changes.toString()
            )
            // Each changes text has its own use: changesText is only exposed as a field,
            // changesPluralText goes into summary and changesDescription into the screen reader
            // phrases.
            changesPluralText = resources.getQuantityString(
                R.plurals.haf_changes,
                changes, changes
            )
            changesDescription =
                resources.getQuantityString(
                    R.plurals.haf_plural_changes_description, changes,
                    changes
                )
        }
        availableTimeText = connection.usableTimeInSeconds?.let {
            StringUtils.formatDurationSeconds(
                context, it, StringUtils.DurationFormatType.SHORT
            )
        }
        distanceText = if (withoutTransitSections) formatDistance(
            context,
            connection.distance
        ) else null
        var ascentText: String? = null
        var descentText: String? = null
        // Ascent and descent are only read for a connection made of exactly one GIS section; any
        // other connection leaves both null.
        if (connection.sections.size == 1 && connection.sections[0] is GisConSection) {
            val sec = connection.sections[0] as GisConSection
            val ascent = sec.gisData.altitudeInfo.positiveAltitude
            if (ascent != null) ascentText =
                StringUtils.getFormattedAltitude(context, ascent.toInt())
            val descent = sec.gisData.altitudeInfo.negativeAltitude
            if (descent != null) descentText =
                StringUtils.getFormattedAltitude(context, descent.toInt())
        }
        // The locals shadow the properties, so the properties are assigned through this.
        this.ascentText = ascentText
        this.descentText = descentText
        // A missing tariff or includePrice false both give null, which also removes the price from
        // summary and description.
        priceText = connection.tariff?.let {
            if (!includePrice) null else TariffUtils.getShortPriceText(
                context, it
            )
        }
        // The order is fixed: duration, changes, distance, price, emissions.
        summary = listOfNotNull(
            overviewDuration, changesPluralText, distanceText, priceText,
            emissionsText
        ).joinToString(", ")
        val screenReaderStrings = listOfNotNull(changesDescription,
            distanceText?.let { resources.getString(R.string.haf_descr_conn_trip_distance, it) },
            ascentText?.let { resources.getString(R.string.haf_descr_conn_trip_ascent, it) },
            descentText?.let { resources.getString(R.string.haf_descr_conn_trip_descent, it) },
            availableTimeText?.let { resources.getString(R.string.haf_descr_conn_trip_avail_time, it) },
            priceText?.let { resources.getString(R.string.haf_descr_conn_trip_price, it) },
            emissionsText?.let { resources.getString(R.string.haf_descr_conn_trip_emissions, it) })
        val duration = connection.durationInSeconds
        var durationStr = ""
        if (duration != null) {
            // For example, 4500 seconds gives 1 hour and 15 minutes (75 % 60). The hours part
            // appears only when positive, while minutes are always added, even when zero.
            val hours = duration.div(3600)
            val minutes = duration.div(60) % 60
            if (hours > 0) {
                durationStr =
                    "${resources.getQuantityString(R.plurals.haf_plural_hours, hours, hours)} "
            }
            durationStr +=
                resources.getQuantityString(R.plurals.haf_plural_minutes, minutes, minutes)
            durationStr = resources.getString(R.string.haf_descr_conn_trip_duration, durationStr)
        }
        tripDuration = durationStr
        details = screenReaderStrings.joinToString("; ")
        // With no duration the first part is empty, so description starts with "; ".
        description = (listOf(tripDuration) + screenReaderStrings).joinToString("; ")
    }
}
