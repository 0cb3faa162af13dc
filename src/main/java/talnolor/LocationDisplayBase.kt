package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.utils.LocationResourceProvider

/**
 * What a LocationView shows of a location, as values the view observes: its title (the location's
 * name), subtitle (its description), icon, label state, favourite state and the position its
 * distance and direction are measured from. The rows and markers that show a location (search
 * results, history entries, map flyouts and markers, board headers) override what they show
 * differently.
 */
open class LocationDisplayBase(@JvmField val context: Context, location: Location) {

    /** The location shown, as a live value. */
    val locationData: MutableLiveData<Location?> = MutableLiveData(location)

    open val location: Location
        get() = locationData.value ?: Location()

    /** The location the title is made of, under the names the rows read it by. */
    val titleData: LiveData<Location?> get() = locationData
    val titleSource: LiveData<Location?> get() = locationData

    val iconData: LiveData<Drawable?> by lazy { locationData.map { it?.let { loc -> LocationResourceProvider(context, loc).drawable } } }

    val subtitleSource: LiveData<CharSequence?> by lazy { locationData.map { it?.description } }

    /** Whether the location is shown as enabled; it is unless a row says otherwise. */
    val multiLabelData: LiveData<Boolean?> = MutableLiveData(true)

    open val labelLiveData: LiveData<out Boolean?> get() = multiLabelData

    open val iconLiveData: LiveData<out Drawable?> get() = iconData

    /** The title text (the location's name). */
    open val descriptionLiveData: LiveData<out CharSequence?> by lazy { locationData.map { it?.name } }

    open val description: LiveData<out CharSequence?> get() = descriptionLiveData

    open val subtitle: LiveData<out CharSequence?> get() = subtitleSource

    /** Whether the location is a favourite of the location history, following its changes. */
    val descriptionData: LiveData<Boolean> by lazy {
        History.getLocationHistory().getLiveItems().map { History.isFavorite(location) }
    }

    /** The position distances and directions are measured from, null while none is known. */
    @JvmField
    var selection: GeoPoint? = null

    private val selectionData = MutableLiveData<GeoPoint?>(null)

    val selectionSource: LiveData<GeoPoint?> get() = selectionData

    /** True where no direction can be shown (the position is not known precisely enough). */
    @JvmField
    var directionUnavailable: Boolean = false

    fun setCurrentSelection(position: GeoPoint?) {
        selection = position
        selectionData.postValue(position)
    }

    /** Far away: no distance or direction is shown. */
    open val isFarAway: Boolean get() = selection == null || directionUnavailable

    open val isLoading: Boolean get() = false

    open val isIpType: Boolean get() = false

    open val isDeletable: Boolean get() = false

    open val isEditable: Boolean get() = false

    open val isExpandable: Boolean get() = false

    open val isFavoriteType: Boolean get() = false

    /** Whether the location is shown as marked; the favourite dialog then tells of a change. */
    open val isMarked: Boolean get() = false

    open val isCompact: Boolean get() = false

    open val isVisible: Boolean get() = true

    open val typeface: Typeface get() = Typeface.DEFAULT

    open val maxLines: Int get() = 2

    open val dividerColor: Int get() = R.color.haf_divider

    /** Lists shown with the location, above and below its name. */
    open val primaryAction: BaseListAdapter? get() = null

    open val secondaryAction: BaseListAdapter? get() = null
}
