package talnolor

import android.content.Context
import de.talnolor.utils.StringUtils

/** The spoken parts of a board entry. */
object ContentDescriptions {

    /** The name of the board's stop at which the entry calls. */
    @JvmStatic
    fun getLocationDescription(context: Context, location: Location, entry: StationTableEntry): String = location.name

    /** The entry's line and where it goes (on an arrival board, where it comes from). */
    @JvmStatic
    fun getProductDescription(context: Context, journey: Journey, departure: Boolean): String =
        listOfNotNull(journey.product.name, StringUtils.getJourneyDirection(context, journey, departure))
            .filter { it.isNotEmpty() }
            .joinToString(" ")
}
