/*
 * Picks a behaviour from key: any non-zero key refreshes the list adapter of data as a
 * TariffListScreen and yields Unit, while key 0 turns a SmartLocation argument into a Drawable
 * using the context of data as a LocationState.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import de.talnolor.data.history.SmartLocation
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.LocationResourceProvider

class LocationDrawableLambda(
    private val key: Int,
    private val data: Any
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return if (key != 0) {
            (data as TariffListScreen).updateListAdapter()
            Unit
        } else {
            val context: Context =
                (data as LocationState).context
            val icon: Icon? =
                (p1 as SmartLocation).getIcon(context)
            if (icon != null) {
                val iconDrawable: Drawable? =
                    icon.loadDrawable(context)
                if (iconDrawable != null) return iconDrawable
            }
            // This is the fallback when the location has no icon or its icon fails to load; the
            // map drawable is derived from the location alone.
            LocationResourceProvider(
                context,
                (p1 as SmartLocation).location
            )
                .mapDrawable
        }
    }
}
