/*
 * Shows a location in a flyout, deriving display LiveData from the base class's sources and a user
 * query. Subtitle, label and icon are mapped streams; the primary action is a header message
 * adapter created once in init, and the state flags are recomputed on every read.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.multiMapLiveData

public open class LocationFlyout2(
    context: Context,
    location: Location
) : LocationDisplayBase(context, location) {

    public val query: MutableLiveData<CharSequence?> = MutableLiveData(null)
    /**
     * Combines titleData and query; the name passed on is empty when the location or its name is
     * null.
     */
    public val text: LiveData<CharSequence?> = multiMapLiveData(titleData, query, { location, text ->
        StringUtils.substringAfter(location?.name ?: "", text?.toString())
    })

    final override val subtitle: LiveData<CharSequence?>
        get() = text

    /**
     * Enabled only when a location is present and the label flag is exactly true; a null flag
     * counts as false.
     */
    public val enabledLiveData: LiveData<Boolean> = multiMapLiveData(multiLabelData, locationData, {isEnabled, location ->
        location != null && isEnabled == true
    })

    final override val labelLiveData: LiveData<Boolean>
        get() = enabledLiveData

    final override val primaryAction: BaseListAdapter
        get() = header

    final override val iconLiveData: LiveData<Drawable?>
        get() = LiveDataMapper.map(titleSource, { location ->
            location?.let { LocationResourceProvider(context, it).drawable }
        })

    public val header: MessageListAdapter

    init {
        val iconCache = MessageIconCache.getInstance(context)
        val headerMessageSource = iconCache.findContainer("LocationFlyoutHeader")
        header = MessageListAdapter(context, headerMessageSource, location, false, 24, 0)
    }

    override val isFavoriteType: Boolean
        get() = this is FavoriteLocationFlyout

    final override val isLoading: Boolean
        get() = location.type == LocationType.STATION && location.products.isNotEmpty()

    override val isCompact: Boolean
        get() = this !is FavoriteLocationFlyout

    override val isDeletable: Boolean
        get() = true

    final override val isEditable: Boolean
        get() = !isLoading

    final override val isFarAway: Boolean
        get() = (directionUnavailable
                || selection == null
                || location.geoPoint == null)

}
