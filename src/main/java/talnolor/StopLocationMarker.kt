/*
 * A map marker for a stop that loads the stop icon once, when the marker is built, and is always
 * marked, visible and bold. Subclasses may override the icon and the marking, but not the label,
 * typeface or visibility.
 */
package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import de.talnolor.common.R

open class StopLocationMarker(context: Context, location: Location) : LocationDisplayBase(context, location) {
    private val icon = MutableLiveData(DrawableLoader.loadDrawable(context, R.drawable.haf_loc_stop))

    override val iconLiveData: LiveData<Drawable>
        get() = icon

    override val isMarked: Boolean
        get() = true

    /**
     * Emits false on every multiLabelData change.
     */
    final override val labelLiveData: LiveData<Boolean> = multiLabelData.map {
        false
    }

    final override val typeface: Typeface
        get() = Typeface.DEFAULT_BOLD

    final override val isVisible: Boolean
        get() = true
}
