/*
 * Supplies display state for a location header in a station table: a highlight flag that starts
 * false, an optional icon, bold single-line text and, when the location has messages, a message
 * adapter as its secondary action. The icon is fixed once at construction.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.LocationResourceProvider

class StationHeaderModel(context: Context, location: Location) : LocationDisplayBase(context, location) {
    @JvmField
    val highlighted: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)

    /**
     * Null unless the config flag STATION_TABLE_HEADER_SHOW_LOCATION_ICON is true (it defaults to
     * false); then stations get the fixed stop drawable and any other location type gets
     * LocationResourceProvider's drawable.
     */
    @JvmField
    val icon: MutableLiveData<Drawable?> = MutableLiveData<Drawable?>(
        if (!MainConfig.instance.getBoolean(
                "STATION_TABLE_HEADER_SHOW_LOCATION_ICON",
                false
            )
        ) null else (if (location.type === LocationType.STATION) ColorUtils.instance.getDrawable(
            context,
            R.drawable.haf_loc_stop
        ) else (LocationResourceProvider(
            context, location
        ).getDrawable()))
    )

    /**
     * The label state is the highlighted flag, so setting highlighted updates any observer of
     * labelLiveData.
     */
    override val labelLiveData: LiveData<Boolean?>
        get() = highlighted

    override val iconLiveData: LiveData<Drawable?>
        get() = icon

    override val typeface: Typeface
        get() = Typeface.DEFAULT_BOLD

    override val maxLines: Int
        get() = 1

    override val secondaryAction: BaseListAdapter<*, *>?
        get() {
            // Each read builds a new adapter bound to this location; with no messages the getter
            // returns null.
            var s: MessageListAdapter? = null
            if (location.messages.size > 0) {
                s = MessageListAdapter(
                    context,
                    MessageIconCache.getInstance(context)
                        .findContainer("HomeNearbyDeparturesLocationInfo"),
                    null,
                    false,
                    24,
                    0
                )
                s.setHolder(location)
            }
            return s
        }
}
