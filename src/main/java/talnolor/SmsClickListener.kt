/*
 * A click listener that acts by kind. With 0 it exports from a ShareDialog as SMS, using the
 * BooleanRef flag. Any other value opens a booking map screen that carries the geoQuery from
 * second.
 */
package talnolor

import android.view.View
import kotlin.jvm.internal.Ref

class SmsClickListener(
    private val kind: Int, private val first: Any, private val second: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (first as ShareDialog).exportAndClose(
                (second as Ref.BooleanRef).element,
                TicketExporter::forSMS,
                TicketExporter::forSMS
            )

            else -> {
                val navigation =
                    FragmentNavigation.getNavigation(first as TaxiBookingDetailsFragment)

                navigation.insert(
                    BookingMapScreen.newInstance(
                        false,
                        true,
                        BookingMapParams(geoQuery = (second as BookingMapParams).geoQuery)
                    ), 7
                )
            }
        }
    }
}
