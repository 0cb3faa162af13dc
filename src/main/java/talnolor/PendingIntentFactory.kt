package talnolor

import android.content.Context
import android.content.Intent
import de.talnolor.widget.services.NearbyDeparturesWidgetReceiver

/**
 * Intents of the nearby departures widget's controls.
 */
object PendingIntentFactory {
    /**
     * Sets the widget's product filter to the given mask.
     */
    @JvmStatic
    fun createFilterIntent(context: Context, appWidgetId: Int, mask: ProductMask): Intent =
        Intent(context, NearbyDeparturesWidgetReceiver::class.java)
            .setAction("widget.nearbydepartures.filter")
            .putExtra("widget.nearbystations.id", appWidgetId)
            .putExtra("widget.nearbydepartures.filter", mask.bits)
}
