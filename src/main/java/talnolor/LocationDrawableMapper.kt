package talnolor

import android.graphics.drawable.Drawable
import de.talnolor.data.history.SmartLocation

/** Maps a [SmartLocation] to its drawable, using the context of the given source. */
class LocationDrawableMapper(private val locationSource: LocationDrawableSource) : (SmartLocation) -> Drawable? {
    /**
     * The drawable is resolved with the source's context at call time.
     */
    override fun invoke(location: SmartLocation): Drawable? = location.getDrawable(locationSource.context)
}
